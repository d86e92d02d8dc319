/*
 * Describes one seat by its number, its coach and two flags. isReserved is set by
 * Coach.setReservedSeats from the reservations of one day. isChecked is given to the constructor,
 * and InMemoryDB creates every seat with it false.
 */
package at.solravo.applications.trainreservation.datamodel;

public class Seat
{
	private String seatNum;
	private boolean isChecked;
	private Coach coach;
    private boolean isReserved;

	public Seat()
	{
	}

	public Seat(String seatNum, Coach coach, boolean isChecked)
	{
		this.seatNum = seatNum;
		this.coach = coach;
		this.isChecked = isChecked;
	}

	public String getSeatNum()
	{
		return seatNum;
	}

	public void setSeatNum(String seatNum)
	{
		this.seatNum = seatNum;
	}

	public void setIsChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public boolean getIsChecked()
	{
		return isChecked;
	}

	public void setCoach(Coach coach)
	{
		this.coach = coach;
	}

	public Coach getCoach()
	{
		return coach;
	}

    public boolean getIsReserved()
    {
        return isReserved;
    }

    public void setIsReserved(boolean isReserved)
    {
        this.isReserved = isReserved;
    }
}
