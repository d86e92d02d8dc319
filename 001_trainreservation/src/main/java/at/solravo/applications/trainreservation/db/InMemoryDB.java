/*
 * Keeps trains and reservations in static fields that every instance shares, built once by the
 * static block into three trains with two, three and no coaches. getCoaches hands out copies with
 * fresh seats, so callers can set seat flags without touching the stored timetable.
 * getReservedSeatNums and saveReservation both scan the whole reservation list while holding a
 * lock on it, matching on train, coach and day, where the day is the travel date formatted as
 * dd.MM.yyyy. Nothing is written out, so the data lasts only as long as the running JVM.
 */
package at.solravo.applications.trainreservation.db;

import at.solravo.applications.trainreservation.datamodel.Coach;
import at.solravo.applications.trainreservation.datamodel.Reservation;
import at.solravo.applications.trainreservation.datamodel.Seat;
import at.solravo.applications.trainreservation.datamodel.Timetable;
import at.solravo.applications.trainreservation.datamodel.Train;
import at.solravo.applications.trainreservation.utils.Debug;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Simple inmemory database.
 */
public class InMemoryDB implements IDBAccess {

	/**
	 * Never replaced after the static block, so getTrains returns the same live collection on
	 * every call.
	 */
	private static Timetable timetable = null;
	/**
	 * Also serves as the lock object for reads and saves, so it must not be reassigned.
	 */
	private static ArrayList reservations = null;

    static {
		timetable = new Timetable();
		ArrayList trains = new ArrayList();
		timetable.setTrains(trains);

		// create a train with 2 cars
		ArrayList trainCoaches;
		ArrayList coachSeats;
		Train t1 = new Train("Tauernexpress");
		trainCoaches = new ArrayList();
		t1.setCoaches(trainCoaches);
		Coach c1 = new Coach("15", t1);
		coachSeats = new ArrayList();
		// Seat numbers are the strings "1" to "44", compared later as strings, so "1" and "01"
		// would count as different seats.
		for (int i = 1; i <= 44; i++) {
			Seat s = new Seat(new Integer(i).toString(), c1, false);
			coachSeats.add(s);
		}
		c1.setSeats(coachSeats);
		trainCoaches.add(c1);

		Coach c2 = new Coach("65", t1);
		coachSeats = new ArrayList();
		for (int i = 1; i <= 20; i++) {
			Seat s = new Seat(new Integer(i).toString(), c2, false);
			coachSeats.add(s);
		}
		c2.setSeats(coachSeats);
		trainCoaches.add(c2);
		trains.add(t1);

		// another train with 3 cars
		Train t2 = new Train("Alpenflitzer");
		trainCoaches = new ArrayList();
		t2.setCoaches(trainCoaches);
		Coach c3 = new Coach("12", t2);
		coachSeats = new ArrayList();
		for (int i = 1; i <= 50; i++) {
			Seat s = new Seat(new Integer(i).toString(), c3, false);
			coachSeats.add(s);
		}
		c3.setSeats(coachSeats);
		trainCoaches.add(c3);

		Coach c4 = new Coach("23", t2);
		coachSeats = new ArrayList();
		for (int i = 1; i <= 25; i++) {
			Seat s = new Seat(new Integer(i).toString(), c4, false);
			coachSeats.add(s);
		}
		c4.setSeats(coachSeats);
		trainCoaches.add(c4);

		Coach c5 = new Coach("33", t2);
		coachSeats = new ArrayList();
		for (int i = 1; i <= 33; i++) {
			Seat s = new Seat(new Integer(i).toString(), c5, false);
			coachSeats.add(s);
		}
		c5.setSeats(coachSeats);
		trainCoaches.add(c5);

		trains.add(t2);

		// and finally one without coaches
		Train t3 = new Train("Almenbummler");
		// An empty list rather than null, so getCoaches on this train returns an empty list
		// instead of failing on a null collection.
		trainCoaches = new ArrayList();
		t3.setCoaches(trainCoaches);
		trains.add(t3);


		reservations = new ArrayList();
    }

	public Collection getTrains()
	{
		return timetable.getTrains();
	}

