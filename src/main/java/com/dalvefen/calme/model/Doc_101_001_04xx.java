package com.dalvefen.calme.model;

//======================================================== Doc_101_001_04xx
/**
 *
 * <p>
 *  Doc_101_001_04xx is the base class for the 101-1-4 documents.
 */
public abstract class Doc_101_001_04xx extends Doc_101_001_xxxx {

    //============================================================= Type ID's
    public static String SUBTYPE = "10100104";


    //=========================================================== Constructor
    /**
     * Creates the document with a format of the default document size.
     */
    protected Doc_101_001_04xx() {
        // The base is built with the default document size. The format argument differs from the
        // 101-1-3 documents.
        super(DocSize.defaultDocSize().createDocFormat(0));
        // Clears the flag after base construction so a new document starts unmodified.
        setModified(false);
    }
    

}
