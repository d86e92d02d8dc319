package at.solravo.applications.trainreservation.datamodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Coach
{
    private String coachNum;
    private Train train;
    /**
     * Holds Seat objects with numbers such as "1", "2" and so on.
     */
    private ArrayList seats;

    public Coach()
    {
    }

    public Coach(String coachNum, Train train)
    {
        this.coachNum = coachNum;
        this.train = train;
    }

    public String getCoachNum()
    {
        return coachNum;
    }

    public void setCoachNum(String coachNum)
    {
        this.coachNum = coachNum;
    }

    public void setTrain(Train train)
    {
        this.train = train;
    }

    public Train getTrain()
    {
        return train;
    }

    public void setSeats(ArrayList seats)
    {
        this.seats = seats;
    }

    public ArrayList getSeats()
    {
        return seats;
    }

    /**
     * Marks each seat whose number is in reservedSeatsNums as reserved and every other seat as
     * free, so the flags show the reservations of the one day they were looked up for. setSeats
     * must have been called first, or this throws NullPointerException.
     */
    public void setReservedSeats(Collection reservedSeatsNums)
    {
        for (Iterator iter = seats.iterator(); iter.hasNext();)
        {
            Seat seat = (Seat) iter.next();

            seat.setIsReserved(reservedSeatsNums.contains(seat.getSeatNum()));
        }
    }
}
