package com.dalvefen.calme.model;

import com.dalvefen.calme.Prefs;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

//================================================================= Doc_101_001_0401
/**
 *
 * <p/>
 * Doc_101_001_0401 represents a single month document with 'grids around days'.
 */
public class Doc_101_001_0401 extends Doc_101_001_04xx {

    //============================================================= Type ID's
    /**
     * The Calendar Type ID for 101-1-4-1.
     */
    public static final String TYPEID = "1010010401";

    /**
     * The Friendly ID for the schema represented by this document.
     * This is a friendly (non-technical) version of the type
     * ID.
     */
    public static final String FRIENDLYID = "101-1-4-1"; //$NON-NLS-1$

    //==================================================== Default Constructor
    /**
     * Construct a default document for this schema.
     */
    public Doc_101_001_0401() {
        // Setters run during construction, so setModified(false) comes last.
        super();
        setDocType(TYPEID);
        setFriendlyID(FRIENDLYID);

        setDpiPrinter(300);
        // Runs after super() so that getHeight() reflects the default format.
        updateMetrics();
        setModified(false);
    }

    //=============================================================== paintDocCore
    /**
     * Paint the document to the graphics object.
     *
     * @param g2          the graphics object to paint to.
     * @param dpi         the number of dots per inch for the current graphics
     *                    device.
     * @param zoomPercent the zoom applied when painting.
     */
    @Override
    @SuppressWarnings("boxing")
    public void paintDocCore(Graphics2D g2, double dpi, double zoomPercent) {

        Prefs prefs = Prefs.getInstance();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int ihdpi = 1;
        int xLeft = (int) getCenterXInPixels(dpi, zoomPercent, true);
        int yTop = (int) getCenterYInPixels(dpi, zoomPercent, true);
        int widthAvail = (int) getCenterWidthInPixels(dpi, zoomPercent);
        int yMargin = 0;
        int heightAll = (int) getCenterHeightInPixels(dpi, zoomPercent);
        Font fontg = new Font(getFontName(), getFontstyle().getValue(), (int) 12);
        Font fontgBold = fontg.deriveFont(Font.BOLD);

        String[][] tableA = getMeCalendar().getTableA();
        int[][] tableAint = getMeCalendar().getTableA_Ints();

        int rowCount = tableA.length - 1;  // one row per week
        int colCount = 7;   // one column per day of the week

        Rectangle r = new Rectangle();
        Rectangle rText = new Rectangle();
        JPanel cont = new JPanel();
        Point p = new Point();
        int heightHeader;
        p.setLocation(xLeft, yTop);
        ColorScheme cs = getCurrentColorScheme();

        if (isUsingTheme()) {
        // | <------------------------------------------> |
        // | | widthMonth | widthWeb | |
            int widthWeb = (int) (widthAvail * 0.5);
            int heightWeb = (int) (widthWeb / 9.285714285714286);
            heightHeader = heightWeb + 1 + 1; //extra border...
            // The month label takes half of the width the image leaves. With widthAvail 1000,
            // widthWeb is 500, heightWeb is 53 and widthMonth is 250.
            int widthMonth = (widthAvail - widthWeb) / 2;
            int margin = 1;

            g2.setColor(Color.black);
            r = new Rectangle(xLeft, yTop, widthMonth + 1, heightWeb + 1);
            g2.draw(r);
            rText = new Rectangle(r.x + 1, r.y + 1, r.width - 1, r.height - 1);

            MeSwingUtilities.drawLabel(g2, rText, getMeCalendar().getActualMonthName() + "  " + getYear(), fontg, -0.5, //$NON-NLS-1$
                    cs.getColorB(), null, SwingConstants.CENTER, SwingConstants.CENTER, cont);

            r.setBounds(xLeft + widthMonth - margin, yTop, widthWeb + 1, heightWeb + 1);
            g2.draw(r);

            BufferedImage image = getSceneImage();
            if (image != null) {
                g2.drawImage(image, r.x + 1, r.y + 1, widthWeb, heightWeb, null);
            }

            // The logo box fills what is left to the right of the image. In the example it starts
            // at xLeft + 751 and is 248 wide.
            r.x = xLeft + widthMonth + widthWeb + 1;
            r.width = widthAvail - widthMonth - widthWeb - 2;
            g2.draw(r);

            // The logo is offset by 20% of its box height, which is 10 for a box 54 high.
            yMargin = (int) (r.height * .2);
            paintWebLogoPNG(g2, r, 0 /*pad*/, 0 /*header/footer*/, yMargin, true);

            p.y += heightWeb + 1;
        }
        else {

            // Drawing the Heading (paint the month-year string and the logo.)
            r.x = (int) getHeaderXInPixels(dpi, zoomPercent, true);
            r.y = (int) getHeaderYInPixels(dpi, zoomPercent, true);
            r.width = widthAvail;
            r.height = (int) getHeaderHeightInPixels(dpi, zoomPercent);
            MeSwingUtilities.drawLabel(g2, r, getMeCalendar().getActualMonthName() + " " + this.getYear(), //$NON-NLS-1$
                    fontgBold, 0, Color.black, null, SwingConstants.LEFT, SwingConstants.BOTTOM, cont);
            paintWebLogoPNG(g2, r, 4 /*pad*/, 3 /*header/footer */, 0, true);
            g2.setColor(Color.black);

            heightHeader = 0;
            // Unthemed prints take weekday colours from getColorScheme() instead of the current
            // scheme.
            cs = getColorScheme();
        }


        // paint the days of the week/month below the header/web
        int widthCell = (int) ((widthAvail * 0.94) / colCount);
        // Rows are weeks here. With heightAll 1000, heightHeader 55 and 5 weeks, (1000 - 55 - 8) *
        // 0.93 / 5 = 174.
        int heightCell = (int) (((heightAll - heightHeader - (ihdpi * 8)) * 0.93) / rowCount);
        // The weekday heading gets the remaining height. In that example, 937 - 870 = 67.
        int heightHeading = heightAll - heightHeader - (ihdpi * 8) - (rowCount * heightCell);
        int widthWeekHeader = widthAvail - (ihdpi * colCount) - (widthCell * colCount) - 2;
        int nrCellWidth = widthCell;
        int nrCellHeight = (int) (heightCell * .30);
        Rectangle rCell;

        if(isUsingTheme()) {
            //this offsets a bit down the weekday headers for the themed print
            yMargin = (int) (heightHeading * .20);
        }
        else {
            yMargin = 0;
        }
        
        // Draw the empty cell above the week numbers
        rText = new Rectangle(xLeft, p.y + yMargin, widthWeekHeader + 1, heightHeading + 1 - yMargin);

        g2.draw(rText);
        p.x = xLeft + ihdpi + widthWeekHeader;
        
        // Draw/paint weekdays heading 
        rCell = new Rectangle(p.x, (p.y + yMargin), widthCell + 1, (heightHeading + 1 - yMargin));                      
        Color colorWeekend = cs.getColorB().darker();
        for (int jd = 1; jd <= colCount; ++jd) {
            g2.draw(rCell);
            rText.x = rCell.x + 1;
            rText.y = rCell.y + 1;
            rText.width = rCell.width - 1;
            rText.height = rCell.height - 1;
            
            Color bg;
            // tableAint[0] holds Calendar weekday constants, so Saturday and Sunday get the
            // weekend colours.
            if (tableAint[0][jd] == Calendar.SATURDAY)
                bg = cs.getColorB();
            else if (tableAint[0][jd] == Calendar.SUNDAY)
                bg = colorWeekend;
            else
                bg = cs.getColorA();

            MeSwingUtilities.drawLabel(g2, rText, tableA[0][jd], fontg, -0.7, Color.black, bg, SwingConstants.CENTER, SwingConstants.CENTER, cont);
            rCell.x += widthCell + ihdpi;
        }
        p.x = xLeft;
        // Unlike the week-column layout, a one-pixel gap is also skipped below the heading.
        p.y += heightHeading + ihdpi;

        // Print out the calendar (one row at a time)
        rText = new Rectangle();  // used for week numbers and day numbers
        // r, which held the header boxes, is reused as the cell outline.
        r.y = p.y;
        MeCalendar mcWorking = (MeCalendar) getMeCalendar().clone();
        mcWorking.setDay(1);

        float heightPercentDayNr = (float) (nrCellHeight * .40);
        Color legalDayFontColor = prefs.getLegalColor();
        Color nonLegalDayFontColor = prefs.getNonLegalColor();
        Color backgroundHoliday = new Color(240, 240, 240);
        Color dayFontColor = Color.black;
        int itemCode = 0;

        for (int ix = 1; ix <= rowCount; ++ix) {
            r.x = xLeft;

            // The Week List Cell
            r.width = widthWeekHeader + 1;
            r.height = heightCell + 1;
            g2.draw(r);
            rText.x = r.x + 1;
            rText.y = r.y + 1;
            rText.width = widthWeekHeader;
            rText.height = heightCell;
            // Column 0 of each week row holds the week number.
            MeSwingUtilities.drawLabel(g2, rText, "W" + tableA[ix][0], fontg, -0.2, Color.gray, null, //$NON-NLS-1$
                    SwingConstants.CENTER, SwingConstants.CENTER, cont);

            r.x += widthWeekHeader + 1;
            r.width = widthCell + 1;
            int xMargin = (int) (widthCell * .05);
            rText.x = r.x + xMargin;
            rText.y = r.y + 1;
            rText.width = nrCellWidth - xMargin;
            rText.height = nrCellHeight;
            // rCell is reused as the event area under the day-number strip.
            rCell = new Rectangle(r.x + 1, rText.y + rText.height, widthCell, heightCell - nrCellHeight);

            for (int ic = 1; ic <= colCount; ++ic) {

                // A zero marks a slot with no day of this month.
                if (tableAint[ix][ic] == 0) {
                    // this cell contains no day. Make this
                    // cell inactive by drawing a white box in it.

                    g2.setColor(Color.white);
                    g2.fillRect(r.x + 1, r.y + 1, widthCell, heightCell);
                    g2.setColor(Color.black);
                }
                else {

                    // Set the font color depending on if this cell is considered a holiday or not.
                    mcWorking.setDay(tableAint[ix][ic]);
                    // dayFontColor is only changed here, so with holidays hidden it stays black.
                    if (isHolidaysDisplayed()) {
                        itemCode = HolidayCollection.getCollection().containsEvent(mcWorking);
                        if (itemCode == 1) {
                            dayFontColor = legalDayFontColor;
                        }
                        else if (itemCode == 2) {
                            dayFontColor = nonLegalDayFontColor;
                        }
                        else {
                            dayFontColor = Color.black;
                        }
                    }

                    g2.setColor(backgroundHoliday);
                    g2.fillRect(r.x + 1, r.y + 1, widthCell, heightCell);
                    g2.setColor(Color.black);

                    // Draw the Day Number
                    MeSwingUtilities.drawLabel(g2, rText, tableA[ix][ic], fontg, -0.75, dayFontColor, null, SwingConstants.LEFT, SwingConstants.TOP, cont);

                    // Draw the Day Information from the Collection
                    if (isHolidaysDisplayed()) {
                        MeSwingUtilities.drawHTMLLabel(g2, rCell, HolidayCollection.getCollection().getEventsForDay(mcWorking, false, false), fontg, heightPercentDayNr, dayFontColor, null, SwingConstants.LEFT, SwingConstants.TOP, null);
                    }

                }
                // The outline is drawn after the fill so it stays visible.
                g2.draw(r);

                r.x += widthCell + ihdpi;
                rText.x = r.x + xMargin;
                rCell.x = r.x + 1;
            }
            r.y += heightCell + ihdpi;
        }


    }

    //=============================================================== updateMetrics
    /**
     * Update the metrics of this document. (ie - header and footer sizes)
     */
    @Override
    public void updateMetrics() {
        // Themed layouts draw their header inside the centre area. Unthemed layouts reserve 4% of
        // the height for it.
        if (isUsingTheme()) {
            setHeaderHeight(0);
        }
        else {
            setHeaderHeight(0.04 * getHeight());
        }
    }

}
