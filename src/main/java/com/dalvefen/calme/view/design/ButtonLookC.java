/*
 * Defines the dark button look that the C-family variants extend: the static block creates a
 * padding-only border, white text for both normal and selected states and four tiles, and the
 * constructor copies them into the inherited MeButtonLook through its setters. Subclasses call
 * this constructor and then swap in a bordered version built from borderColorC2.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeButtonLook;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Class for a dark LaF look. 
 *
 * @see com.dalvefen.java.swing.MeButtonLook
 * @see ButtonLookB
 */
public class ButtonLookC extends MeButtonLook {
    public static Color borderColorC;
    public static Color borderColorC2;
    ///< the design border color    
    private static Border meBorder;
    ///< the border type
    private static Color meForeground;
    
    ///< the foreground colors
    private static Color meSelectedForeground;
    private static ImageIcon meTile;
    private static ImageIcon meRolloverTile;
    private static ImageIcon mePressedTile;
    private static ImageIcon meSelectedTile;
    
    ///< the tile images
    
    /**
     * static initialization.
     */
    static
    {
        borderColorC = new Color(56, 56, 56);
        borderColorC2 = new Color(45, 45, 45);
        
        // Empty border only, 3 pixels top and bottom and 14 left and right, so the button gains
        // padding but draws no outline.
        meBorder = BorderFactory.createEmptyBorder(3, 14, 3, 14);
        meForeground = Color.white;
        meSelectedForeground = Color.white;
        meTile = new ImageIcon(ButtonLookC.class.getResource("/resources/images/tiles/tileButtonC.png"));
        meRolloverTile = new ImageIcon(ButtonLookC.class.getResource("/resources/images/tiles/tileButtonC_over.png"));
        mePressedTile = new ImageIcon(ButtonLookC.class.getResource("/resources/images/tiles/tileButtonC_selected.png"));
        // Same image file as the pressed tile, loaded into a second ImageIcon.
        meSelectedTile = new ImageIcon(ButtonLookC.class.getResource("/resources/images/tiles/tileButtonC_selected.png"));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookC()
    {
        setMeBorder(meBorder);
        setMeForeground(meForeground);
        setMeSelectedForeground(meSelectedForeground);
        setMeTile(meTile);
        setMeRolloverTile(meRolloverTile);
        setMePressedTile(mePressedTile);
        setMeSelectedTile(meSelectedTile);
    }
}
