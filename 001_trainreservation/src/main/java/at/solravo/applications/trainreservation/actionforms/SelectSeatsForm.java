/*
 * Holds the seat-selection form: the chosen coach number, the submit action and the list of Seat
 * objects taken from the Coach stored in the session under Keys.COACH. reset clears the fields and
 * calls setDBData, which loads the seats from the session's coach and unchecks every one, so ticks
 * from an earlier request do not carry over. getCheckedSeats then filters that list down to the
 * ticked seats, and validate reports coach_error when no coach number was submitted.
 */
package at.solravo.applications.trainreservation.actionforms;

import at.solravo.applications.trainreservation.datamodel.Coach;
import at.solravo.applications.trainreservation.datamodel.Seat;
import at.solravo.applications.trainreservation.utils.Keys;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SelectSeatsForm extends ActionForm {

	private String coachNum = null;
    private ArrayList seats = null;
    private String action = null;
   
   
    
    public void setCoachNum(String coachNum) {
        this.coachNum = coachNum;
    }
    
    public String getCoachNum() {
    	return this.coachNum;
    }
    
    public ArrayList getSeats() {
        return this.seats;
    }
    
    public void setSeats(ArrayList seats) {
    	this.seats = seats;
    }
    
    /**
     * Builds a new list holding only the seats whose isChecked flag is true, in the order of
     * seats. With nothing ticked it returns an empty list, which the action reports as
     * noseats_error. It iterates seats directly, so it relies on reset or setDBData having set the
     * list first.
     */
    public ArrayList getCheckedSeats() {
    	
    	ArrayList checkedSeats = new ArrayList();
    	
    	Iterator it = seats.iterator();
    	while(it.hasNext()) {
    		Seat seat = (Seat)it.next();
    		if(seat.getIsChecked()) {
    			checkedSeats.add(seat);
    		}
    	}
    	
    	return checkedSeats;
    }
    
    public void setAction(String action) {
    	this.action = action;
    }
    
    public String getAction() {
    	return this.action;
    }
    
	public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.coachNum = null;
        this.action = null;
        this.seats = new ArrayList();
        
        setDBData(request);
    }
    
    public void setDBData(HttpServletRequest request) {
        HttpSession session = request.getSession();
    	
        Coach coach = (Coach)session.getAttribute(Keys.COACH);
        
        if(coach != null) {
	        // The flags are cleared on the Seat objects of the session's coach, so only boxes
	        // ticked in the current submit count as checked.
	        this.seats = coach.getSeats();
	        Iterator it = seats.iterator();
	        while(it.hasNext()) {
	        	Seat seat = (Seat)it.next();
	        	seat.setIsChecked(false);
	        }
        } else {
        	// With no coach in the session, an empty list lets getCheckedSeats and the view
        	// iterate without a coach.
        	this.seats = new ArrayList();
        }
    }

    /**
     * Only the coach number is checked here. An empty or null value adds coach_error, while the
     * seat choice is checked later in the action.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        if (this.coachNum == null || this.coachNum.length() < 1) {
            errors.add("coach_error", new ActionError("SelectSeatsView.errors.coach"));
        }        
        return errors;
    }
 
}
