/*
 * Provides the abstract base for a calendar document that can be previewed on screen and printed.
 * Sizes are kept in millimetres and turned into pixels for a given dpi and zoom. A lazily built
 * PageFormat describes the paper, and its unprintable media margins act as a floor for the
 * document margins. Inside the core area, header, second header, center, second footer and footer
 * bands are stacked from top to bottom. Both print and getPrinterPreviewImage go through
 * paintFinalCore, which scales the document to the paper, tiles as many copies as fit and calls
 * the subclass's paintDocCore for each copy.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.LocalePrefs;
import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.Resources;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.MeCalendar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.swing.SwingConstants;

/**
 * doc to print or print-preview
 *
 */
public abstract class DocCalme implements DatedDoc, FormatedDoc, MarginedDoc,	Printable, FontedDoc {
	/**
	 * Category codes are kept as strings; each three-digit code begins with the digit of its
	 * supercategory.
	 */
	public static final String SUPERCATEGORY1 = "1";
	public static final String DOCCATEGORY101 = "101";
	public static final String DOCCATEGORY106 = "106";
	public static final String DOCCATEGORY112 = "112";
	
	public static final String SUPERCATEGORY2 = "2";
	public static final String DOCCATEGORY201 = "201";

	/**
	 * Default margin in mm, given to all four sides in the constructor before setDocFormat
	 * recomputes the margins.
	 */
	public static final double MARGINDEFAULT = 10; // in mm
	public static final double PADDINGDEFAULT = 6; // in mm
	/**
	 * The screen default is replaced in initialize by the toolkit's screen resolution. The printer
	 * default is used by print when the device transform yields no positive scale.
	 */
	public static final double DPISCREENDEFAULT = 96;
	public static final double DPIPRINTERDEFAULT = 300;

	private String docType;
	private String friendlyID;
	private MeCalendar meCalendar;
	private DocFormat docFormat;
    /**
     * Paper description in points (1/72 inch). It is built lazily by getMediaFormat or supplied by
     * setMediaFormat, and its imageable area defines the media margins.
     */
    private PageFormat mediaFormat;

	/**
	 * Band heights in mm, zero by default. They are converted to pixels as (mm / 25.4) * dpi *
	 * zoom.
	 */
	private double headerHeight = 0;
	private double header2Height = 0;
	private double footerHeight = 0;
	private double footer2Height = 0;
	/**
	 * Document margins in mm. After any margin setter they are whole millimetres and no smaller
	 * than the matching media margin.
	 */
	private double marginTop;
	private double marginLeft;
	private double marginBottom;
	private double marginRight;
	private double paddingTop;
	private double paddingBottom;
	private double paddingLeft;
	private double paddingRight;
	private double dpiScreen;
	private double dpiPrinter;
	/**
	 * One of the SwingConstants corner or CENTER values that paintFinalCore uses to choose where
	 * copies are placed on the paper.
	 */
	private int align;
	private int copiesPerPage;
	/**
	 * maxCopiesPerPage and isFittingPage are results written by the last paintFinalCore run, not
	 * user settings.
	 */
	private int maxCopiesPerPage;
	private boolean withCropMarks;
	private boolean isFittingPage;
	private boolean holidaysDisplayed;
	private String fontName;
	private Fontstyle fontstyle;
	/**
	 * Dirty flag. Most setters raise it, and the constructor clears it at the end.
	 */
	private boolean modified;
	private String docName;
	
	/**
	 * Defaults to an ISO A4 document in portrait orientation.
	 */
	protected DocCalme() {
		this(DocSize.ISO_A4.createDocFormat(PageFormat.PORTRAIT));
	}
	
	/**
	 * 
	 * @param docFormat
	 */
	protected DocCalme(DocFormat docFormat) {
		meCalendar = AppData.getCalendar(LocalePrefs.getInstance().getCalendarLanguage());
                // Every field gets a value before setDocFormat runs. setDocFormat calls
                // resetMargins, which reads the orientation and margins and, through
                // getMediaFormat, builds the paper from them.
                marginTop = MARGINDEFAULT;
                marginLeft = MARGINDEFAULT;
                marginBottom = MARGINDEFAULT;
                marginRight = MARGINDEFAULT;
                paddingTop = 0;
                paddingBottom = 0;
                paddingLeft = 0;
                paddingRight = 0;
                dpiScreen = DPISCREENDEFAULT;
                dpiPrinter = DPIPRINTERDEFAULT;
                align = SwingConstants.NORTH_WEST;
                copiesPerPage = 1;
                maxCopiesPerPage = 1;
                withCropMarks = true;
                isFittingPage = true;
                holidaysDisplayed = true;
                fontName = "Dialog";
		fontstyle = Fontstyle.PLAIN;
                modified = false;
                docName = "newdocument";
                
                setDocFormat(docFormat);
		// By now getMediaFormat has usually created the paper during setDocFormat, so its
		// orientation is matched to the document format here.
		if (mediaFormat != null) {
			mediaFormat.setOrientation(this.docFormat.getOrientation());
		}
		// initialize overrides several of the defaults above with screen and preference values.
		initialize();
	}

	/**
	 * Takes the screen dpi from the toolkit and a calendar from the locale preferences starting on
	 * day 1. It chooses the alignment from the orientation and copies holiday and font settings
	 * from Prefs. The modified flag is cleared last because those setters raise it.
	 */
	private void initialize() {
		this.dpiScreen = Toolkit.getDefaultToolkit().getScreenResolution();
		meCalendar = AppData.getCalendar(LocalePrefs.getInstance().getCalendarLanguage());
		meCalendar.setDay(1);
                align = (getOrientation() == PageFormat.PORTRAIT)?SwingConstants.NORTH_WEST:SwingConstants.SOUTH_WEST;
                copiesPerPage = 1;
                
                Prefs p = Prefs.getInstance();
                setHolidaysDisplayed(p.isDisplayHolidays());
                setFontName(p.getFontName());
                setFontstyle(p.getFontStyle());
                
		setModified(false);
	}

	public String getDocName() {
		return docName;
	}
	
	public void setDocName(String docName) {
		this.docName = docName;
	}
	
	public String getFriendlyID() {
		return friendlyID;
	}

	public void setFriendlyID(String friendlyID) {
		this.friendlyID = friendlyID;
	}

	// DatedDoc implementation

	@Override
	public void setYear(int year) {
		meCalendar.setYear((year<=2010)?year:2010);
		setModified(true);
	}

	@Override
	public int getYear() {
		return getMeCalendar().getYear();
	}

	@Override
	public void setMonth(int month) {
		meCalendar.setMonth(month);
		setModified(true);
	}

	@Override
	public int getMonth() {
		return getMeCalendar().getMonth();
	}

	public void setDay(int dayOfMonth) {
		meCalendar.setDay(dayOfMonth);
		setModified(true);
	}

