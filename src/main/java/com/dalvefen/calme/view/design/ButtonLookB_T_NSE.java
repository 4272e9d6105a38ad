package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 *
 * @see ButtonLookB
 */
public class ButtonLookB_T_NSE extends ButtonLookB {

    private static Border meBorder;
    ///< the border type

    /**
     * static initialization.
     */
    static {
        // No left line. Insets come to 4 top, 14 left, 4 bottom and 15 right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, borderColorB),
                                                      BorderFactory.createEmptyBorder(3, 14, 3, 14));
    }

    /**
     * Constructor.
     */
    public ButtonLookB_T_NSE() {
        // Runs after ButtonLookB's constructor, so only the border changes.
        setMeBorder(meBorder);
    }
}
