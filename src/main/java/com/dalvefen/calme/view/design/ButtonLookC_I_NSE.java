package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookC as defult.
 * 
 * @see ButtonLookB
 * @see ButtonLookD
 */
public class ButtonLookC_I_NSE extends ButtonLookC
{    
    private static Border meBorder;
    ///< the border type
    
    /**
     * static initialization.
     */
    static
    {
        // borderColorC2 comes from ButtonLookC, which initializes first. No left line and no
        // vertical padding give insets of 1 top, 4 left, 1 bottom and 5 right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, borderColorC2),
                                                      BorderFactory.createEmptyBorder(0, 4, 0, 4));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookC_I_NSE()
    {
        setMeBorder(meBorder);
    }
}
