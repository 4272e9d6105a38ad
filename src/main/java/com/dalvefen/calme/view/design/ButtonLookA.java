package com.dalvefen.calme.view.design;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Class for a design variant, using the ButtonLookB as defult.
 */
public class ButtonLookA extends ButtonLookB {

    private static Border meBorder;
    ///< the border type
    private static ImageIcon meSelectedTile;

    ///< the selected tile image

    /**
     * static initialization.
     */
    static {
        // Java runs ButtonLookB's static block first, so borderColorB is already set here. Matte
        // widths are top, left, bottom, right, so lines are drawn on top and bottom only. Insets
        // come to 4 top/bottom and 10 left/right.
        meBorder = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, borderColorB),
                                                      BorderFactory.createEmptyBorder(3, 10, 3, 10));
        // A missing file makes getResource return null and ImageIcon throw, which aborts class
        // initialization.
        meSelectedTile = new ImageIcon(ButtonLookA.class.getResource("/resources/images/tiles/tileButtonA_selected.png"));
    }

    /**
     * @return the meBorder
     */
    @Override
    public Border getMeBorder() {
        return meBorder;
    }

    /**
     * @return the meSelectedTile
     */
    @Override
    public ImageIcon getMeSelectedTile() {
        return meSelectedTile;
    }
}
