/*
 * Paints a one-month calendar in which each week is a column and each weekday is a row.
 * paintDocCore first works out pixel geometry from the center area, then draws a header. With a
 * theme, the header is month and year boxes beside a scene image; without one, it is a month-year
 * label with a logo and a rule. It then draws a row of week-number labels, and finally seven rows,
 * each holding a day-name cell followed by one cell per week. updateMetrics gives 3% of the
 * document height either to the header or to the bottom padding, depending on the theme, and the
 * constructor calls it only after the printer dpi is set.
 */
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

// =============================================================== Doc_101_001_0301
/**
 * 
 * <p>
 * Doc_101_001_0301 is a single month document with the weeks laid out as columns.
 */
public class Doc_101_001_0301 extends Doc_101_001_03xx {

    // ============================================================= Type ID's
    /**
     * The Calendar Type ID for 101-1-3-1.
     */
    public static final String TYPEID = "1010010301";

    /**
     * The Friendly ID for the schema represented by this document. This is a
     * friendly (non-technical) version of the type ID.
     */
    public static final String FRIENDLYID = "101-1-3-1"; //$NON-NLS-1$

    // ==================================================== Default Constructor
    /**
     * Construct a default document for this schema.
     */
    public Doc_101_001_0301() {
        super();
        setDocType(TYPEID);
        setFriendlyID(FRIENDLYID);

        setDpiPrinter(300);
        // Header and padding sizes are derived from the theme flag and getHeight, so they are
        // recomputed here once the type fields are in place; the modified flag is then cleared
        // last.
        updateMetrics();
        setModified(false);
    }

