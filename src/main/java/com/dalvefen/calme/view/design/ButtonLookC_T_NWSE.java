package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookC as defult.
 * 
 * @see ButtonLookB
 */
public class ButtonLookC_T_NWSE extends ButtonLookC
{    
    private static Border meBorder;
    ///< the border type
    
    /**
     * static initialization.
     */
    static
    {
        // ButtonLookC's padding plus a 1 pixel line gives insets of 4 top/bottom and 15
        // left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorC2, 1),
                                                      BorderFactory.createEmptyBorder(3, 14, 3, 14));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookC_T_NWSE()
    {
        // Replaces only the border set by ButtonLookC's constructor.
        setMeBorder(meBorder);
    }
}
