package com.dalvefen.calme.model;

/**
 * Base interface for documents.
 *
 */
public interface Doc {
	
	/**
	 * Gets the documenttype associated with this doc
	 * 
	 * @return the kind of document
	 */
	public abstract String getDocType();
	      
	/**
	 * Mark the document as modified.
	 */
	public abstract void setModified(boolean modified);
	      
	/**
	 * Updates all according to the changes in imagesize or -position.
	 */
	public abstract void updateMetrics();
}
