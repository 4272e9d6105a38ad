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
public class Doc_101_001_0101 extends Doc_101_001_01xx
{
	/** The type ID code of this document class */
	public final static String TYPEID = "1010010101";
	/** The friendly ID code of this document class */
	public final static String FRIENDLYID = "101-1-1-1";

	/** The simple contructor.*/
	public Doc_101_001_0101() { 		
		// setModified(false) runs last, so a new document starts unmodified whatever the setup
		// calls above recorded.
		setDocType(TYPEID);
		setFriendlyID(FRIENDLYID);

		// set printer resolution to 300 dpi
		setDpiPrinter(300); 

		// Bottom padding is 3% of the height, and paintDocCore places the web logo in it. Run this
		// after the size is known.
		updateMetrics();
		setModified(false);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.calme.model.Doc_101_001_xxxx#paintDocCore(java.awt.Graphics2D, double, double)
	 */
	@Override
	public void paintDocCore(Graphics2D g2, double dpi, double zoom) {

		Prefs prefs = Prefs.getInstance();

		// margins etc
		Color backGround = new Color(225, 225, 225);
		Color legalColor = prefs.getLegalColor();
		Color nonLegalColor = prefs.getNonLegalColor();
		// Reused for every day row. 1 selects the legal colour, 2 the non-legal colour, and any
		// other value leaves the label black.
		int containsEvent = 0;

		int border_x = (int) getCenterXInPixels(dpi, zoom, true);
		int border_y = (int) getCenterYInPixels(dpi, zoom, true);
		int border_width = (int) getCenterWidthInPixels(dpi, zoom);
		int border_height = (int) getCenterHeightInPixels(dpi, zoom);

		int border_stroke = 1;

		// values to use later
		BufferedImage img = null;
		int img_width = 0;
		int img_height = 0;
		int img_offset = 0;
		// Every cell uses this one 12pt font built from the document's font name and style. Only
		// the bold variant differs.
		Font collectiveFont = new Font(getFontName(), getFontstyle().getValue(), 12); 
		Font boldCollectiveFont = collectiveFont.deriveFont(Font.BOLD);

		ColorScheme colorScheme = getCurrentColorScheme();

		// setup calculations for optional header Image
		if (isUsingTheme()) {
			// The header image spans the inner width, from one stroke after the border to one
			// stroke before it.
			img_width = border_width - 2 * border_stroke;                  // limit width to border width
			// Example: border_width 1000 gives img_width 998 and img_height 107; img_offset is
			// then 108.
			img_height = (int) (img_width / 9.285714285714286);     // force ratio at 9.285714286
			img_offset = img_height + border_stroke;
			img = getSceneImage();
		}

		// setup calculations for cell dimensions
		// all heights can remain same
		int column_dayCount = (int) (0.085 * border_width);
		int column_dayName = (int) (0.085 * border_width);
		int column_monthdayNames = column_dayCount + border_stroke + column_dayName;		
		// Width left for the collective columns after the two day columns and their strokes. It
		// drops by one stroke per column for the separators. Example: width 1000 with 3 columns
		// gives 1000 - 173 - 3 = 824.
		int column_dayName_X = border_width - (2 * border_stroke + column_monthdayNames); 
		column_dayName_X -= getColumnCount() * border_stroke;
		// This spans all collective columns plus the strokes between them, so holiday text can run
		// across every column. Example: 1000 - 3 - 171 = 826, which is 824 + 2.
		int column_description_X = border_width - (3 * border_stroke + column_monthdayNames); 
		int[] column_collective_Width = new int[getColumnCount()]; 
		int column_collective_X_total = 0; 
		// getColumnCount() must be at least 1. With zero columns the assignment below indexes -1
		// and throws.
		for (int i=0; i<column_collective_Width.length-1; i++) {   // all collectives a bit smaller to allow for leftover!!!
			column_collective_Width[i] = (int) (column_dayName_X * getColumnModel().getColumnWidthRelative(i) / 100.0);
			column_collective_X_total += column_collective_Width[i];
		}
		// The last column takes whatever truncation left, so the columns fill exactly. Example:
		// 824 at 33.3% each gives 274, 274 and 276, and the row ends right at the right border.
		column_collective_Width[column_collective_Width.length - 1] = 
				column_dayName_X - column_collective_X_total; 

		// now divide space between header rows - heights here
		int row_collective = (int) (0.053 * border_height);     
		int row_day = border_height; 
		row_day -= img_offset;
		row_day -= border_stroke + row_collective + border_stroke;
		// Each day row reserves one stroke below it as a grid line.
		row_day -= getMeCalendar().getMaxDayOfMonth() * border_stroke;   // border stroke height between each collective
		// Integer division drops the remainder. Example: height 1400 gives 1400 - 108 - 76 - 31 =
		// 1185, and 1185 / 31 = 38 per row.
		row_day /= getMeCalendar().getMaxDayOfMonth();

		// start drawing
		g2.setBackground(Color.black);
		// The gaps of border_stroke between cells are never filled, so this black clear is what
		// shows as the grid lines.
		g2.clearRect(border_x, border_y, border_width, border_height);         // change color of border here
		int currentCell_X = border_x + border_stroke;
		int currentCell_Y = border_y + border_stroke;
		Rectangle rect = null;

		// draw header image if being used
		// NOTE: header image ALWAYS chosen as a sub-dimension of border_width   
		if (isUsingTheme()){
			if (img != null) {
				g2.drawImage(img, currentCell_X, currentCell_Y, img_width, img_height, null);
			} else {  // 'safe mode'
				g2.setColor(Color.white);
				g2.fillRect(currentCell_X, currentCell_Y, img_width, img_height);  // no image to show
			}
		}

		// height for second row added here
		currentCell_Y += img_offset;

		// draw year detail
		rect = new Rectangle(currentCell_X, currentCell_Y, column_monthdayNames, row_collective);
		g2.setColor(Color.white);
		g2.fill(rect);
		// Month and year split the header cell into two halves of equal height. An odd height
		// loses one pixel at the bottom.
		Rectangle monthrect = new Rectangle(rect.x, rect.y, rect.width, rect.height / 2);
		Rectangle yearrect = new Rectangle(rect.x, rect.y + rect.height / 2, rect.width, rect.height / 2);
		MeSwingUtilities.drawCellText(g2, monthrect, getMeCalendar().getMonthNames()[getMonth()], 
				boldCollectiveFont, colorScheme.getColorB(), 0, 0.7f);
		MeSwingUtilities.drawCellText(g2, yearrect, (new StringBuilder(String.valueOf(getYear()))).toString(), 
				boldCollectiveFont, Color.black, 0, 0.7F);

		currentCell_X += column_monthdayNames + border_stroke;

		// draw individual collective cells
		for (int i=0; i< column_collective_Width.length; i++) {
			rect = new Rectangle(currentCell_X, currentCell_Y, column_collective_Width[i], row_collective);
			g2.fill(rect);
			MeSwingUtilities.drawCellText(g2, rect, getColumnHeading(i + 1), collectiveFont, Color.black, 0, 0.3f);
			currentCell_X += column_collective_Width[i] + border_stroke;
		}

		// paint the days
		Locale calendarLanguage = LocalePrefs.getInstance().getCalendarLanguage();
		// One calendar is moved through the month with setDay, not rebuilt for each row.
		MeCalendar movingDate = new MeCalendar(calendarLanguage, getYear(), getMonth(), 1);
		movingDate= AppData.validateCalendar(movingDate);
		currentCell_X = border_x + border_stroke;
		currentCell_Y += row_collective + border_stroke;
		int dayRowCount = movingDate.getMaxDayOfMonth();
		for (int i=1; i<=dayRowCount; i++) {	

			movingDate.setDay(i);			
			// Values 2 to 6 get the plain background, and 1 and 7 get the scheme colours. Any
			// other value keeps the colour from the previous row.
			if ( movingDate.getDayOfWeek() >= 2 && movingDate.getDayOfWeek() <= 6 ) {
				g2.setColor(backGround);
			}
			else if (movingDate.getDayOfWeek() == 1 ){
				g2.setColor(colorScheme.getColorB());
			}
			else if (movingDate.getDayOfWeek() == 7 ){
				g2.setColor(colorScheme.getColorA());
			}

			// the counter at start of row  (reset to previous height)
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

			// columns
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

			// general event descriptions
			if (isHolidaysDisplayed()){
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
				// Example: 826 gives a 16 pixel left inset for the holiday text.
				double descriptionPadding = 0.02 * column_description_X;
				rect = new Rectangle(currentCell_X + (int)descriptionPadding, currentCell_Y, 
						column_description_X - (int)descriptionPadding, row_day);
				// This is drawn after the column fills so the holiday text sits on top of them.
				// The label takes no background, so the column colours show through.
				MeSwingUtilities.drawLabel(g2, rect, 
						HolidayCollection.getCollection().getEventsForDay(movingDate, false, false), 
						collectiveFont, -0.7, labelColor, null, 
						JLabel.LEFT, 0, null);
			}

			currentCell_X = border_x + border_stroke;
			currentCell_Y += row_day + border_stroke; 

		}

		// keep consistent with initial padding - do not mess with color scheme here
		g2.setColor(Color.white);
		currentCell_X = border_x;
		// Fills from below the last day row down to the border bottom. This covers the remainder
		// from the row_day division, 7 pixels in the example above.
		rect = new Rectangle(currentCell_X, currentCell_Y, border_width, (border_y + border_height - currentCell_Y));    
		g2.fill(rect);

		// paint a WEBLOGO always at base of document - pass actual paddingbottomY
		rect.x = (int) getPaddingBottomXPixels(dpi, zoom, true);
		rect.y = (int) getPaddingBottomYPixels(dpi, zoom, true);
		rect.width = (int) getPaddingBottomWidthPixels(dpi, zoom);
		rect.height = (int) getPaddingBottomPixels(dpi, zoom);
		paintWebLogoPNG(g2, rect, 0, 0, 0, true);

	}

	/**
	 * Outputs this document as a String. Appends YEAR, MONTH, DAY, the page size, the theme, 
	 * the full COLUMN collection and the font name. 
	 */
	@Override
	public String toString() {

		String string = "";
		string += "\nYear: " + getYear();
		string += "\nMonth: " + getMonth();
		string += "\nDay: " + getDay();
		string += "\nWidth (mm): " + getWidth();
		string += "\nHeight (mm): " + getHeight();
		// Pixel sizes are shown at the printer dpi with zoom 1.0.
		string += "\nWidth (pixels): " + getWidthInPixels(getDpiPrinter(), 1.0);
		string += "\nHeight (pixels): " + getHeightInPixels(getDpiPrinter(), 1.0);
		string += "\nThemename: " + getTheme();
		string += "\nColumncount: " + getColumnCount();
		string += "\n<<Headings>>"; 
		for (int i =1; i<= getColumnCount(); i++){
			string += "\nHeader " + i +": " + getColumnHeading(i);
		}
		string += "\n<<Backgrounds>>"; 
		for (int i =1; i<= getColumnCount(); i++){
			string += "\nBackground " + i +": " + getColumnBackground(i);
		}
		string += "\nFont: " + getFontName();

		return string;

	}

	/**
	 * Updates the metrics of this document: sets the bottom padding relative to the document height. 
	 */
	@Override
	public void updateMetrics(){

		// set some defaults - paddings
		setPaddingBottom(0.03 * getHeight());

	}

	
}
