package com.dalvefen.calme.model;

import java.awt.print.PageFormat;

/**
 * <h2>Margined Document</h2>
 * This interface defines the basis methods for calculating and manipulating
 * the margins of a document. This means the {@code MarginedDoc - interface}
 * determines the margins and not a concrete {@link PageFormat}.
 */
public interface MarginedDoc extends Doc {

    //main properties
    /**
     * Returns the media - <code>{@link PageFormat}</code> used in the system.
     *
     * @return an initialised {@link PageFormat}
     */
    public PageFormat getMediaFormat();

    /**
     * Adjusts the margins of the media.
     * this should be overriden if there are specifics to be taken into account
     * when calculating the minima for margins
     */
    public void adjustMarginsMinima();
    
    /**
     * Sets all margins to the least common magnitude.<br>
     * It is mainly used to limit all margins to the absolut minimum,<br>
     * which is possible within the print area.<br>
     *
     * @see MarginedDoc#getLeastCommonMargin()
     */
    public void setToLeastCommonMargin();

    /**
     * Returns the left margin. 
     *
     * @return the left margin as a double
     */
    public double getMarginLeft();
    /**
     * Returns the right margin.
     * 
     * @return the right margin as a double
     */
    public double getMarginRight();
    /**
     * Returns the top margin.
     * 
     * @return the top margin as a double
     */
    public double getMarginTop();
    /**
     * Returns the bottom margin.
     * 
     * @return the bottom margin as a double
     */
    public double getMarginBottom();
    
    /**
     * Returns the least "common" margin within the printarea.
     * 
     * @return the least common margin within the printarea
     *
     * @see MarginedDoc#setToLeastCommonMargin()
     */
    public double getLeastCommonMargin();
    /**
     * One setter per edge, matching the getters above.
     */
    public void setMarginLeft(double left);
    public void setMarginRight(double right);
    public void setMarginTop(double top);
    public void setMarginBottom(double bottom);
    public void resetMargins();

    //helper properties
    public double getMediaMarginLeft();
    /**
     * Helper values read from the media side, kept apart from the document margins set above.
     */
    public double getMediaMarginRight();
    public double getMediaMarginTop();
    public double getMediaMarginBottom();
    public double getMediaMarginsMaximum();
}
