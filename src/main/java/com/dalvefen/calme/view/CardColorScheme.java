/*
 * A Swing card for picking a colour scheme colour with three sliders for hue, saturation and
 * brightness. It shows the result in two swatches, the chosen colour and a darker one, plus a hue
 * strip tinted by the current saturation and brightness. Each slider change first refreshes that
 * preview through updateColorBar. Only when the user has finished dragging does it pass the card
 * to the optional handler, which reads the colour back through getColor or getDarkerColor. The
 * reset button does not change any slider itself; it only notifies the handler, which can then
 * call setColor.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardColorSchemeHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.java.swing.HuePanel;
import com.dalvefen.java.swing.MeButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.SoftBevelBorder;

/**
 * Components are built lazily by their getters, so each getter creates its component once and
 * later calls return the same instance.
 */
public class CardColorScheme extends CalmeCard {

	/**
	 * Handles user events.
	 * If this value is null, nothing is done upon user events.
	 * 
	 */
	private CardColorSchemeHandler handler = null;

	private static final long serialVersionUID = -862994724522001898L;
	private JLabel jLabelHue = null;
	private JPanel jPanelHueSlider = null;
	private JLabel jLabelSaturation = null;
	private JSlider jSliderSaturation = null;
	private JLabel jLabelBrightness = null;
	private JSlider jSliderBrightness = null;
	private HuePanel huePanel = null;
	/**
	 * Hue slider on the default 0 to 100 scale; a value of 100 gives hue 1.0, which HSB treats
	 * like 0, so both ends show red.
	 */
	private JSlider jSliderHue = null;
	private JPanel jPanelColorBar = null;
	private JPanel jPanelColor1 = null;
	private JPanel jPanelColor2 = null;
	private MeButton meButtonDefaultColor = null;

	public CardColorScheme() {
		super();
		initialize();
	}

	/**
	 * Constructor using a handler, RECOMMANDED !
	 * 
	 * @param _handler
	 */
	public CardColorScheme(final CardColorSchemeHandler _handler) {
		// initialize runs before the handler is stored, so nothing built during layout can reach
		// the handler.
		super();
		initialize();
		handler = _handler;
	}

	private void initialize() {
		GridBagConstraints jLabelBrightnessConstraints = new GridBagConstraints();
		GridBagConstraints jPanelConstraints = new GridBagConstraints();
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

		jLabelBrightness = new JLabel();

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		jLabelSaturation = new JLabel();
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		
		// Reset button in column 6, spanning both rows to the right of the sliders and the colour
		// bar.
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridx = 6;
		gridBagConstraints15.gridheight = 2;
		gridBagConstraints15.weighty = 0.0;
		gridBagConstraints15.insets = new Insets(0, 20, 0, 10);
		gridBagConstraints15.gridy = 0;
		
		
		// Colour bar on row 1, stretched across the six label and slider columns of row 0.
		jPanelConstraints.gridx = 0;
		jPanelConstraints.weightx = 0.0;
		jPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		jPanelConstraints.gridwidth = 6;
		jPanelConstraints.weighty = 0.0;
		jPanelConstraints.ipadx = 0;
		jPanelConstraints.ipady = 0;
		jPanelConstraints.gridy = 1;
		
		jLabelBrightnessConstraints.fill = GridBagConstraints.VERTICAL;
		jLabelBrightnessConstraints.gridy = 0;
		jLabelBrightnessConstraints.weightx = 0.0;
		jLabelBrightnessConstraints.insets = new Insets(2, 0, 0, 8);
		jLabelBrightnessConstraints.gridx = 5;
		
		gridBagConstraints7.gridx = 4;
		gridBagConstraints7.insets = new Insets(4, 8, 4, 4);
		gridBagConstraints7.gridy = 0;

		jLabelBrightness.setText(UIBundle.getString("CardColorScheme.jLabelBrightness"));

		gridBagConstraints8.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.weightx = 0.0;
		gridBagConstraints8.insets = new Insets(2, 0, 0, 0);
		gridBagConstraints8.gridx = 3;
		
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.insets = new Insets(4, 8, 4, 4);
		gridBagConstraints5.gridy = 0;

		jLabelSaturation.setText(UIBundle.getString("CardColorScheme.jLabelSaturation"));

		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.weightx = 0.0;
		gridBagConstraints10.fill = GridBagConstraints.NONE;
		gridBagConstraints10.gridy = 0;
		
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(4, 8, 4, 4);
		gridBagConstraints6.gridy = 0;

		jLabelHue = new JLabel();
		jLabelHue.setText(UIBundle.getString("CardColorScheme.jLabelHue"));

		// The card's own layout is set by its superclass; the GridBagConstraints used here assume
		// it is a GridBagLayout.
		this.setSize(new Dimension(625, 91));
		this.setOpaque(false);
		this.setName("CardColorScheme");

		this.add(jLabelHue, gridBagConstraints6);
		this.add(getJPanelHueSlider(), gridBagConstraints10);
		this.add(jLabelSaturation, gridBagConstraints5);
		this.add(getJSliderSaturation(), gridBagConstraints8);
		this.add(jLabelBrightness, gridBagConstraints7);
		this.add(getJSliderBrightness(), jLabelBrightnessConstraints);
		this.add(getJPanelColorBar(), jPanelConstraints);
		this.add(getMeButtonDefaultColor(), gridBagConstraints15);
		
		// Paints the swatches once so they match the slider defaults before any user input.
		updateColorBar();
	}

