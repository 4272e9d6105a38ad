package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 *
 * @see ButtonLookB
 */
public class ButtonLookB_TSmall_NWSE extends ButtonLookB {

    private static Border meBorder;
    ///< the border type

    /**
     * static initialization.
     */
    static {
        // Uses the lighter borderColorB2 grey (160 against 140). Insets come to 2 top/bottom and 5
        // left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorB2, 1),
                                                      BorderFactory.createEmptyBorder(1, 4, 1, 4));
    }

    /**
     * Constructor.
     */
    public ButtonLookB_TSmall_NWSE() {
        // Replaces only the border that ButtonLookB's constructor set.
        setMeBorder(meBorder);
    }
}
