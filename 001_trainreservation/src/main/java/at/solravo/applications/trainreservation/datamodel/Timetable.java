/*
 * Wraps the collection of all trains, which stays null until setTrains is called.
 */
package at.solravo.applications.trainreservation.datamodel;

import java.util.Collection;

public class Timetable
{
	private Collection trains = null;

	public Collection getTrains()
	{
		return trains;
	}

	public void setTrains(Collection trains)
	{
		this.trains = trains;
	}

}
