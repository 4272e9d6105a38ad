package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 */
public class ButtonLookB_I_NSE extends ButtonLookB {

    private static Border meBorder;
    ///< the border type

    /**
     * static initialization.
     */
    static {
        // No left line. The matte border plus padding gives insets of 2 top, 6 left, 2 bottom and
        // 7 right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, borderColorB),
                                                      BorderFactory.createEmptyBorder(1, 6, 1, 6));
    }

    /**
     * Constructor.
     */
    public ButtonLookB_I_NSE() {
        // This runs after ButtonLookB's constructor, so only the border differs.
        setMeBorder(meBorder);
    }
}
