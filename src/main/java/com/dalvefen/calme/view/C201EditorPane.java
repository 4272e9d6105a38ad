/*
 * Draws a document's preview image centered in the pane and lays an ImageEditorPanel over the
 * region where the document's image sits, scaled by screen dpi and zoom. The preview is cached in
 * resizedImage. updateView drops that cache, refreshes the editor panel and calls updateMetrics,
 * which recomputes the centering offset and the editor bounds and then repaints. A resize listener
 * reruns this work, and cleanUp tears it down.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.ImageEditorHandler;
import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.calme.model.Doc_201_001_xxxx;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class C201EditorPane extends DocPane {

	private static final long serialVersionUID = -8124348906461449087L;
	private Doc_201_001_xxxx c2Document = null;
	private ImageEditorPanel imageEditorPanel = null;
	/**
	 * Preview at the current zoom; null means it is fetched again on next use.
	 */
	private BufferedImage resizedImage;
	/**
	 * Top-left corner of the centered preview, also the origin the editor panel bounds are shifted
	 * by.
	 */
	private int x, y;
	private int editPanelX , editPanelY , editPanelWidth , editPanelHeight ;
	private ComponentAdapter cAdapter;

	public C201EditorPane(Doc_201_001_xxxx doc) {
		this.c2Document = doc;
		initialize();
	}
	
	public C201EditorPane() {
		initialize();
	}
	
	@Override
	public void cleanUp() {
		// The editor panel is cleaned before its reference is dropped; afterwards setHandler and
		// setRenderer skip it because the field is null.
		if (imageEditorPanel != null) {
			imageEditorPanel.cleanUp();
		}
		this.removeComponentListener(cAdapter);
		cAdapter = null;
		imageEditorPanel = null;
		MeSwingUtilities.detachJComponentListeners(this);
		c2Document = null;
	}
	
	/**
	 * If no document is set, or the document returns null, nothing is cached and the next call
	 * asks again.
	 */
	private BufferedImage getResizedPreviewImage() {
		if (resizedImage != null) { 
			return resizedImage;
		}
		if (c2Document != null) {
			resizedImage = c2Document.get201PreviewImage(false, getZoom());
			if (resizedImage == null) {
				return null;
			}
		}
		return resizedImage;
	}

	
	private void updateMetrics() {
		if (getResizedPreviewImage() != null) {
			// Centers the preview: a pane 500 pixels wide with a 300-pixel image gives x = 100,
			// and a gap of 201 is truncated to 100. Without a preview, x and y keep their old
			// values.
			x = (int) ((getWidth() - getResizedPreviewImage().getWidth()) / (double)2);
			y = (int) ((getHeight() - getResizedPreviewImage().getHeight()) / (double)2);
		}
		
		// Needs a document set. The image rectangle is converted to pixels at screen dpi and zoom,
		// then shifted by the preview offset so it lines up with the drawn preview.
		double dpi = c2Document.getDpiScreen(); 
		
		editPanelX = (int) c2Document.getImageXInPixels(dpi, getZoom(), false);
		editPanelY = (int) c2Document.getImageYInPixels(dpi, getZoom(), false);
		editPanelWidth = (int) c2Document.getImageWidthInPixels(dpi, getZoom());
		editPanelHeight = (int) c2Document.getImageHeightInPixels(dpi, getZoom());

		editPanelX = x + editPanelX;
		editPanelY = y + editPanelY;
	
		if (imageEditorPanel != null) {
			imageEditorPanel.setVisible(false);
			imageEditorPanel.setBounds(editPanelX, editPanelY, editPanelWidth, editPanelHeight);
			imageEditorPanel.setVisible(true);
		}

		repaint();
	}

	
	
	public void setRenderer(Doc_201_001_xxxx doc) {
		this.c2Document = doc;
		if (imageEditorPanel != null) {
			imageEditorPanel.setRenderer(c2Document);
		}
		updateView();
	}

	public void setHandler(ImageEditorHandler controller) {
		if (imageEditorPanel != null) {
			imageEditorPanel.setHandler(controller);
		}
		
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Graphics2D g2 = (Graphics2D)g;
		
		if (getResizedPreviewImage() != null) {
			g2.drawImage(getResizedPreviewImage(), x, y, null);
		}
		
	}

	@Override
	public DocCalme getDocument() {
		return c2Document;
	}

	@Override
	public void updateView() {
		resizedImage = null;
		if (imageEditorPanel != null) {
			imageEditorPanel.updateImage();
		}
		updateMetrics();
	}

	public ImageEditorPanel getImageEditorPanel() {
		return imageEditorPanel;
	}

	/**
	 * Initializes this pane.
	 */
	private void initialize() {
        this.setSize(500, 400);
        // The null layout lets updateMetrics place the editor panel directly with setBounds.
        this.setLayout(null);
        imageEditorPanel = new ImageEditorPanel(c2Document);
        imageEditorPanel.setBackground(Color.white);
        this.setOpaque(false);
        this.add(imageEditorPanel, null);
        
        this.addComponentListener(cAdapter = new ComponentAdapter()  {
        	public void componentResized(ComponentEvent e) {
        		if (getViewMode() > 0) {
        			updatePreferredSize();
        		} else {
        			updateMetrics();
        		}

        	}
        });
        setViewMode(1);
	}

	@Override
	public JPanel getPanel() {
		return this;
	}
}
