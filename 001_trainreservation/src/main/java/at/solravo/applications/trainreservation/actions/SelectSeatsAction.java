/*
 * Handles the seat-selection submit for a logged-in user whose session is not new; any other
 * request is forwarded to Start. When the action equals the localized SelectSeatsView.next label,
 * the checked seats are combined with the train, coach, user and travel date into a Reservation.
 * The reservation is saved through the IDBAccess class named by Keys.DB_CLASS, and the session is
 * invalidated before the request is forwarded to reservation. Any other action is a coach change:
 * the matching coach from the session's coach list becomes Keys.COACH, its reserved seats are
 * reloaded, the form is refreshed and the request is forwarded to change_coach. Errors send the
 * user back to the mapping's input page.
 */
package at.solravo.applications.trainreservation.actions;

import at.solravo.applications.trainreservation.actionforms.SelectSeatsForm;
import at.solravo.applications.trainreservation.datamodel.Coach;
import at.solravo.applications.trainreservation.datamodel.Reservation;
import at.solravo.applications.trainreservation.datamodel.Seat;
import at.solravo.applications.trainreservation.db.DBException;
import at.solravo.applications.trainreservation.db.IDBAccess;
import at.solravo.applications.trainreservation.utils.Debug;
import at.solravo.applications.trainreservation.utils.Keys;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class SelectSeatsAction extends Action {
    
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		
		 MessageResources messages = getResources();
		    
		    HttpSession session = request.getSession();

		    ActionErrors errors = new ActionErrors();

		    
		    // Did the user log in?
		    if (request.isUserInRole(Keys.TRAINRESERVATION_USER) && !session.isNew()) {
		    	
		    	String action = ((SelectSeatsForm) form).getAction();
		    	String coachNum = ((SelectSeatsForm) form).getCoachNum();
		    	String trainNum = (String) session.getAttribute(Keys.TRAINNUM);

		    	
		    	String nextView = null;
		    	
		    	String travelDateString = (String) session.getAttribute(Keys.TRAVELDATE);
		    	
		    	// The button label decides the branch, so the comparison uses the message text for
		    	// the request's locale. A null action counts as a coach change.
		    	if(action != null && action.equals(messages.getMessage(request.getLocale(), "SelectSeatsView.next"))) {
		    		
		    		Debug.print(this.getClass().getName(), "Action was " + messages.getMessage(request.getLocale(), "SelectSeatsView.next"));
		    		
		    		// Checked flags come from the form's seats, which setDBData had reset to
		    		// false, so only boxes ticked in this submit are included.
		    		ArrayList checkedSeats = ((SelectSeatsForm) form).getCheckedSeats();
		    		
		    		Iterator it = checkedSeats.iterator();
		    		while(it.hasNext()) {
		    			Seat seat = (Seat)it.next();
		    			Debug.print(this.getClass().getName(), "Seat " + seat.getSeatNum() + " was checked !");
		    		}
		    		// An empty selection never reaches the database; it is reported as
		    		// noseats_error.
		    		if(checkedSeats.size() != 0) {
		    	    	Reservation reservation = new Reservation();
		    	    	reservation.setTrainNum(trainNum);
		    	    	reservation.setCoachNum(coachNum);
		    	    	reservation.setUserName(request.getUserPrincipal().getName());
		    	    	reservation.setSeats(checkedSeats);
		    	    	
		    	        IDBAccess dba = null;
		    	        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
		    	        Date travelDate = null;
		    	        try {
		    	        	// SelectTrainAction stores the date formatted with this same
		    	        	// dd.MM.yyyy pattern, so parsing it back gives the same day. On
		    	        	// failure travelDate stays null and is passed on as null.
		    	        	travelDate = formatter.parse(travelDateString);
		    	        } catch(ParseException ex) {
		    	        	//nothing
		    	        }     	    	            
		    	        reservation.setTravelDate(travelDate);
		    	        
		    	        
		    	        try {
							// The access class is loaded by name on each save. If loading fails,
							// the exception is only printed and nextView stays null.
							dba = (IDBAccess)(Class.forName(Keys.DB_CLASS).newInstance());
			    	        dba.saveReservation(reservation);
			    	                	    	        
			    	        // The reservation and the user name go into the request rather than
			    	        // the session, because the session is invalidated next and the
			    	        // reservation view still needs them.
			    	        request.setAttribute(Keys.RESERVATION, reservation);
			    	        request.setAttribute(Keys.USER, request.getUserPrincipal().getName());
			    	        
			    	        // Invalidating discards the train, coach, date and coach list kept in
			    	        // the session once the save has succeeded.
			    	        session.invalidate();
			    	        nextView = "reservation";
		    	        } catch(ClassNotFoundException ex) {
		    	        	ex.printStackTrace();
		    	        	
		    	        } catch(IllegalAccessException ex) {
		    	        	ex.printStackTrace();
		    	        	
		    	        } catch(InstantiationException ex) {
		    	        	ex.printStackTrace();
		    	        	
		    	        } catch(DBException ex) {
		    	        	// A DBException means the save was refused. Its error key becomes the
		    	        	// message, the coach's reserved seats are reloaded so the page shows
		    	        	// the current state, and the form is reset so no seat stays ticked.
		    	        	Debug.print(this.getClass().getName(), "Seats not available Exception");
		    	        	errors.add("seatsnotavailable_error", new ActionError(ex.getErrorKey()));
		    	        	((Coach) session.getAttribute(Keys.COACH)).setReservedSeats(dba.getReservedSeatNums(trainNum, coachNum, travelDateString));
		    	        	((SelectSeatsForm)form).reset(mapping, request);
		    	        }
		    		} else {
		    			errors.add("noseats_error", new ActionError("SelectSeatsView.errors.seats"));
		    			
		    		}
		    	} else {
		    		// Coach change: the coach whose number equals the submitted coachNum is looked
		    		// up in the list that SelectTrainAction stored.
		    		Collection coaches = (Collection) session.getAttribute(Keys.COACHES);
		    		Debug.print(this.getClass().getName(), "Change coach to " + coachNum);
		    		if(coaches != null) {
		    		Iterator it = coaches.iterator();
		    		    while(it.hasNext()) {
		    		    	Coach coach = (Coach) it.next();
		    		        if(coachNum.equals(coach.getCoachNum())) {
		    		        	Debug.print(this.getClass().getName(), "Coach" + coach.getCoachNum() + " found");
		    		        	// The found coach becomes the session's current coach before
		    		        	// setDBData runs, because setDBData reads Keys.COACH to rebuild
		    		        	// the seat list.
		    		        	session.setAttribute(Keys.COACH, coach);
		    		        	try {
		    		        		// Reserved seats are refreshed for the stored train and date.
		    		        		// If class loading fails, the exception is ignored and
		    		        		// setReservedSeats is never called.
		    		        		coach.setReservedSeats(((IDBAccess)(Class.forName(Keys.DB_CLASS).newInstance())).getReservedSeatNums(trainNum, coachNum, travelDateString));
		    		        	} catch(ClassNotFoundException ex) {
		    		        		
		    		        	} catch(IllegalAccessException ex) {
		    		        		
		    		        	} catch(InstantiationException ex) {
		    		        		
		    		        	}
		    		        	
		    		            ((SelectSeatsForm) form).setDBData(request);	
		    		        }
		    		    }	
		    		} else {
		    			// Without a coach list in the session there is nothing to switch to, and
		    			// the error returns the user to the input page.
		    			errors.add("nocoaches_error", new ActionError("SelectSeatsView.errors.coach"));
		    		}
		    		// This is set whether or not a coach matched. With no match, the session coach
		    		// and the form stay as they were.
		    		nextView = "change_coach";
		    	}
		    	

		        // Any error from either branch overrides nextView and returns the user to the
		        // mapping's input page.
		        if (!errors.empty()) {
		        	
		            // Save our error messages and return to the input form if possible
		            saveErrors(request, errors);
		            return (new ActionForward(mapping.getInput()));
		        }

		        
		    
		        
		        // Reset the past form if needed
		        if (mapping.getAttribute() != null) {
		            // A request-scoped form bean is removed so the forwarded view does not find
		            // the submitted form.
		            if ("request".equals(mapping.getScope())) {
		                request.removeAttribute(mapping.getAttribute());
		            }
		        }
		    
		        return mapping.findForward(nextView);	
		    }
		    // Users without the role, or whose session was created by this request, go to Start.
		    return mapping.findForward("Start");		
		}
}
