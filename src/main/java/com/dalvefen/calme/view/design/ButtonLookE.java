/*
 * Defines a button look that mixes images from other families: the static block builds a
 * padding-only border and four tiles, taking its own base tile plus the C, A and B image files,
 * and the constructor pushes them into the inherited MeButtonLook setters in one pass.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeButtonLook;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Class for a design variant.
 * 
 * @see com.dalvefen.java.swing.MeButtonLook
 * @see ButtonLookD
 */
public class ButtonLookE extends MeButtonLook {
    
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
        // Unlike C and D, selected text turns black while normal text stays white.
        meSelectedForeground = Color.black;
        meTile = new ImageIcon(ButtonLookE.class.getResource("/resources/images/tiles/tileButtonE.png"));
        meRolloverTile = new ImageIcon(ButtonLookE.class.getResource("/resources/images/tiles/tileButtonC_over.png"));
        // Pressed and selected use different files here, the A and B selected tiles, whereas B, C
        // and D give both states one image.
        mePressedTile = new ImageIcon(ButtonLookE.class.getResource("/resources/images/tiles/tileButtonA_selected.png"));
        meSelectedTile = new ImageIcon(ButtonLookE.class.getResource("/resources/images/tiles/tileButtonB_selected.png"));
    }
    
    /**
     * Constructor.
     */
    public ButtonLookE()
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
