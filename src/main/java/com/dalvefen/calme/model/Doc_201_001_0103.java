/*
 * Lays out a page with an image above a month table. The table has a title band with month, logo
 * and year, a weekday header row, and one row per week led by a week-number cell. paint201Core
 * paints the frame, white interior and optional image, hands a clipped child graphics to
 * paintCalendarPart, then adds the holiday footer. updateMetrics sizes only that footer from page
 * height. The constructor zeroes the gap to the calendar and calls updateMetrics once.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.Prefs;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

/**
 * Calendar document 201-1-1-3: image above a month table with week numbers,
 * with an optional holidays footer.
 */
public class Doc_201_001_0103 extends Doc_201_001_01xx
{
    public static final String TYPEID = "2010010103";
    public static final String FRIENDLYID = "201-1-1-3";

    // section ratios
    private final double calendarRatio   = 0.3d;      // calendar section ratio

    /**
     * Constructor
     */
    public Doc_201_001_0103()
    {
        super();
        this.setDocType(TYPEID);
        this.setFriendlyID(FRIENDLYID);
        // Zeroed here, before updateMetrics, which does not touch this gap for this layout.
        this.setGapBorderToCalendar(0.0);
        this.setBorderWidth(1);
        this.updateMetrics();
        this.setDpiPrinter(300);
        // Cleared last, so the new document starts unmodified.
        this.setModified(false);
    }
    
    @Override
    public double getCalendarRatio()
    {
        return calendarRatio;
    }
    
    
    
