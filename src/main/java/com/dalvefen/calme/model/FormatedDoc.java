package com.dalvefen.calme.model;

/**
 * <h2>Formated Document</h2>
 * This interface publishes the existence of a document format.
 */
public interface FormatedDoc extends Doc {

    /**
     * Returns the Document format.
     *
     * @return the DocFormat that is currently active
     */
    public DocFormat getDocFormat();

    /**
     * Sets the size of the document.
     *
     * @param docSize the new document size
     */
    public void setDocSize(DocSize docSize);
}
