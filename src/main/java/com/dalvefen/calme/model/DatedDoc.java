package com.dalvefen.calme.model;

import com.dalvefen.java.util.MeCalendar;

/**
 * Interface for classes that manage datespecific data. 
 *
 */
public interface DatedDoc extends Doc {
	
	/**
	 * Gets the actual year.
	 * 
	 * @return The year
	 */
	public int getYear();
	
	/**
	 * Gets the actual month.
	 * 
	 * @return The month
	 */
	public int getMonth();
	
	/**
	 * Checks if holidays are actually displayed or not.
	 * 
	 * @return true if the holidays are displayed, otherwise false
	 */
	public boolean isHolidaysDisplayed();
	
	/**
	 * Sets the actual year.
	 * 
	 * @param year The year
	 */
	public void setYear(int year);
	
	/**
	 * Sets the actual month.
	 * 
	 * @param month The month
	 */
	public void setMonth(int month);
	
	/**
	 * Sets the MeCalendar object.
	 * 
	 * @param mecal The calendar
	 */
	public void setMeCalendar(MeCalendar mecal);
	
	/**
	 * Gets the MeCalendar object for methods to support calculation and management
	 * of daterelated tasks.
	 * 
	 * @return The calendar
	 */
	public MeCalendar getMeCalendar();
	
	/**
	 * Enables/disables for this <i>datedoc</i> to display the holiday dates.
	 * 
	 * @param displayed true to display, otherwise false.
	 */
	public void setHolidaysDisplayed(boolean displayed);
	
	/**
	 * Resets the calendar object.
	 */
	public void resetCalendar();
}