    @Override
    public void paintCalendarPart(Graphics2D g2D, double dpi, double zoom)
    {
        Prefs          prefs = Prefs.getInstance();
        Font           font;
        Rectangle      rect;
                
        Color          c;
        int            i, k;
        Color          greyColor;
        Color          greyColor2;
        Color          satColor;
        Color          sunColor;

        int height_      = (int) getCalendarSectionHeightInPixels(dpi, zoom);
        
        int [][]       tableA = null;
        
        MeCalendar     tempCal;
        
        int            containsEvent = 0;

        // text anti-aliasing
        g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        

        double monthTitleRowHeight;
        
        // Font size follows dpi alone: 72 dpi gives 10, and 300 dpi gives 41 after truncation.
        int fontSize = (int)(dpi*0.1388888888888889d);
        // For a 585 px section the title band is 100 px, and the weekday row further down is 40
        // px.
        monthTitleRowHeight = (height_*0.1709401709401709d);
        
        
        font = new Font(this.getFontName(), this.getFontstyle().getValue(), fontSize);        
           
        // paint month name
        rect = new Rectangle();
        
        rect.x = 0;
        rect.y = 0;
        rect.width = (int)(this.getCalendarSectionWidthInPixels(dpi, zoom));
        rect.height = (int)monthTitleRowHeight;
        
        MeSwingUtilities.drawLabel(g2D, rect, " " + this.getMeCalendar().getActualMonthName(), 
                                        font, -0.7d, Color.black, null, 2, 0,  null);         
        
        
        // Logo inset is 30% of the title band height, e.g. 30 px for 100 px.
        int inset = (int)(rect.height*0.3d);
        paintWebLogoPNG(g2D, rect, 0, 0, inset, true);
        
                                                
        MeSwingUtilities.drawLabel(g2D, rect, this.getMeCalendar().getYear() + " ", 
                                        font, -0.7d, Color.black, null, 4, 0,  null);         
        
        
        // paint shortname days title
        greyColor = new Color(240, 240, 240);
        greyColor2 = new Color(210, 210, 210);
        sunColor = new Color(124, 0, 0);
        satColor = new Color(58, 53, 114);        
        
        // The week column is one sixteenth of the core width. The seven day columns split the rest
        // after 8 one-pixel gaps, one after the week column and one after each day, so 800 px
        // gives 50 px and 106 px.
        double weekOfMonthCellWidth = (double)(this.getCoreWidthInPixels(dpi, zoom)*0.0625d);
        double weekNamesCellWidth = (double)((this.getCoreWidthInPixels(dpi, zoom) - weekOfMonthCellWidth - 8)/7);
        double weekNamesCellHeight = (height_*0.06837606837606838d);
        Rectangle2D.Double cell = new Rectangle2D.Double(0, monthTitleRowHeight, weekOfMonthCellWidth, (weekNamesCellHeight));
        
        // paint W column title
        g2D.setColor(greyColor2);
        g2D.fill(cell);        
        
        // now paint the weekday names
        cell.x +=  1 + weekOfMonthCellWidth;
        cell.width = weekNamesCellWidth;
        
        tableA = this.getMeCalendar().getTableA_Ints();
        int rows = tableA.length;
        // Header names start at the calendar's first weekday and wrap from 7 back to 1, the same
        // column order the week rows use.
        int dayOfWeek = this.getMeCalendar().getFirstDayOfWeek();
        
        for (i=1; i<=7; i++)
        {
            Color textC, fillC;
            
            // Saturday (7) and Sunday (1) get white text on their own fill; other days get black
            // on grey.
            if ( dayOfWeek == 7 )
            {
                textC = Color.white;
                fillC = satColor;
            }
            else
                if ( dayOfWeek == 1)
                {
                    textC = Color.white;
                    fillC = sunColor;
                }
                else
                {
                    textC = Color.black;
                    fillC = greyColor2;
                }
            g2D.setColor(fillC);
            g2D.fill(cell);
            
            MeSwingUtilities.drawCellText2(g2D, cell, this.getMeCalendar().getShortWeekdayName(dayOfWeek), font, textC, 0, 0.7f);

            cell.x +=  1 + cell.width;
            
            dayOfWeek = dayOfWeek == 7?1:dayOfWeek+1; 
            
        }//for i
        
        c = Color.black;
        
        cell.x = 0;
        // Week rows start 1 px below the header row.
        cell.y = weekNamesCellHeight + monthTitleRowHeight + 1;
                
        // this way is used so if two months yields to have diferent number of rows
        // height is audjusted so always occupy the same amount of space.
        double weekDaysRowHeight = ((this.getCalendarSectionHeightInPixels(dpi, zoom) - (monthTitleRowHeight + weekNamesCellHeight ) - rows)/(rows-1));
        // Computed on the line above: rows-1 week rows share what is left after the title, the
        // header and one pixel per gap. With 100 + 40 px used in a 585 px section, 6 table rows
        // give (585-140-6)/5 = 87.8 px and 7 rows give 73 px, so both fill the section.
        cell.height = weekDaysRowHeight;
        containsEvent = 0;
        // Holiday lookups move this clone, not the document's calendar.
        tempCal = (MeCalendar)this.getMeCalendar().clone();
        
        // Row 0 of tableA is the header and is skipped; column 0 of each week row supplies the
        // value drawn after "W".
        for (i=1; i<rows; i++)
        {
            cell.width = weekOfMonthCellWidth;
            // paint week number
            g2D.setColor(greyColor2);
            g2D.fill(cell);
            
            c  = Color.black;                                                
            MeSwingUtilities.drawCellText2(g2D, cell, "W" + tableA[i][0], font, c, 0, 0.3f);

            cell.x +=  weekOfMonthCellWidth + 1;
            cell.width = weekNamesCellWidth;
            
            // Reset for every row, so colours follow column position; getNextDayOfWeek then
            // advances it once per cell.
            dayOfWeek = this.getMeCalendar().getFirstDayOfWeek();
            
            // paint numbers and events it there's any
            for (k=1; k<tableA[i].length; k++)
            {
                c = Color.black;
                // 0 marks a day outside the month: the cell is filled grey, gets no text and no
                // holiday lookup.
                if ( tableA[i][k] == 0)
                {
                    // EMPTY CELL
                    g2D.setColor(greyColor);
                    g2D.fill(cell);                    
                }
                else
                {//NOT AN EMPTY CELL
                    // The clone is moved and looked up only when holidays show; otherwise
                    // containsEvent stays 0.
                    if (this.isHolidaysDisplayed())
                    {
                        tempCal.setDay(tableA[i][k]);
                        containsEvent = HolidayCollection.getCollection().containsEvent(tempCal);
                    }
                    
                    // Holiday kinds 1 and 2 take the preference colours and override the Saturday
                    // (7) and Sunday (1) colours.
                    if ( containsEvent == 1) //get the holiday is free color
                        c=prefs.getLegalColor();
                    else
                        if ( containsEvent == 2)  //get the holiday is paid color
                            c=prefs.getNonLegalColor();
                        else
                            if ( dayOfWeek == 7) //get the saturday is blue color
                                c=satColor;
                            else
                                if ( dayOfWeek == 1)      //get the sunday is red color
                                    c= sunColor;
                                else
                                    c=Color.black;
                    // Filled days use the same light grey as empty cells, so only the text tells
                    // them apart.
                    g2D.setColor(greyColor);
                    g2D.fill(cell);
                    MeSwingUtilities.drawCellText2(g2D, cell, ""+tableA[i][k], font, c, 0, 0.6f);
                    
                }//else
                
                dayOfWeek = MeCalendar.getNextDayOfWeek(dayOfWeek);
                
                cell.x +=  weekNamesCellWidth + 1;
            }//for k            
            // The next row starts one pixel lower, matching the per-row gap subtracted in
            // weekDaysRowHeight.
            cell.y +=  cell.height + 1;
            cell.x = 0;
        }//for i            
        
    }
    
    
    
    
    @Override
    public void paint201Core(Graphics2D g2D, double dpi, double zoom, boolean withImage)
    {
        // Image refreshed first, then layers are painted back to front, so each later fill covers
        // the earlier ones.
        getC2Image().updateC2Image();

        // ***************************************
        // frame outer border
        // ***************************************
        Color c = this.getBorderColor();
        g2D.setColor(c);
        
        g2D.fillRect((int)this.getFrameXInPixels(dpi, zoom, true),  (int)this.getFrameYInPixels(dpi, zoom, true), 
                     (int)this.getFrameWidthInPixels(dpi, zoom), (int)this.getFrameHeightInPixels(dpi, zoom));
        
        // ***************************************
        // internal square inside the frame inner border
        // ***************************************
        c = Color.white;
        g2D.setColor(c);
        
        // Inset by the border width on each side: a 1000 px frame with a 3 px border gets 994 px
        // of white.
        g2D.fillRect((int)(this.getFrameXInPixels(dpi, zoom, true) + this.getBorderWidthInPixels(dpi, zoom)), (int)(this.getFrameYInPixels(dpi, zoom, true) + this.getBorderWidthInPixels(dpi, zoom)), 
                     (int)(this.getFrameWidthInPixels(dpi, zoom) - 2*this.getBorderWidthInPixels(dpi, zoom)), (int)(this.getFrameHeightInPixels(dpi, zoom) - 2*this.getBorderWidthInPixels(dpi, zoom)));
        
                
        
        // ***************************************
        // IMAGE
        // ***************************************
        if ( withImage && !this.getC2Image().isEmpty() )
        {
            // The child graphics is translated and clipped to the image area, so paintC2Image
            // draws from 0,0; it is disposed right after.
            Graphics2D clip = (Graphics2D)g2D.create((int)this.getImageXInPixels(dpi, zoom, true), (int)this.getImageYInPixels(dpi, zoom, true), 
                                                     (int)this.getImageWidthInPixels(dpi, zoom), (int)this.getImageHeightInPixels(dpi, zoom));                        
        
            this.getC2Image().paintC2Image(clip, dpi * zoom);    
            clip.dispose();
        }
        
        // ******************************************
        // Paint calendar section
        // ******************************************
        int calX =(int)this.getCalendarSectionXInPixels(dpi, zoom, true);
        int calY =(int)this.getCalendarSectionYInPixels(dpi, zoom, true);
        int calWidth=(int)this.getCalendarSectionWidthInPixels(dpi, zoom);
        int calHeight=(int)this.getCalendarSectionHeightInPixels(dpi, zoom);
        
        // Translated to the calendar section, so paintCalendarPart draws from 0,0.
        Graphics2D clip = (Graphics2D)g2D.create(calX, calY, calWidth, calHeight);
        this.paintCalendarPart(clip, dpi, zoom);
            clip.dispose();
        
        
        Font font = new Font("Dialog", Font.PLAIN, 10);
        
         
                // draw the holidays area only if displayed
        if (this.isHolidaysDisplayed())
        {
            Rectangle rect = new Rectangle((int)this.getFooter2XInPixels(dpi, zoom, true), (int)this.getFooter2YInPixels(dpi, zoom, true),
                                 (int)this.getCoreWidthInPixels(dpi, zoom), (int)this.getFooter2HeightInPixels(dpi, zoom));
            
            // Footer text height is 35% of the footer band, listing the month's holiday events in
            // grey.
            float fontsize =  (float)(this.getFooter2HeightInPixels(dpi, zoom)*0.35d);
            MeSwingUtilities.drawHTMLLabel(g2D, rect, HolidayCollection.getCollection().getEventsForMonth(getMeCalendar(), false, true), font, 
                                           fontsize, new Color(150,150,150), null, 2, 1,  null);         
            
        }
        
    }
    
    /**
     * Update all internal size parameres from width and height
     * pre: width and height should be set
     */
    @Override
    public void updateMetrics()
    {
        // The footer is a fixed fraction of page height, 40 px for 1485 px, and 0 when holidays
        // are hidden; it changes only when this method runs.
        if ( this.isHolidaysDisplayed() )
        {
            double footer2Height = (0.026936026936026935*this.getHeight());
            this.setFooter2Height(footer2Height);
        }
        else
            this.setFooter2Height(0.0d);              
    }
    
    
    
};
