package com.dalvefen.calme.model;

import java.awt.Color;

/**
 * ColorScheme for any document-elements
 *
 */
public class ColorScheme {
	/**
	 * Subtracted from HSB brightness, which runs from 0 to 1.
	 */
	private static final float DARKOFFSET = 0.15f;

	private Color colorA;		// Basiscolor
	private Color colorB;		// 2nd Color

	/**
	 * Black unless set; neither constructor changes it.
	 */
	private Color foreGround = Color.black;
	
	/**
	 * One shared instance; calling its setters changes it for every user of this field.
	 */
	public static ColorScheme standard = new ColorScheme(
			new Color(171, 172, 186), 		// Baseolor	
			new Color(136, 137, 148)		// 2nd Color
			);
	
	public ColorScheme(Color colorA) {
		this.colorA = colorA;
		// The second color keeps hue and saturation, with brightness lowered by DARKOFFSET.
		this.colorB = getDarkerColor(this.colorA);
	}

	/**
	 * Create Colorscheme from scratch with two colors
	 * @param colorA
	 * @param colorB
	 */
	public ColorScheme(Color colorA, Color colorB) {
		this.colorA = colorA;
		this.colorB = colorB;
	}

	public Color getColorA() {
		return colorA;
	}

	public void setColorA(Color colorA) {
		this.colorA = colorA;
	}

	public Color getColorB() {
		return colorB;
	}

	public void setColorB(Color colorB) {
		this.colorB = colorB;
	}

	public Color getForeGround() {
		return foreGround;
	}

	public void setForeGround(Color foreGround) {
		this.foreGround = foreGround;
	}

	/**
	 * Returns the generated darker color of the given color
	 * 
	 * @param colorA
	 * @return
	 */
	public static Color getDarkerColor(Color colorA) {
		float[] fs = Color.RGBtoHSB(colorA.getRed(), colorA.getGreen(), colorA.getBlue(), null);
		Color darkColor;
		if (fs != null) {
			// brightness must not drop below 0
			fs[2] = Math.max(0f, fs[2] - DARKOFFSET);
			// The result is always opaque, since input alpha is not carried over. Brightness 0.73
			// becomes 0.58.
			darkColor = new Color(Color.HSBtoRGB(fs[0], fs[1], fs[2]));
		}
		else {
			darkColor = colorA.darker();	
		}

		return darkColor;
	}

}
