/*
 * Lays out a page with a header band (month, logo, year), a framed image and a calendar strip that
 * shows every day of the month side by side. Each day is drawn as a weekday initial above its
 * number. paint201Core draws the header, frame, interior and image, gives paintCalendarPart a
 * child graphics clipped to the calendar section, and finishes with the holiday footer.
 * updateMetrics derives the header height, the two gaps and the footer height from page height,
 * and the constructor calls it once.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.Prefs;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Calendar document 201-1-1-2: header with month and year, image, a single strip with
 * all days of the month and an optional holidays footer.
 */
public class Doc_201_001_0102 extends Doc_201_001_01xx
{
    public static final String TYPEID = "2010010102";
    public static final String FRIENDLYID = "201-1-1-2";

    // section ratios
    private final double calendarRatio   = 0.04d;      // calendar section ratio
    

    /**
     * Constructor
     */
    public Doc_201_001_0102()
    {
        super();
        this.setDocType(TYPEID);
        this.setFriendlyID(FRIENDLYID);
        this.setBorderWidth(1);
        this.updateMetrics();
	    this.setDpiPrinter(300);
        // Cleared last, so the document starts unmodified regardless of the setters above.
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
        Prefs          prefs       = Prefs.getInstance();
        Font           font ;
        
        Color          c;
        int            i;

        int maxDays;
        
        Rectangle2D.Double cell;
        
        g2D.setColor(Color.black);        
        
        // The loop steps this clone through the month with setDay and reads its weekday, leaving
        // the document's own calendar untouched.
        MeCalendar cal = (MeCalendar)this.getMeCalendar().clone();

        maxDays = cal.getMaxDayOfMonth();
        
        // Font size scales with page pixel height: 1683 px gives 19.5. The font is built at size 1
        // and resized with deriveFont, because the Font constructor takes only integer sizes and
        // this keeps the fractional value.
        float fontSize = (float)(this.getHeightInPixels(dpi, zoom)*0.011586452762923352d);
        
        font = new Font(this.getFontName(), this.getFontstyle().getValue(), 1);
        
        font = font.deriveFont(fontSize);
        
        // Cells share the section width minus 4 px, and each week-end separator also advances x by
        // 1 px; 934 px and 30 days give 31 px cells. The height splits into two rows, the weekday
        // initial on top and the day number below.
        double cellWidth = ((this.getCalendarSectionWidthInPixels(dpi, zoom) - 4)/maxDays);
        double cellHeight = (this.getCalendarSectionHeightInPixels(dpi, zoom)/2);
        
        cell = new Rectangle2D.Double(0,0, cellWidth, cellHeight);
        
        i = 1;
        cal.setDay(i);
        
        c = Color.black;
        
        Color heiC;
        Color satC;
        
        heiC = new Color(160, 0, 0);
        satC = new Color(60,52,154);
        
        int containsEvent = 0;
        
        // paint numbers and events it there's any
        while (i<=maxDays)
        {
            // Refreshed only when holidays show; otherwise it stays 0 and the weekday colours
            // apply.
            if (this.isHolidaysDisplayed())
                containsEvent = HolidayCollection.getCollection().containsEvent(cal);
            
            // Holiday kind 1 or 2 takes the preference colours and overrides the Saturday (7) and
            // Sunday (1) colours.
            if (containsEvent ==  1) //get the holiday is free color
                c=prefs.getLegalColor();
            else
                if (containsEvent ==  2)  //get the holiday is paid color
                    c=prefs.getNonLegalColor();
                else
                    if (cal.getDayOfWeek()==7) //get the saturday is blue color
                        c=satC;
                    else
                        if (cal.getDayOfWeek()==1) //get the sunday is red color
                            c=heiC;
                        else
                            c=Color.black;
            
            // paint first letter of the day name
            cell.y = 0;
            // substring(0, 1) needs a non-empty short day name from the calendar.
            MeSwingUtilities.drawCellText2(g2D, cell, cal.getActualShortDayName().substring(0, 1), font, c, 0, -1d);

            // paint day number
            cell.y += cellHeight;
            MeSwingUtilities.drawCellText2(g2D, cell, i + "", font, c, 0, -1d);

            
            cell.x+=cellWidth;
            // separator line at the end of each week
            if (MeCalendar.getNextDayOfWeek(cal.getDayOfWeek()) == cal.getFirstDayOfWeek())
            {
                g2D.fillRect((int)cell.x, 0, 1, (int)this.getCalendarSectionHeightInPixels(dpi, zoom));
                cell.x+=1;
            }

            
            i++; 
            cal.setDay(i);
        }
        
    }
    
    
    
