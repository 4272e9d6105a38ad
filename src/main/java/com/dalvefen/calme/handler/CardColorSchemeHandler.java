/*
 * Declares callbacks for the color scheme card's hue, saturation and brightness sliders and its
 * default-color button. Each one receives the CardColorScheme instance, and any slider value has
 * to be read from that card.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardColorScheme;

public interface CardColorSchemeHandler extends Handler
{

   void evt_CardColorScheme_jSliderHue(CardColorScheme cardColorScheme);

   void evt_CardColorScheme_jSliderSaturation(CardColorScheme cardColorScheme);

   void evt_CardColorScheme_jSliderBrightness(CardColorScheme cardColorScheme);

   void evt_CardColorScheme_meButtonDefaultColor(CardColorScheme cardColorScheme);

}
