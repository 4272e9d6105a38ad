package com.dalvefen.calme.model;

/**
 * The class Doc_112_001_01xx is the common super class
 * of the 112_001_01xx calme documents.
 * 
 */
public abstract class Doc_112_001_01xx extends Doc_112_001_xxxx {

	/** The Constant SUBTYPE. */
	public static String SUBTYPE = "11200101";
	
	/**
	 * Instantiates a new doc_112_001_01xx.
	 * 
	 * Creates an empty calme document with the default docFormat
	 */
	protected Doc_112_001_01xx(){
		// Format index 1 of the default size is used here, while the 02xx subtype uses index 0.
		super(DocSize.defaultDocSize().createDocFormat(1));
		// Cleared because the superclass constructors mark the document modified.
		setModified(false);
	}

}
