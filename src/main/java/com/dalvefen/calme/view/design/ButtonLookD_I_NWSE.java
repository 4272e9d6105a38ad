package com.dalvefen.calme.view.design;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant of ButtonLookD, using the ButtonLookD as defult.
 * 
 * @see ButtonLookD
 */
public class ButtonLookD_I_NWSE extends ButtonLookD
{    
    /**
     * This field is separate from ButtonLookD_I_NSE.borderColor despite the same name and value.
     * Reassigning it does not change the border built below.
     */
    public static Color borderColor;
    private static Border meBorder;
    ///< the border type
    
    /**
     * static initialization.
     */
    static
    {
        borderColor = new Color(40, 40, 40);
        
        // A full line with no vertical padding gives insets of 1 top/bottom and 5 left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColor, 1),
                                                      BorderFactory.createEmptyBorder(0, 4, 0, 4));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookD_I_NWSE()
    {
        setMeBorder(meBorder);
    }
}
