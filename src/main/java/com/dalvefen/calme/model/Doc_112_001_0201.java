/*
 * Paints a yearly planner page with all twelve months side by side, one row per day, and can list
 * the year's holidays in a footer. The constructor sets the type ids and a 300 dpi printer
 * resolution, then calls resetMargins. That sets margins from the page height and calls
 * updateMetrics, which sizes the header and reserves footer2 only when holidays are displayed.
 * paintDocCore draws the title header and a rule, walks a cloned calendar month by month, colors
 * weekends and holiday text, and collects each month's holiday names for the footer it draws last.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.i18n.DocBundle;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;

import javax.swing.SwingConstants;

/**
 * The Class Doc_112_001_0201.
 * a yearly planner document, twelve months side by side
 */
public class Doc_112_001_0201 extends Doc_112_001_02xx {
	/** The Constant TYPEID. */
	public static final String TYPEID = "1120010201";
	
	/** The friendlyId. */
	public static final String FRIENDLYID = "112-1-2-1";

	/**
	 * Instantiates a new doc_112_001_0201.
	 * 
	 * Creates an empty calme document with the default docFormat
	 */
	public Doc_112_001_0201() {
		super();
		setDocType(TYPEID);
		setFriendlyID(FRIENDLYID);
		/** the default value for dpiPrinter in pixels per inch. */		
		setDpiPrinter(300.0);

		// resetMargins marks the document modified, so this call is what leaves a new document
		// unmodified.
		resetMargins();
		setModified(false);
	}

	@Override
	public void resetMargins() {
		// Each margin is 1% of the page height: a height of 297 gives 2.97 on every side before
		// setToLeastCommonMargin is applied.
		setMargins(0.01*getHeight(), 0.01*getHeight(), 0.01*getHeight(), 0.01*getHeight());
		setToLeastCommonMargin();

		updateMetrics();
		setModified(true);
	}
	
