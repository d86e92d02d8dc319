/*
 * Holds one booking: train number, coach number, user name, the chosen seats and the travel date,
 * each set through its own setter and null until then. InMemoryDB matches reservations by train
 * number, coach number and the travel date formatted as dd.MM.yyyy, so two dates on the same day
 * but at different times count as one day.
 */
package at.solravo.applications.trainreservation.datamodel;

import java.util.ArrayList;
import java.util.Date;

public class Reservation
{
    private String trainNum;
    private String coachNum;
    private String  userName;
    /**
     * Holds Seat objects, but the store reads only their seat numbers from them.
     */
    private ArrayList seats;
    private  Date travelDate;

    public Reservation()
    {
    }


    public void setTrainNum(String trainNum)
    {
       this.trainNum= trainNum;
    }

    public String getTrainNum()
    {
        return trainNum;
    }

    public void setCoachNum(String coachNum)
    {
       this.coachNum = coachNum;
    }

    public String getCoachNum()
    {
        return coachNum;
    }

    public void setUserName(String userName)
    {
        this.userName= userName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setSeats(ArrayList seats)
    {
        this.seats = seats;
    }

    public ArrayList getSeats()
    {
        return seats;
    }

    public void setTravelDate(Date  travelDate)
    {
        this.travelDate = travelDate;
    }

    public  Date  getTravelDate()
    {
        return travelDate;
    }
}
