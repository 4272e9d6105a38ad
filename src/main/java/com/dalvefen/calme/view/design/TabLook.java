/*
 * Builds a tab-bar button look whose border, text colours and background tiles are created once in
 * a static block, so every tab shares them, and then passes them to each new instance through the
 * inherited setters.
 */
package com.dalvefen.calme.view.design;

import com.dalvefen.java.swing.MeButtonLook;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

public class TabLook extends MeButtonLook {

  private static Border meBorder;
  private static Color meForeground;
  private static Color meSelectedForeground;
  private static ImageIcon meTile;
  private static ImageIcon meRolloverTile;
  private static ImageIcon mePressedTile;
  private static ImageIcon meSelectedTile;

  static {
    // Empty border pads 3 pixels above and below the text and 14 pixels on each side.
    meBorder = BorderFactory.createEmptyBorder(3, 14, 3, 14);
    meForeground = Color.black;
    meSelectedForeground = Color.black;
    meTile = new ImageIcon(TabLook.class
        .getResource("/resources/images/tiles/tileTabbar_grey.png"));
    meRolloverTile = new ImageIcon(TabLook.class
        .getResource("/resources/images/tiles/tileTabbar_over.png"));
    // Pressed and selected states load the same image file, each as its own icon.
    mePressedTile = new ImageIcon(TabLook.class
        .getResource("/resources/images/tiles/tileTabbar_selected.png"));
    meSelectedTile = new ImageIcon(TabLook.class
        .getResource("/resources/images/tiles/tileTabbar_selected.png"));
  }

  public TabLook() {

    // Each instance receives the same shared Border and icon objects, not copies.
    setMeBorder(meBorder);
    setMeForeground(meForeground);
    setMeSelectedForeground(meSelectedForeground);
    setMeTile(meTile);
    setMeRolloverTile(meRolloverTile);
    setMePressedTile(mePressedTile);
    setMeSelectedTile(meSelectedTile);

  }

}
