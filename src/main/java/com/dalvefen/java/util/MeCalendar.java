/*
 * Extends GregorianCalendar with accessors that keep Calendar's 0-based months, locale-based
 * weekday and month names cached on first use, and month grids for display. The grid methods work
 * on a clone set to the first of the current month, so this calendar's date is left as it was.
 * Grid rows follow WEEK_OF_MONTH and columns follow calculateWeekIndex, both shaped by the first
 * day of week and the minimal-days rule set in init. convertToInt and valueOf translate to and
 * from a yyyymmdd integer.
 */
package com.dalvefen.java.util;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class MeCalendar extends GregorianCalendar {

	private static final long serialVersionUID = 4336129953073928678L;

	private Locale locale = Locale.getDefault();
	
	private String[] weekdayNames;
	private String[] shortWeekdayNames;
	private String[] monthNames;
	private String[] shortMonthNames;
	
	public MeCalendar() {
		super();
		init();
	}

	public MeCalendar(int year, int month, int dayOfMonth, int hourOfDay,
			int minute, int second) {
		super(year, month, dayOfMonth, hourOfDay, minute, second);
		init();
	}

	public MeCalendar(int year, int month, int dayOfMonth, int hourOfDay,
			int minute) {
		super(year, month, dayOfMonth, hourOfDay, minute);
		init();
	}

	public MeCalendar(int year, int month, int dayOfMonth) {
		super(year, month, dayOfMonth);
		init();
	}

	/**
	 * super(aLocale) starts at the current time and set replaces only year, month and day, so the
	 * time of day stays the current one.
	 */
	public MeCalendar(Locale aLocale, int year, int month, int dayOfMonth) {
		super(aLocale);
		locale = aLocale;
		set(year, month, dayOfMonth);
		init();
	}

	public MeCalendar(Locale aLocale) {
		super(aLocale);
		locale = aLocale;
		init();
	}

	public MeCalendar(TimeZone zone, Locale aLocale) {
		super(zone, aLocale);
		locale = aLocale;
		init();
	}
	
	public MeCalendar(TimeZone zone) {
		super(zone);
		init();
	}
	
	/**
	 * sets the minimum days in first week to 4 if START_OF_WEEK is Monday and
	 * sets the minimum days in first week to 1 if START_OF_WEEK is Sunday
	 */
	private void init() {
		// Monday with four minimal days is the ISO 8601 rule, where week 1 holds the year's first
		// Thursday; Sunday with one day makes the week containing 1 January week 1.
		if (getFirstDayOfWeek() == Calendar.MONDAY)
			setMinimalDaysInFirstWeek(4);
		if (getFirstDayOfWeek() == Calendar.SUNDAY)
			setMinimalDaysInFirstWeek(1);
	}
	
	@Override
	public Object clone() {
		MeCalendar cl = (MeCalendar) super.clone();
		if (locale != null)
			cl.locale = (Locale) locale.clone();
		return cl;
	}

	public void setYear(int year) {
		set(YEAR, year);
	}
	
	public int getYear() {
		return get(YEAR);
	}

	public void setMonth(int month) {
		set(MONTH, month);
	}
	
	public void rollToMonth(int amount) {
		
	}
	
	public int getMonth() {
		return get(MONTH);
	}
	
	public void setDay(int day) {
		set(DAY_OF_MONTH, day);
	}
	
	public int getDayOfWeek() {
		return get(DAY_OF_WEEK);
	}
	
	public int getDayOfMonth() {
		return get(DAY_OF_MONTH);
	}
	
	public int getMaxDayOfMonth() {
		return getActualMaximum(DAY_OF_MONTH);
	}

	public int getWeekOfYear() {
		return get(WEEK_OF_YEAR);
	}
	
	public String[] getShortWeekdayNames() {
		if (shortWeekdayNames == null) {
			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			shortWeekdayNames = dfs.getShortWeekdays();
		}
		return shortWeekdayNames;
	}
	
	public String[] getWeekdayNames() {
		if (weekdayNames == null) {
			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			weekdayNames = dfs.getWeekdays();
		}
		return weekdayNames;
	}
	
	/**
	 * DateFormatSymbols weekday arrays have an empty entry at 0 and use SUNDAY=1..SATURDAY=7, so a
	 * value that is 0 mod 7 maps to 7, Saturday, and 8 wraps to 1, Sunday.
	 */
	public String getShortWeekdayName(int dayOfWeek) {
		int dow = dayOfWeek%7;
		if (dow == 0)
			return getShortWeekdayNames()[7];
		else
			return getShortWeekdayNames()[dow];
	}

	public String getWeekdayName(int dayOfWeek) {
		int dow = dayOfWeek%7;
		if (dow == 0)
			return getWeekdayNames()[7];
		else
			return getWeekdayNames()[dow];
	}
	
	public String getActualDayName() {
		return getWeekdayName(get(DAY_OF_WEEK));
	}
	
	public String getActualShortDayName() {
		return getShortWeekdayName(get(DAY_OF_WEEK));
	}
	
	public String[] getMonthNames() {
		if (monthNames == null) {
			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			// getMonths has 13 entries, the last for a thirteenth lunar month, so only the first
			// 12 are kept and indices match the 0-based MONTH.
			String[] names = dfs.getMonths();
			monthNames = new String[12];
			for (int i=0; i<12; i++)
				monthNames[i] = names[i];
		}
		return monthNames;
	}
	
	public String[] getShortMonthNames() {
		if (shortMonthNames == null) {
			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			String[] names = dfs.getShortMonths();
			shortMonthNames = new String[12];
			for (int i=0; i<12; i++)
				shortMonthNames[i] = names[i];
		}
		return shortMonthNames;
	}
	
	public String getMonthName(int month) {
		return getMonthNames()[month];
	}
	
	public String getShortMonthName(int month) {
		return getShortMonthNames()[month];
	}
	
	public String getActualMonthName() {
		return getMonthName(getMonth());
	}
	
	public String getActualShortMonthName() {
		return getShortMonthName(getMonth());
	}
	
	/**
	 * number of weeks the current month spans
	 */
	public int getRowCountForActualMonth() {
		// The clone keeps the first day of week and minimal days, so its week numbering matches
		// this calendar while this calendar's date stays untouched.
		MeCalendar temp = (MeCalendar)clone();
		temp.set(getYear(), getMonth(), 1);
		int fd = temp.get(WEEK_OF_MONTH);
		temp.setDay(temp.getMaxDayOfMonth());
		int ld = temp.get(WEEK_OF_MONTH);
		// The difference is used because with four minimal days the first partial week can be week
		// 0. A 31-day month starting on Saturday, with Sunday first and minimal days 1, runs weeks
		// 1 to 6: 6 rows.
		int rows =  ld - fd + 1;
		return rows;
	}
	
	/**
	 * month table: header row of weekday names, first column of week numbers
	 */
	public String[][] getTableA() {
		MeCalendar temp = (MeCalendar)clone();
		temp.set(getYear(), getMonth(), 1);
		int rows = temp.getRowCountForActualMonth();
		// Row 0 holds the weekday headers and column 0 the week numbers, hence rows+1 by 8; cells
		// start empty so slots without a day stay blank.
		String[][] table = new String[rows+1][8];
		int dow = temp.getFirstDayOfWeek();
		table[0][0] = "";
		for (int r=0; r<rows+1; r++)
			for (int c=0; c<8; c++)
				table[r][c] = "";
		for (int c=1; c<8; c++) {
			table[0][c] = temp.getShortWeekdayName(dow);
			dow = getNextDayOfWeek(dow);
		}
		for (int r=1; r<=rows; r++) {
			table[r][0] = String.valueOf(temp.get(WEEK_OF_YEAR));
			// roll moves one week within the month without changing month or year, giving the next
			// row's WEEK_OF_YEAR.
			temp.roll(WEEK_OF_MONTH,true);
		}
		temp.set(getYear(), getMonth(), 1);
		int maxDays = temp.getMaxDayOfMonth();
		// Rows are offset by the first day's WEEK_OF_MONTH, so the first week lands in row 1 even
		// when it is week 0.
		int wommin = temp.get(WEEK_OF_MONTH);
		for (int d=1; d<=maxDays; d++) {
			table[temp.get(WEEK_OF_MONTH)-wommin+1][temp.calculateWeekIndex()] = String.valueOf(d);
			// roll stays within the month; after the last day it would wrap to 1, but the loop
			// ends first.
			temp.roll(DAY_OF_MONTH, true);
		}
		return table;
	}
	
	
	/**
	 * same as getTableA, with weekday constants in the header row
	 */
	public int[][] getTableA_Ints() {
		MeCalendar temp = (MeCalendar)clone();
		temp.set(getYear(), getMonth(), 1);
		int rows = temp.getRowCountForActualMonth();
		int[][] table = new int[rows+1][8];
		int dow = temp.getFirstDayOfWeek();
		table[0][0] = 0;
		for (int r=0; r<rows+1; r++)
			for (int c=0; c<8; c++)
				table[r][c] = 0;
		for (int c=1; c<8; c++) {
			table[0][c] = dow;
			dow = getNextDayOfWeek(dow);
		}
		for (int r=1; r<=rows; r++) {
			table[r][0] = temp.get(WEEK_OF_YEAR);
			temp.roll(WEEK_OF_MONTH,true);
		}
		temp.set(getYear(), getMonth(), 1);
		int maxDays = temp.getMaxDayOfMonth();
		int wommin = temp.get(WEEK_OF_MONTH);
		for (int d=1; d<=maxDays; d++) {
			table[temp.get(WEEK_OF_MONTH)-wommin+1][temp.calculateWeekIndex()] = d;
			temp.roll(DAY_OF_MONTH, true);
		}
		return table;
	}
	
	
	public static void printTable(String[][] table) {
		System.out.println();
		for (int r=0; r<table.length; r++) {
			for (int c=0; c<table[r].length; c++)
				System.out.print(table[r][c] + "\t");
			System.out.println();
		}
		System.out.println();
	} 
	
	public static void printTable(int[][] table) {
		System.out.println();
		for (int r=0; r<table.length; r++) {
			for (int c=0; c<table[r].length; c++)
				System.out.print(table[r][c] + "\t");
			System.out.println();
		}
		System.out.println();
	} 
	

	public static int getNextDayOfWeek(int dayOfWeek) {
		// Cycles Calendar weekday constants, Saturday 7 going back to Sunday 1.
		return dayOfWeek==Calendar.SATURDAY ? Calendar.SUNDAY : dayOfWeek+1;
	}
	
	public static int calculateWeekIndex(int firstDayOfWeek, int dayOfWeek) {
		// Shifts dayOfWeek so firstDayOfWeek lands in column 1: first MONDAY (2) with SUNDAY (1)
		// gives 1 + (1 - 2) = 0, raised to 7, the last column. Results run from 1 to 7.
		int dist = Calendar.SUNDAY - firstDayOfWeek;
		int index = dayOfWeek + dist;
		if (index <= 0)
			index += 7;
		return index;
	}
	
	public int calculateWeekIndex() {
		return calculateWeekIndex(getFirstDayOfWeek(), getDayOfWeek());
	}
	
	public boolean equals2(MeCalendar mc) {
		// Compares only year, month and day of month; time of day and time zone are ignored.
		if (mc.getYear() == getYear() && mc.getMonth() == getMonth()
				&&  mc.getDayOfMonth() == getDayOfMonth())
			return true;
		else
			return false;
	}
	
	public int convertToInt() {
		// Encodes yyyymmdd with a 1-based month, e.g. 5 March 2024 (MONTH 2) gives 20240305.
		int _date = (getYear()*10000) + ((getMonth()+1)*100) + getDayOfMonth();
		return _date;
	}
	
	public static MeCalendar valueOf(int intDate) {
		int temp = intDate;
		int _year = temp/10000;
		temp = temp%10000;
		int _month = temp/100;
		temp = temp%100;
		int _day = temp;
		// 20240305 splits into 2024, 3 and 5 and is built with MONTH 2; a zero month or day, as in
		// 20240005, returns null.
		if (_month > 0 && _day > 0) {
			MeCalendar mc = new MeCalendar(_year, _month-1, _day);
			return mc;
		} else
			return null;
	}

}
