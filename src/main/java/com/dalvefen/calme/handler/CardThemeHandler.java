/*
 * Declares callbacks for the theme card's theme and image combo boxes, the themes-list button, the
 * with-image and without-image buttons and the auto image selection check box.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardTheme;

public interface CardThemeHandler extends Handler
{

    //theme card

   public void evt_cardTheme_jComboBoxTheme (CardTheme themeCard);

   public void evt_cardTheme_jButtonThemesList(CardTheme themeCard);

   /**
    * These two callbacks are named with a capital CardTheme, unlike their siblings;
    * implementations must match each spelling exactly.
    */
   public void evt_CardTheme_stbWithImage(CardTheme themeCard);

   public void evt_CardTheme_stbWithoutImage(CardTheme themeCard);

   public void evt_CardTheme_meCheckBoxAutoImageSelection(CardTheme themeCard);

   public void evt_cardTheme_jComboBoxImages(CardTheme themeCard);

    

}