	public int getDay() {
		return getMeCalendar().getDayOfMonth();
	}

	@Override
	public void resetCalendar() {
		// Replaces the calendar with a fresh one for the preferred calendar language. The new
		// calendar goes through setMeCalendar, so it is validated, and is then moved to day 1.
		setMeCalendar(AppData.getCalendar(LocalePrefs.getInstance().getCalendarLanguage()));
		getMeCalendar().setDay(1);
		setModified(true);
	}

	@Override
	public MeCalendar getMeCalendar() {
		return meCalendar;
	}

	@Override
	public void setMeCalendar(MeCalendar meCalendar) {
		// A null calendar is ignored, and the current calendar and modified flag stay unchanged.
		if (meCalendar != null) {
			this.meCalendar = AppData.validateCalendar(meCalendar);
			setModified(true);
		}
	}
	
	/**
	 * Returns the document rectangle in mm, inset on each side by the paper's media margin.
	 */
	public Rectangle2D.Double getImageableArea() {
		Rectangle2D.Double iArea = new Rectangle2D.Double(
				getMediaMarginLeft(), getMediaMarginTop(),
				getWidth() - getMediaMarginLeft() - getMediaMarginRight(),
				getHeight() - getMediaMarginTop() - getMediaMarginBottom());
		return iArea;
	}
	
	/**
	 * Pixel version of getImageableArea. Each term is scaled by (dpi / 25.4) * zoom.
	 */
	public Rectangle2D.Double getImageableAreaPixels(double dpi, double zoom) {
		Rectangle2D.Double iArea = new Rectangle2D.Double(
				getMediaMarginLeftPixels(dpi, zoom),
				getMediaMarginTopPixels(dpi, zoom),			
				getWidthInPixels(dpi, zoom) - getMediaMarginLeftPixels(dpi, zoom) - getMediaMarginRightPixels(dpi, zoom),
				getHeightInPixels(dpi, zoom) - getMediaMarginTopPixels(dpi, zoom) - getMediaMarginBottomPixels(dpi, zoom));
		return iArea;
	}
	
	public double getImageableXPixels(double dpi, double zoom, boolean withoutMargins) {
		// With withoutMargins the origin is the imageable corner itself, so the offset is 0.
		// Otherwise it is the media left margin in pixels.
		return (withoutMargins) ? 0 : getMediaMarginLeftPixels(dpi, zoom);
	}
	
	public double getImageableYPixels(double dpi, double zoom, boolean withoutMargins) {
		return (withoutMargins) ? 0d : getMediaMarginTopPixels(dpi, zoom);
	}
	
	public double getImageableWidth(double dpi, double zoom) {
		return getWidthInPixels(dpi, zoom) - getMediaMarginLeftPixels(dpi, zoom) - getMediaMarginRightPixels(dpi, zoom);
	}
	
	public double getImageableHeight(double dpi, double zoom) {
		return getHeightInPixels(dpi, zoom) - getMediaMarginTopPixels(dpi, zoom) - getMediaMarginBottomPixels(dpi, zoom);
	}
	
	@Override
	public double getMediaMarginLeft() {
		// Converts the imageable X from points to mm. For example, 36 pt / 72 * 25.4 gives 12.7
		// mm.
		return (getMediaFormat().getImageableX() / 72d) * 25.4d;
	}
	
	public double getMediaMarginLeftPixels(double dpi, double zoom) {
		// mm to pixels: 12.7 mm at 96 dpi and zoom 1 gives 48 px.
		return (getMediaMarginLeft()/25.4d)*dpi*zoom;
	}
	
	@Override
	public double getMediaMarginRight() {
		// PageFormat has no right margin, so it is derived as paper width minus left margin minus
		// imageable width, all converted to mm.
		return ((getMediaFormat().getWidth() / 72d) * 25.4d) - getMediaMarginLeft() - ((getMediaFormat().getImageableWidth() / 72d) * 25.4d);
	}
	
	public double getMediaMarginRightPixels(double dpi, double zoom) {
		return (getMediaMarginRight()/25.4d)*dpi*zoom;
	}
	
	@Override
	public double getMediaMarginTop() {
		return (getMediaFormat().getImageableY() / 72d) * 25.4d;
	}
	
	public double getMediaMarginTopPixels(double dpi, double zoom) {
		return (getMediaMarginTop()/25.4d)*dpi*zoom;
	}
	
	@Override
	public double getMediaMarginBottom() {
		// Bottom margin is derived the same way: paper height minus top margin minus imageable
		// height.
		return ((getMediaFormat().getHeight() / 72d) * 25.4d) - getMediaMarginTop() - ((getMediaFormat().getImageableHeight() / 72d) * 25.4d);
	}
	
	public double getMediaMarginBottomPixels(double dpi, double zoom) {
		return (getMediaMarginBottom()/25.4d)*dpi*zoom;
	}
	
	@Override
	public double getMediaMarginsMaximum() {
		// Largest of the four media margins, in mm.
		return Math.max(Math.max(getMediaMarginLeft(), getMediaMarginRight()), Math.max(getMediaMarginTop(), getMediaMarginBottom()));
	}
	
	public double getMediaMarginsMaximumPixels(double dpi, double zoom) {
		return (getMediaMarginsMaximum()/25.4d)*dpi*zoom;
	}
	
	/**
	 * margins in mm, negative values count as 0
	 * @param top
	 * @param left
	 * @param bottom
	 * @param right
	 */
	public void setMargins(double top, double left, double bottom, double right) {
		// Negative values become 0, and each value is rounded up to a whole mm, so 4.2 becomes 5.
		// adjustMarginsMinima then raises any side below the paper's media margin.
		marginTop = Math.ceil((top >= 0)?top:0);
		marginLeft = Math.ceil((left >= 0)?left:0);
		marginBottom = Math.ceil((bottom >= 0)?bottom:0);
		marginRight = Math.ceil((right >= 0)?right:0);
		adjustMarginsMinima();
		setModified(true);
	}

	/**
	 * margins given in pixels at the given dpi, stored in mm
	 * @param _dpi
	 * @param north
	 * @param south
	 * @param west
	 * @param east
	 */
	public void setMarginsPixel(double _dpi, double north, double south, double west, double east) {
		// Pixels are divided by pixels per mm (dpi / 25.4) and rounded up. For example, 38 px at
		// 96 dpi is about 10.05 mm and becomes 11. Unlike setMargins, negative input is not
		// clamped here.
		marginTop = Math.ceil(north / (_dpi/25.4d));
		marginBottom = Math.ceil(south / (_dpi/25.4d));
		marginLeft = Math.ceil(west / (_dpi/25.4d));
		marginRight = Math.ceil(east / (_dpi/25.4d));
		adjustMarginsMinima();
		setModified(true);
	}

