/*
 * Holds the train-selection form: the submit action, the chosen train number, and the day and
 * month as strings, plus a list of day numbers for the current month. reset clears the selected
 * train and refills daysOfMonth from "1" up to the length of the current month, so a 30-day month
 * gives "1" to "30". The static actualDay, actualMonth and actualYear return today's date parts as
 * strings. validate reports train_error when no train is selected.
 */
package at.solravo.applications.trainreservation.actionforms;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SelectTrainForm extends ActionForm {

	private String action = null;
    private String selectedTrain = null;
    private String month = null;
    private String day = null;
    
    /**
     * Day numbers as strings, rebuilt on every reset and null until reset first runs.
     */
    private ArrayList daysOfMonth = null;
     
  
    public void setAction(String action) {
    	this.action = action;
    }
    
    public String getAction() {
    	return this.action;
    }
    
    public void setSelectedTrain(String selectedTrain) {
        this.selectedTrain = selectedTrain;
    }
    
    public String getSelectedTrain() {
    	return this.selectedTrain;
    }
    
    public void setMonth(String month) {
    	this.month = month;
    }
    
    public String getMonth() {
    	return this.month;
    }
    
    public void setDay(String day) {
    	this.day = day;
    }
    
    public String getDay() {
    	return this.day;
    }

    public ArrayList getDaysOfMonth() {
    	return this.daysOfMonth;
    }
    
    public static String actualDay() {
    	GregorianCalendar gc = (GregorianCalendar)Calendar.getInstance();
    	Integer intDay = new Integer(gc.get(gc.DAY_OF_MONTH));
    	return intDay.toString();
    }
    
    public static String actualMonth() {
    	GregorianCalendar gc = (GregorianCalendar)Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: the third month gives 2, which is
        // returned as "3".
        Integer intMonth = new Integer(gc.get(gc.MONTH) + 1);
        return intMonth.toString();
    }
    
    public static String actualYear() {
    	GregorianCalendar gc = (GregorianCalendar)Calendar.getInstance();
        Integer intYear = new Integer(gc.get(gc.YEAR));
        return intYear.toString();
    }

	/**
	 * Only selectedTrain is cleared; action, month and day keep their values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.selectedTrain = null;
        GregorianCalendar gc = (GregorianCalendar)Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, such as 28 or 29 for
        // February depending on the year.
        int days = gc.getActualMaximum(gc.DAY_OF_MONTH);
        System.out.println("DAYS: " + days);
        daysOfMonth = new ArrayList();
        for(int i = 1; i <= days; i++) {
        	daysOfMonth.add(new Integer(i).toString());
        }
    }

    /**
     * An empty or missing train number adds train_error. The day and month are checked later, when
     * the action parses them.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        if (this.selectedTrain == null || this.selectedTrain.length() < 1) {
            errors.add("train_error", new ActionError("SelectTrainView.errors.train"));
        }        
        return errors;
    }
}
