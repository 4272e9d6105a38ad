package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 *
 * @see ButtonLookB
 */
public class ButtonLookB_I_NWSE extends ButtonLookB {

    private static Border meBorder;
    ///< the border type

    /**
     * static initialization.
     */
    static {
        // Same line and padding as ButtonLookB's own border, built as a separate Border object.
        // borderColorB is set because the superclass initializes first.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorB, 1),
                                                      BorderFactory.createEmptyBorder(1, 6, 1, 6));
    }

    /**
     * Constructor.
     */
    public ButtonLookB_I_NWSE() {
        setMeBorder(meBorder);
    }
}
