/*
 * Side panel for MeImageFileChooser, laid out in a three-column grid: a preview title bar across
 * the top, the preview panel filling the middle row, and the size label, its value and the on/off
 * checkbox along the bottom. The checkbox switches the preview panel on and off, and the chooser
 * reads it to decide whether to load images. setDimensionLabel fills in the size text after a
 * load.
 */
package com.dalvefen.java.swing;

import com.dalvefen.java.i18n.SwingBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * Accessory-Panel zur Anzeige von Bildern auf MeImageFileChooser
 * 
 * 
 */

public class MeImageFileChooserAccessory extends JPanel {
	private static final long serialVersionUID = 1L;
	MeImageFileChooser fileChooser = null;
	MeImageFileChooserPanel meImageFileChooserPanel = null;

	private JLabel jLabelPreview = null;
	private JLabel jLabelDimension = null;
	private JLabel jLabelDimensionVar = null;
	private JCheckBox jCheckBoxOnOff = null;

	/**
	 * This is the default constructor
	 */
	public MeImageFileChooserAccessory() {
		super();

		initialize();
		// The preferred size is what a parent layout manager reads; the plain setSize in
		// initialize is replaced once layout runs.
		this.setPreferredSize(new Dimension(250, 200));
	}

	/**
	 * Constructor
	 */
	public MeImageFileChooserAccessory(MeImageFileChooser fc) {
		super();

		fileChooser = fc;

		initialize();

		// Runs after initialize, which has already created the preview panel through its lazy
		// getter, so the panel is linked to the chooser here.
		getMeImageFileChooserPanel().setFileChooser(fileChooser);
		this.setPreferredSize(new Dimension(250, 200));
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Row 0 holds the title across three columns; row 1 holds the preview across three columns
		// and is the only cell with weight, so it takes all extra space; row 2 holds the label,
		// the value and the checkbox in columns 0 to 2.
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 2;
		gridBagConstraints11.anchor = GridBagConstraints.EAST;
		gridBagConstraints11.insets = new Insets(0, 5, 10, 10);
		gridBagConstraints11.gridy = 2;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.insets = new Insets(0, 0, 10, 10);
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.gridy = 2;
		jLabelDimensionVar = new JLabel();
		jLabelDimensionVar.setText("");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(0, 10, 10, 10);
		gridBagConstraints2.gridy = 2;
		jLabelDimension = new JLabel();
		jLabelDimension.setText(SwingBundle.getString("MeImageFileChooserAccessory.ImageSize"));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.anchor = GridBagConstraints.CENTER;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.gridy = 0;
		jLabelPreview = new JLabel();
		jLabelPreview.setText(SwingBundle.getString("MeImageFileChooserAccessory.Preview"));
		// setOpaque(true) is needed for the black background to show, because a JLabel is not
		// opaque by default.
		jLabelPreview.setBackground(Color.black);
		jLabelPreview.setOpaque(true);
		jLabelPreview.setForeground(Color.white);
		jLabelPreview.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridy = 1;
		this.setLayout(new GridBagLayout());
		this.setSize(300, 200);
		this.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		// Adding through the lazy getters creates the preview panel and the checkbox here, so
		// later direct reads of the meImageFileChooserPanel field find it set.
		this.add(getMeImageFileChooserPanel(), gridBagConstraints);
		this.add(jLabelPreview, gridBagConstraints1);
		this.add(jLabelDimension, gridBagConstraints2);
		this.add(jLabelDimensionVar, gridBagConstraints3);
		this.add(getJCheckBoxOnOff(), gridBagConstraints11);

	}

	/**
	 * This method initializes meImageFileChooserPanel
	 * 
	 * @return MeImageFileChooserPanel
	 */
	protected MeImageFileChooserPanel getMeImageFileChooserPanel() {
		// Created on the first call; initialize makes that call, so the field is set from
		// construction on.
		if (meImageFileChooserPanel == null) {
			meImageFileChooserPanel = new MeImageFileChooserPanel();
			meImageFileChooserPanel.setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		}
		return meImageFileChooserPanel;
	}

	protected void setDimensionLabel(int w, int h) {
		// For example, 640 and 480 give " 640 x 480 Pixel".
		jLabelDimensionVar.setText(" " + w + " x " + h + " Pixel");
	}

	protected void clearDimensionLabel() {
		jLabelDimensionVar.setText("");
	}

	public MeImageFileChooser getFileChooser() {
		return fileChooser;
	}

	/**
	 * This method initializes jCheckBoxOnOff
	 * 
	 * @return javax.swing.JCheckBox
	 */
	protected JCheckBox getJCheckBoxOnOff() {
		// The checkbox starts unselected; MeImageFileChooser selects it each time its dialog
		// opens, which fires this listener and turns the preview on.
		if (jCheckBoxOnOff == null) {
			jCheckBoxOnOff = new JCheckBox();
			jCheckBoxOnOff.setText(SwingBundle.getString("MeImageFileChooserAccessory.OnOff"));
			jCheckBoxOnOff.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Reads the field rather than the getter; it is already set, because
					// initialize built the panel before any item event can occur.
					meImageFileChooserPanel.setShowPreview(getJCheckBoxOnOff().isSelected());
				}
			});
		}
		return jCheckBoxOnOff;
	}

}
