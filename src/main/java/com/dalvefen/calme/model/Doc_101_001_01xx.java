package com.dalvefen.calme.model;

/**
 * SUBTYPE is the first eight characters of the TYPEID of subclasses such as Doc_101_001_0101.
 */
public abstract class Doc_101_001_01xx extends Doc_101_001_xxxx {

	// ID of sub document type
	public static String SUBTYPE = "10100101";

	/** Puts a new Doc_101_xxx into initialised mode.  */
	protected Doc_101_001_01xx() {
		
		// The only difference from the 02xx subtype is the argument given to createDocFormat.
		super(DocSize.defaultDocSize().createDocFormat(1));
		setModified(false);	

	}
	
}