	/**
	 * Recomputes both swatches from the slider values. It also passes saturation and brightness as
	 * 0 to 1 fractions to the hue strip, so the strip previews every hue at the current settings.
	 */
	private void updateColorBar() {
		getJPanelColor1().setBackground(getColor());
		getJPanelColor2().setBackground(getDarkerColor());
		getHuePanel().setSaturation((float) getJSliderSaturation().getValue() / 100.0f);
		getHuePanel().setBrightness((float) getJSliderBrightness().getValue() / 100.0f);
	}

	/**
	 * Each slider value is divided by 100. With the slider ranges set below, saturation stays
	 * within 0 to 0.5 and brightness within 0.6 to 1.0.
	 */
	public Color getColor() {
		// H,S,B
		float hue = ((float) getJSliderHue().getValue()) / 100.0f;
		float sat = ((float) getJSliderSaturation().getValue()) / 100.0f;
		float bri = ((float) getJSliderBrightness().getValue()) / 100.0f;

		return Color.getHSBColor(hue, sat, bri);
	}

	public Color getDarkerColor() {
		// H,S,B
		float hue = ((float) getJSliderHue().getValue()) / 100.0f;
		float sat = ((float) getJSliderSaturation().getValue()) / 100.0f;
		// Brightness is lowered by 15 slider steps before scaling, e.g. 100 gives 0.85 and the
		// minimum 60 gives 0.45, so the darker shade is never negative.
		float bri = ((float) (getJSliderBrightness().getValue() - 15)) / 100.0f;

		return Color.getHSBColor(hue, sat, bri);
	}

	/**
	 * A null colour is ignored and leaves the sliders unchanged.
	 */
	public void setColor(Color color) {
		if (color == null) {
			return;
		}
		// Find the sliders values according the given color
		float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		// JSlider clamps each value into its range, so pure red (hue 0, saturation 1, brightness
		// 1) sets saturation 50, and getColor then returns a paler red. Each slider whose value
		// changes fires its listener, which can notify the handler once per slider.
		getJSliderHue().setValue((int) (hsb[0] * 100f));
		getJSliderSaturation().setValue((int) (hsb[1] * 100f));
		getJSliderBrightness().setValue((int) (hsb[2] * 100f));
		// Refreshes the preview even when no slider value changed and no listener fired.
		updateColorBar();
	}

	@Override
	public void cleanUp() {

	}

	/**
	 * This method initializes jPanelHueSlider
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHueSlider() {
		// Places the hue strip on row 0 above the hue slider on row 1, so the strip's colours line
		// up with the slider's positions.
		if (jPanelHueSlider == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 1;
			gridBagConstraints19.ipadx = 0;
			gridBagConstraints19.ipady = 0;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints19.gridx = 0;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.ipadx = 0;
			gridBagConstraints11.ipady = 0;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.insets = new Insets(2, 4, 0, 4);
			gridBagConstraints11.gridy = 0;
			jPanelHueSlider = new JPanel();
			jPanelHueSlider.setLayout(new GridBagLayout());
			jPanelHueSlider.setOpaque(false);
			jPanelHueSlider.setMinimumSize(new Dimension(120, 26));
			jPanelHueSlider.add(getHuePanel(), gridBagConstraints11);
			jPanelHueSlider.add(getJSliderHue(), gridBagConstraints19);
		}
		return jPanelHueSlider;
	}

	/**
	 * This method initializes jSliderSaturation
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderSaturation() {
		if (jSliderSaturation == null) {
			jSliderSaturation = new JSlider();
			jSliderSaturation.setMinimumSize(new Dimension(100, 21));
			// The value is set while the default maximum of 100 still applies; lowering the
			// maximum to 50 afterwards keeps the value 50 at the new top.
			jSliderSaturation.setValue(50);
			jSliderSaturation.setOpaque(false);
			jSliderSaturation.setPreferredSize(new Dimension(100, 21));
			jSliderSaturation.setMaximum(50);
			// Same listener pattern as the other two sliders: the preview follows every
			// intermediate value, but the handler is called only once the value stops adjusting,
			// not on every drag step.
			jSliderSaturation.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					updateColorBar();
					// A null handler ends the listener after the preview has already been
					// refreshed.
					if (handler == null) {
						return;
					}
					if (!jSliderSaturation.getValueIsAdjusting()) {
						handler.evt_CardColorScheme_jSliderSaturation(CardColorScheme.this);
					}
				}
			});
		}
		return jSliderSaturation;
	}

	/**
	 * This method initializes jSliderBrightness
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderBrightness() {
		if (jSliderBrightness == null) {
			jSliderBrightness = new JSlider();
			jSliderBrightness.setOpaque(false);
			jSliderBrightness.setMinimumSize(new Dimension(100, 21));
			// With the default range still 0 to 100, the value 100 is valid before the minimum is
			// raised to 60, which bounds how dark the main swatch can be.
			jSliderBrightness.setValue(100);
			jSliderBrightness.setPreferredSize(new Dimension(100, 21));
			jSliderBrightness.setMinimum(60);
			jSliderBrightness.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					updateColorBar();
					if (handler == null) {
						return;
					}
					if (!jSliderBrightness.getValueIsAdjusting()) {
						handler.evt_CardColorScheme_jSliderBrightness(CardColorScheme.this);
					}
				}
			});
		}
		return jSliderBrightness;
	}

	/**
	 * This method initializes huePanel
	 * 
	 * @return com.dalvefen.java.swing.HuePanel
	 */
	private HuePanel getHuePanel() {
		if (huePanel == null) {
			huePanel = new HuePanel();
			// Height is capped at 10 pixels so the strip stays a thin band while the width can
			// grow with the panel.
			huePanel.setMaximumSize(new Dimension(32767, 10));
			huePanel.setMinimumSize(new Dimension(10, 5));
		}
		return huePanel;
	}

