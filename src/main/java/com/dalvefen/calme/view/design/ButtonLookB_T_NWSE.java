package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 *
 * @see ButtonLookB
 */
public class ButtonLookB_T_NWSE extends ButtonLookB {

    private static Border meBorder;
    ///< the border type

    /**
     * static initialization.
     */
    static {
        // Full line, with insets of 4 top/bottom and 15 left/right. It differs from
        // ButtonLookC_T_NWSE only in color.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorB, 1),
                                                      BorderFactory.createEmptyBorder(3, 14, 3, 14));
    }

    /**
     * Constructor.
     */
    public ButtonLookB_T_NWSE() {
        // Replaces only the border set by ButtonLookB's constructor.
        setMeBorder(meBorder);
    }
}