	/**
	 * @see com.dalvefen.calme.model.DocCalme#paintDocCore(java.awt.Graphics2D, double, double)
	 */
	@Override
	public void paintDocCore(Graphics2D g2, double dpi, double zoom) {
		Prefs prefs = Prefs.getInstance();

		int g = 2;	//gap between boxes
		int gTopLine = g;
		// The rule sits gTopLine = 2 pixels below the top of the center area, and the month names
		// start gTopLine+gBottomLine = 6 pixels below it.
		int gBottomLine = 4;
		
		int centerx = (int)getCenterXInPixels(dpi, zoom, true);
		int centery = (int)getCenterYInPixels(dpi, zoom, true);
		int centerwidth = (int)getCenterWidthInPixels(dpi,zoom);
		int centerheight = (int)getCenterHeightInPixels(dpi,zoom);
		
		Point p = new Point();
		
		int headerheight = (int)getHeaderHeightInPixels(dpi,zoom);
		Rectangle f = new Rectangle();

		//header the year
		f.width = centerwidth-2*g;
		f.height = headerheight;
		f.x = (int)getHeaderXInPixels(dpi, zoom, true)+g;
		f.y = (int)getHeaderYInPixels(dpi, zoom, true);

		Font sans = new Font(getFontName(), getFontstyle().getValue(), 12);
		g2.setFont(sans);
		g2.setColor(Color.black);
		Font sansBold = sans.deriveFont(Fontstyle.BOLD.getValue());
		
		MeSwingUtilities.drawLabel(g2, f, DocBundle.getString("DocStrings.YearlyPlanner")+" "+getYear(), sansBold, -0.7, Color.black, null, SwingConstants.LEFT, SwingConstants.BOTTOM, null);
		paintWebLogoPNG(g2, f, SwingConstants.RIGHT, 0, 0, true);
		
		//line under the header
		g2.drawLine(centerx+g, centery+gTopLine, centerx+centerwidth-g, centery+gTopLine);

		// we need 13 g and 12 cells
		int cellwidth = (int)((centerwidth-13*g)/12d);
		// Twelve cells and thirteen gaps: centerwidth 1000 gives (1000-26)/12 = 81. A month name
		// plus up to 31 days makes 32 rows with 31 gaps, so centerheight 700 gives (700-2-4-62)/32
		// = 19.75, truncated to 19.
		int cellheight = (int)((centerheight-gTopLine-gBottomLine-31*g)/32d);
		// A third of the cell (27 of 81) holds the day number, and df takes the remaining 54 for
		// the day name and week number.
		int numbercellwidth = (int)(cellwidth/3d);
		
		p.x = centerx+g;
		p.y = centery+gTopLine+gBottomLine;
		
		Rectangle nf = new Rectangle();
		Rectangle df = new Rectangle();
		
		// set and roll below move this copy through the year instead of moving the object that
		// getMeCalendar returns.
		MeCalendar cal = (MeCalendar) getMeCalendar().clone();
		StringBuilder holidays = new StringBuilder();
		
		Color gray1 = new Color(180,180,180);
		Color gray2 = new Color(210,210,210);
		Color legalColor = prefs.getLegalColor();
		Color nonLegalColor = prefs.getNonLegalColor();
		
		
		f.x = p.x;
		f.y = p.y;
		f.width = cellwidth;
		f.height = cellheight;
		
		int maxDays;
		int legalHoliday = 0;//if holiday: 1=legal holiday, 2=non-legal holiday, 0=not a holiday
		String holidayname = null;
		for(int m = 0; m < 12; m++){//for all months
			
			cal.set(getYear(), m, 1);

			if(isHolidaysDisplayed()){
				holidayname = HolidayCollection.getCollection().getEventsForMonth(cal,true,true);
				// Months whose result is null or empty are skipped, and " / " is added only once
				// the builder is non-empty, so the footer text has no leading or doubled
				// separators.
				if(holidayname != null && !holidayname.equals("")){
					holidays.append((holidays.length()==0?"":" / ")+holidayname);
				}
			}
			
			if(m == 11){
				// With the numbers above this is 1000-26-11*81 = 83, which absorbs the truncation
				// so the row ends one gap before the right edge.
				f.width = centerwidth - 13*g - 11*cellwidth;
			}
			
			MeSwingUtilities.drawLabel(g2, f, cal.getActualMonthName(), sansBold, -0.8, Color.black, gray1, SwingConstants.CENTER, SwingConstants.CENTER, null);
			nf.x = f.x;
			nf.y = f.y+f.height+g;
			nf.width = numbercellwidth;
			nf.height = cellheight;
			df.x = nf.x+nf.width;
			df.y = nf.y;
			df.width = f.width-nf.width;
			df.height = cellheight; 
			
			maxDays = cal.getMaxDayOfMonth();
			
			for(int d = 1; d <= maxDays; d++){//all days
				Color dayBG;
				Color textColor = Color.black;
				if(cal.getDayOfWeek() == Calendar.SATURDAY){
					dayBG = getColorScheme().getColorA();
				}else if(cal.getDayOfWeek() == Calendar.SUNDAY){
					dayBG = getColorScheme().getColorB();
				}else{
					dayBG = gray2;
				}
				if(isHolidaysDisplayed()){
					legalHoliday = HolidayCollection.getCollection().containsEvent(cal);
					//if it's a holiday, display it in the holiday color
					if(legalHoliday == 1){
						textColor = legalColor; 
					}else if(legalHoliday == 2){//non-legal holiday
						textColor = nonLegalColor;
					}
				}
				MeSwingUtilities.drawLabel(g2, nf, cal.getDayOfMonth()+"", sans, -0.8, textColor, dayBG, SwingConstants.CENTER, SwingConstants.CENTER, null);
				MeSwingUtilities.drawLabel(g2, df, cal.getActualShortDayName(), sans, -0.8, textColor, dayBG, SwingConstants.LEFT, SwingConstants.CENTER, null);
				if(cal.getDayOfWeek() == cal.getFirstDayOfWeek()){
					MeSwingUtilities.drawLabel(g2, df, "W"+cal.getWeekOfYear()+" ", sans, -0.7, Color.blue.darker(), null, SwingConstants.RIGHT, SwingConstants.CENTER, null);
				}
				nf.y+=cellheight+g;
				df.y = nf.y;
				
				// Rolling wraps within the month; after maxDays steps cal.set moves to the next
				// month, so the wrapped day 1 is never drawn.
				cal.roll(Calendar.DAY_OF_MONTH, true);//next day
			}
			f.x+=cellwidth+g;
		} 
		
		//paint the holiday names of the year in the footer
		if(isHolidaysDisplayed()){
			f.x = (int)getFooter2XInPixels(dpi, zoom, true);
			f.y = (int)getFooter2YInPixels(dpi, zoom, true);
			f.width = centerwidth;
			f.height = (int)getFooter2HeightInPixels(dpi, zoom);
			Font holidayfont =  new Font(Font.DIALOG, Font.PLAIN, 10);
			// The font size is 28% of the footer2 height; a 30-pixel footer gives 8.4.
			float fontsize = (float)(getFooter2HeightInPixels(dpi, zoom)*0.28d);
			MeSwingUtilities.drawHTMLLabel(g2, f, holidays.toString(), holidayfont, fontsize, Color.black, null, SwingConstants.LEFT, SwingConstants.CENTER, null);
		}
	}

	/**
	 * @see com.dalvefen.calme.model.DocCalme#updateMetrics()
	 */
	@Override
	public void updateMetrics() {
		setHeaderHeight(0.04*getHeight());
		if(isHolidaysDisplayed()){
			// Footer space depends on isHolidaysDisplayed at the moment this method runs, and it
			// is re-evaluated only when updateMetrics is called again.
			setFooter2Height(0.03367003367003367*getHeight());
		}else
			setFooter2Height(0);
	}

}
