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
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * A special case of Doc_101_001_xxxx that represents a 
 * single month vertical layout document. 
 */
public class Doc_101_001_0201 extends Doc_101_001_02xx
{

	/** The type ID code of this document class */
	public final static String TYPEID = "1010010201";
	/** The friendly ID code of this document class */
	public final static String FRIENDLYID = "101-1-2-1";

	/** The simple contructor.*/
	public Doc_101_001_0201() { 		
		// The subtype string "10100102" is the start of TYPEID.
		setDocType(TYPEID);
		setFriendlyID(FRIENDLYID);

		// set printer resolution to 300 dpi
		setDpiPrinter(300); 

		updateMetrics();
		// setModified(false) runs last, so a new document starts unmodified.
		setModified(false);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.calme.model.Doc_101_001_xxxx#paintDocCore(java.awt.Graphics2D, double, double)
	 */
	@Override
	public void paintDocCore(Graphics2D g2, double dpi, double zoom) {

		Prefs prefs = Prefs.getInstance();

		// margins etc
		int border_x = (int) getCenterXInPixels(dpi, zoom, true);
		int border_y = (int) getCenterYInPixels(dpi, zoom, true);
		int border_width = (int) getCenterWidthInPixels(dpi, zoom);
		int border_height = (int) getCenterHeightInPixels(dpi, zoom);
		int border_stroke = 1;

		// font colours etc
		BufferedImage imgDate = null;
		int date_img_width = 0;
		int date_img_height = 0;
		int date_img_offset = 0;
		Font collectiveFont = new Font(getFontName(), 
				getFontstyle().getValue(), 12); 
		Font boldCollectiveFont = collectiveFont.deriveFont(Font.BOLD);
		Color legalColor = prefs.getLegalColor();
		Color nonLegalColor = prefs.getNonLegalColor();
		int containsEvent = 0;

		ColorScheme colorScheme = this.getCurrentColorScheme();

		// get image and set ratios when a theme is used
		if (isUsingTheme()) {
			imgDate = getSceneImage();
			// The themed header image covers only half the width. It is centred, with the month
			// label on its left and the web logo on its right.
			date_img_width = border_width / 2;
			// Example: border_width 1000 gives a 500 x 53 image and an offset of 54.
			date_img_height = (int) (date_img_width / 9.285714285714286);      // force ratio at 9.285714286
			date_img_offset = date_img_height + border_stroke;
		}

		// setup date cell dimensions
		// all heights can remain same
		int column_dayCount = (int) (0.065 * border_width);
		int column_dayName = (int) (0.065 * border_width);
		int column_monthdayNames = column_dayCount + border_stroke + column_dayName;		
		int column_dayName_X = border_width - (2 * border_stroke + column_monthdayNames); 
		// One stroke per collective column is taken off for the separators.
		column_dayName_X -= getColumnCount() * border_stroke;
		int column_description_X = border_width - (3 * border_stroke + column_monthdayNames); 
		int[] column_collective_Width = new int[getColumnCount()]; 
		int column_collective_X_total = 0; 
		for (int i=0; i<column_collective_Width.length-1; i++) {   // all collectives a bit smaller to allow for leftover!!!
			column_collective_Width[i] = (int) (column_dayName_X * getColumnModel().getColumnWidthRelative(i) / 100.0);
			column_collective_X_total += column_collective_Width[i];
		}
		// The last column absorbs the truncation, so the columns end exactly at the right border.
		// getColumnCount() must be at least 1.
		column_collective_Width[column_collective_Width.length - 1] = 
				column_dayName_X - column_collective_X_total;        // last collective gets leftover!!!

		// now divide space between header rows - heights here
		int row_collective = (int) (0.053 * border_height);     
		int row_day = border_height; 
		row_day -= date_img_offset;
		row_day -= border_stroke + row_collective + border_stroke;
		row_day -= getMeCalendar().getMaxDayOfMonth() * border_stroke;   // border stroke height between each collective
		// Example: height 1400 with theme gives 1400 - 54 - 76 - 31 = 1239, and 1239 / 31 = 39 per
		// row.
		row_day /= getMeCalendar().getMaxDayOfMonth();

		// start drawing
		//
		// set defaults
		g2.setBackground(Color.black);
		// The unfilled stroke gaps between cells keep this black and form the grid lines.
		g2.clearRect(border_x, border_y, border_width, border_height);         // change color of border here
		int currentCell_X = border_x + border_stroke;
		int currentCell_Y = border_y + border_stroke;
		Rectangle rect = new Rectangle();

		// DRAW THE BIG DATE HEADER
		if (isUsingTheme()) {
			// CALC: image's absolute X position here (centered)
			int img_centered_x = currentCell_X + (border_width - date_img_width) / 2;
			int img_centered_y = currentCell_Y;

			// info, width, x and height
			rect.x = currentCell_X; 
			rect.y = currentCell_Y; 
			// Label width runs up to one stroke before the image. Example: width 1000 gives an
			// image at offset 251 from border_x and a label 249 wide.
			rect.width = img_centered_x - border_stroke - currentCell_X;  // from curr X to the image
			rect.height = date_img_height;

			// A white background is passed here because nothing has been filled in this area
			// before.
			MeSwingUtilities.drawLabel(g2, rect, 
					(new StringBuilder(String.valueOf(getMeCalendar().getActualMonthName()))).append("  ")
					.append(getYear()).toString(), boldCollectiveFont, -0.5, Color.black, 
					Color.white, JLabel.CENTER, JLabel.CENTER, null);

			// draw the image / white
			if (imgDate != null) {
				g2.drawImage(imgDate, img_centered_x, img_centered_y, 
						date_img_width, date_img_height, null);
			}
			else {  // 'safe mode'
				g2.setColor(Color.white);
				g2.fillRect(img_centered_x, img_centered_y, 
						date_img_width, date_img_height);  // no image to show
			}

			// CALC: weblogo area's absolute X position here (right of the image)
			int weblogo_centered_x = img_centered_x + date_img_width + border_stroke;

			// info, width, x and height
			rect.x = weblogo_centered_x; 
			// rect keeps y and height from the label, so only x and width change. Example: 1000 -
			// 251 - 500 - 2 = 247, ending one stroke before the right border.
			rect.width = border_x + border_width - img_centered_x - date_img_width - 2 * border_stroke;  // from image to right border
			g2.setColor(Color.white);
			g2.fill(rect);

			// inset the weblogo within the header area
			int weblogo_upshift = (int)(rect.height * 0.2);   
			// Lifts the logo by 20% of the header height, 10 pixels for a 53 pixel header.
			this.paintWebLogoPNG(g2, rect, 0, 0, weblogo_upshift, true);
		}

		currentCell_X = border_x + border_stroke;
		// The offset is reserved whenever a theme is used, even when no image came back.
		currentCell_Y += date_img_offset;

		// draw year detail
		rect = new Rectangle(currentCell_X, currentCell_Y, column_monthdayNames, row_collective);
		g2.setColor(Color.white);
		g2.fill(rect);
		Rectangle monthrect = new Rectangle(rect.x, rect.y, rect.width, rect.height / 2);
		Rectangle yearrect = new Rectangle(rect.x, rect.y + rect.height / 2, rect.width, rect.height / 2);
		MeSwingUtilities.drawCellText(g2, monthrect, getMeCalendar().getMonthNames()[getMonth()], 
				boldCollectiveFont, colorScheme.getColorB(), 0, 0.7f);
		MeSwingUtilities.drawCellText(g2, yearrect, (new StringBuilder(String.valueOf(getYear()))).toString(), 
				boldCollectiveFont, Color.black, 0, 0.7F);

		// draw individual collective cells
		g2.setColor(Color.white);
		currentCell_X += column_monthdayNames + border_stroke;
		for (int i=0; i< column_collective_Width.length; i++) {
			rect = new Rectangle(currentCell_X, currentCell_Y, column_collective_Width[i], row_collective);
			g2.fill(rect);
			MeSwingUtilities.drawCellText(g2, rect, getColumnHeading(i + 1), 
					collectiveFont, Color.black, 0, 0.3f);
			currentCell_X += column_collective_Width[i] + border_stroke;
		}

		// paint the days
		Locale calendarLanguage = LocalePrefs.getInstance().getCalendarLanguage();
		MeCalendar movingDate = new MeCalendar(calendarLanguage, getYear(), getMonth(), 1);
		movingDate= AppData.validateCalendar(movingDate);
		currentCell_X = border_x + border_stroke;
		currentCell_Y += row_collective + border_stroke;
		int dayRowCount = movingDate.getMaxDayOfMonth();
		for (int i=1; i<=dayRowCount; i++) {	

			movingDate.setDay(i);			
			// Values 2 to 6 get the plain background, and 1 and 7 get the scheme colours. Any
			// other value keeps the previous row's colour.
			if ( movingDate.getDayOfWeek() >= 2 && movingDate.getDayOfWeek() <= 6 ) {
				g2.setColor(new Color(232, 228, 228));
			}
			else if (movingDate.getDayOfWeek() == 1 ){
				g2.setColor(colorScheme.getColorB());
			}
			else if (movingDate.getDayOfWeek() == 7 ){
				g2.setColor(colorScheme.getColorA());
			}

			// the counter at start of row
			Rectangle rectDayCount = new Rectangle(currentCell_X, currentCell_Y, column_dayCount, row_day);
			g2.fill(rectDayCount);
			MeSwingUtilities.drawCellText(g2, rectDayCount, 
					(new StringBuilder()).append(i).toString(), collectiveFont, Color.black, 0, 0.7F);
			currentCell_X += column_dayCount + border_stroke;				

			// day name
			Rectangle rectDayName = new Rectangle(currentCell_X, currentCell_Y, column_dayCount, row_day);
			g2.fill(rectDayName);
			MeSwingUtilities.drawCellText(g2, rectDayName, 
					movingDate.getShortWeekdayName(movingDate.getDayOfWeek()), collectiveFont, Color.black, 0, 0.7F);
			currentCell_X += column_dayCount + border_stroke;

			// columns (draw contents)
			for (int j=0; j<column_collective_Width.length; j++) {
				if ( movingDate.getDayOfWeek() >= 2 && movingDate.getDayOfWeek() <= 6 ) {
					g2.setColor(getColumnBackground(j+1));
				}
				else if (movingDate.getDayOfWeek() == 1 ){
					g2.setColor(colorScheme.getColorB());
				}
				else if (movingDate.getDayOfWeek() == 7 ){
					g2.setColor(colorScheme.getColorA());
				}
				rect = new Rectangle(currentCell_X, currentCell_Y, column_collective_Width[j], row_day);
				g2.fill(rect);
				currentCell_X += column_collective_Width[j] + border_stroke;
			}

			// description for holidays
			Color labelColor = Color.BLACK;
			if(isHolidaysDisplayed()){
				containsEvent = HolidayCollection.getCollection().containsEvent(movingDate);
				if(containsEvent==1){
					labelColor = legalColor;
				}
				else if(containsEvent==2){
					labelColor = nonLegalColor;
				}
				// Go back to the first collective column, because the column loop has moved X to
				// the right border.
				currentCell_X = border_x + border_stroke + column_dayCount + border_stroke + column_dayName + border_stroke;
				double descriptionPadding = 0.02 * column_description_X;
				rect = new Rectangle(currentCell_X + (int)descriptionPadding, currentCell_Y, 
						column_description_X - (int)descriptionPadding, row_day);
				// This is drawn after the column fills so the text lies on top of them and spans
				// every column.
				MeSwingUtilities.drawLabel(g2, rect, 
						HolidayCollection.getCollection().getEventsForDay(movingDate, false, false), 
						collectiveFont, -0.7, labelColor, null, 
						JLabel.LEFT, 0, null);
			}

			// back to next row (left side)
			currentCell_X = border_x + border_stroke;
			currentCell_Y += row_day + border_stroke; 
		}

		// keep consistent with initial padding - do not mess with color scheme here
		g2.setColor(Color.white);  
		currentCell_X = border_x;
		// Covers the remainder left by the row_day integer division, down to the border bottom.
		rect = new Rectangle(currentCell_X, currentCell_Y, border_width, (border_y + border_height - currentCell_Y));    
		g2.fill(rect);

		// paint a WEBLOGO at base of document when no theme is used - pass actual paddingbottomY
		if(!isUsingTheme()){
			rect.x = (int) getPaddingBottomXPixels(dpi, zoom, true);
			rect.y = (int) getPaddingBottomYPixels(dpi, zoom, true);
			rect.width = (int) getPaddingBottomWidthPixels(dpi, zoom);
			rect.height = (int) getPaddingBottomPixels(dpi, zoom);
			this.paintWebLogoPNG(g2, rect, 0, 3, 0, true);
		}

	}

	/**
	 * Updates the metrics of this document: sets the bottom padding depending on whether a theme is used. 
	 */
	@Override
	public void updateMetrics(){

		// set some defaults - paddings
		if(isUsingTheme()){
			// Bottom padding is decided once, from the theme state at the time this runs. It
			// changes only when updateMetrics runs again.
			setPaddingBottom(0);     // no weblogo at the base, it is drawn in the header
		}
		else {
			setPaddingBottom(0.04 * getHeight());
		}

	}

}
