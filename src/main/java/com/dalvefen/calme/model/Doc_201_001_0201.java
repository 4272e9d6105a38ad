/*
 * Renders a one-month page with the picture frame on the left and a vertical day list on the
 * right, using its parent's side-by-side geometry with a strip 17% of the page width. paint201Core
 * draws the frame border, the white interior and the optional image. It then hands a graphics
 * context translated and clipped to the strip to paintCalendarPart, and last draws the logo in the
 * bottom padding. paintCalendarPart draws two header rows and one row per day, coloring weekends
 * and, when enabled, labeling holidays.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.LocalePrefs;
import com.dalvefen.calme.Prefs;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.SwingConstants;

public class Doc_201_001_0201 extends Doc_201_001_02xx 
{
	public static final String 		TYPEID = "2010010201";
	public static final String 		FRIENDLYID = "201-1-2-1";

	/**
	 * Fraction of the full page width given to the strip, read by the parent layout through
	 * getCalendarRatio.
	 */
	private final double  calendarRatio = .17;
	
	public Doc_201_001_0201()
	{
		super();
		setDocType(TYPEID);
		setFriendlyID(FRIENDLYID);
		setGapBorderToCalendar(4);
		setBorderWidth(1);
		setDpiPrinter(300);
		// Sets the bottom padding to 3.5% of the page height, the band where paint201Core draws
		// the logo.
		updateMetrics();
		setModified(false);
	}

	@Override
	public double getCalendarRatio()
	{
		return calendarRatio ;
	}

	@Override
	public void paintCalendarPart(Graphics2D g2, double dpi, double zoom)
	{
		Prefs prefs = Prefs.getInstance();

		// Font size follows dpi only, not zoom; at 300 dpi it truncates to 41.
		final int 	fontSize = (int) (0.1388888888888889 * dpi);
		
		String font_name = getFontName();


		Font font = new Font(font_name, getFontstyle().getValue(), fontSize);  
		Color sunday_color = new Color(124, 0, 0);
		Color saturday_color = new Color(58, 53, 114);
		Color day_color = Color.black;
		Color legal_color = prefs.getLegalColor();
		Color nonlegal_color = prefs.getNonLegalColor();
		int 	event_type;

		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		Rectangle2D.Double cell = new Rectangle2D.Double();

		double temp_height = 0.0398D * getCalendarSectionHeightInPixels(dpi, zoom);

		cell.x = 0D;
		cell.y = 0;
		cell.width = getCalendarSectionWidthInPixels(dpi, zoom);
		cell.height = temp_height;

		// The month name is right-aligned, next to the frame's edge, in a header row 3.98% of the
		// strip height.
		MeSwingUtilities.drawCellText2(g2, cell, getMeCalendar().getActualMonthName(), font, Color.black, SwingConstants.RIGHT, 0.7D);

		cell.y += temp_height;
		MeSwingUtilities.drawCellText2(g2, cell, ""+getYear(), font, new Color(124,0,0), SwingConstants.RIGHT, 0.8D);

		cell.y += temp_height;
		// Day rows share the height the two headers leave; a 1000 pixel strip gives headers of
		// 39.8 and 31 rows of (1000 - 79.6) / 31 ≈ 29.7.
		cell.height = (getCalendarSectionHeightInPixels(dpi, zoom) - cell.height * 2D) / getMeCalendar().getMaxDayOfMonth();
		// Column width for the day name and the day number; the holiday label starts at twice this
		// width and takes the rest.
		cell.width = 0.2142 * getCalendarSectionWidthInPixels(dpi, zoom);

		g2.setColor(Color.black);

		Locale loc = LocalePrefs.getInstance().getCalendarLanguage();
		MeCalendar tempDate = new MeCalendar(loc, getYear(), getMonth(), 1);

		tempDate = AppData.validateCalendar(tempDate);

		Rectangle eventBounds = new Rectangle();

		for (int day = 1; day <= getMeCalendar().getMaxDayOfMonth(); day ++)
		{
			if (tempDate.getDayOfWeek() == Calendar.SATURDAY)
				day_color = saturday_color;
			else if (tempDate.getDayOfWeek() == Calendar.SUNDAY)
				day_color = sunday_color;
			else 
				day_color = Color.black;

			cell.x = 0D;
			MeSwingUtilities.drawCellText2(g2, cell, tempDate.getActualShortDayName(), font, day_color, SwingConstants.LEFT, 0.7D);

			cell.x += cell.width;
			MeSwingUtilities.drawCellText2(g2, cell, ""+tempDate.getDayOfMonth(), font, day_color, SwingConstants.LEFT, 0.7D);

			if (isHolidaysDisplayed() == true)
			{
				// Check si le jour est legal (1 = legal, 2 = non legal)
				event_type = HolidayCollection.getCollection().containsEvent(tempDate);

				if (event_type == 1)
					day_color = legal_color;
				else if (event_type == 2)
					day_color = nonlegal_color;
				else 
					day_color = Color.black;

				// The width is truncated before doubling, so a 42.8 pixel column puts the label at
				// x 84, matching where the separator line starts.
				eventBounds.setBounds((int)cell.width * 2, (int)cell.y, (int) (getCalendarSectionWidthInPixels(dpi, zoom) - cell.width*2), (int)cell.height);
				MeSwingUtilities.drawLabel(g2, eventBounds, HolidayCollection.getCollection().getEventsForDay(tempDate, false, false), font, -0.6D, day_color, null, SwingConstants.LEFT, 0, null);

				day_color = Color.black;
			}

			cell.y += cell.height;
			// Draws the separator on the last pixel of the row just finished, spanning only the
			// holiday column.
			g2.drawLine((int)cell.width * 2, (int)cell.y - 1, (int) (getCalendarSectionWidthInPixels(dpi, zoom)), (int)cell.y - 1);
			// roll advances the day without changing month or year; the loop stops after the last
			// day, so the wrap back to day 1 is never painted.
			tempDate.roll(Calendar.DAY_OF_MONTH, true);


		}
	}

	@Override
	public void paint201Core(Graphics2D g2, double dpi, double zoom, boolean withImage)
	{
		
		//Update the image with new parameters (size, offset, image)
		getC2Image().updateC2Image();		
		
		//Dessine les bords de limage
		Color c = getBorderColor();
		g2.setColor(c);

		// Fills the whole frame with the border color; the white fill below is inset by the border
		// width on every side, leaving an outline that thick.
		g2.fillRect((int)getFrameXInPixels(dpi, zoom, true), (int)getFrameYInPixels(dpi, zoom, true), (int)getFrameWidthInPixels(dpi, zoom), (int)getFrameHeightInPixels(dpi, zoom));
		//Dessine l interieur de l image
		c = Color.white ; 
		g2.setColor(c);

		g2.fillRect(
				(int)(getFrameXInPixels(dpi, zoom, true) + getBorderWidthInPixels(dpi, zoom)), 
				(int)(getFrameYInPixels(dpi, zoom, true) + getBorderWidthInPixels(dpi, zoom)), 
				(int)(getFrameWidthInPixels(dpi, zoom) - 2 * getBorderWidthInPixels(dpi, zoom)), 
				(int)(getFrameHeightInPixels(dpi, zoom) - 2 * getBorderWidthInPixels(dpi, zoom)) 
		);

		
		
		if (withImage && !getC2Image().isEmpty())
		{
			// create translates and clips to the image rectangle, so the image paints in local
			// coordinates and cannot spill onto the border.
			Graphics2D g2Image = (Graphics2D) g2.create(
				(int)getImageXInPixels(dpi, zoom, true), 
				(int)getImageYInPixels(dpi, zoom, true), 
				(int)getImageWidthInPixels(dpi, zoom), 
				(int)getImageHeightInPixels(dpi, zoom));
		
			getC2Image().paintC2Image(g2Image, dpi * zoom);
			g2Image.dispose();
		}

		//Dessine le contenu calendrier
		int calendarTitleX = (int) getCalendarSectionXInPixels(dpi, zoom, true); 
		int calendarTitleY = (int) getCalendarSectionYInPixels(dpi, zoom, true);
		int calendarTitleW = (int) getCalendarSectionWidthInPixels(dpi, zoom);
		int calendarTitleH = (int) getCalendarSectionHeightInPixels(dpi, zoom);
		
		// paintCalendarPart draws from (0,0), so it relies on this context being translated to the
		// strip's origin.
		Graphics2D g2Calendar = (Graphics2D) g2.create(calendarTitleX, calendarTitleY, calendarTitleW, calendarTitleH);

		paintCalendarPart(g2Calendar, dpi, zoom);
		
		g2Calendar.dispose();
		
		// The logo box spans the frame's width across the bottom padding band set by
		// updateMetrics.
		Rectangle cell = new Rectangle((int) getFrameXInPixels(dpi, zoom, true), (int) getPaddingBottomYPixels(dpi, zoom, true), (int) getFrameWidthInPixels(dpi, zoom), (int) getPaddingBottomPixels(dpi, zoom));
		paintWebLogoPNG(g2, cell, 0, 0, 0, true);
	}


	@Override
	public void updateMetrics()
	{
		setPaddingBottom((0.035) * getHeight());
	}


}
