/*
 * Checked exception that carries only an error key, such as the seats-not-available key thrown by
 * InMemoryDB.
 */
package at.solravo.applications.trainreservation.db;

public class DBException extends Exception
{
    private String errorKey = null;

    public DBException(String errorKey)
    {
        this.errorKey = errorKey;
    }

    public String getErrorKey()
    {
        return errorKey;
    }
}
