/*
 * Paints a yearly planner page where the months form two stacked blocks of six columns, January to
 * June on top and July to December below. The constructor sets the type ids and a 300 dpi printer
 * resolution. It then calls resetMargins, which sets margins from the page height and calls
 * updateMetrics to size the header and drop the footer. paintDocCore draws the title header and a
 * rule, then steps a cloned calendar through every day. Each day gets one row holding its number,
 * short day name, holiday names and week number, with weekends shaded from the color scheme.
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
 * The Class Doc_112_001_0101.
 * a yearly planner document, six months per half page
 */
public class Doc_112_001_0101 extends Doc_112_001_01xx {
	/** The Constant TYPEID. */
	public static final String TYPEID = "1120010101";

	/** The friendlyId. */
	public static final String FRIENDLYID = "112-1-1-1";

	/**
	 * Instantiates a new doc_112_001_0101.
	 * 
	 * Creates an empty calme document with the default docFormat
	 */
	public Doc_112_001_0101() {
		super();
		setDocType(TYPEID);
		setFriendlyID(FRIENDLYID);
		/** the default value for dpiPrinter in pixels per inch. */		
		setDpiPrinter(300.0);

		// resetMargins marks the document modified, so the setModified(false) that follows is what
		// leaves a newly built document unmodified.
		resetMargins();
		setModified(false);
	}

		@Override
	public void resetMargins() {
		// Each margin is 1% of the page height: a height of 297 gives 2.97 on all four sides
		// before setToLeastCommonMargin is applied.
		setMargins(0.01*getHeight(), 0.01*getHeight(), 0.01*getHeight(), 0.01*getHeight());
		setToLeastCommonMargin();

		// updateMetrics reads only the page height, so it is run here to set the header size
		// whenever margins are reset.
		updateMetrics();
		setModified(true);
	}


