package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 *
 * @see ButtonLookB
 */
public class ButtonLookB_TI_NWSE extends ButtonLookB {

    private static Border meBorder;
    ///< the border type

    /**
     * static initialization.
     */
    static {
        // A full line plus 1,8,1,8 padding gives insets of 2 top/bottom and 9 left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorB, 1),
                                                      BorderFactory.createEmptyBorder(1, 8, 1, 8));
    }

    /**
     * Constructor.
     */
    public ButtonLookB_TI_NWSE() {
        // Replaces the border set by ButtonLookB's constructor, which has already run.
        setMeBorder(meBorder);
    }
}
