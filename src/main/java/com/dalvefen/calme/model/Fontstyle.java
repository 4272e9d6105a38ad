package com.dalvefen.calme.model;

import com.dalvefen.calme.i18n.PresentersBundle;

/**
 * <h2>Fontstyle</h2>
 * This enumeration type {@code Fontstyle} groups together
 * the different styles  a font can have.
 */
public enum Fontstyle {
        /**
         * The integer values do not follow declaration order (ITALIC is 2, BOLD is 1). Use
         * getValue(), not ordinal(), where the style number is needed.
         */
        PLAIN(0), ITALIC(2), BOLD(1), BOLDITALIC(3);

        private int value;
        private String localizedName;
        /**
         * The array is in declaration order, so an index here matches ordinal(), not getValue().
         * It is built after the constants, so their localized names already exist.
         */
        private static String[] names = new String[] {PLAIN.toString(), ITALIC.toString(), BOLD.toString(), BOLDITALIC.toString()};
        
        private Fontstyle(int value) {
                this.value = value;
                // toString() is overridden, so super.toString() is used to get the constant's name
                // as the bundle key.
                this.localizedName = PresentersBundle.getString(super.toString());
        }

        /**
         * Returns the constant integer value of a chosen font style.
         * 
         * @return an integer
         */
        public int getValue() {
                return value;
        }

        /**
         * Returns the localized name of this {@code Fontstyle}.
         * 
         * @return localized name
         */
        public String toString() {
                return localizedName;
        }
        
        /**
         * Returns an array of String objects for the localised names.
         * 
         * @return String array
         */
        public static String[] getNames(){
            return names;
        }
}
