/*
 * Places the picture frame and a full-height calendar strip side by side, frame first. The strip
 * width is the calendar ratio times the full page width. The frame takes what is left of the core
 * width after the strip and the gap, and the strip's X follows the frame's right edge plus the
 * gap. Both share the center box's top and height.
 */
package com.dalvefen.calme.model;

public abstract class  Doc_201_001_02xx extends Doc_201_001_xxxx 
{
	public static String 	SUBTYPE = "20100102";

	protected Doc_201_001_02xx()
	{
		// Uses format 0 from the default size, where the stacked layout uses 1.
		super(DocSize.defaultDocSize().createDocFormat(0));
		setModified(false);
	}
	
	
	@Override
	public double getFrameHeightInPixels(double dpi, double zoom)
	{
		return getCenterHeightInPixels(dpi, zoom);
	}


	@Override
	public double getFrameWidthInPixels(double dpi, double zoom)
	{
		// Example: core width 2000 and page width 2400 at ratio 0.17 give a 408 pixel strip; with
		// gap 4 the frame is 1588 wide.
		return getCoreWidthInPixels(dpi, zoom) - getGapBorderToCalendarInPixels(dpi, zoom) - getCalendarSectionWidthInPixels(dpi, zoom);
	}


	@Override
	public double 	getFrameXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCenterXInPixels(dpi, zoom, withoutMargins);
	}


	@Override
	public double 	getFrameYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCenterYInPixels(dpi, zoom, withoutMargins);
	}


	@Override
	public double getImageHeightInPixels(double dpi, double zoom)
	{
		return getFrameHeightInPixels(dpi, zoom) - (getBorderWidthInPixels(dpi, zoom) * 2 + getGapBorderToImageInPixels(dpi, zoom) * 2);
	}


	@Override
	public double getImageWidthInPixels(double dpi, double zoom)
	{
		return getFrameWidthInPixels(dpi, zoom) - (getBorderWidthInPixels(dpi, zoom) * 2 + getGapBorderToImageInPixels(dpi, zoom) * 2);
	}


	@Override
	public double 	getImageXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		// The image starts one border plus one image gap inside the frame's left edge.
		return getFrameXInPixels(dpi, zoom, withoutMargins) + getBorderWidthInPixels(dpi, zoom) + getGapBorderToImageInPixels(dpi, zoom);
	}


	@Override
	public double 	getImageYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getFrameYInPixels(dpi, zoom, withoutMargins) + getBorderWidthInPixels(dpi, zoom) + getGapBorderToImageInPixels(dpi, zoom);
	}

	@Override
	public double getCalendarSectionHeightInPixels(double dpi, double zoom)
	{
		// Strip height equals the frame height, so both span the center box's full height.
		return getFrameHeightInPixels(dpi, zoom);
	}
	
	@Override
	public double getCalendarSectionWidthInPixels(double dpi, double zoom)
	{
		return getCalendarRatio() * getWidthInPixels(dpi, zoom);
	}

	@Override
	public double 	getCalendarSectionXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getFrameXInPixels(dpi, zoom, withoutMargins) + getFrameWidthInPixels(dpi, zoom) + getGapBorderToCalendarInPixels(dpi, zoom);
	}

	@Override
	public double 	getCalendarSectionYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getFrameYInPixels(dpi, zoom, withoutMargins);
	}

}