    @Override
    public void paint201Core(Graphics2D g2D, double dpi, double zoom, boolean withImage)
    {
        
        // A single 12-point font serves the header; the footer gets its own size through
        // drawHTMLLabel.
        Font font  = new Font(this.getFontName(), this.getFontstyle().getValue(), 12);
                this.getC2Image().updateC2Image();

        // ***************************************
        // header
        // ***************************************                
        Rectangle cell = new Rectangle((int)this.getHeaderXInPixels(dpi, zoom, true), (int)this.getHeaderYInPixels(dpi, zoom, true),
                                         (int)this.getCenterWidthInPixels(dpi, zoom), (int)this.getHeaderHeightInPixels(dpi, zoom));
        
        
        // The header spans the centre width at header height. The month (leading space) and the
        // year (trailing space) share the rectangle, and the logo inset is 30% of the height, e.g.
        // 14 px for a 48 px header.
        MeSwingUtilities.drawLabel(g2D, cell, " " + this.getMeCalendar().getActualMonthName(), 
                                        font, -0.7d, Color.black, null, 2, 0,  null);         

        int inset = (int)(cell.height*0.3d);
        paintWebLogoPNG(g2D, cell, 0, 0, inset, true);
        
        
        MeSwingUtilities.drawLabel(g2D, cell, this.getMeCalendar().getYear() + " ", 
                                        font, -0.7d, Color.black, null, 4, 0,  null);         
        
        
        // ***************************************
        // frame outer border
        // ***************************************
        Color c = this.getBorderColor();
        g2D.setColor(c);
        
        // Frame, white interior, image and calendar follow in back-to-front order. The interior is
        // inset by the border width on every side.
        g2D.fillRect((int)this.getFrameXInPixels(dpi, zoom, true),  (int)this.getFrameYInPixels(dpi, zoom, true), 
                     (int)this.getFrameWidthInPixels(dpi, zoom), (int)this.getFrameHeightInPixels(dpi, zoom));
        
        // ***************************************
        // internal square inside the frame inner border
        // ***************************************
        c = Color.white;
        g2D.setColor(c);
        
        g2D.fillRect((int)(this.getFrameXInPixels(dpi, zoom, true) + this.getBorderWidthInPixels(dpi, zoom)), (int)(this.getFrameYInPixels(dpi, zoom, true) + this.getBorderWidthInPixels(dpi, zoom)), 
                     (int)(this.getFrameWidthInPixels(dpi, zoom) - 2*this.getBorderWidthInPixels(dpi, zoom)), (int)(this.getFrameHeightInPixels(dpi, zoom) - 2*this.getBorderWidthInPixels(dpi, zoom)));
                
        
        // ***************************************
        // IMAGE
        // ***************************************
        if ( withImage && !this.getC2Image().isEmpty() )
        {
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
        
        // Translated and clipped to the calendar section, so paintCalendarPart draws from 0,0 and
        // the cell maths there stays section-local.
        Graphics2D clip = (Graphics2D)g2D.create(calX, calY, calWidth, calHeight);

        this.paintCalendarPart(clip, dpi, zoom);
        clip.dispose();
                
         // draw the holidays area only if displayed
        if (this.isHolidaysDisplayed())
        {
            Rectangle      rect    = new Rectangle((int)this.getFooter2XInPixels(dpi, zoom, true), (int)this.getFooter2YInPixels(dpi, zoom, true),
                                 (int)this.getCenterWidthInPixels(dpi, zoom), (int)this.getFooter2HeightInPixels(dpi, zoom));
            
            // Footer text height is 35% of the footer band, drawn in grey with the month's holiday
            // events.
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
        // All sizes scale with page height. For 1000 px the header is 48, both gaps are 6.75, and
        // the footer is about 26.9, or 0 with holidays hidden.
        this.setHeaderHeight(0.048d*this.getHeight());
        this.setGapBorderToImage(0.00675d*this.getHeight());
        this.setGapBorderToCalendar(0.00675d*this.getHeight());
        
        if ( this.isHolidaysDisplayed() )
        {
            double footer2Height = (0.026936026936026935*this.getHeight());
            this.setFooter2Height(footer2Height);
        }
        else
            this.setFooter2Height(0.0d);        
    }
    
};
