/*
 * Mirrors the side-by-side layout with the calendar strip first, at the core's left edge, and the
 * frame after it. The frame's X is computed from the strip's X and width plus the gap, while the
 * strip's X comes straight from the core, so the chain has no cycle. Widths and heights follow the
 * frame-first rules, and the image is inset by border and gap on each side.
 */
package com.dalvefen.calme.model;

public abstract class  Doc_201_001_04xx extends Doc_201_001_xxxx 
{
	public static String 	SUBTYPE = "20100104";

	protected Doc_201_001_04xx()
	{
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
		// The frame takes the core width left after the strip and one gap.
		return getCoreWidthInPixels(dpi, zoom) - getGapBorderToCalendarInPixels(dpi, zoom) - getCalendarSectionWidthInPixels(dpi, zoom);
	}


	@Override
	public double 	getFrameXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		// Example: core X 100, a strip 408 wide and gap 4 put the frame at X 512.
		return getCalendarSectionXInPixels(dpi, zoom, withoutMargins) + getCalendarSectionWidthInPixels(dpi, zoom) + getGapBorderToCalendarInPixels(dpi, zoom);
	}


	@Override
	public double 	getFrameYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCenterYInPixels(dpi, zoom, withoutMargins);
	}


	@Override
	public double 	getImageXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getFrameXInPixels(dpi, zoom, withoutMargins) + getBorderWidthInPixels(dpi, zoom) + getGapBorderToImageInPixels(dpi, zoom);
	}


	@Override
	public double 	getImageYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		// The image starts one border plus one image gap below the frame's top edge.
		return getFrameYInPixels(dpi, zoom, withoutMargins) + getBorderWidthInPixels(dpi, zoom) + getGapBorderToImageInPixels(dpi, zoom);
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
	public double getCalendarSectionHeightInPixels(double dpi, double zoom)
	{
		return getFrameHeightInPixels(dpi, zoom);
	}
	
	@Override
	public double getCalendarSectionWidthInPixels(double dpi, double zoom)
	{
		// Depends only on the ratio and the page width, so the frame width can subtract it without
		// recursion.
		return getCalendarRatio() * getWidthInPixels(dpi, zoom);
	}

	@Override
	public double 	getCalendarSectionXInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		return getCoreXInPixels(dpi, zoom, withoutMargins);
	}

	@Override
	public double 	getCalendarSectionYInPixels(double dpi, double zoom, boolean withoutMargins)
	{
		// Taken from the frame so both boxes share the center box's top.
		return getFrameYInPixels(dpi, zoom, withoutMargins);
	}

}