	@Override
	public void adjustMarginsMinima() {
		double left = getMediaMarginLeft();
		double right = getMediaMarginRight();
		double top = getMediaMarginTop();
		double bottom = getMediaMarginBottom();
		
		if ( getMarginLeft() < left)
			marginLeft = Math.ceil(left); 
		if ( getMarginRight() < right)
			marginRight = Math.ceil(right);
		if ( getMarginTop() < top)
			marginTop = Math.ceil(top);
		if ( getMarginBottom() < bottom)
			marginBottom = Math.ceil(bottom);
	}
	
	@Override
	public double getLeastCommonMargin() {
		// Largest of the four document margins, rounded up to whole mm.
		return Math.ceil(Math.max(Math.max(getMarginLeft(), getMarginRight()), Math.max(getMarginTop(), getMarginBottom())));
	}
	
	@Override
	public void setToLeastCommonMargin() {
		// Makes all four sides equal to the largest one, so each side is at least its media
		// minimum.
		double temp = getLeastCommonMargin();
		marginLeft = temp;
		marginRight = temp;
		marginTop = temp;
		marginBottom = temp;
		setModified(true);
	}
	
	public double getDpiPrinter() {
		return dpiPrinter;
	}

	public void setDpiPrinter(double dpiPrinter) {
		this.dpiPrinter = dpiPrinter;
	}

	public double getDpiScreen() {
		return dpiScreen;
	}

	public void setDpiScreen(double dpiScreen) {
		this.dpiScreen = dpiScreen;
	}

	/*
	 * in mm
	 */
	public double getWidth() {
		// Width in mm as given by the document format, which also carries the orientation.
		return getDocFormat().getDocWidthMM();
	}
	
	/*
	 * in mm
	 */
	public double getHeight() {
		return getDocFormat().getDocHeightMM();
	}
	
	/*
	 * in mm
	 */
	public double getCoreWidth() {
		// Core width is the document width minus the left and right distances, each of which is
		// the larger of the document margin and media margin plus padding.
		return getWidth() - (getDistanceLeft() + getDistanceRight());
	}
	
	/*
	 * in mm
	 */
	public double getCoreHeight() {
		return getHeight() - (getDistanceTop() + getDistanceBottom());
	}

	public double getHeaderXInPixels(double dpi, double zoom, boolean withoutMargins) {
		// Header, footer and center bands all start at the core's left edge.
		return getCoreXInPixels(dpi, zoom, withoutMargins);
	}

