package com.dalvefen.calme.view.design;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant of ButtonLookD, using the ButtonLookD as defult.
 * 
 * @see ButtonLookD
 */
public class ButtonLookD_T_NWSE extends ButtonLookD
{    
    private static Border meBorder;
    ///< the border type
    
    /**
     * static initialization.
     */
    static
    {
        // Uses Color.black directly rather than any shared color field. Insets come to 4
        // top/bottom and 15 left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 1),
                                                      BorderFactory.createEmptyBorder(3, 14, 3, 14));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookD_T_NWSE()
    {
        // Runs after ButtonLookD's constructor and replaces only the border.
        setMeBorder(meBorder);
    }
}
