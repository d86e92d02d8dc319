/*
 * Handles the train-selection submit for a logged-in user with an existing session; other requests
 * are forwarded to Start. The day and month from the form, plus the current year, are parsed
 * strictly into a travel date, and a bad date returns to the input page at once. The coaches of
 * the selected train are loaded through the IDBAccess class named by Keys.DB_CLASS, and the first
 * coach is made current with its reserved seats for that date. The date, train, coaches and coach
 * are stored in the session for SelectSeatsAction. A session-scoped SelectSeatsForm is then
 * refreshed, and the localized next label chooses the next forward while anything else chooses
 * back.
 */
package at.solravo.applications.trainreservation.actions;

import at.solravo.applications.trainreservation.actionforms.SelectSeatsForm;
import at.solravo.applications.trainreservation.actionforms.SelectTrainForm;
import at.solravo.applications.trainreservation.datamodel.Coach;
import at.solravo.applications.trainreservation.db.IDBAccess;
import at.solravo.applications.trainreservation.utils.Debug;
import at.solravo.applications.trainreservation.utils.Keys;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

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

public class SelectTrainAction extends Action {
    
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		
		 MessageResources messages = getResources();
		    
		    HttpSession session = request.getSession();

		    ActionErrors errors = new ActionErrors();

		    
		    // Did the user log in?
		    if (request.isUserInRole(Keys.TRAINRESERVATION_USER) && !session.isNew()) {
		    	
		    	String action = ((SelectTrainForm) form).getAction();
		    	String selectedTrain = ((SelectTrainForm) form).getSelectedTrain();
		    	String dayOfMonth = ((SelectTrainForm) form).getDay();
		        String month = ((SelectTrainForm) form).getMonth();
		        
		        Debug.print(this.getClass().getName(), "Action was: " + action);
		        Debug.print(this.getClass().getName(), "selected train was: " + selectedTrain);
		        Debug.print(this.getClass().getName(), "Selected day was: " + dayOfMonth);
		        Debug.print(this.getClass().getName(), "Selected month was: " + month);
		       
		    	// Only the day and month come from the user; the year is always the current one.
		    	String actualYear = new Integer(Calendar.getInstance().get(Calendar.YEAR)).toString();
		       
		        // Day "5" and month "3" give "5.3." plus the year. Single digits are accepted, but
		        // parsing is strict, so a day the month does not have, such as 31.2., is no date.
		        String dateString = dayOfMonth + "." + month + "." + actualYear;
		           
		        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
		        formatter.setLenient(false);
		        Date travelDate = null;
		        try {
		           // A missing day or month, or one out of range, makes the string unparseable,
		           // which ends up as date_error.
		           travelDate = formatter.parse(dateString);
		        } catch(ParseException ex) {
		        	errors.add("date_error", new ActionError("SelectTrainView.errors.date"));
		        	// Without a valid date there is nothing to look up
		        	saveErrors(request, errors);
		        	return (new ActionForward(mapping.getInput()));
		        }     	    	               		        		       
		        // Formatting the parsed date zero-pads it, so "5.3." plus the year becomes
		        // "05.03." plus the year. This padded form is what the session keeps and what
		        // SelectSeatsAction parses back.
		        String travelDateString = formatter.format(travelDate);
		        
		        Debug.print(this.getClass().getName(), "TravelDate: " + travelDateString);
		        
		        ArrayList coaches = null;
		        try {
		           // Class loading failures are only printed, and coaches then stays null.
		           IDBAccess dba = (IDBAccess)(Class.forName(Keys.DB_CLASS).newInstance());	
		           coaches =(ArrayList)(dba.getCoaches(selectedTrain));
		        } catch(ClassNotFoundException ex) {
		        	ex.printStackTrace();
		        	
		        } catch(IllegalAccessException ex) {
		        	ex.printStackTrace();
		        	
		        } catch(InstantiationException ex) {
		        	ex.printStackTrace();
		        	
		        }
		           
		        Coach selectedCoach = null;
		           // The first coach in the list is preselected so the seat view has a coach to
		           // show. An empty list adds nocoaches_error instead.
		           if(coaches.size() != 0) {
		        	   selectedCoach = (Coach)coaches.get(0);
		        	   try {
			           	IDBAccess dba = (IDBAccess)(Class.forName(Keys.DB_CLASS).newInstance());
			           	// Reserved seats are looked up by the padded date string, the same form
			           	// SelectSeatsAction later passes for the same lookup.
			           	selectedCoach.setReservedSeats(dba.getReservedSeatNums(selectedTrain, selectedCoach.getCoachNum(), travelDateString));
		        	   } catch(ClassNotFoundException ex) {
		        		   ex.printStackTrace();
		        		
		        	   } catch(IllegalAccessException ex) {
		        		   ex.printStackTrace();
		        		
		        	   } catch(InstantiationException ex) {
		        		   ex.printStackTrace();
		        		
		        	   }

		           } else {
		        	   errors.add("nocoaches_error", new ActionError("SelectTrainView.errors.coach"));
		           }
		           
		
		        // These session values are written even when errors exist, so selectedCoach is
		        // null here when the train has no coaches.
		        session.setAttribute(Keys.TRAVELDATE, travelDateString);
		        session.setAttribute(Keys.TRAINNUM, selectedTrain);
		        session.setAttribute(Keys.COACHES, coaches);  
		        session.setAttribute(Keys.COACH, selectedCoach);     

		        // A SelectSeatsForm kept in the session under this name still holds the previous
		        // coach's seats. setDBData reloads them from the new Keys.COACH, which is why it
		        // runs after the attributes above are set.
		        if(session.getAttribute("SelectSeatsForm") != null) {
		            ((SelectSeatsForm) session.getAttribute("SelectSeatsForm")).setDBData(request);	
		        }
		        
		        if (!errors.empty()) {
		        	
		            // Save our error messages and return to the input form if possible
		            saveErrors(request, errors);
		            return (new ActionForward(mapping.getInput()));
		        }
		    
		        // Remove the obsolete form bean
		        if (mapping.getAttribute() != null) {
		            if ("request".equals(mapping.getScope())) {
		                request.removeAttribute(mapping.getAttribute());
		            }
		        }
		    
		        // The action is compared with the localized SelectTrainView.next label; a null or
		        // any other action forwards to back.
		        if(action != null && action.equals(messages.getMessage(request.getLocale(), "SelectTrainView.next"))) {
		            return mapping.findForward("next");	
		        }
		        
		        return mapping.findForward("back");	
		    }
		    return mapping.findForward("Start");		
		}
}
