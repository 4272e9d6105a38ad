/*
 * Lays out a page with the picture frame stacked above a calendar strip, and both span the core
 * width. The strip's height is a fixed ratio of the full page height. The frame takes the center
 * height left after the strip and the gap. The image sits inside the frame, inset by the border
 * width plus the image gap on each side. The strip's Y is derived from the frame's Y and height,
 * so every position chains back to the center box.
 */
package com.dalvefen.calme.model;

public abstract class  Doc_201_001_01xx extends Doc_201_001_xxxx 
{
	public static String 	SUBTYPE = "20100101";

	protected Doc_201_001_01xx()
	{
		// Passes format 1 from the default size to the base constructor, where the side-by-side
		// layouts pass 0.
		super(DocSize.defaultDocSize().createDocFormat(1));
		// Resets the modified flag after construction so a new document starts unmodified.
		setModified(false);
	}
	
	@Override
	public double getFrameHeightInPixels(double dpi, double zoom)
	{
		// Example: a center height of 1000, a strip of 170 and a gap of 4 leave a frame 826 pixels
		// high.
		return getCenterHeightInPixels(dpi, zoom) - getCalendarSectionHeightInPixels(dpi, zoom) - getGapBorderToCalendarInPixels(dpi, zoom) ;
	}


	@Override
	public double getFrameWidthInPixels(double dpi, double zoom)
	{
		return getCoreWidthInPixels(dpi, zoom);
	}


	@Override
	public double 	getFrameXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCoreXInPixels(dpi, zoom, withoutMargins);
	}


	@Override
	public double 	getFrameYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCenterYInPixels(dpi, zoom, withoutMargins);
	}


	@Override
	public double getImageHeightInPixels(double dpi, double zoom)
	{
		// Border and image gap are each subtracted twice, once per side; a frame of 826 with
		// border 1 and image gap 4 gives 816.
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
		// Uses the full page height rather than the center height, so margins and padding do not
		// shrink the strip.
		return getHeightInPixels(dpi, zoom) * getCalendarRatio();
	}
	
	@Override
	public double getCalendarSectionWidthInPixels(double dpi, double zoom)
	{
		return getCoreWidthInPixels(dpi, zoom);
	}

	@Override
	public double 	getCalendarSectionXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCoreXInPixels(dpi, zoom, withoutMargins);
	}

	@Override
	public double 	getCalendarSectionYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		// Puts the strip one gap below the frame's bottom edge.
		return getFrameYInPixels(dpi, zoom, withoutMargins) + getFrameHeightInPixels(dpi, zoom) + getGapBorderToCalendarInPixels(dpi, zoom);
	}

}
