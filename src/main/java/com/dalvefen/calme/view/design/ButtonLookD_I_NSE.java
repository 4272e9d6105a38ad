package com.dalvefen.calme.view.design;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Class for a design variant of ButtonLookD, using the ButtonLookD as defult.
 * 
 * @see ButtonLookD
 */
public class ButtonLookD_I_NSE extends ButtonLookD
{    
    /**
     * This field is separate from ButtonLookD_I_NWSE.borderColor despite the same name and value.
     * Changing one affects neither the other nor borders already built.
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
        
        // No left line. Insets come to 1 top, 4 left, 1 bottom and 5 right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, borderColor),
                                                      BorderFactory.createEmptyBorder(0, 4, 0, 4));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookD_I_NSE()
    {
        setMeBorder(meBorder);
    }
}
