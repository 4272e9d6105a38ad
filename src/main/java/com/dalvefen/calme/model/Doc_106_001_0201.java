package com.dalvefen.calme.model;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.LocalePrefs;
import com.dalvefen.calme.Prefs;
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
 * <code>Doc_106_001_0201</code> represents a half-year calendar showing six
 * months side by side.
 * 
 * @see Doc_106_001_02xx
 */
public class Doc_106_001_0201 extends Doc_106_001_02xx {

	/**
	 * The TYPEID of this document class. The TYPEID of this document class is
	 * <tt>1060010201</tt>.
	 */
	public static final String TYPEID = "1060010201";
	/**
	 * A user-friendly ID of this document class. This <code>String</code> is
	 * used to display this document class in the UI. The TYPEID of this
	 * document class is <tt>106-1-2-1</tt>.
	 */
	public static final String FRIENDLYID = "106-1-2-1";

	/**
	 * Constructs a new <code>Doc_106_001_0201</code> object with the default
	 * document format.
	 */
	public Doc_106_001_0201() {
		// resetMargins() marks the document modified, so the flag is cleared last for a new
		// document.
		setDocType(TYPEID);
		setFriendlyID(FRIENDLYID);
		setDpiPrinter(300.0);
		this.resetMargins();
		this.resetCalendar();
		setModified(false);
	}

	// ----------------------------------------------------------------------------
	// Specific methods

	@Override
	public void resetCalendar() {
		MeCalendar cal = AppData.getCalendar(LocalePrefs.getInstance().getCalendarLanguage());
		int month = cal.getMonth();
		// January to June start the half-year on January 1, and July to December on July 1. For
		// example, a current month of September shows July to December.
		if (month >= Calendar.JANUARY && month <= Calendar.JUNE) {
			getMeCalendar().set(cal.getYear(), Calendar.JANUARY, 1);
		} else {
			getMeCalendar().set(cal.getYear(), Calendar.JULY, 1);
		}
	}

	@Override
	public void resetMargins() {
		// All four margins are 1% of the page height; a height of 200 gives 2 on each side.
		setMargins(0.01 * this.getHeight(), 0.01 * this.getHeight(), 0.01 * this.getHeight(), 0.01 * this.getHeight());
		setToLeastCommonMargin();
		// Header height depends on the page height, so metrics are recomputed after the margins
		// change.
		updateMetrics();
		setModified(true);
	}

