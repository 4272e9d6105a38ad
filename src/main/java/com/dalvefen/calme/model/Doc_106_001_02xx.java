package com.dalvefen.calme.model;

/**
 * <code>Doc_106_001_02xx</code> is an abstract class for all Calme calendar
 * documents with a typeID that starts with 10600102.
 * 
 * @see Doc_106_001_0201
 */
public abstract class Doc_106_001_02xx extends Doc_106_001_xxxx {

	/**
	 * The sub-typeID remains constant for various document subtypes. The
	 * SUBTYPE value is "10600102".
	 */
	public static String SUBTYPE = "10600102";

	/**
	 * Constructs a new <code>Doc_106_001_02xx</code> object with the default
	 * document format.
	 */
	protected Doc_106_001_02xx() {
		// setModified(false) runs last so a new document starts unmodified, whatever the
		// superclass constructor marked.
		super(DocSize.defaultDocSize().createDocFormat(0));
		setModified(false);
	}

}
