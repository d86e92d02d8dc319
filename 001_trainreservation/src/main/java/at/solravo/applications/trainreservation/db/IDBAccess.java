/*
 * Lists trains, lists a train's coaches, lists the seat numbers reserved for a train, coach and
 * day, and stores a reservation, which may fail with DBException.
 */
package at.solravo.applications.trainreservation.db;

import at.solravo.applications.trainreservation.datamodel.Reservation;

import java.util.Collection;

public interface IDBAccess
{
	public Collection getTrains();

	public Collection getCoaches(String trainnum);

	public Collection getReservedSeatNums(String trainnum, String coachnum, String date);

	public void saveReservation(Reservation r) throws DBException;
}
