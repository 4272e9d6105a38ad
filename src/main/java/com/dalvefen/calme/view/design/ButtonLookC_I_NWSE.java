package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookC as defult.
 * 
 * @see ButtonLookB
 */
public class ButtonLookC_I_NWSE extends ButtonLookC
{    
    private static Border meBorder;
    ///< the border type
    
    /**
     * static initialization.
     */
    static
    {
        // A full line in borderColorC2 with no vertical padding gives insets of 1 top/bottom and 5
        // left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorC2, 1),
                                                      BorderFactory.createEmptyBorder(0, 4, 0, 4));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookC_I_NWSE()
    {
        // Runs after ButtonLookC's constructor and replaces only the border.
        setMeBorder(meBorder);
    }
}
