package com.dalvefen.calme.model;

import java.awt.print.PageFormat;

import javax.print.attribute.standard.MediaSize;

/**
 * The <code>DocFormat</code> class encapsulates the
 * document's size and its orientation on a page.
 *
 */
public class DocFormat {
	
	/**
	 * Document size and form.
	 */
	private DocSize docSize;
	
	/**
	 * Orientation of the page.
	 */
	private int orientation;
	
	/**
	 * Create a {@code DocFormat} with the default {@link DocSize}
	 * and the given orientation.
	 */
	public DocFormat(int orientation) {
		// The default size depends on the default locale's country.
		this (DocSize.defaultDocSize(), orientation);
	}

	/**
	 * Create a {@code DocFormat} from the supplied {@link DocSize}
	 * and orientation.
	 * @param docSize The supplied docsize
	 * @param orientation The given orientation
	 */
	public DocFormat(DocSize docSize, int orientation) {
		// Fails at construction, so every getter can use docSize without a check.
		if (docSize == null) throw new NullPointerException();
		
		this.docSize = docSize;
		this.orientation = orientation;
	}
	
	/**
	 * @param units
	 * {@link MediaSize#INCH} or
	 * {@link MediaSize#MM} for inches or
	 * millimeters respectively
	 * @return width of the document
	 */
	public float getDocWidth(int units) {
		// Only PORTRAIT takes the media's x as width; any other orientation value takes y.
		if (orientation == PageFormat.PORTRAIT) {
			return getDocSize().getMediaSize().getX(units);
		}
		else {
			return getDocSize().getMediaSize().getY(units);
		}
	}

	/**
	 * @return width of the document in millimeters
	 */
	public float getDocWidthMM() {
		return this.getDocWidth(MediaSize.MM);
	}

	/**
	 * @return width of the document in inches
	 */
	public float getDocWidthInch() {
		return this.getDocWidth(MediaSize.INCH);
	}

	/**
	 * @param units
	 * {@link MediaSize#INCH} or
	 * {@link MediaSize#MM} for inches or
	 * millimeters respectively
	 * @return height of the document
	 */
	public float getDocHeight(int units) {
		// Only PORTRAIT takes the media's y as height; any other orientation value takes x.
		if (orientation == PageFormat.PORTRAIT) {
			return getDocSize().getMediaSize().getY(units);
		}
		else {
			return getDocSize().getMediaSize().getX(units);
		}
	}

	/**
	 * @return height of the document in millimeters
	 */
	public float getDocHeightMM() {
		return this.getDocHeight(MediaSize.MM);
	}

	/**
	 * @return height of the document in inches
	 */
	public float getDocHeightInch() {
		return this.getDocHeight(MediaSize.INCH);
	}

	/**
	 * Returns the orientation of the page.
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Gets the underlying {@code MediaSize}.
	 */
	public MediaSize getMediaSize() {
		return getDocSize().getMediaSize();
	}

	/**
	 * Gets the name of this {@code MediaSize}.
	 */
	public String getMediaName() {
		return getDocSize().getMediaName();
	}

	/**
	 * Gets the description of this {@code MediaSize}.
	 */
	public String getMediaDescription() {
		return getDocSize().getMediaDescription();
	}

	/**
	 * Gets the string representation of this {@code MediaSize}.
	 */
	@Override
	public String toString() {
		// Returns the enum constant name such as ISO_A4, not the description.
		return getDocSize().getMediaName();
	}

	public DocSize getDocSize() {
		return docSize;
	}

	
	
	
}
