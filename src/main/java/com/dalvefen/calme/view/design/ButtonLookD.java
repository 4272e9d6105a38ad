/*
 * Defines a second dark button look shaped like ButtonLookC: the static block loads a padding-only
 * border, white text for normal and selected states and four tiles once per class load, and each
 * constructor call passes those shared objects to the MeButtonLook setters. Its D variants
 * override only the border after this constructor has run.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeButtonLook;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Class for a other dark LaF look.
 * 
 * @see com.dalvefen.java.swing.MeButtonLook
 * @see ButtonLookB
 * @see ButtonLookC
 */
public class ButtonLookD extends MeButtonLook {
    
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
        meBorder = BorderFactory.createEmptyBorder(3, 14, 3, 14);
        meForeground = Color.white;
        meSelectedForeground = Color.white;
        meTile = new ImageIcon(ButtonLookD.class.getResource("/resources/images/tiles/tileButtonD.png"));
        // Rollover reuses the C family's hover image rather than a D-specific one.
        meRolloverTile = new ImageIcon(ButtonLookD.class.getResource("/resources/images/tiles/tileButtonC_over.png"));
        mePressedTile = new ImageIcon(ButtonLookD.class.getResource("/resources/images/tiles/tileButtonD_selected.png"));
        // Pressed and selected share one image file.
        meSelectedTile = new ImageIcon(ButtonLookD.class.getResource("/resources/images/tiles/tileButtonD_selected.png"));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookD()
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
