/*
 * Presents one row of border controls: a width combo box, a swatch showing the current border
 * color, and a paint-bucket button. User actions go to a CardBorderHandler, which receives this
 * card, on a later pass of the event queue. They are dropped when no handler is set or the handler
 * reports it is updating. The combo box and the swatch are reachable through public getters, and
 * cleanUp detaches the listeners when the card is discarded.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardBorderHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class CardBorder extends CalmeCard {

	private static final long serialVersionUID = 1L;
	private CardBorderHandler controller;
	private JLabel jLabelBorderColorBox;
	private JLabel jLabelBorderColor;
	private JLabel jLabelBorderWidth;
	private JComboBox jComboBoxBorderWidth;
	private MeButton jButtonBorderColor;

	public CardBorder() {
		initialize();
	}

	/**
	 * initialize runs before the handler is stored; the listeners read the controller field only
	 * when an event arrives, so they see the value set here.
	 */
	public CardBorder(CardBorderHandler controller) {
		initialize();
		this.controller = controller;
	}

	public CardBorderHandler getController() {
		return controller;
	}

	public void setController(CardBorderHandler controller) {
		this.controller = controller;
	}

	private void initialize() {
		this.setSize(450, 200);
		this.setLayout(new GridBagLayout());
		// Columns from left to right: width label 0, combo box 1, color label 2, swatch 3, button
		// 4, all in row 0.
		GridBagConstraints borderColorButtonConstraints = new GridBagConstraints();
		borderColorButtonConstraints.gridx = 4;
		borderColorButtonConstraints.insets = new Insets(5, 5, 5, 5);
		borderColorButtonConstraints.weightx = 0.0;
		borderColorButtonConstraints.anchor = GridBagConstraints.WEST;
		borderColorButtonConstraints.gridy = 0;

		GridBagConstraints borderColorBoxConstraints = new GridBagConstraints();
		borderColorBoxConstraints.gridx = 3;
		borderColorBoxConstraints.insets = new Insets(5, 5, 5, 5);
		borderColorBoxConstraints.gridy = 0;
		jLabelBorderColorBox = new JLabel();
		jLabelBorderColorBox.setText("");
		// A JLabel paints its background only when opaque, and that background is what shows the
		// color here; it starts black.
		jLabelBorderColorBox.setOpaque(true);
		jLabelBorderColorBox.setBackground(Color.black);
		jLabelBorderColorBox.setName("jLabelBorderColorBox");
		jLabelBorderColorBox.setToolTipText(UIBundle
				.getString("CardBorder.tooltip.currentbordercolor"));
		// With empty text the label has almost no natural size, so the preferred size of 100 by 10
		// gives the swatch a visible bar.
		jLabelBorderColorBox.setPreferredSize(new Dimension(100, 10));
		GridBagConstraints borderColorConstraints = new GridBagConstraints();
		borderColorConstraints.gridx = 2;
		// The 15-pixel left inset separates the color group from the width controls.
		borderColorConstraints.insets = new Insets(5, 15, 5, 5);
		borderColorConstraints.gridy = 0;
		jLabelBorderColor = new JLabel();
		jLabelBorderColor.setText(UIBundle
				.getString("CardBorder.jLabelBorderColor"));
		jLabelBorderColor.setForeground(Color.black);
		GridBagConstraints borderWidthComboConstraints = new GridBagConstraints();
		borderWidthComboConstraints.fill = GridBagConstraints.NONE;
		borderWidthComboConstraints.gridy = 0;
		borderWidthComboConstraints.weightx = 0.0;
		borderWidthComboConstraints.insets = new Insets(5, 5, 5, 5);
		borderWidthComboConstraints.gridx = 1;

		GridBagConstraints borderWidthConstraints = new GridBagConstraints();
		borderWidthConstraints.gridx = 0;
		borderWidthConstraints.insets = new Insets(5, 5, 5, 5);
		borderWidthConstraints.gridy = 0;
		jLabelBorderWidth = new JLabel();
		jLabelBorderWidth.setText(UIBundle
				.getString("CardBorder.jLabelBorderWidth"));
		jLabelBorderWidth.setForeground(Color.black);
		this.setLayout(new GridBagLayout());
		this.setName("CardBorder");
		this.setOpaque(false);
		this.add(jLabelBorderWidth, borderWidthConstraints);
		this.add(getJComboBoxBorderWidth(), borderWidthComboConstraints);
		this.add(jLabelBorderColor, borderColorConstraints);
		this.add(jLabelBorderColorBox, borderColorBoxConstraints);
		this.add(getJButtonBorderColor(), borderColorButtonConstraints);
	}

	public JComboBox getJComboBoxBorderWidth() {
		if (jComboBoxBorderWidth == null) {
			jComboBoxBorderWidth = new JComboBox();
			jComboBoxBorderWidth.setName("jComboBoxBorderWidth");
			jComboBoxBorderWidth.setToolTipText(UIBundle
					.getString("CardBorder.tooltip.borderwidth"));
			jComboBoxBorderWidth.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Selections made while the handler reports it is updating are ignored, so
					// changes the handler makes to the combo box are not sent back to it.
					if (controller == null) {
						return;
					}
					if (controller.isUpdating()) {
						return;
					}
					// A change fires a DESELECTED event for the old item and a SELECTED event for
					// the new one; only the latter reaches the handler, so it is called once per
					// change.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// invokeLater runs the handler after the current event finishes, so the
						// combo box has completed its own update first.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								controller.borderCard_jComboBoxBorderWidth(CardBorder.this);
							}
						});
					}
				}
			});
		}
		return jComboBoxBorderWidth;
	}

	protected MeButton getJButtonBorderColor() {
		if (jButtonBorderColor == null) {
			jButtonBorderColor = new MeButton();
			jButtonBorderColor.setName("jButtonBorderColor");
			jButtonBorderColor.setMeLook(new ButtonLookB_I_NWSE());
			jButtonBorderColor.setMeLookEnabled(true);
			jButtonBorderColor.setFocusPainted(false);
			jButtonBorderColor.setToolTipText(UIBundle
					.getString("CardBorder.tooltip.bordercolor"));
			jButtonBorderColor
					.setIcon(new ImageIcon(
							getClass()
									.getResource(
											"/resources/images/iconset/PaintbucketIcon_black.png")));

			// Uses the same guards as the combo box, but with no state filter, since a button
			// fires one action per press.
			jButtonBorderColor.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (controller == null) {
						return;
					}
					if (controller.isUpdating()) {
						return;
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							controller.borderCard_jButtonBorderColor(CardBorder.this);
						}
					});
				}
			});
		}
		return jButtonBorderColor;
	}

	@Override
	public void cleanUp() {
		// Removes the listeners from the button, combo box and swatch so events stop reaching the
		// handler; the controller field itself is kept.
		MeSwingUtilities.detachButtonListeners(jButtonBorderColor);
		MeSwingUtilities.detachJComboBoxListeners(jComboBoxBorderWidth);
		MeSwingUtilities.detachJComponentListeners(jLabelBorderColorBox);
	}

	public JLabel getJLabelBorderColorBox() {
		return jLabelBorderColorBox;
	}

}
