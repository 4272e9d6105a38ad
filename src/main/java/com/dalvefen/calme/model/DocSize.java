package com.dalvefen.calme.model;

import java.util.Locale;

import javax.print.attribute.standard.MediaSize;

/**
 * Enumeration of standard media sizes for document-objects.
 * 
 *
 */
public enum DocSize {
	/**
	 * The second argument is the display description; getMediaName returns the constant name
	 * instead.
	 */
	ISO_A3		(MediaSize.ISO.A3		, "DIN A3"				),
	ISO_A4		(MediaSize.ISO.A4		, "DIN A4"				),
	ISO_A5		(MediaSize.ISO.A5		, "DIN A5"				),
	ISO_A6		(MediaSize.ISO.A6		, "DIN A6"				),

	// North American Paper Sizes
	LETTER		(MediaSize.NA.LETTER	, "North American Letter"),
	LEGAL		(MediaSize.NA.LEGAL		, "North American Legal"	);
	
	private MediaSize mediaSize;
	private String mediaDescription;

	DocSize(MediaSize size, String description) {
		this.mediaSize = size;
		this.mediaDescription = description;
	}

	/**
	 * @return The MediaSize of the docsize. 
	 */	
	public MediaSize getMediaSize() {
		return mediaSize;
	}

	/**
	 * @return The description of the docsize. 
	 */	
	public String getMediaDescription() {
		return mediaDescription;
	}

	/**
	 * @return The name of the docsize. 
	 */	
	public String getMediaName() {
		return this.toString();
	}

	/**
	 * Uses the country of the default locale to return a default docsize.
	 * @return Default DocSize based on Country.
	 */
	public static DocSize defaultDocSize() {
		String country = Locale.getDefault().getCountry();
		// Letter for these six country codes; any other country value gets A4.
		if (!("US".equals(country) || "CA".equals(country) || "MX".equals(country) ||
			  "CO".equals(country) || "CL".equals(country) || "PH".equals(country))) 
			return DocSize.ISO_A4;
		else
			return DocSize.LETTER;
	}

	public DocFormat createDocFormat(int orientation) {
		// A new DocFormat is created on every call.
		DocFormat docFormat = new DocFormat(this, orientation);
		
		return docFormat;
	}	
}
