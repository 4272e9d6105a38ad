package com.dalvefen.calme.model;

/**
 * <h2>Fonted Document</h2>
 * A document which implements this interface gives the possibility
 * to manipulate font properties.
 */
public interface FontedDoc extends Doc {

    /**
     * Returns the name of the font used in the document for displaying text.
     *
     * @return the logical name of the font
     */
    public String getFontName();

    /**
     * Returns an instance of {@code Fontstyle} to determine the current font style.
     *
     * @return an initialized instance of {@code Fontstyle}
     *
     * @see Fontstyle
     */
    public Fontstyle getFontstyle();


    /**
     * Sets the name of the font to use in all text elements.
     *
     * @param font The new name of the font.
     *
     * @see FontedDoc#getFontName()
     */
    public void setFontName(String font);

    /**
     * Sets the style of the font.
     *
     * @param fontstyle The font style.
     *
     * @see Fontstyle
     */
    public void setFontstyle(Fontstyle fontstyle);
}
