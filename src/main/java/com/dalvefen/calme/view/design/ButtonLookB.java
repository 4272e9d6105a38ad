/*
 * Defines the light grey button look that the B-family variants extend: a static block builds one
 * gray line border with padding, black text colors and four tile images when the class loads, and
 * each constructor call hands those shared objects to the inherited MeButtonLook setters.
 * Subclasses run this constructor first and then replace only the border, reading borderColorB or
 * borderColorB2 in their own static blocks.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeButtonLook;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Class for a design variant.
 */
public class ButtonLookB extends MeButtonLook {
    /**
     * Public so subclass static blocks can build their borders from it; Java initializes this
     * class before any subclass, so the value is set by the time they read it.
     */
    public static Color borderColorB;
    public static Color borderColorB2;
    ///< the design border color
    private static Class resourceClass;
    ///< the class path for resources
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
    static {
        borderColorB = new Color(140, 140, 140);
        borderColorB2 = new Color(160, 160, 160);

        resourceClass = ButtonLookB.class;

        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(borderColorB, 1),
                                                      BorderFactory.createEmptyBorder(1, 6, 1, 6));
        meForeground = Color.black;
        meSelectedForeground = Color.black;
        meTile = new ImageIcon(resourceClass.getResource("/resources/images/tiles/tileButtonAandB.png"));
        meRolloverTile = new ImageIcon(resourceClass.getResource("/resources/images/tiles/tileButtonAandB_over.png"));
        mePressedTile = new ImageIcon(resourceClass.getResource("/resources/images/tiles/tileButtonB_selected.png"));
        // Pressed and selected states load the same file, as two separate ImageIcon objects.
        meSelectedTile = new ImageIcon(resourceClass.getResource("/resources/images/tiles/tileButtonB_selected.png"));
    }

    /**
     * Constructor.
     */
    public ButtonLookB() {
        setMeBorder(meBorder);
        setMeForeground(meForeground);
        setMeSelectedForeground(meSelectedForeground);
        setMeTile(meTile);
        setMeRolloverTile(meRolloverTile);
        setMePressedTile(mePressedTile);
        setMeSelectedTile(meSelectedTile);
    }
}
