/*
 * Wraps a GregorianCalendar and mirrors its year, 1-based month and day in y, m and d, which the
 * setters update along with the calendar. The per-instance daymax table bounds setMonth and
 * setDay, and setFebruaryMaximum refreshes its February entry whenever the year changes. Names
 * come from fixed tables picked by a static language index.
 */
package com.dalvefen.java.util;

import java.util.GregorianCalendar;

public class MeCal {


  private GregorianCalendar date;
  private int y;	// year
  private int m;	//	month 1-12
  private int d;	//	day 1-31

  public static final int GER = 0;
  public static final int ENG = 1;
  public static final int TUR = 2;


  /**
   * Static, so setLanguage on any instance changes the names every instance and the static lookups
   * return.
   */
  private static int language = 0;

  private int[] daymax = {31,28,31,30,31,30,31,31,30,31,30,31};

  private static String[][] daynames = {{"So","Mo","Di","Mi","Do","Fr","Sa"},
										{"Su","Mo","Tu","We","Th","Fr","Sa"},
					  					{"Pzr","Pzt","Sa","Ca","Pe","Cu","Cts"}};

  private static String[][] monthnames = {{"Januar","Februar","März","April","Mai","Juni","Juli","August","September","Oktober","November","Dezember"},
										  {"January","February","March","April","May","June","July","August","September","October","November","December"},
										  {"Ocak","Subat","Mart","Nisan","Mayis","Haziran","Temmuz","Agustos","Eyl\ufffdl","Ekim","Kasim","Aralik"}};

  public MeCal() {
	super();
	date = new GregorianCalendar();
	y = date.get(GregorianCalendar.YEAR);
	m = date.get(GregorianCalendar.MONTH)+1;
	d = date.get(GregorianCalendar.DAY_OF_MONTH);
	setFebruaryMaximum();
  }

  /**
   * month is 1-based; fields are read back from the lenient calendar, so (2023, 2, 30) is
   * normalised to 2 March 2023.
   */
  public MeCal(int year, int month, int day) {
	super();
	date = new GregorianCalendar(year, month-1, day);
	y = date.get(GregorianCalendar.YEAR);
	m = date.get(GregorianCalendar.MONTH)+1;
	d = date.get(GregorianCalendar.DAY_OF_MONTH);
	setFebruaryMaximum();
  }

  public int getYear() {
	return y;
  }

  public void setYear(int year) {
	date.set(date.YEAR, year);
	y = year;
	setFebruaryMaximum();
  }

  public int getMonth() {
	return m;
  }

  public void setMonth(int month) {
	if (month >= 1 && month <= 12) {
	  // The day is clamped before the month is set, so the lenient calendar cannot spill over: 31
	  // January moved to month 2 of a non-leap year becomes 28 February, not 3 March. Months
	  // outside 1 to 12 are ignored.
	  if (d > daymax[month-1]) {
	    date.set(date.DATE, daymax[month-1]);
	    d = daymax[month-1];
	  }
	  date.set(date.MONTH, month-1);
	  m = month;
	};
  }

  public int getDay() {
	return d;
  }

  public void setDay(int day) {
	if (day >= 1 && day <= daymax[m-1]) {
	  date.set(date.DATE, day);
	  d = day;
	};
  }

  /**
   * Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, e.g. Sunday 1 becomes 7 and Monday
   * 2 becomes 1.
   */
  public int getDayOfWeek() {

	int dow = date.get(date.DAY_OF_WEEK);
	if (dow > 1) {
	  return dow-1;
	} else {
	  return 7;
	}
  }

  /**
   * Takes the Monday=1..Sunday=7 numbering; 7 and other multiples of 7 reach index 0, the Sunday
   * entry in each table, and 8 wraps to Monday.
   */
  public static String getDayOfWeekName(int dayOfWeek) {

	int day = dayOfWeek % 7;
	day = day == 0 ? 7 : day;

	if (language == 1) {
	  return daynames[language][day % 7];
	} else {
	  if (day < 7) {
	    return daynames[language][day];
	  } else {
		return daynames[language][0];
	  }
	}
  }


  public String getDayName(int day) {
	if (day >= 1 && day <= daymax[m-1]) {
	  int dow = new GregorianCalendar(y, m-1, day).get(date.DAY_OF_WEEK);
	  return daynames[language][dow-1];
	} else
	  return "";
  }


  public String getDayName() {
	return getDayName(d);
  }


  public int getDayMaximum() {
	return daymax[m-1];
  }

  public String getMonthName() {
	return monthnames[language][m-1];
  }

  public static String[] getMonthNames() {
	return monthnames[language];
  }

  private void setFebruaryMaximum() {
	if (date.isLeapYear(y)) {
	  daymax[1] = 29;
	} else {
	  daymax[1] = 28;
	}
  }

  public void setLanguage(int lang) {
	if (lang >= 0 && lang <= 2)
	  language = lang;
  }

  public GregorianCalendar getDate() {
    return date;
  }


}
