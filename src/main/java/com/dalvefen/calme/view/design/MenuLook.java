/*
 * Defines a flat menu look: a static block makes a padding-only border, black text and two tab bar
 * tiles, and the constructor passes them to the MeButtonLook setters.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeButtonLook;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

public class MenuLook extends MeButtonLook {
    
    private static Border meBorder;
    ///< the border type
    private static Color meForeground;
    
    ///< the foreground colors
    private static Color meSelectedForeground;
    private static ImageIcon meRolloverTile;
    private static ImageIcon mePressedTile;
    
    ///< the tile images
    
    /**
     * static initialization.
     */
    static
    {
        meBorder = BorderFactory.createEmptyBorder(3, 14, 3, 14);
        meForeground = Color.black;
        meSelectedForeground = Color.black;
        meRolloverTile = new ImageIcon(MenuLook.class.getResource("/resources/images/tiles/tileTabbar_grey.png"));
        mePressedTile = new ImageIcon(MenuLook.class.getResource("/resources/images/tiles/tileTabbar_over.png"));
    }
    
    /**
     * Constructor.
     */
    public MenuLook()
    {
        setMeBorder(meBorder);
        setMeForeground(meForeground);
        setMeSelectedForeground(meSelectedForeground);
        // Only rollover and pressed tiles are set; no base or selected tile is given here, so
        // those states keep whatever MeButtonLook holds.
        setMeRolloverTile(meRolloverTile);
        setMePressedTile(mePressedTile);
    }
}
