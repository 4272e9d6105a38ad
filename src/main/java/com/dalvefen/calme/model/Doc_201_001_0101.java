/*
 * Lays out a calendar page whose calendar section packs two weeks into each row of fourteen
 * columns. The calendar section holds three such rows under a title band and a weekday-name band.
 * paint201Core paints the border-coloured frame, the white interior and the optional image. It
 * then hands a child graphics clipped to the calendar section to paintCalendarPart, and ends with
 * the holiday footer. updateMetrics sizes only that footer from the page height and the holiday
 * flag, and the constructor calls it once after setting the ids and border width.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.Prefs;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * Calendar document 201-1-1-1: image above a calendar section showing two weeks per row,
 * with an optional holidays footer.
 */
public class Doc_201_001_0101 extends Doc_201_001_01xx
{
    /**
     * Passed to setDocType in the constructor; FRIENDLYID carries the same code in dashed form for
     * setFriendlyID.
     */
    public static final String TYPEID = "2010010101";
    public static final String FRIENDLYID = "201-1-1-1";

    // section ratios
    private final double calendarRatio   = 0.21d;      // calendar section ratio
    
    
    /**
     * Constructor
     */
    public Doc_201_001_0101()
    {
        super();
        this.setDocType(TYPEID);
        this.setFriendlyID(FRIENDLYID);
        this.setBorderWidth(1);
        // Runs after the ids and border width are set, so the footer height comes from whatever
        // height and holiday flag the superclass constructor left.
        this.updateMetrics();
    	this.setDpiPrinter(300);
        // Cleared last, so the new document starts unmodified whatever the preceding setters did
        // to that flag.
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
        // Draws in section-local coordinates, since paint201Core passes a child graphics created
        // at the section's top-left. Five bands of equal height are stacked: title, weekday names,
        // then three bands of two weeks each.
        Prefs          prefs   = Prefs.getInstance();
        Font           font;
                   
        int [][]       tableA;                
             
        Color          c;
        int            i,k;

        String         dayStr = "";
        MeCalendar     tempCal;
        int            containsEvent = 0;

        int width_       = (int) getCalendarSectionWidthInPixels(dpi, zoom);
        int height_      = (int) getCalendarSectionHeightInPixels(dpi, zoom);
        
        Rectangle cell = new Rectangle();
        
        Line2D line = new Line2D.Float();
        
        cell.x = 0;
        cell.y = 0;
        cell.width = width_;
        // Every band uses this fraction of the section height: a 570 px section gives 110 px
        // bands, so the five bands use 550 px.
        cell.height = (int)(height_*0.1929824561403509d);
        
        c=  Color.black;
        font = new Font(this.getFontName(), this.getFontstyle().getValue(), 12);
        
        // Month and year are drawn into the same title rectangle with different position
        // arguments, the month padded with a leading space and the year with a trailing one.
        MeSwingUtilities.drawLabel(g2D, cell, " " + this.getMeCalendar().getActualMonthName(), 
                                        font, -0.7d, Color.black, null, 2, 0,  null);         

        
        // Logo inset is a quarter of the band height, e.g. 27 px for a 110 px band.
        int inset = (int)(cell.height*0.25d);
        paintWebLogoPNG(g2D, cell, 0, 0, inset, true);
                
        
        MeSwingUtilities.drawLabel(g2D, cell, this.getMeCalendar().getYear() + " ", 
                                        font, -0.7d, Color.black, null, 4, 0,  null);         
       

        // paint shortname days title
        Color satC = new Color(29,  55,  95);
        Color sunC = new Color(134, 0,  11);
       
        cell.y += cell.height;
        // Fourteen columns of seven days twice. For a 700 px section the cells are 50 px wide, and
        // the second pass of k starts at x = 350 because cell.x is not reset between the passes.
        cell.width = (int)(width_/14d);
        cell.height = (int)(height_*0.1929824561403509);
        
        tableA = this.getMeCalendar().getTableA_Ints();
        
        // two weeks side by side, so the weekday names are painted twice
        for (k=1;k<=2;k++)
            for (int kk=1; kk<=7;kk++)
            {
                // Row 0 of tableA holds the weekday code of each column 1..7; code 7 takes the
                // Saturday colour and 1 the Sunday colour.
                if ( tableA[0][kk]==7)
                    c = satC;
                else
                    if ( tableA[0][kk]==1)
                        c = sunC;
                    else
                        c = Color.black;

                MeSwingUtilities.drawCellText(g2D, cell, this.getMeCalendar().getShortWeekdayName(tableA[0][kk]), font, c, 
                                              0, 0.45f);
            
                cell.x+=cell.width;                        
            }
                    
        // cell.y is still the top of the names band here, so this rule separates it from the
        // title.
        line.setLine(0, cell.y, width_, cell.y);
        g2D.setColor(Color.black);
        g2D.draw(line);
        
        cell.x = 0;
        cell.y += cell.height;
        

        // Days are set on this clone while looking up holidays, not on the document's calendar.
        tempCal = (MeCalendar)this.getMeCalendar().clone();
                
        containsEvent = 0;
        
        // paint numbers and events it there's any
        cell.height = (int)(height_*0.1929824561403509);
        int r = 1;
        // r walks tableA from row 1, so three bands times two weeks read up to six week rows. The
        // length check leaves a half band blank when there are fewer rows: with tableA.length 6, r
        // reaches 6 on the right half of the third band and nothing is drawn there.
        for (i=1; i<=3; i++)
        {
            for (k=1; k<=2; k++)
            {        
                if ( r < tableA.length)
                {
                    for (int kk=1; kk<=7;kk++)
                    {
                        // Zero marks a cell outside the month. It prints as an empty string, and
                        // tempCal keeps the previous day.
                        if (tableA[r][kk]!= 0)
                            tempCal.setDay(tableA[r][kk]);
                                    
                        // With holidays hidden, containsEvent stays 0 and colouring falls through
                        // to the weekday rules.
                        if (isHolidaysDisplayed())
                            containsEvent = HolidayCollection.getCollection().containsEvent(tempCal);                            
                        
                        // Holiday kinds win over weekdays: 1 picks the preferences' legal colour
                        // and 2 the non-legal colour. Otherwise Saturday (7) and Sunday (1) take
                        // their colours from row 0.
                        if (containsEvent ==  1) //get the holiday is free color                        
                            c=prefs.getLegalColor();
                        else
                            if (containsEvent ==  2)  //get the holiday is paid color
                                c=prefs.getNonLegalColor();
                            else
                                if ( tableA[0][kk]==7) //get the saturday is blue color
                                    c=satC;
                                else
                                    if ( tableA[0][kk]==1)   //get the sunday is red color
                                        c = sunC;
                                    else
                                        c=Color.black;
                        
                        dayStr = tableA[r][kk]==0?"":""+tableA[r][kk];
                        MeSwingUtilities.drawCellText(g2D, cell, dayStr, font, c, 0, 0.45f);
                        cell.x+=cell.width;
                        
                    }
                        
                }
         
                r++;
            }

            // After both weeks of a band, a rule goes at the band's top edge before moving down;
            // the rule after the loop closes the bottom of the third band.
            line.setLine(0, cell.y, width_, cell.y);
            g2D.setColor(Color.black);
            g2D.draw(line);
            
            cell.x = 0;
            cell.y += cell.height;
        }
        

        line.setLine(0, cell.y, width_, cell.y);
        
        g2D.setColor(Color.black);
        g2D.draw(line);
        
    }
    
    
    @Override
    public void paint201Core(Graphics2D g2D, double dpi, double zoom, boolean withImage)
    {
        // Layers are painted back to front: frame, white interior, image, calendar, footer. Each
        // later fill covers what came before, so reordering these blocks changes what stays
        // visible.
        this.getC2Image().updateC2Image();

        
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
        
        // The interior is inset by the border width on each side: a 1000 px frame with a 3 px
        // border gets a 994 px white rectangle starting 3 px in.
        g2D.fillRect((int)(this.getFrameXInPixels(dpi, zoom, true) + this.getBorderWidthInPixels(dpi, zoom)), (int)(this.getFrameYInPixels(dpi, zoom, true) + this.getBorderWidthInPixels(dpi, zoom)), 
                     (int)(this.getFrameWidthInPixels(dpi, zoom) - 2*this.getBorderWidthInPixels(dpi, zoom)), (int)(this.getFrameHeightInPixels(dpi, zoom) - 2*this.getBorderWidthInPixels(dpi, zoom)));
                
        
        // ***************************************
        // IMAGE
        // ***************************************
        if ( withImage && !this.getC2Image().isEmpty() )
        {
            // The child graphics is translated and clipped to the image area, so paintC2Image
            // draws from 0,0 and stays inside it. It is disposed right after.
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
        
        // Same pattern for the calendar, which is why paintCalendarPart can work from 0,0.
        Graphics2D clip = (Graphics2D)g2D.create(calX, calY, calWidth, calHeight);
        this.paintCalendarPart(clip, dpi, zoom);
            clip.dispose();
        
                
        Font font = new Font("Dialog", Font.PLAIN, 10);
        
         
                // draw the holidays area only if displayed
        if (this.isHolidaysDisplayed())
        {
            Rectangle rect = new Rectangle((int)this.getFooter2XInPixels(dpi, zoom, true), (int)this.getFooter2YInPixels(dpi, zoom, true),
                                 (int)this.getCoreWidthInPixels(dpi, zoom), (int)this.getFooter2HeightInPixels(dpi, zoom));
            
            // Footer text height is 35% of the footer band; the month's holiday events are drawn
            // as an HTML label in grey.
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
        if ( this.isHolidaysDisplayed() )
        {
            // The footer is a fixed fraction of page height, 40 px for a 1485 px page, and zero
            // when holidays are hidden. It is recomputed only when updateMetrics runs.
            double footer2Height = (0.026936026936026935*this.getHeight());
            this.setFooter2Height(footer2Height);
        }
        else
            this.setFooter2Height(0.0d);
                        
    }
    
};
