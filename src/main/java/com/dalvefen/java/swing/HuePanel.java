package com.dalvefen.java.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Component zum Darstellen der Hue-Werte als horizontaler Farbverlauf.
 * 
 */
public class HuePanel extends JPanel {
	private static final long serialVersionUID = 812962655521264843L;

	/**
	 * Both values go unchanged to Color.getHSBColor for every column. They start at 1, so the
	 * default gradient shows fully saturated hues at full brightness.
	 */
	private float saturation;
	private float brightness;

	public HuePanel() {
		super();

		saturation = 1F;
		brightness = 1F;
	}

	/**
	 * @param layout
	 */
	public HuePanel(LayoutManager layout) {
		super(layout);
		saturation = 1F;
		brightness = 1F;
	}

	/**
	 * @param isDoubleBuffered
	 */
	public HuePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		saturation = 1F;
		brightness = 1F;
	}

	/**
	 * @param layout
	 * @param isDoubleBuffered
	 */
	public HuePanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		saturation = 1F;
		brightness = 1F;
	}

	/**
	 * Liefert die Saturation des Hue-Panels.
	 * 
	 * @return saturation
	 */
	public float getSaturation() {
		return saturation;
	}

	/**
	 * Liefert die Brightness dieses Elements.
	 * 
	 * @return brightness
	 */
	public float getBrightness() {
		return brightness;
	}

	/**
	 * Setzt die Sättigung des HuePanel.
	 * 
	 * parameter saturation
	 *            zu setzende Sättigung
	 */
	public void setSaturation(float saturation) {
		this.saturation = saturation;
		repaint();
	}

	/**
	 * Setzt die Helligkeit des Elements auf den gegebenen Wert und zeichnet das
	 * Panel neu.
	 * 
	 * parameter brightness
	 *            brightness zu setzender Wert
	 */
	public void setBrightness(float brightness) {
		this.brightness = brightness;
		repaint();
	}

	/**
	 * Zeichnet das HuePanel. Berechnet aus der Breite des Elements den jeweils zu
	 * verwendenden Hue-Wert je Pixelspalte.
	 * 
	 * parameter g
	 *            Graphics
	 */
	protected void paintComponent(Graphics g) {
		// Width is held as a float so that x / w is a float division. With int operands every
		// column would get hue 0.
		float w = getWidth();
		float h = getHeight();

		for (int x = 0; x < w; x++) {
			// Hue runs from 0 at the left edge toward 1, never reaching it. For example, with a
			// width of 200, column 100 gets hue 0.5. A width of 0 draws nothing.
			Color c = Color.getHSBColor(x / w, getSaturation(), getBrightness());
			g.setColor(c);
			g.drawLine(x, 0, x, (int) h);
		}
	}

}
