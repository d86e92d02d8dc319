/*
 * Forwards to the view named by the forward request parameter. It falls back to StartView when the
 * parameter is missing or empty, or names no forward in the mapping. Before SelectTrainView is
 * shown, it loads the train list once per session into a Timetable through the IDBAccess class
 * named by Keys.DB_CLASS and stores it under Keys.TIMETABLE.
 */
package at.solravo.applications.trainreservation.actions;

import at.solravo.applications.trainreservation.datamodel.Timetable;
import at.solravo.applications.trainreservation.db.IDBAccess;
import at.solravo.applications.trainreservation.utils.Keys;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewDispatchAction extends Action {
    
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
		 HttpSession session = request.getSession();
		 
		 String view = request.getParameter("forward");
         
		 if (view != null && view.length() > 0) {
			 
			 if ("SelectTrainView".equals(view)) {
				 // The trains are read only on the first visit in a session; later visits reuse
				 // the stored timetable.
				 if (session.getAttribute(Keys.TIMETABLE) == null) {
					Timetable timetable = new Timetable();
					
			        
			        try {
			           IDBAccess dba = (IDBAccess)(Class.forName(Keys.DB_CLASS).newInstance()); 
			           
			           timetable.setTrains(dba.getTrains());
			        } catch(ClassNotFoundException ex) {
			        	ex.printStackTrace();
			        	
			        } catch(IllegalAccessException ex) {
			        	ex.printStackTrace();
			        	
			        } catch(InstantiationException ex) {
			        	ex.printStackTrace();
			        	
			        }
			        
					 // The timetable is stored even if loading the access class failed, so the
					 // check above does not load it again in this session.
					 session.setAttribute(Keys.TIMETABLE, timetable);
			 	}
			}
			 
			// A view name with no matching forward falls back to StartView rather than returning a
			// null forward.
			if (mapping.findForward(view) == null) {
				return mapping.findForward("StartView");
			}
			 	
			return mapping.findForward(view);
		 }
		 
		 return mapping.findForward("StartView");
	}
}
