package com.dalvefen.calme.model;

/**
 * <h2>Imaged Document</h2>
 * An Imaged Document allows the access to an initialized {@link C2Image}<br>
 * object.
 *
 * @see C2Image
 */
public interface ImagedDoc extends Doc {

     /**
      * Returns the initialized {@code C2Image} object of the document.
      * 
      * @return the initialized {@code C2Image} object
      * 
      * @see C2Image
      */
     public C2Image getC2Image();
}