	/**
	 * @see com.dalvefen.calme.model.DocCalme#paintDocCore(java.awt.Graphics2D, double, double)
	 */
	@Override
	public void paintDocCore(Graphics2D g2, double dpi, double zoom) {
		Prefs prefs = Prefs.getInstance();
		
		int centerwidth = (int)getCenterWidthInPixels(dpi,zoom);
		int centerheight = (int)getCenterHeightInPixels(dpi,zoom);

		int centerx = (int)getCenterXInPixels(dpi, zoom, true);
		int centery = (int)getCenterYInPixels(dpi, zoom, true);

		Point p = new Point();

		int g = 2;	//gap between boxes
		int g2a = (int)getHeaderHeightInPixels(dpi, zoom);	//size of white space between first and second half
		int gTopLine = 2;
		// gBottomLine reuses the header height, so the first month row starts one header height
		// below the rule under the header.
		int gBottomLine = g2a;
		
		int headerheight = (int)getHeaderHeightInPixels(dpi,zoom);
		Rectangle f = new Rectangle();

		//header the year
		f.x = (int)getHeaderXInPixels(dpi, zoom, true)+g;
		f.y = (int)getHeaderYInPixels(dpi, zoom, true);
		f.width = centerwidth-2*g;
		f.height = headerheight;
		
		Font sans = new Font(getFontName(), getFontstyle().getValue(), 12);
		g2.setFont(sans);
		g2.setColor(Color.black);
		Font sansBold = sans.deriveFont(Fontstyle.BOLD.getValue());
		
		MeSwingUtilities.drawLabel(g2, f, DocBundle.getString("DocStrings.YearlyPlanner")+" "+getYear(), sansBold, -0.7, Color.black, null, SwingConstants.LEFT, SwingConstants.BOTTOM, null);
		paintWebLogoPNG(g2, f, SwingConstants.RIGHT, 0, 0, true);
		
		g2.drawLine(centerx+g, centery+gTopLine, centerx+centerwidth-g, centery+gTopLine);


		// two halves of 32 rows each: 64 cells in height
		int cellwidth = (int)((centerwidth-7*g)/6d);
		// Each half has 32 rows (month name plus up to 31 days) and 31 gaps, so the height is
		// split into 64 rows after the line offsets and the middle band. For example, centerheight
		// 1500 with header 45 gives (1500-2-45-62-45-62)/64 = 20.06, truncated to 20.
		int cellheight = (int)((centerheight-gTopLine-gBottomLine-31*g-g2a-31*g)/64d);
		// Six columns share the width with seven gaps: centerwidth 1000 gives (1000-14)/6 = 164.
		// The day number and the day name each get 164/5.5 = 29, and the holiday cell gets the
		// remaining 106.
		int numbercellwidth = (int)(cellwidth/5.5);
		
		p.x = centerx+g;
		p.y = centery+gTopLine+gBottomLine;
		
		Rectangle nf = new Rectangle();
		Rectangle df = new Rectangle();
		Rectangle hf = new Rectangle();
		
		// set and roll below move this copy through the whole year instead of moving the object
		// that getMeCalendar returns.
		MeCalendar cal = (MeCalendar) getMeCalendar().clone();
		// holidays is only refilled when holidays are displayed, so with display off every holiday
		// cell is drawn with this empty string.
		String holidays = "";
		int legalHoliday = 0;//if holiday: 1=legal holiday, 2=non-legal holiday, 0=not a holiday
		
		Color gray1 = new Color(180,180,180);
		Color gray2 = new Color(210,210,210);
		Color legalColor = prefs.getLegalColor();
		Color nonLegalColor = prefs.getNonLegalColor();
		
		f.x = p.x;
		f.y = p.y;
		f.width = cellwidth;
		f.height = cellheight;
		
		//First six months
		int maxDays;
		for(int m = 0; m < 6; m++){//for all six months
			cal.set(getYear(), m,1);
			// With the numbers above this is 1000-14-5*164 = 166, which absorbs the pixels lost to
			// truncation so the block ends one gap before the right edge.
			if(m == 5){
				//the last column takes the remaining width
				f.width = centerwidth - 7*g - 5*cellwidth;
			}
			MeSwingUtilities.drawLabel(g2, f, cal.getActualMonthName(), sansBold, -0.8, Color.black, gray1, SwingConstants.CENTER, SwingConstants.CENTER, null);
			// The number, day-name and holiday cells sit side by side below the month name, and
			// their y values advance together after each day.
			nf.x = f.x;
			nf.y = f.y+f.height+g;
			nf.width = numbercellwidth;
			nf.height = cellheight;
			df.x = nf.x+nf.width;
			df.y = nf.y;
			df.width = nf.width;
			df.height = cellheight; 
			hf.x = nf.x+nf.width + df.width;
			hf.y = nf.y;
			hf.width = f.width-nf.width - df.width;
			hf.height = cellheight;
			
			maxDays = cal.getMaxDayOfMonth();
			
			for(int d = 1; d <= maxDays; d++){//all days
				Color dayBG;
				Color textColor = Color.black;
				// Saturday takes scheme color A, Sunday color B and other days light gray; a
				// holiday changes only the text color and the holiday cell.
				if(cal.getDayOfWeek() == Calendar.SATURDAY){
					dayBG = getColorScheme().getColorA();
				}else if(cal.getDayOfWeek() == Calendar.SUNDAY){
					dayBG = getColorScheme().getColorB();
				}else{
					dayBG = gray2;
				}
				if(isHolidaysDisplayed()){
					legalHoliday = HolidayCollection.getCollection().containsEvent(cal);
					holidays = HolidayCollection.getCollection().getEventsForDay(cal, true, false);
					//if it's a holiday, display its name in the holiday color
					if(legalHoliday == 1){
						textColor = legalColor; 
						holidays= "  "+holidays;
					}else if(legalHoliday == 2){//non-legal holiday
						textColor = nonLegalColor;
						holidays= "  "+holidays;
					}else{
						holidays = "";
					}
				}
				MeSwingUtilities.drawLabel(g2, nf, cal.getDayOfMonth()+" ", sans, 0, textColor, dayBG, SwingConstants.RIGHT, SwingConstants.CENTER, null);
				
				MeSwingUtilities.drawLabel(g2, df, cal.getActualShortDayName(), sans, -0.8, textColor, dayBG, SwingConstants.LEFT, SwingConstants.CENTER, null);
				
				MeSwingUtilities.drawLabel(g2, hf, holidays, sans, -0.7, textColor, dayBG, SwingConstants.LEFT, SwingConstants.CENTER, null);
					
				// The week number is drawn right-aligned into the holiday cell on the calendar's
				// first day of week, with no background, so the holiday name already drawn there
				// stays visible.
				if(cal.getDayOfWeek() == cal.getFirstDayOfWeek()){
					MeSwingUtilities.drawLabel(g2, hf, "W"+cal.getWeekOfYear()+" ", sans, -0.7, Color.blue.darker(), null, SwingConstants.RIGHT, SwingConstants.CENTER, null);
				}
				nf.y+=cellheight+g;
				df.y = nf.y;
				hf.y = nf.y;
				// Rolling the day of month stays inside the current month. The loop stops after
				// maxDays steps and cal.set positions the next month, so the wrap back to day 1 is
				// never drawn.
				cal.roll(Calendar.DAY_OF_MONTH, true);//next day
			}
			f.x+=cellwidth+g;
		} 
		
		
		//next six months
		p.x = centerx+g;
		// The second half starts below 32 rows, 31 gaps and the separator g2a.
		// f.height still equals cellheight here.
		p.y = p.y+32*f.height+31*g+g2a;

		f.x = p.x;
		f.y = p.y;
		// f.width still holds June's wider last-column width, so it is reset to cellwidth before
		// July is laid out.
		f.width = cellwidth;
		f.height = cellheight;
		
		for(int m = 6; m < 12; m++){//for all six months
			cal.set(getYear(), m,1);
			if(m == 11){
				//the last column takes the remaining width
				f.width = centerwidth - 7*g - 5*cellwidth;
			}
			
			MeSwingUtilities.drawLabel(g2, f, cal.getActualMonthName(), sansBold, -0.8, Color.black, gray1, SwingConstants.CENTER, SwingConstants.CENTER, null);
			nf.x = f.x;
			nf.y = f.y+f.height+g;
			nf.width = numbercellwidth;
			nf.height = cellheight;
			df.x = nf.x+nf.width;
			df.y = nf.y;
			df.width = nf.width;
			df.height = cellheight; 
			hf.x = nf.x+nf.width + df.width;
			hf.y = nf.y;
			hf.width = f.width-nf.width - df.width;
			hf.height = cellheight;
			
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
					holidays = HolidayCollection.getCollection().getEventsForDay(cal, true, false);
					//if it's a holiday, display its name in the holiday color
					if(legalHoliday == 1){
						textColor = legalColor; 
						holidays= "  "+holidays;
					}else if(legalHoliday == 2){//non-legal holiday
						textColor = nonLegalColor;
						holidays= "  "+holidays;
					}else{
						holidays = "";
					}
				}
				MeSwingUtilities.drawLabel(g2, nf, cal.getDayOfMonth()+"", sans, 0, textColor, dayBG, SwingConstants.CENTER, SwingConstants.CENTER, null);
				
				MeSwingUtilities.drawLabel(g2, df, cal.getActualShortDayName(), sans, -0.8, textColor, dayBG, SwingConstants.LEFT, SwingConstants.CENTER, null);
				
				MeSwingUtilities.drawLabel(g2, hf, holidays, sans, -0.7, textColor, dayBG, SwingConstants.LEFT, SwingConstants.CENTER, null);
					
				if(cal.getDayOfWeek() == cal.getFirstDayOfWeek()){
					MeSwingUtilities.drawLabel(g2, hf, "W"+cal.getWeekOfYear()+" ", sans, -0.7, Color.blue.darker(), null, SwingConstants.RIGHT, SwingConstants.CENTER, null);
				}
				nf.y+=cellheight+g;
				df.y = nf.y;
				hf.y = nf.y;
				cal.roll(Calendar.DAY_OF_MONTH, true);//next day
			}
			f.x+=cellwidth+g;
		}
		
}


	/**
	 * @see com.dalvefen.calme.model.DocCalme#updateMetrics()
	 */
	@Override
	public void updateMetrics() {
		// The header takes 3% of the page height (8.91 for 297) and no footer is reserved.
		// paintDocCore also uses this header height for the band between the halves and the gap
		// below the rule.
		setHeaderHeight(0.03*getHeight());
		setFooterHeight(0);
	}//updateMetrics

}