	public Collection getCoaches(String trainnum)
	{
		// Returns a copy of the train's coaches with fresh seats, so each user's seat flags stay
		// that user's own; an unknown train number gives a new empty list rather than null.
		for (Iterator iter = timetable.getTrains().iterator(); iter.hasNext();)
		{
			Train t = (Train) iter.next();
			// equals is called on the stored number, so a null trainnum gives no match rather than
			// an exception; the first train with a matching number wins.
			if (t.getTrainNum().equals(trainnum))
			{
				ArrayList coaches = new ArrayList();
				for (Iterator coachIter = t.getCoaches().iterator(); coachIter.hasNext();)
				{
					Coach c = (Coach) coachIter.next();
					// The copy points to the stored Train, whose getCoaches still returns the
					// original coaches, not these copies.
					Coach copy = new Coach(c.getCoachNum(), t);
					ArrayList seats = new ArrayList();
					for (Iterator seatIter = c.getSeats().iterator(); seatIter.hasNext();)
					{
						seats.add(new Seat(((Seat) seatIter.next()).getSeatNum(), copy, false));
					}
					copy.setSeats(seats);
					coaches.add(copy);
				}
				return coaches;
			}
		}
		return new ArrayList();
	}

	public Collection getReservedSeatNums(String trainnum, String coachnum, String travelDate)
	{
		ArrayList reservedSeats = new ArrayList();

        // Every instance shares the one static list, so readers and savers lock the list itself.
        synchronized (reservations) {
        for (Iterator iter = reservations.iterator(); iter.hasNext();)
        {
            Reservation r = (Reservation) iter.next();
            // A new formatter is made on each pass, so no formatter is shared between threads.
            final SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy");
            String date =  fmt.format(r.getTravelDate());

            // travelDate must use the same zero-padded dd.MM.yyyy form, since a day or month below
            // ten is written with a leading zero and unpadded input never matches; a null trainnum
            // or coachnum throws NullPointerException here once any reservation exists.
            if ((trainnum.equals(r.getTrainNum())) && (coachnum.equals(r.getCoachNum())) && (travelDate.equals(date)))
            {
                ArrayList seats = r.getSeats();

                for (Iterator iterator = seats.iterator(); iterator.hasNext();)
                {
                    Seat s = (Seat) iterator.next();

                    reservedSeats.add(s.getSeatNum());
                    Debug.print(this.getClass().getName(), "Found reserved seat: " + s.getSeatNum());
                }
            }
        }
        }
		return reservedSeats;
	}

    /**
     * Synchronized on the shared list, so the overlap check and the add happen as one step among
     * concurrent saves and reads, whichever instance they use.
     * Throws on the first seat already held on the same train, coach and day, and then nothing is
     * stored.
     */
    public void  saveReservation(Reservation r)  throws DBException
    {
        synchronized (reservations) {


        for (Iterator iter = reservations.iterator(); iter.hasNext();)
        {
            final SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy");
            Reservation res = (Reservation) iter.next();
            String resDate=fmt.format(res.getTravelDate());
            // The new reservation's date is formatted again on each pass and gives the same string
            // each time.
            String newResDate=fmt.format(r.getTravelDate());

            if ((res.getTrainNum().equals(r.getTrainNum())) && (res.getCoachNum().equals(r.getCoachNum())) && (resDate.equals(newResDate)))
            {
                ArrayList seats = res.getSeats();

                // Every stored seat is checked against every requested seat, so 3 stored seats and
                // 2 requested seats make 6 comparisons.
                for (Iterator i = seats.iterator(); i.hasNext();)
                {
                    Seat seat = (Seat) i.next();

                    for (Iterator iterator = r.getSeats().iterator(); iterator.hasNext();)
                    {
                        Seat newSeat = (Seat) iterator.next();

                        if(newSeat.getSeatNum().equals(seat.getSeatNum()))
                        {
                            // Leaving here skips the add below, so the list stays as it was.
                            throw new DBException("SelectSeatsView.errors.seatsnotavailable");
                        }
                    }
                }
            }



        }


        // Reached only when no seat overlaps; the caller's own Reservation object is stored, so
        // later changes to it or to its seat list change the stored booking.
        reservations.add(r);
        }
        // Logged after the lock is released.
        Debug.print(this.getClass().getName(), "Reservation complete");
    }
}
