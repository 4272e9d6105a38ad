package com.dalvefen.calme.model;

/**
 * The class Doc_112_001_02xx is the common super class
 * of the 112_001_02xx calme documents.
 * 
 */
public abstract class Doc_112_001_02xx extends Doc_112_001_xxxx {

	/** The Constant SUBTYPE. */
	public static String SUBTYPE = "11200102";
	
	/**
	 * Instantiates a new doc_112_001_02xx.
	 * 
	 * Creates an empty calme document with the default docFormat
	 */
	protected Doc_112_001_02xx(){
		super(DocSize.defaultDocSize().createDocFormat(0));
		setModified(false);
	}

}
