/*
 * Holds string constants used as names for stored values, plus DB_CLASS, which names InMemoryDB by
 * its full class name.
 */
package at.solravo.applications.trainreservation.utils;

public class Keys
{
    public static final String COACH ="SELECTED_COACH";
    public static final String TRAINNUM = "TRAINNUM";
    public static final String TRAVELDATE ="TRAVELDATE";
    public static final String COACHES = "COACHES";
    public static final String RESERVATION ="RESERVATION";
    public static final String USER = "USER";
    public static final String TIMETABLE ="TIMETABLE";
    public static final String TRAINRESERVATION_USER ="trainreservation_user";
    /**
     * The compiler does not check this string, so it must change by hand if InMemoryDB is moved or
     * renamed.
     */
    public static final String DB_CLASS = "at.solravo.applications.trainreservation.db.InMemoryDB";
}