    // =============================================================== paintDocCore
    /**
     * Paint the document to the graphics object.
     * 
     * @param g2
     *            the graphics object to paint to.
     * @param dpi
     *            the number of dots per inch for the current graphics device.
     * @param zoomPercent
     *            the zoom applied when painting.
     */
    @Override
    @SuppressWarnings("boxing")
    public void paintDocCore(Graphics2D g2, double dpi, double zoomPercent) {
        Prefs prefs = Prefs.getInstance();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // A fixed one-pixel gap between cells, which does not scale with dpi or zoom.
        int ihdpi = 1;
        int xLeft = (int) getCenterXInPixels(dpi, zoomPercent, true);
        int yTop = (int) getCenterYInPixels(dpi, zoomPercent, true);
        int widthAvail = (int) getCenterWidthInPixels(dpi, zoomPercent);

        int heightAll = (int) getCenterHeightInPixels(dpi, zoomPercent);
        Font fontg = new Font(getFontName(), getFontstyle().getValue(), (int) 12);

        String[][] tableA = getMeCalendar().getTableA();
        int[][] tableAint = getMeCalendar().getTableA_Ints();

        // Row 0 of tableA holds the weekday names in [0][1..7], and each later row is a week whose
        // entry [w][0] is its week number, so a table of 6 rows gives 5 week columns.
        int colCount = (tableA.length - 1); // one column per week
        int rowCount = 7; // one row per day of the week

        ColorScheme cs = getCurrentColorScheme();

        JPanel cont = new JPanel();
        Rectangle rMonth = new Rectangle();
        Rectangle rText = new Rectangle();
        Point p = new Point();
        p.setLocation(xLeft, yTop);
        int heightHeader = 0;

        if (isUsingTheme()) {
            // | <---------------------------------------------------> |
            // | | widthMonthYear | widthWeb | |
            int widthWeb = (int) (widthAvail * 0.7);
            // Example: a widthAvail of 1000 gives a widthWeb of 700 and a heightWeb of 75, since
            // (int)(700 / 9.2857...) is 75.
            int heightWeb = (int) (widthWeb / 9.285714285714286);

            heightHeader = heightWeb + 1 /* border */+ 1 /* border */;
            // Three pixels are kept for borders, so continuing the example, 1000 - 700 - 3 = 297.
            int widthMonthYear = widthAvail - widthWeb - 1 /* border */- 1 /* border */- 1 /* border */;
            // The month and year boxes split heightWeb - 1 between them, e.g. 74 becomes 37 and
            // 37, and any odd pixel goes to the year box.
            int heightMonth = (int) ((heightWeb - 1) / 2.0);
            int heightYear = (heightWeb - 1) - heightMonth;

            g2.setColor(Color.black);
            // Each box is drawn one pixel larger than its text rectangle so the border sits
            // outside the label area.
            rMonth = new Rectangle(p.x, p.y, widthMonthYear + 1 /* border */, heightMonth + 1 /* border */);
            g2.draw(rMonth);
            rText = new Rectangle(p.x + 1, p.y + 1, widthMonthYear, heightMonth);
            MeSwingUtilities.drawLabel(g2, rText, getMeCalendar().getActualMonthName(), fontg, 0, Color.black, cs
                    .getColorA(), SwingConstants.CENTER, SwingConstants.CENTER, cont);

            // The year box starts directly under the month box, sharing its border line.
            p.y += heightMonth + 1;
            rMonth.setBounds(p.x, p.y, widthMonthYear + 1 /* border */, heightYear + 1 /* border */);
            g2.setColor(Color.black);
            g2.draw(rMonth);
            rText.setBounds(rMonth.x + 1, rMonth.y + 1, widthMonthYear, heightYear);
            MeSwingUtilities.drawLabel(g2, rText, "" + getYear(), fontg, 0, Color.black, cs.getColorB(), //$NON-NLS-1$
                    SwingConstants.CENTER, SwingConstants.CENTER, cont);

            // Paint the Image
            rMonth.setBounds(xLeft + 1 /* border */+ widthMonthYear, yTop, widthWeb + 1 /* border */, heightWeb + 1 /* border */);
            g2.draw(rMonth);

            BufferedImage image = getSceneImage();
            // The image is optional; its framed box is drawn even when there is no image.
            if (image != null) {
                g2.drawImage(image, rMonth.x + 1, rMonth.y + 1, widthWeb, heightWeb, null);
            }
            // After this step p.y equals yTop + heightWeb + 1, which is where the grid starts,
            // while heightHeader also counts the second border pixel.
            p.y += heightYear + 1;

        }
        else {

            // Drawing the Heading (paint the month-year string, the logo
            // and a line below.)
            rMonth.x = (int) getHeaderXInPixels(dpi, zoomPercent, true);
            // In plain mode the label is drawn in the separate header area, so heightHeader stays
            // 0 and the grid can use the full center height.
            rMonth.y = (int) getHeaderYInPixels(dpi, zoomPercent, true);
            rMonth.width = widthAvail;
            rMonth.height = (int) getHeaderHeightInPixels(dpi, zoomPercent);
            MeSwingUtilities.drawLabel(g2, rMonth, getMeCalendar().getActualMonthName() + " " + this.getYear(), //$NON-NLS-1$
                    fontg, 0, Color.black, null, SwingConstants.LEFT, SwingConstants.CENTER, cont);
            paintWebLogoPNG(g2, rMonth, 4 /* pad */, 3 /* header/footer */, 0, true);
            g2.setColor(Color.black);
            g2.drawLine(xLeft, yTop, xLeft + widthAvail, yTop);
            heightHeader = 0;

            // Moves the grid one pixel below the rule drawn at yTop.
            p.y += ihdpi;

        }

        // paint the days of the week/month below the header/web
        int widthCell = (int) ((widthAvail * .91) / colCount);
        // Seven rows share 97% of the height left after the header and eight one-pixel gaps, and
        // the remainder becomes the week-number strip. Example: heightAll 700 in plain mode gives
        // heightCell 95 and heightHeading 692 - 665 = 27.
        int heightCell = (int) (((heightAll - heightHeader - (ihdpi * 8)) * .97) / rowCount);
        int heightHeading = heightAll - heightHeader - (ihdpi * 8) - (rowCount * heightCell);
        int widthWeekHeader = widthAvail - (ihdpi * colCount) - (widthCell * colCount) - 2;
        int nrCellWidth = widthCell;
        // The top 30% of each cell holds the day number and the rest holds the event text.
        int nrCellHeight = (int) (heightCell * .30);
        // rCell is the same object as rMonth, so moving rCell moves rMonth too; the footer step at
        // the end sets all four of its fields again before use.
        Rectangle rCell = rMonth;

        // Week numbers above the columns
        p.x = xLeft + ihdpi + widthWeekHeader + ihdpi;
        rCell.x = p.x;
        rCell.y = p.y;
        rCell.width = widthCell;
        rCell.height = heightHeading;
        // Starts at 1 because index 0 of tableA is the weekday-name row.
        for (int ihd = 1; ihd <= colCount; ++ihd) {
            MeSwingUtilities.drawLabel(g2, rCell, "W " + tableA[ihd][0], fontg, -0.6, Color.gray, //$NON-NLS-1$
                    null, SwingConstants.CENTER, SwingConstants.CENTER, cont);
            rCell.x += widthCell + ihdpi;
        }

        p.x = xLeft;
        p.y += heightHeading;

        // Print out the calendar (one row at a time; hence the 2 loops)
        int ic;
        int ir;
        // Holiday lookups call setDay on this clone, one day at a time, rather than on the
        // document's own calendar object.
        MeCalendar mcWorking = (MeCalendar) getMeCalendar().clone();
        mcWorking.setDay(1);

        rCell.y = p.y;
        // Saturday rows get color B, Sunday rows a darker color B, and all other days color A.
        Color colorWeekend = cs.getColorB().darker();
        Color legalDayFontColor = prefs.getLegalColor();
        Color nonLegalDayFontColor = prefs.getNonLegalColor();
        Color backgroundHoliday = new Color(240, 240, 240);
        Color dayFontColor = Color.black;
        int itemCode = 0;
        Rectangle rDayNr = new Rectangle();
        float heightPercentDayNr = (float) (nrCellHeight * .35);

        g2.setColor(Color.black);
        // One pass per weekday row; in the inner loop tableAint[ic][ir] is indexed by week first
        // and then by day.
        for (ir = 1; ir <= 7; ++ir) {

            rCell.x = xLeft;

            // The Day Name Cell
            rCell.width = widthWeekHeader + 1;
            rCell.height = heightCell + 1;
            g2.draw(rCell);

            rText.x = rCell.x + 1;
            rText.y = rCell.y + 1;
            rText.width = widthWeekHeader;
            rText.height = heightCell;
            Color bg;
            // tableAint[0][ir] holds the Calendar weekday constant for this row.
            if (tableAint[0][ir] == Calendar.SATURDAY)
                bg = cs.getColorB();
            else if (tableAint[0][ir] == Calendar.SUNDAY)
                bg = colorWeekend;
            else
                bg = cs.getColorA();

            MeSwingUtilities.drawLabel(g2, rText, tableA[0][ir], fontg, -.16, Color.black, bg,
                    SwingConstants.CENTER, SwingConstants.CENTER, cont);

            rCell.x += widthWeekHeader + 1;
            rCell.width = widthCell + 1;
            int xMargin = (int) (widthCell * .05);
            rText.x = rCell.x + xMargin;
            rText.y = rCell.y + 1;
            rText.width = nrCellWidth - xMargin;
            rText.height = nrCellHeight;
            
            // rDayNr is the event area below the day-number strip; its x position follows the
            // column in the inner loop.
            rDayNr.setBounds(rCell.x + 1, rText.y + rText.height, widthCell, heightCell - nrCellHeight);

            for (ic = 1; ic <= colCount; ++ic) {

                // A zero marks a week slot that holds no day of this month.
                if (tableAint[ic][ir] == 0) {
                    // This cell contains no day.
                    g2.setColor(Color.white);
                    Rectangle box = new Rectangle(rCell.x + 1, rCell.y + 1, widthCell, heightCell);
                    g2.fill(box);
                    g2.setColor(Color.black);
                }
                else {
                    // Set the font color depending on if this cell is considered a holiday or not.
                    mcWorking.setDay(tableAint[ic][ir]);
                    // The font color is recomputed only when holidays are shown. Code 1 picks the
                    // legal color, code 2 the non-legal color, and anything else black; otherwise
                    // the color keeps its initial black.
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

                    // Every day cell gets the same light gray fill, whether or not it is a
                    // holiday.
                    g2.setColor(backgroundHoliday);
                    g2.fillRect(rCell.x + 1, rCell.y + 1, widthCell, heightCell);
                    g2.setColor(Color.black);

                    // Draw the Day Number
                    MeSwingUtilities.drawLabel(g2, rText, tableA[ic][ir], fontg, -0.75, dayFontColor, null,
                            SwingConstants.LEFT, SwingConstants.TOP, cont);

                    // Draw the Day Information from the Collection
                    if (isHolidaysDisplayed()) {
                        MeSwingUtilities.drawHTMLLabel(g2, rDayNr, HolidayCollection.getCollection().getEventsForDay(mcWorking, false, false),
                                fontg, heightPercentDayNr, dayFontColor, null, SwingConstants.LEFT, SwingConstants.TOP, null);
                    }

                }
                // The border is drawn after the fill so that the fill cannot cover it.
                g2.draw(rCell);

                // Moves to the next week column, with the number and event rectangles following
                // it.
                rCell.x += widthCell + ihdpi;

                rText.x = rCell.x + xMargin;
                rDayNr.x = rCell.x + 1;

            }
            // Moves down one row, adding the one-pixel gap.
            rCell.y += heightCell + ihdpi;

        }

        // The themed logo goes into the bottom padding that updateMetrics reserves only when a
        // theme is used.
        if (isUsingTheme()) {
            rMonth.x = (int) getPaddingBottomXPixels(dpi, zoomPercent, true);
            rMonth.y = (int) getPaddingBottomYPixels(dpi, zoomPercent, true);
            rMonth.width = (int) getPaddingBottomWidthPixels(dpi, zoomPercent);
            rMonth.height = (int) getPaddingBottomPixels(dpi, zoomPercent);
            paintWebLogoPNG(g2, rMonth, 0 /* pad */, 3 /* header/footer */, SwingConstants.CENTER, true);
        }

    }

    // =============================================================== updateMetrics
    /**
     * Update the metrics of this document. (ie - header and footer sizes)
     */
    @Override
    public void updateMetrics() {
        // With a theme there is no header and 3% of the height is kept as bottom padding for the
        // logo. Without a theme the same 3% becomes the header and there is no padding.
        if (isUsingTheme()) {
            setHeaderHeight(0);
            setPaddingBottom(0.03 * getHeight());
        }
        else {
            setHeaderHeight(0.03 * getHeight());
            setPaddingBottom(0);
        }
    }

}
