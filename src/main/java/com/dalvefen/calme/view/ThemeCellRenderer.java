/*
 * Renders each list entry as a scene's one-based index beside its image, on a black panel that
 * turns gray when selected. One panel and its two labels are reused for every cell:
 * getListCellRendererComponent rewrites their text, icon and background on each call and returns
 * this same component. getBasePanel creates both labels, so the constructors must run initialize
 * before any rendering happens.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.model.ThemeC101;
import com.dalvefen.java.swing.MePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ThemeCellRenderer extends JPanel implements ListCellRenderer {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Preferred size of the image label, read only when getBasePanel builds that label, so a new
	 * size must be set before initialize.
	 */
	private Dimension labelSize = new Dimension(185, 20);
	private MePanel basePanel = null;
	private JLabel jLabelIndex = null;
	private JLabel jLabelImage = null;
	
	/**
	 * Default Constructor
	 */
	public ThemeCellRenderer() {
		super();
		initialize();
	}
	/**
	 * @param width width of the scene image label
	 * @param height height of the scene image label
	 */
	public ThemeCellRenderer(int width, int height) {
		super();
		// The given size must be assigned before initialize, because the image label takes its
		// preferred size once, at creation.
		Dimension newLabelSize = new Dimension(width, height);
		if (newLabelSize != null) {
			this.labelSize = newLabelSize;
		}
		initialize();
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
        this.setSize(466, 67);
        this.setLayout(new BorderLayout());
        this.add(getBasePanel(), java.awt.BorderLayout.CENTER);
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Values must be Scene objects or the cast throws. A null value clears both labels, so
		// the cell shows empty.
		ThemeC101.Scene scene = (ThemeC101.Scene)value;
		if (scene != null) {
			// The displayed number is the scene index plus one, so index 0 shows as "1".
			jLabelIndex.setText(String.valueOf(scene.getIndex() + 1));			
			// The image is fetched at the label's preferred size, so it matches labelSize, 185 by
			// 20 by default; a null image clears the icon, so a picture from an earlier cell does
			// not linger.
			BufferedImage image = scene.getImage(jLabelImage.getPreferredSize());
			ImageIcon icon = null;
	        if (image != null) {
	          icon = new ImageIcon(image);
	        }
	        jLabelImage.setIcon(icon);
		} else {
			jLabelIndex.setText("");
			jLabelImage.setIcon(null);
		}

        // The background is set on every call because the panel is shared, so a gray selected cell
        // would otherwise stay gray.
        if (isSelected) {
        	getBasePanel().setBackground(Color.gray);
        } else {
        	getBasePanel().setBackground(Color.black);
        }
        return this;
	}
	/**
	 * This method initializes basePanel	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getBasePanel() {
		// Building the panel also creates both label fields, which getListCellRendererComponent
		// uses directly.
		if (basePanel == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.insets = new java.awt.Insets(4,10,4,4);
			gridBagConstraints1.gridy = 0;
			jLabelImage = new JLabel();
			jLabelImage.setPreferredSize(this.labelSize);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new java.awt.Insets(4,4,4,0);
			gridBagConstraints.gridy = 0;
			jLabelIndex = new JLabel();
			jLabelIndex.setText("JLabel"); //$NON-NLS-1$
			jLabelIndex.setForeground(Color.white);
			basePanel = new MePanel();
			basePanel.setBackground(Color.black);

			basePanel.add(jLabelIndex, gridBagConstraints);
			basePanel.add(jLabelImage, gridBagConstraints1);
		}
		return basePanel;
	}
}
