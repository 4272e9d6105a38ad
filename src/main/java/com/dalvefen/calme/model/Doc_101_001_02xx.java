package com.dalvefen.calme.model;

public abstract class Doc_101_001_02xx extends Doc_101_001_xxxx {

	// ID of sub document type
	public static String SUBTYPE = "10100102";

	/** Puts a new Doc_101_xxx into initialised mode.  */
	protected Doc_101_001_02xx() {
		
		// The only difference from the 01xx subtype is the argument given to createDocFormat.
		super(DocSize.defaultDocSize().createDocFormat(0));
		setModified(false);		
	}
	
}
