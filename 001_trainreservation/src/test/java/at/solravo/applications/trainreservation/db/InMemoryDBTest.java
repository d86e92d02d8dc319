/*
 * Tests the in-memory reservation store on its own. saveReservation refuses a seat already taken
 * on the same train and coach on the same calendar day, whatever the time, with a DBException that
 * carries a message key. getReservedSeatNums lists the seats booked for a train, coach and day
 * string. The second test saves through new InMemoryDB instances and counts through the field's
 * instance, which only passes if all instances share their bookings.
 */
package at.solravo.applications.trainreservation.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import at.solravo.applications.trainreservation.datamodel.Reservation;
import at.solravo.applications.trainreservation.datamodel.Seat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class InMemoryDBTest {

    private final InMemoryDB db = new InMemoryDB();

    @Test
    public void seatsClashOnlyOnTheSameTrainCoachAndDay() throws Exception {
        db.saveReservation(reservation("Alpenflitzer", "33", "01.02.2031 08:00", "1", "2"));
        try {
            // Seat 2 clashes at 19:30 with the 08:00 booking, because only the day counts.
            db.saveReservation(reservation("Alpenflitzer", "33", "01.02.2031 19:30", "2", "3"));
            fail("seat 2 is taken that day");
        } catch (DBException e) {
            assertEquals("SelectSeatsView.errors.seatsnotavailable", e.getErrorKey());
        }
        // Another day or another coach takes seat 2 without a clash.
        db.saveReservation(reservation("Alpenflitzer", "33", "02.02.2031 08:00", "2", "3"));
        db.saveReservation(reservation("Alpenflitzer", "12", "01.02.2031 08:00", "2"));

        // Seat 3 of the refused booking is not listed, so a refused save stores none of its seats.
        assertEquals(Arrays.asList("1", "2"), db.getReservedSeatNums("Alpenflitzer", "33", "01.02.2031"));
        assertEquals(Arrays.asList("2", "3"), db.getReservedSeatNums("Alpenflitzer", "33", "02.02.2031"));
    }

    @Test
    public void seatsAreListedWhileOtherBookingsAreSaved() throws Exception {
        // While one thread saves 400 bookings, the test thread keeps listing the same coach; an
        // exception thrown while listing fails the test, and a failed save ends the thread early,
        // which the count of 400 then catches.
        Thread saver = new Thread(() -> {
            try {
                for (int seat = 1; seat <= 400; seat++) {
                    new InMemoryDB().saveReservation(reservation("Tauernexpress", "65", "03.03.2031 08:00", String.valueOf(seat)));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        saver.start();
        while (saver.isAlive()) {
            new InMemoryDB().getReservedSeatNums("Tauernexpress", "65", "03.03.2031");
        }
        assertEquals(400, db.getReservedSeatNums("Tauernexpress", "65", "03.03.2031").size());
    }

    private static Reservation reservation(String train, String coach, String dateTime, String... seatNums) throws Exception {
        Reservation reservation = new Reservation();
        reservation.setTrainNum(train);
        reservation.setCoachNum(coach);
        // The time is parsed as well, so the store has to reduce the date to the day itself.
        reservation.setTravelDate(new SimpleDateFormat("dd.MM.yyyy HH:mm").parse(dateTime));
        ArrayList seats = new ArrayList();
        for (String seatNum : seatNums) {
            seats.add(new Seat(seatNum, null, true));
        }
        reservation.setSeats(seats);
        return reservation;
    }
}