	// Painting
	@Override
	public void paintDocCore(Graphics2D g2, double dpi, double zoom) {
		/* Drawing constants */
		Prefs prefs = Prefs.getInstance();
		int centerX = (int) this.getCenterXInPixels(dpi, zoom, true);
		int centerY = (int) this.getCenterYInPixels(dpi, zoom, true);
		int centerWidth = (int) this.getCenterWidthInPixels(dpi, zoom);
		int centerHeight = (int) this.getCenterHeightInPixels(dpi, zoom);
		Rectangle frame = new Rectangle();
		Point p = new Point();
		Font font = new Font(this.getFontName(), this.getFontstyle().getValue(), 12);
		Font boldfont = font.deriveFont(Fontstyle.BOLD.getValue());
		g2.setFont(font);
		g2.setColor(Color.black);
		int gap = 2; // space between two adjacent items
		// Six columns share the width with seven gaps. For example, a width of 600 and a gap of 2
		// give (600 - 14) / 6 = 97.
		int cellwidth = (int) ((centerWidth - 7 * gap) / 6.0);
		// Thirty-two rows (the month header plus up to 31 days) share the height with 33 gaps. For
		// example, a height of 800 gives (800 - 66) / 32 = 22.
		int cellheight = (int) ((centerHeight - 33 * gap) / 32.0);
		// The day number and day name each take a fifth of the cell; the holiday text gets the
		// remaining three fifths.
		int numbercellwidth = (int) (cellwidth / 5.0); // relative width for
														// cell number in the
														// cell
		// Title block area
		frame.x = centerX + gap;
		frame.y = (int) this.getHeaderYInPixels(dpi, zoom, true);
		frame.width = centerWidth - 2 * gap;
		frame.height = (int) this.getHeaderHeightInPixels(dpi, zoom);
		/* Title */
		MeCalendar tempCal = (MeCalendar) this.getMeCalendar().clone();
		String headerText = tempCal.getActualMonthName() + " " + tempCal.getYear() + " - ";
		// Adding 5 months gives the last month shown, for example July to December.
		tempCal.add(Calendar.MONTH, 5);
		headerText += tempCal.getActualMonthName() + " " + tempCal.getYear();
		MeSwingUtilities.drawLabel(g2, frame, headerText, font, -0.7, Color.black, null, SwingConstants.LEFT,
				SwingConstants.BOTTOM, null);
		// paint logo
		paintWebLogoPNG(g2, frame, SwingConstants.RIGHT, 0, 2, true);
		// Numbers, days, events area
		p.x = centerX + gap;
		p.y = centerY + gap;
		Rectangle nframe = new Rectangle(); // for painting the day number (1,
		// 2, 3, etc.)
		Rectangle dframe = new Rectangle(); // for painting the name of the day
		// (Mon, Tue, etc.)
		Rectangle hframe = new Rectangle(); // for painting holiday information
		MeCalendar cal = (MeCalendar) this.getMeCalendar().clone();
		// Colour of the month header
		Color monthbackground = new Color(180, 180, 180);
		Color background = new Color(210, 210, 210); // non-holiday, not
		// saturday, not
		// sunday
		Color legalColor = prefs.getLegalColor();
		Color nonLegalColor = prefs.getNonLegalColor();
		int containsEvent = 0;
		String holiday = "";
		frame.x = p.x;
		frame.y = p.y;
		frame.width = cellwidth;
		frame.height = cellheight;
		// Loop through all 6 months in the current paging
		cal.set(getYear(), getMonth(), 1);
		String yearString = "";
		for (int c = 0; c < 6; c++) {
			// The last column takes the width lost to truncation: 600 - 14 - 5 * 97 = 101.
			if (c == 5) {
				frame.width = centerWidth - 7 * gap - 5 * cellwidth;
			}
			frame.y = p.y;
			// Month + year
			if (c == 0 || cal.getMonth() == Calendar.JANUARY) {
				yearString = "  " + cal.getYear();
			} else {
				yearString = "";
			}
			MeSwingUtilities.drawLabel(g2, frame, cal.getActualMonthName() + yearString, boldfont, -0.8, Color.black,
					monthbackground, SwingConstants.CENTER, SwingConstants.CENTER, null);
			nframe.x = frame.x;
			nframe.y = frame.y + frame.height + gap;
			nframe.width = numbercellwidth;
			nframe.height = cellheight;
			dframe.x = nframe.x + nframe.width;
			dframe.y = nframe.y;
			dframe.width = numbercellwidth;
			dframe.height = cellheight;
			hframe.x = nframe.x + nframe.width + dframe.width;
			hframe.y = nframe.y;
			hframe.width = frame.width - nframe.width - dframe.width;
			hframe.height = cellheight;
			// Paint all active days of the current month
			int maxdays = cal.getMaxDayOfMonth();
			for (int r = 1; r <= maxdays; r++) {
				Color textColor = Color.black;
				Color dayNameColor;
				Color dayNumberColor;
				if (cal.getDayOfWeek() == Calendar.SATURDAY) {
					dayNameColor = getColorScheme().getColorA();
					dayNumberColor = dayNameColor;
				} else if (cal.getDayOfWeek() == Calendar.SUNDAY) {
					dayNameColor = getColorScheme().getColorB();
					dayNumberColor = dayNameColor;
				} else {
					dayNameColor = background;
					dayNumberColor = dayNameColor;
				}
				// When holidays are hidden, the text stays black and the holiday label stays
				// empty.
				if (isHolidaysDisplayed()) {
					containsEvent = HolidayCollection.getCollection().containsEvent(cal);
					holiday = HolidayCollection.getCollection().getEventsForDay(cal, true, false);
					if (containsEvent == 1) {
						textColor = legalColor;
						holiday = "  " + holiday;
					} else if (containsEvent == 2) {
						textColor = nonLegalColor;
						holiday = "  " + holiday;
					} else { // reset parameters
						textColor = Color.black;
						holiday = "";
					}
				}
				MeSwingUtilities.drawLabel(g2, nframe, String.valueOf(cal.getDayOfMonth()) + " ", font, 0.0, textColor,
						dayNumberColor, SwingConstants.RIGHT, SwingConstants.CENTER, null);
				MeSwingUtilities.drawLabel(g2, dframe, cal.getActualShortDayName(), font, -0.8, textColor, dayNameColor,
						SwingConstants.LEFT, SwingConstants.CENTER, null);
				MeSwingUtilities.drawLabel(g2, hframe, holiday, font, -0.8, textColor, dayNameColor, SwingConstants.LEFT,
						SwingConstants.CENTER, null);
				// The week number is drawn right-aligned over the holiday text on the first day of
				// each week.
				if (cal.getDayOfWeek() == cal.getFirstDayOfWeek()) {
					MeSwingUtilities.drawLabel(g2, hframe, "W" + cal.getWeekOfYear() + " ", font, -0.7,
							Color.blue.darker(), null, SwingConstants.RIGHT, SwingConstants.CENTER, null);
				}
				nframe.y += cellheight + gap;
				dframe.y = nframe.y;
				hframe.y = nframe.y;
				// roll() wraps within the month without changing it. After the last day, cal is
				// back on day 1, so the add(MONTH, 1) below lands on the 1st of the next month.
				cal.roll(Calendar.DAY_OF_MONTH, true); // go one day further
			}
			frame.x += cellwidth + gap;
			cal.add(Calendar.MONTH, 1); // go one month further
		}
	}

	@Override
	public void updateMetrics() {
		// The header is 5% of the page height.
		setHeaderHeight(0.05 * getHeight());
	}
}
