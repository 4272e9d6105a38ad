/*
 * Declares callbacks for the font card's font and style combo boxes and its default-font button.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardFont;

public interface CardFontHandler extends Handler
{

   public void fontCard_jComboBoxFont (CardFont fontCard);

   public void fontCard_jComboBoxFontstyle(CardFont fontCard);

   void evt_fontCard_meButtonDefaultFont(CardFont fontCard);

}
