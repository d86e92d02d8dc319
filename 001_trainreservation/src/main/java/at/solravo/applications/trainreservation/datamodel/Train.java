/*
 * Names a train by its number and holds its coaches. InMemoryDB finds trains by comparing this
 * number with equals, so it acts as the key, and coaches stays null until setCoaches.
 */
package at.solravo.applications.trainreservation.datamodel;

import java.util.Collection;

public class Train
{
	private String trainNum;
	private Collection coaches;

	public Train()
	{
	}

	public Train(String trainNum)
	{
		this.trainNum = trainNum;
	}

	public String getTrainNum()
	{
		return trainNum;
	}

	public void setTrainNum(String trainNum)
	{
		this.trainNum=trainNum;
	}

	public void setCoaches(Collection coaches)
	{
		this.coaches = coaches;
	}

	public Collection getCoaches()
	{
		return coaches;
	}
}
