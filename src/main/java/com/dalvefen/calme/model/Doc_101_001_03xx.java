package com.dalvefen.calme.model;

// ======================================================== Doc_101_001_03xx
/**
 * 
 * <p>
 * Doc_101_001_03xx is the base class for the 101-1-3 documents.
 */
public abstract class Doc_101_001_03xx extends Doc_101_001_xxxx {

    // ============================================================= Type ID's
    public static String SUBTYPE = "10100103";

    // =========================================================== Constructor
    /**
     * Creates the document with a format of the default document size.
     */
    protected Doc_101_001_03xx() {
        // The base is built with the default document size. The format argument differs from the
        // 101-1-4 documents.
        super(DocSize.defaultDocSize().createDocFormat(1));
        // Clears the flag after base construction so a new document starts unmodified.
        setModified(false);
    }

}