	/**
	 * This method initializes jSliderHue
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderHue() {
		if (jSliderHue == null) {
			jSliderHue = new JSlider();
			jSliderHue.setOpaque(false);
			jSliderHue.setPreferredSize(new Dimension(100, 21));
			jSliderHue.setMinimumSize(new Dimension(100, 21));
			// The hue slider keeps JSlider's default range and value, 0 to 100 and 50, so the card
			// starts at hue 0.5.
			jSliderHue.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					updateColorBar();
					if (handler == null) {
						return;
					}
					if (!jSliderHue.getValueIsAdjusting()) {
						handler.evt_CardColorScheme_jSliderHue(CardColorScheme.this);
					}
				}
			});
		}
		return jSliderHue;
	}

	/**
	 * This method initializes jPanelColorBar
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelColorBar() {
		if (jPanelColorBar == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			// Both swatches share equal weight, so they split the extra width of the colour bar
			// evenly.
			gridBagConstraints13.weightx = 0.5;
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.insets = new Insets(4, 4, 4, 8);
			gridBagConstraints13.gridy = 0;
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.weightx = 0.5;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.insets = new Insets(4, 8, 4, 4);
			gridBagConstraints12.gridy = 0;
			jPanelColorBar = new JPanel();
			jPanelColorBar.setLayout(new GridBagLayout());
			jPanelColorBar.setOpaque(false);
			jPanelColorBar.add(getJPanelColor1(), gridBagConstraints12);
			jPanelColorBar.add(getJPanelColor2(), gridBagConstraints13);
		}
		return jPanelColorBar;
	}

	/**
	 * This method initializes jPanelColor1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelColor1() {
		if (jPanelColor1 == null) {
			jPanelColor1 = new JPanel();
			jPanelColor1.setLayout(new GridBagLayout());
			// The swatches have no content of their own; only their background colour is set, by
			// updateColorBar.
			jPanelColor1.setPreferredSize(new Dimension(30, 10));
			jPanelColor1.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
			jPanelColor1.setMinimumSize(new Dimension(30, 10));
		}
		return jPanelColor1;
	}

	/**
	 * This method initializes jPanelColor2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelColor2() {
		if (jPanelColor2 == null) {
			jPanelColor2 = new JPanel();
			jPanelColor2.setLayout(new GridBagLayout());
			jPanelColor2.setPreferredSize(new Dimension(30, 10));
			jPanelColor2.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
			jPanelColor2.setMinimumSize(new Dimension(30, 10));
		}
		return jPanelColor2;
	}

	/**
	 * @return the handler
	 */
	public CardColorSchemeHandler getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(CardColorSchemeHandler handler) {
		// Replacing the handler takes effect on the next event, because the listeners read the
		// field each time they fire.
		this.handler = handler;
	}

	/**
	 * This method initializes meButtonDefaultColor
	 * 
	 * @return com.dalvefen.java.swing.MeButton
	 */
	private MeButton getMeButtonDefaultColor() {
		if (meButtonDefaultColor == null) {
			meButtonDefaultColor = new MeButton();
			meButtonDefaultColor.setMeLook(new ButtonLookB_I_NWSE());
			// The icon is loaded from the classpath; getResource returns null if the image is
			// absent from the build.
			meButtonDefaultColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
			meButtonDefaultColor.setToolTipText(UIBundle.getString("CardColorScheme.tooltip.setdefaultcolor"));
			meButtonDefaultColor.setMeLookEnabled(true);
			meButtonDefaultColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a handler, pressing the button does nothing, because resetting the
					// colour is left entirely to the handler.
					if (handler == null) {
						return;
					}
					handler.evt_CardColorScheme_meButtonDefaultColor(CardColorScheme.this);
				}
			});
		}
		return meButtonDefaultColor;
	}

}