	public double getHeaderYInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getCoreYInPixels(dpi, zoom, withoutMargins);
	}

	public double getHeader2XInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getHeaderXInPixels(dpi, zoom, withoutMargins);
	}

	public double getHeader2YInPixels(double dpi, double zoom, boolean withoutMargins) {
		// The second header sits directly below the first header.
		return getHeaderYInPixels(dpi, zoom, withoutMargins) + getHeaderHeightInPixels(dpi, zoom);
	}

	public double getHeaderHeightInPixels(double dpi, double zoom) {
		return (getHeaderHeight()/25.4d)*dpi*zoom;
	}	
	
	public double getHeader2HeightInPixels(double dpi, double zoom) {
		return (getHeader2Height()/25.4d)*dpi*zoom;
	}	
	
	public double getFooterXInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getCoreXInPixels(dpi, zoom, withoutMargins);
	}

	public double getFooter2XInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getFooterXInPixels(dpi, zoom, withoutMargins);
	}
	
	public double getFooterYInPixels(double dpi, double zoom, boolean withoutMargins) {
		// Bands run from top to bottom as header, header2, center, footer2, footer. The footer
		// therefore starts after all of the others except itself.
		return getCoreYInPixels(dpi, zoom, withoutMargins) + getHeaderHeightInPixels(dpi, zoom) +
			getHeader2HeightInPixels(dpi, zoom) + getCenterHeightInPixels(dpi, zoom) + getFooter2HeightInPixels(dpi, zoom);
	}

	public double getFooter2YInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getCoreYInPixels(dpi, zoom, withoutMargins) + getHeaderHeightInPixels(dpi, zoom) +
			getHeader2HeightInPixels(dpi, zoom) + getCenterHeightInPixels(dpi, zoom);
	}
	
	public double getFooterHeightInPixels(double dpi, double zoom) {
		return (getFooterHeight()/25.4d)*dpi*zoom;
	}	
	
	public double getFooter2HeightInPixels(double dpi, double zoom) {
		return (getFooter2Height()/25.4d)*dpi*zoom;
	}	
	
	public double getCenterXInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getCoreXInPixels(dpi, zoom, withoutMargins);
	}
	
	public double getCenterYInPixels(double dpi, double zoom, boolean withoutMargins) {
		// The center starts below both headers.
		return getCoreYInPixels(dpi, zoom, withoutMargins) + getHeaderHeightInPixels(dpi, zoom) + getHeader2HeightInPixels(dpi, zoom);
	}
	
	public double getCenterWidthInPixels(double dpi, double zoom) {
		return getCoreWidthInPixels(dpi, zoom);
	}
	
	public double getCenterHeightInPixels(double dpi, double zoom) {
		// Center height is what the core keeps after the four bands. For example, a 100 mm core
		// with headers of 10 and 5 mm and footers of 8 and 0 mm leaves 77 mm, converted to pixels.
		return getCoreHeightInPixels(dpi, zoom) - (getHeaderHeightInPixels(dpi, zoom) + getHeader2HeightInPixels(dpi, zoom)
				+ getFooterHeightInPixels(dpi, zoom) + getFooter2HeightInPixels(dpi, zoom));
	}

	// in mm
	@Override
	public double getMarginBottom() {
		return marginBottom;
	}

	// in mm
	@Override
	public void setMarginBottom(double marginBottom) {
		this.marginBottom = Math.ceil(marginBottom>=0?marginBottom:0);
		adjustMarginsMinima();
		setModified(true);
	}

	// in mm
	@Override
	public double getMarginLeft() {
		return marginLeft;
	}

	// in mm
	@Override
	public void setMarginLeft(double marginLeft) {
		this.marginLeft = Math.ceil((marginLeft >= 0)?marginLeft:0);
		adjustMarginsMinima();
		setModified(true);
	}

	// in mm
	@Override
	public double getMarginRight() {
		return marginRight;
	}

	// in mm
	@Override
	public void setMarginRight(double marginRight) {
		this.marginRight = Math.ceil((marginRight >= 0)?marginRight:0);
		adjustMarginsMinima();
		setModified(true);
	}

	// in mm
	@Override
	public double getMarginTop() {
		return marginTop;
	}

	// in mm
	@Override
	public void setMarginTop(double marginTop) {
		this.marginTop = Math.ceil((marginTop >= 0)?marginTop:0);
		adjustMarginsMinima();
		setModified(true);
	}
        
        @Override
        public void resetMargins() {
		// Margins become 4.8 percent of the width in portrait or of the height in landscape, and
		// are then unified. For an A4 portrait 210 mm width this gives 10.08 mm, rounded up to 11
		// mm on every side unless a media margin is larger. updateMetrics is then called so the
		// subclass can refresh its layout.
		double temp = (getOrientation() == PageFormat.PORTRAIT)?getWidth():getHeight();
		setMargins(0.048 * temp, 0.048 * temp, 0.048 * temp, 0.048 * temp);
		setToLeastCommonMargin();
		updateMetrics();
		setModified(true);
        }

	public void setPaddingTop(double paddingTop) {
		// Padding is in mm and is added to the media margin in the distance methods. Unlike the
		// margin setters, the padding setters do not raise the modified flag.
		this.paddingTop = paddingTop;
	}
	
	public void setPaddingBottom(double paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public void setPaddingLeft(double paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setPaddingRight(double paddingRight) {
		this.paddingRight = paddingRight;
	}

	public double getPaddingTop() {
		return paddingTop;
	}

	public double getPaddingBottom() {
		return paddingBottom;
	}

	public double getPaddingLeft() {
		return paddingLeft;
	}

	public double getPaddingRight() {
		return paddingRight;
	}

	public double getPaddingTopPixels(double dpi, double zoom) {
		// Each padding band has a thickness, an origin and a length in pixels.
		return (getPaddingTop()/25.4d)*dpi*zoom;
	}
	
	public double getPaddingTopXPixels(double dpi, double zoom, boolean withoutMargins) {
		// The top padding band starts at the imageable origin and spans the full imageable width.
		return getImageableXPixels(dpi, zoom, withoutMargins);
	}
	
	public double getPaddingTopYPixels(double dpi, double zoom, boolean withoutMargins) {
		return getImageableYPixels(dpi, zoom, withoutMargins);
	}
	
	public double getPaddingTopWidthPixels(double dpi, double zoom) {
		return getImageableWidth(dpi, zoom);
	}

	public double getPaddingBottomPixels(double dpi, double zoom) {
		return (getPaddingBottom()/25.4d)*dpi*zoom;
	}
	
	public double getPaddingBottomXPixels(double dpi, double zoom, boolean withoutMargins) {
		return getImageableXPixels(dpi, zoom, withoutMargins);
	}
	
	public double getPaddingBottomYPixels(double dpi, double zoom, boolean withoutMargins) {
		// The bottom band starts at the imageable bottom edge minus its own thickness.
		return getImageableYPixels(dpi, zoom, withoutMargins) + getImageableHeight(dpi, zoom) - getPaddingBottomPixels(dpi, zoom);
	}
	
	public double getPaddingBottomWidthPixels(double dpi, double zoom) {
		return getImageableWidth(dpi, zoom);
	}
	
	public double getPaddingLeftPixels(double dpi, double zoom) {
		return (getPaddingLeft()/25.4d)*dpi*zoom;
	}
	
	public double getPaddingLeftXPixels(double dpi, double zoom, boolean withoutMargins) {
		return getImageableXPixels(dpi, zoom, withoutMargins);
	}
	
	public double getPaddingLeftYPixels(double dpi, double zoom, boolean withoutMargins) {
		// The side bands start below the top band and end above the bottom band.
		return getPaddingTopYPixels(dpi, zoom, withoutMargins) + getPaddingTopPixels(dpi, zoom);
	}
	
	public double getPaddingLeftHeightPixels(double dpi, double zoom) {
		return getImageableHeight(dpi, zoom) - getPaddingTopPixels(dpi, zoom) - getPaddingBottomPixels(dpi, zoom);
	}	

	public double getPaddingRightPixels(double dpi, double zoom) {
		return (getPaddingRight()/25.4d)*dpi*zoom;
	}
	
	public double getPaddingRightXPixels(double dpi, double zoom, boolean withoutMargins) {
		// The right band starts at the imageable right edge minus its own thickness.
		return getImageableXPixels(dpi, zoom, withoutMargins) + getImageableWidth(dpi, zoom) - getPaddingRightPixels(dpi, zoom);
	}
	
	public double getPaddingRightYPixels(double dpi, double zoom, boolean withoutMargins) {
		return getPaddingTopYPixels(dpi, zoom, withoutMargins) + getPaddingTopPixels(dpi, zoom);
	}
	
	public double getPaddingRightHeightPixels(double dpi, double zoom) {
		return getImageableHeight(dpi, zoom) - getPaddingTopPixels(dpi, zoom) - getPaddingBottomPixels(dpi, zoom);
	}

	
	/***
	 * Margins
	 */

	public double getMarginLeftInPxels(double dpi, double zoom) {
		// Margin in pixels uses the same mm to pixel formula: (mm / 25.4) * dpi * zoom.
		return (getMarginLeft()/25.4)*dpi*zoom;
	}	
		
	public double getMarginTopInPixels(double dpi, double zoom) {
		return (getMarginTop()/25.4)*dpi*zoom;
	}	

	public double getMarginBottomInPixels(double dpi, double zoom) {
		return (getMarginBottom()/25.4)*dpi*zoom;
	}	

	public double getMarginRightInPixels(double dpi, double zoom) {
		return (getMarginRight()/25.4d)*dpi*zoom;
	}
	
	
	
	// in mm
	public double getDistanceTop() {
		// Uses whichever is larger, the media margin plus padding or the document margin. For
		// example, a 5 mm media top plus 6 mm padding beats a 10 mm margin and gives 11 mm.
		return Math.max(getMediaMarginTop() + getPaddingTop(), getMarginTop());
	}
	
	// in mm
	public double getDistanceBottom() {
		return Math.max(getMediaMarginBottom() + getPaddingBottom(), getMarginBottom());
	}

	// in mm
	public double getDistanceLeft() {
		return Math.max(getMediaMarginLeft() + getPaddingLeft(), getMarginLeft());
	}
	
	// in mm
	public double getDistanceRight() {
		return Math.max(getMediaMarginRight() + getPaddingRight(), getMarginRight());
	}

	public double getDistanceTopPixels(double dpi, double zoom) {
		return (getDistanceTop() / 25.4d) * dpi * zoom;
	}

	public double getDistanceBottomPixels(double dpi, double zoom) {
		return (getDistanceBottom() / 25.4d) * dpi * zoom;
	}
	
	public double getDistanceLeftPixels(double dpi, double zoom) {
		return (getDistanceLeft() / 25.4d) * dpi * zoom;
	}

	public double getDistanceRightPixels(double dpi, double zoom) {
		return (getDistanceRight() / 25.4d) * dpi * zoom;
	}

	
	
	public double getWidthInPixels(double dpi, double zoom) {
		// Takes the size from the format's inch value, so no mm conversion is needed.
		return getDocFormat().getDocWidthInch() * dpi * zoom;
	}
	
	public double getHeightInPixels(double dpi, double zoom){
		return getDocFormat().getDocHeightInch() * dpi * zoom;
	}
	
	public double getCoreWidthInPixels(double dpi, double zoom) {
		return (getCoreWidth() / 25.4d) * dpi * zoom;
	}
	
	public double getCoreHeightInPixels(double dpi, double zoom) {
		return (getCoreHeight() / 25.4d) * dpi * zoom;
	}
	
	// top-left corner
	public double getCoreXInPixels(double dpi, double zoom, boolean withoutMargins) {
		// Core origin in pixels. With withoutMargins the media margin is subtracted, which makes
		// the coordinate relative to the imageable corner instead of the paper corner.
		return getDistanceLeftPixels(dpi, zoom) - (withoutMargins ? getMediaMarginLeftPixels(dpi, zoom) : 0);
	}

	public double getCoreYInPixels(double dpi, double zoom, boolean withoutMargins) {
		return getDistanceTopPixels(dpi, zoom) - (withoutMargins ? getMediaMarginTopPixels(dpi, zoom) : 0);
	}
	
	public double getRatio() {
		// Width divided by height. It is below 1 for a portrait format whose height exceeds its
		// width.
		return getWidth() / getHeight();
	}
	
	public double getFooterHeight() {
		return footerHeight;
	}

	public void setFooterHeight(double footerHeight) {
		// The first-row header and footer setters do not raise the modified flag, while the
		// second-row setters do.
		this.footerHeight = footerHeight;
	}
		
	public double getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(double height) {
		this.headerHeight = height;
	}
	
	public double getFooter2Height() {
		return footer2Height;
	}

	public void setFooter2Height(double footer2Height) {
		this.footer2Height = footer2Height;
		setModified(true);
	}
	
	public double getHeader2Height() {
		return header2Height;
	}

	public void setHeader2Height(double headerRow2Height) {
		this.header2Height = headerRow2Height;
		setModified(true);
	}
	
	public abstract void paintDocCore(Graphics2D g2, double dpi, double docScale);

        public abstract int loadData(File sourceFile);
        
        public abstract int saveData(File targetFile);
        
        public abstract BufferedImage getSimplePreviewImage(double screenDpi);
        
        @Override
	public abstract void updateMetrics();
	
	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		if (pageIndex >= 1) {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		// The device's default transform maps 72 units per inch to device pixels. A scale of
		// 4.1667 therefore means 300 dpi. A scale that is zero or negative falls back to
		// dpiPrinter.
		double dpi = ((Graphics2D) g).getDeviceConfiguration().getDefaultTransform().getScaleX() * 72d;
                dpi = (dpi <= 0)?getDpiPrinter():dpi;
                paintFinalCore(g2, pageFormat, dpi);
		return Printable.PAGE_EXISTS;
	}

	public int getOrientation() {
		return getDocFormat().getOrientation();
	}
        
        @Override
	public void setDocSize(DocSize docSize) {
            // Keeps the current orientation. Replacing the format resets the margins through
            // setDocFormat.
            DocFormat format = new DocFormat(docSize, getOrientation());
            setDocFormat(format);
	}

	public DocSize getDocSize() {
		return getDocFormat().getDocSize();
	}

        @Override
	public PageFormat getMediaFormat() {
	    // Builds the paper on first use, from the document size in points at 72 dpi. Because later
	    // calls return the stored object, a size change after that point does not change the paper
	    // unless setMediaFormat replaces it.
	    if (mediaFormat == null) {
            Paper p = new Paper();
            p.setSize(getWidthInPixels(72,1),getHeightInPixels(72,1));
            // The imageable area is the paper minus twice the left margin in width and twice the
            // top margin in height, so the default paper has symmetric margins.
            p.setImageableArea(getMarginLeftInPxels(72,1),getMarginTopInPixels(72,1),getWidthInPixels(72,1) - 2 * getMarginLeftInPxels(72,1), getHeightInPixels(72,1) - 2 * getMarginTopInPixels(72,1));
            PageFormat pageFormat = new PageFormat();

            pageFormat.setPaper(p);
            pageFormat.setOrientation(getOrientation());
			mediaFormat = pageFormat;
                        // Portrait paper aligns copies to the top-left, and any other orientation
                        // aligns them to the bottom-left.
                        if (mediaFormat.getOrientation() == PageFormat.PORTRAIT)
                            setAlign(SwingConstants.NORTH_WEST);
                        else
                            setAlign(SwingConstants.SOUTH_WEST);
	    }
	    return mediaFormat;
	}
	
	public void setMediaFormat(PageFormat newMediaFormat) {
		// Sets the alignment from the new paper's orientation, raises margins to the new media
		// minima and then unifies all four sides.
		mediaFormat = newMediaFormat;
                if (mediaFormat.getOrientation() == PageFormat.PORTRAIT)
                    setAlign(SwingConstants.NORTH_WEST);
                else
                    setAlign(SwingConstants.SOUTH_WEST);
                adjustMarginsMinima();
		setToLeastCommonMargin();
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}
        
        public int getCopiesPerPage() {
            return copiesPerPage;
        }

        public void setCopiesPerPage(int copiesPerPage) {
            // Values below 1 are stored as 1.
            this.copiesPerPage = (copiesPerPage >= 1)?copiesPerPage:1;
	}

        public boolean isWithCropMarks() {
            return withCropMarks;
        }

        public void setWithCropMarks(boolean withCropMarks) {
            this.withCropMarks = withCropMarks;
        }

    /**
     *  inter-dependent states of margins, docsize, media-size, align
     */
        private void paintFinalCore(Graphics2D g2, PageFormat pageFormat, double dpi) {                
                // Lays out the document on the given paper. All geometry is first worked out at 72
                // dpi and then expressed in device pixels at the given dpi. The steps are: shrink
                // the document to fit the paper, intersect the paper's imageable area with the
                // document's imageable area, choose the drawing scale, place copies by alignment,
                // and paint each copy into its own clipped graphics.
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            // Get the printable area  (dpi=72)                
                Rectangle2D.Double imageablePaperArea = new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY(), pageFormat.getImageableWidth(), pageFormat.getImageableHeight());
                // Get the aspect ratio of the printable area
                double paperRatio = pageFormat.getWidth() / pageFormat.getHeight();

                // get the aspect ratio of the document area
                double docRatio = getWidthInPixels(72,1) / getHeightInPixels(72,1);

                // Stays at 1 unless the document is larger than the paper in either dimension. In
                // that case the limiting side decides the shrink. For example, A3 (842 by 1191 pt)
                // on A4 (595 by 842 pt) has equal ratios, takes the height branch and gets 842 /
                // 1191, about 0.707.
                double preScale = 1;
                // shrink a document that is larger than the paper
                if (pageFormat.getWidth() < getWidthInPixels(72,1) || pageFormat.getHeight() < getHeightInPixels(72,1)) {
                    if (docRatio > paperRatio) {
                        preScale = pageFormat.getWidth() / getWidthInPixels(72,1);
                    } else {
                        preScale = pageFormat.getHeight() / getHeightInPixels(72,1);
                    }
                }
                                                          
        // Get the imageable part of the document
		/* DocSize doccorner	          PageFormat at 72dpi
		|--------------|	     x=        < --- >  y=
		|		   |	      +--------------------------------------+
		| |--------|	   |        |    imageableArea                         |
		| |	 docArea      |	   | 	+---------------------+		         |
		| |-----------------	   |	|			      |             |
		| 		  |	   |	| printableArea       |             |
		|		  |	   |	|		      |	            |
		|		  |	   |	+---------------------+             |
		|		  |	   |                                      |
		+------------	   +------------------------------------+
		 */
                Rectangle2D.Double imageableDocArea = getImageableAreaPixels(72,1);
                // The document's imageable rectangle is scaled by the same preScale so it can be
                // intersected with the paper's imageable area in 72 dpi units.
                Rectangle2D.Double preScaledImageableDocArea = new Rectangle2D.Double(imageableDocArea.getX() * preScale,imageableDocArea.getY() * preScale,imageableDocArea.getWidth() * preScale,imageableDocArea.getHeight() * preScale);
                // get the pre-scaled document dimensions at 72dpi
                double preScaledDocWidth = preScale * getWidthInPixels(72,1);
                double preScaledDocHeight = preScale * getHeightInPixels(72,1);

                /*            docCorner
                 * |--------------
                 * |		  |
                 * |--------------
                 * |		  |
                 * |		  |
                 * +------------+
                 * xcount=2 y=4 total 8 copies
                 */
                
                int xCount = ((int) pageFormat.getWidth() / (int) preScaledDocWidth);
                // Integer division of the truncated paper and document sizes counts how many whole
                // copies fit. For example, a 100 by 200 pt document on 595 by 842 pt paper gives 5
                // across and 4 down. A count of 0 is raised to 1 so at least one copy is laid out.
                xCount = (xCount == 0) ? 1 : xCount;
                int yCount = ((int)pageFormat.getHeight() / (int) preScaledDocHeight);
                yCount = (yCount == 0) ? 1 : yCount;
                int maxCopies = xCount * yCount;
                Point2D.Double[][] points = new Point2D.Double[xCount][yCount];

                // Records the grid capacity, such as 20 in the example above, for the fitting-page
                // test and for callers.
                setMaxCopiesPerPage(maxCopies);
                // Find the largest intersection of the printable area and document area
                // This is the important step since the intersection is likely smaller than
                // the printable area of the paper
                Rectangle2D.Double intersection = new Rectangle2D.Double();
                // The drawable region is the overlap of the printer's imageable area and the
                // document's imageable area, and it is usually smaller than either.
                Rectangle2D.intersect(imageablePaperArea, preScaledImageableDocArea, intersection );

                double intersectionRatio = intersection.getWidth() / intersection.getHeight();
                //Given the intersection area, get the ratio of the imageable area of the document
                double imageableRatio = preScaledImageableDocArea.getWidth() / preScaledImageableDocArea.getHeight();
                /*
                 *   the scale to be applied to the document at at 72dpi
                 *   later, scaling factor = 72dpi/printer or screen dpi
                 */
                double docScale;
                double targetScale;
                // if the Document area is larger than the intersection,
                // scale the width of the Document to the width of the intersection
                if ( imageableRatio > intersectionRatio ) {
                        // When the document's imageable area is relatively wider than the
                        // intersection, width decides the scale; otherwise height does. docScale
                        // maps the 72 dpi imageable size onto the intersection. Because
                        // getImageableWidth(dpi, docScale) equals the 72 dpi width * dpi / 72 *
                        // docScale, targetScale always works out to 72 / dpi, for example 0.24 at
                        // 300 dpi.
                        docScale = intersection.getWidth() / getImageableWidth(72,1);
                        targetScale = intersection.getWidth() / getImageableWidth(dpi, docScale);
                } else {
                        docScale = intersection.getHeight() / getImageableHeight(72,1);
                        targetScale = intersection.getHeight() / getImageableHeight(dpi, docScale);
                }
                // Dividing by targetScale turns the 72 dpi measures into device pixels at dpi,
                // which is the unit space after g2.scale(targetScale) below.
                double targetScaledPaperWidth = pageFormat.getWidth() / targetScale;
                double targetScaledPaperHeight = pageFormat.getHeight() / targetScale;
                double targetScaledDocCoreX = intersection.getX() / targetScale;
                double targetScaledDocCoreY = intersection.getY() / targetScale;
                double targetScaledDocWidth = preScaledDocWidth / targetScale;
                double targetScaledDocHeight = preScaledDocHeight / targetScale;
                
                // A lone copy that covers more than 99.5 percent of the paper width or height
                // counts as fitting the page, and this suppresses crop marks.
                if (getMaxCopiesPerPage() == 1 && ((targetScaledDocWidth / targetScaledPaperWidth > 0.995D)||(targetScaledDocHeight / targetScaledPaperHeight > 0.995D)))
                    setFittingPage(true);
                else
                    setFittingPage(false);
                
                /*
                 * Complie points array
                 */
                if (getAlign() == SwingConstants.NORTH_WEST)
                    for (int x = 0; x < xCount; x++)
			for (int y = 0; y < yCount; y++)
                            points[x][y] = new Point2D.Double(targetScaledDocCoreX + (x * targetScaledDocWidth),
						targetScaledDocCoreY + (y *	targetScaledDocHeight));
                else                
                if (getAlign() == SwingConstants.SOUTH_WEST) {
                    // NORTH_WEST, just above, starts at the intersection origin and steps right
                    // and down. SOUTH_WEST starts at the bottom row, at paper height minus one
                    // document height, and steps upward.
                    double tempY = (targetScaledPaperHeight - targetScaledDocHeight) + targetScaledDocCoreY;
                    for (int x = 0; x < xCount; x++)
			for (int y = 0; y < yCount; y++)
                            points[x][y] = new Point2D.Double(targetScaledDocCoreX + (x * targetScaledDocWidth),
						tempY - (y *	targetScaledDocHeight));                    
				} else                
					if (getAlign() == SwingConstants.NORTH_EAST) {
						// NORTH_EAST starts at the rightmost column and steps left while rows go
						// down.
						double tempX = (targetScaledPaperWidth - targetScaledDocWidth) + targetScaledDocCoreX;
                                                for (int x = 0; x < xCount; x++)
                                                    for (int y = 0; y < yCount; y++)
                                                        points[x][y] = new Point2D.Double(tempX - (x * targetScaledDocWidth),
                                                                targetScaledDocCoreY + (y *	targetScaledDocHeight));
					}  else                
						if (getAlign() == SwingConstants.SOUTH_EAST) {
							// SOUTH_EAST starts at the bottom-right corner and steps left and up.
							double tempX = (targetScaledPaperWidth - targetScaledDocWidth) + targetScaledDocCoreX;
                                                        double tempY = (targetScaledPaperHeight - targetScaledDocHeight) + targetScaledDocCoreY;
                                                        for (int x = 0; x < xCount; x++)
                                                            for (int y = 0; y < yCount; y++)
                                                                points[x][y] = new Point2D.Double(tempX - (x * targetScaledDocWidth),
                                                                        tempY - (y *	targetScaledDocHeight));
						}  else                
                     if (getAlign() == SwingConstants.CENTER) {
			// CENTER with several copies centres the whole grid block, using int-truncated
			// origins. A single copy is centred on its own instead.
			int cX = (int)((targetScaledPaperWidth - (targetScaledDocWidth * xCount)) / 2 + targetScaledDocCoreX); 
			int cY = (int)((targetScaledPaperHeight - (targetScaledDocHeight * yCount)) / 2 + targetScaledDocCoreY);
                        double tempX = (targetScaledPaperWidth - targetScaledDocWidth) / 2 + targetScaledDocCoreX;
                        double tempY = (targetScaledPaperHeight - targetScaledDocHeight) / 2 + targetScaledDocCoreY;
                        if (getCopiesPerPage() > 1) {
                            for (int x = 0; x < xCount; x++)
				for (int y = 0; y < yCount; y++)
                                    points[x][y] = new Point2D.Double(cX + (x * targetScaledDocWidth),
						cY + (y * targetScaledDocHeight));
                        } else {
                            // Only the first cell is filled in this case. The paint loop reaches
                            // only that cell, because count is 1 when copiesPerPage is 1.
                            points[0][0] = new Point2D.Double(tempX, tempY);
                        }
                     }

                    // After this scale, one user unit is one device pixel at dpi, which matches
                    // the coordinates computed above.
                    g2.scale(targetScale, targetScale);
		    // Paints the requested number of copies, capped at the grid capacity and never fewer
		    // than one.
		    int count = getCopiesPerPage() <= maxCopies?getCopiesPerPage():maxCopies;
		    count = count < 1?1:count;
                    // Cells are filled column by column, top to bottom within each column, until
                    // count runs out.
                    for (int x = 0; x < xCount; x++) {
                        for (int y = 0; y < yCount && count > 0; count--, y++) {
                            // Each copy gets its own translated and clipped graphics sized to one
                            // document, so paintDocCore draws from a local origin and cannot spill
                            // into neighbouring copies.
                            Graphics2D clip = (Graphics2D) g2.create((int)points[x][y].x,(int)points[x][y].y,(int)targetScaledDocWidth,(int)targetScaledDocHeight);
                            paintDocCore(clip, dpi, docScale);
                            clip.dispose();
                            // Crop marks are drawn on the shared graphics, offset back by the
                            // scaled intersection origin.
                            if (isWithCropMarks() && ! isFittingPage)
                                drawCropMark(g2,points[x][y].x - targetScaledDocCoreX,points[x][y].y - targetScaledDocCoreY, targetScaledDocWidth, targetScaledDocHeight);
                        }
                    }
	}
	/*
	 + -----------+  corner on paper
	 |			|  to paint is inset by mediamargins (printablearea)
	 |    ---           |  set by docMargins
	 |   |   |          |
	 |    ---           |
	 |			|
	 +-----------+
	 */
        private void drawCropMark(Graphics2D g2, double x, double y, double width, double height) {
            // Draws corner ticks 20 units long, extending on both sides of each of the four
            // corners, using the current stroke in gray. It then draws a dashed outline of the
            // rectangle and restores the caller's stroke.
            double length = 20;
            //Create a stroke that is 1 wide, has square caps, a miter join and a dash pattern
            float[] dash = {10,5};//length 10 + gap 5
            // The dash pattern is 10 units drawn and 5 skipped, starting 10 units into the
            // pattern.
            float dashPhase = 1.0f * 10;
            BasicStroke bs = new BasicStroke( 1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f, dash, dashPhase );
            g2.setColor(Color.gray);
            
            // These two lines form the cross at the top-left corner. The pairs below form the
            // top-right, bottom-left and bottom-right crosses.
            g2.drawLine((int)(x - length), (int) y, (int)(x + length), (int)y);
            g2.drawLine((int)x, (int)(y - length), (int)x, (int)(y + length));
            
            g2.drawLine((int)(x - length + width), (int)y, (int)(x + length + width), (int)y);
            g2.drawLine((int)(x + width), (int)(y - length), (int)(x + width), (int)(y + length));
            
            g2.drawLine((int)(x - length), (int)(y + height), (int)(x + length), (int)(y + height));
            g2.drawLine((int)x, (int)(y + height - length), (int)x, (int)(y + height + length));
            
            g2.drawLine((int)(x - length + width), (int)(y + height), (int)(x + length + width), (int)(y + height));
            g2.drawLine((int)(x + width), (int)(y + height - length), (int)(x + width), (int)(y + height + length));
            
            // The caller's stroke is saved so the dashed stroke applies only to the outline.
            Stroke s = g2.getStroke();
            g2.setStroke(bs);
            
            g2.drawLine((int)x, (int)y, (int)(x + width), (int)y);
            g2.drawLine((int)(x + width), (int)y, (int)(x + width), (int) (y + height));
            g2.drawLine((int)x, (int)(y + height), (int)(x + width), (int) (y + height));
            g2.drawLine( (int)x, (int)y, (int)x, (int)(y + height));
            
            g2.setStroke(s);
	}
        
        
       public BufferedImage getPrinterPreviewImage() {
            final GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
            // The paper size in points is converted to screen pixels. For example, A4 at 595 by
            // 842 pt and 96 dpi gives 793 by 1122 px after truncation.
            int width = (int)((getMediaFormat().getWidth() / 72d) * getDpiScreen());
            int height = (int)((getMediaFormat().getHeight() / 72d) * getDpiScreen());

            if (width > 0 && height > 0) {
                BufferedImage printerPreview = gc.createCompatibleImage(width, height);
                Graphics2D g2 = printerPreview.createGraphics();
                // Clears the image with the graphics' current colour before painting.
                g2.fillRect(0, 0, width, height);
                // Scaling by dpiScreen / 72 lets paintFinalCore work in points. Its own 72 / dpi
                // scale then cancels this, so copies are painted at screen pixel size.
                g2.scale(getDpiScreen() / 72d, getDpiScreen() / 72d);
                paintFinalCore(g2, getMediaFormat(), getDpiScreen());
                return printerPreview;
            }
            // Returns null when the paper size truncates to zero pixels in either direction.
            return null;
        }

        public int getMaxCopiesPerPage() {
            return maxCopiesPerPage;
        }

        public void setMaxCopiesPerPage(int maxCopiesPerPage) {
            // Written by paintFinalCore on each layout run.
            this.maxCopiesPerPage = maxCopiesPerPage;
        }

        public boolean isFittingPage() {
            return isFittingPage;
        }

        public void setFittingPage(boolean fittingPage) {
            // Written by paintFinalCore. It decides whether crop marks are drawn.
            isFittingPage = fittingPage;
        }
        
        public boolean isModified() {
            return modified;
        }

        @Override
        public void setModified(boolean isModified) {
            this.modified = isModified;
        }

        @Override
        public String getDocType() {
            return docType;
        }

        
        public void setDocType(String docCategory) {
            this.docType = docCategory;
        }

        @Override
        public boolean isHolidaysDisplayed() {
            return holidaysDisplayed;
        }

        @Override
		public void setHolidaysDisplayed(boolean holidaysDisplayed) {
            this.holidaysDisplayed = holidaysDisplayed;
            setModified(true);
        }

	@Override
        public DocFormat getDocFormat() {
		return this.docFormat;
	}

	public void setDocFormat(DocFormat docFormat) {
		// Replacing the format always resets the margins to 4.8 percent of the relevant side and
		// runs updateMetrics.
		this.docFormat = docFormat;
		resetMargins();
		setModified(true);
	}

	/**
	 * @return the fontName
	 */
    @Override
	public String getFontName() {
		return fontName;
	}

	/**
	 * @param fontName the fontName to set
	 */
        @Override
	public void setFontName(String fontName) {
		this.fontName = fontName;
		setModified(true);
	}

	/**
	 * @return the fontstyle
	 */ 
	@Override
	public Fontstyle getFontstyle() {
		return fontstyle;
	}

	/**
	 * @param fontstyle the fontstyle to set
	 */
        @Override
	public void setFontstyle(Fontstyle fontstyle) {
		this.fontstyle = fontstyle;
		setModified(true);
	}

	/**
	 * Applies saved settings, and returns false only for null input. The calendar is set only when
	 * year, month and day are all present. A non-numeric value makes Integer.valueOf or
	 * Double.valueOf throw NumberFormatException.
	 */
	protected boolean parseDocData(Properties docData) {
		if (docData == null)
			return false;
		
		// calendar
		String _year = docData.getProperty("year");
		String _month = docData.getProperty("month");
		String _day = docData.getProperty("day");
		Locale calendarLanguage = LocalePrefs.getInstance().getCalendarLanguage();
		if (_year != null && _month != null  && _day != null) {
			MeCalendar _cal = new MeCalendar(calendarLanguage, Integer.valueOf(_year), Integer.valueOf(_month), Integer.valueOf(_day));
			setMeCalendar(AppData.validateCalendar(_cal));
		}

		// medianame
		String _medianame = docData.getProperty("medianame");
		// The media size is applied before the margins because setDocFormat resets the margins.
		// The saved margins would be lost if this order were reversed.
		if (_medianame != null) {
		    DocSize docSize= DocSize.valueOf(_medianame);
		    setDocFormat(docSize.createDocFormat(getOrientation()));
		}
		
		// margins
		String _margintop = docData.getProperty("margintop");
		String _marginbottom = docData.getProperty("marginbottom");
		String _marginleft = docData.getProperty("marginleft");
		String _marginright = docData.getProperty("marginright");
		// Margins are restored only when all four keys are present. setMargins still raises them
		// to the media minima.
		if (_margintop != null && _marginleft != null && _marginbottom != null && _marginright != null) {
			setMargins(Double.valueOf(_margintop), Double.valueOf(_marginleft), Double.valueOf(_marginbottom),
					Double.valueOf(_marginright));
		}
		
		// font
		String _fontname = docData.getProperty("fontname");
		if (_fontname != null)
			setFontName(_fontname);
		String _fontstyle = docData.getProperty("fontstyle");
		if (_fontstyle != null)
			setFontstyle(Fontstyle.valueOf(_fontstyle));
                
                // holidays
                String _displayholidays = docData.getProperty("displayholidays", "true");
                // A missing key defaults to true. Boolean.valueOf treats any text other than
                // "true", in any letter case, as false.
                setHolidaysDisplayed(Boolean.valueOf(_displayholidays));
                
		return true;
	}
	
	/**
	 * Writes the shared settings as string properties under the same keys that parseDocData reads.
	 * It also writes appversion, doctype, docwidth and docheight.
	 */
	protected Properties createDocData() {
		Properties docData = new Properties();
			
		// app version
		docData.put("appversion", String.valueOf(201000));
		
		// category
		docData.put("doctype", getDocType());
		
		// calendar
		docData.put("year", String.valueOf(getYear()));
		docData.put("month", String.valueOf(getMonth()));
		docData.put("day", String.valueOf(getDay()));
		
		// medianame
		docData.put("medianame", getDocFormat().getMediaName());
		docData.put("docwidth", String.valueOf(getDocFormat().getDocWidthMM()));
		docData.put("docheight", String.valueOf(getDocFormat().getDocHeightMM()));
		
		// margins
		docData.put("margintop", String.valueOf(getMarginTop()));
		docData.put("marginbottom", String.valueOf(getMarginBottom()));
		docData.put("marginleft", String.valueOf(getMarginLeft()));
		docData.put("marginright", String.valueOf(getMarginRight()));
		
		// fontnme
		docData.put("fontname", getFontName());
		// Stores the constant's name, so parseDocData can turn it back with Fontstyle.valueOf.
		docData.put("fontstyle", getFontstyle().name());

		// holidays
                docData.put("displayholidays", String.valueOf(isHolidaysDisplayed()));
		
		return docData;
	}
        
        /**
         * Fits the bundled logo inside frame with the given alignment and inset, enlarging small
         * images only when asked. It scales the logo with bilinear interpolation and draws it at
         * the fitted position.
         */
        protected void paintWebLogoPNG(Graphics2D g2, Rectangle frame, int horizontalAlign, int verticalAlign, int inset, boolean enlargeSmallImages) {
            try {
                BufferedImage webLogoPNG =  Resources.getWebLogoPNG();
                Rectangle logoTempBounds = new Rectangle(0, 0, webLogoPNG.getWidth(), webLogoPNG.getHeight());
                Rectangle targetLogoFrame = MeSwingUtilities.fitToContainer(frame, logoTempBounds, horizontalAlign, verticalAlign, inset, enlargeSmallImages);
                BufferedImage scaledLogo = MeSwingUtilities.getScaledImage(webLogoPNG, targetLogoFrame.width, targetLogoFrame.height, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true, 0.5d);
                
                // Nothing is drawn when scaling yields no image.
                if (scaledLogo == null)
                    return;
                
                g2.drawImage(scaledLogo, targetLogoFrame.x,targetLogoFrame.y,null);
            } catch (IOException ioe) {
                // Load and argument errors are printed and not rethrown, so the rest of the page
                // still paints without the logo.
                ioe.printStackTrace();
            } catch (IllegalArgumentException iae) {
		iae.printStackTrace();
            }
	}
}
