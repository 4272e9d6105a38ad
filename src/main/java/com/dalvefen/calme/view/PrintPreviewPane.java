/*
 * Shows a document's printer preview image centered in the panel, shrinking it to fit when it
 * would not fit inside a 20-pixel inset. The full-size render and the fitted copy are cached in
 * two fields and built lazily during paint. setDocument and updateView clear both caches, while a
 * change of panel size clears only the fitted copy.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class PrintPreviewPane extends MePanel {

	private static final long serialVersionUID = 9159693737762021578L;
	private double panelWidth, panelHeight;

	private DocCalme document = null;
	private BufferedImage renderedPrinterPreview = null;
	private BufferedImage scaledPreviewImage = null;
	
	private double zoomFactor = 1.0;
	private double inset = 20; // in pixels
	
	public PrintPreviewPane() {
		
		panelWidth = getWidth();
		panelHeight = getHeight();
		
		updatePreferredSize();
		 
	}
	
	public void cleanUp() {
		document = null;
		if(renderedPrinterPreview != null)
			renderedPrinterPreview.flush();
		if(scaledPreviewImage != null)
			scaledPreviewImage.flush();
		renderedPrinterPreview = null;
		scaledPreviewImage = null;
	}

	protected void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		double w = getWidth();
		double h = getHeight();
		
		// A size change drops only the fitted copy, so the next paint refits the cached full-size
		// render rather than asking the document again.
		if(w!=panelWidth || h!=panelHeight)
			scaledPreviewImage = null; // reset previous preview
		
		panelWidth = w;
		panelHeight = h;
		
		if(getScaledPreviewImage()!=null)
			g2.drawImage(getScaledPreviewImage(), 
					(int)((w-scaledPreviewImage.getWidth())/2),
					(int)((h-scaledPreviewImage.getHeight())/2), null);
		
	}
	
	private void updatePreferredSize() {
		if(document!=null && getRenderedPrinterPreview()!=null) {
			
			// A zoom of -1 leaves the preferred size to the layout; otherwise it is the zoomed
			// preview plus the inset on each side, e.g. zoom 0.5 on an 800-pixel-wide preview
			// gives 400 + 40 = 440.
			if (getZoomFactor() == -1)
				setPreferredSize(null);
			else
				setPreferredSize(new Dimension(
						(int)(getZoomFactor()*getRenderedPrinterPreview().getWidth()+2*inset), 
						(int)(getZoomFactor()*getRenderedPrinterPreview().getHeight()+2*inset)));
				
		} else {
			setPreferredSize(null);
		}
		
		revalidate();
		repaint();
		
	}

	public BufferedImage getScaledPreviewImage() {
		if(scaledPreviewImage==null) {
			if(getRenderedPrinterPreview()==null)
				return null;
			int w = getWidth();
			int h = getHeight();
			// Fitting happens only when the preview plus both insets overflows the panel in either
			// direction: an 800x600 preview in a 700x900 panel gives 840 > 700 and is fitted,
			// while in a 900x700 panel it is drawn at full size.
			if(getRenderedPrinterPreview().getWidth()+2*inset>w ||
					getRenderedPrinterPreview().getHeight()+2*inset>h) {
				scaledPreviewImage = MeSwingUtilities.fitImage(
						getRenderedPrinterPreview(), w, h, (int)inset);
			} else
				scaledPreviewImage = getRenderedPrinterPreview();
			// The repaint requested here finds the cache filled, so it does not rebuild again
			// unless the size has changed.
			revalidate();
			repaint();
		}
		return scaledPreviewImage;
	}

	public BufferedImage getRenderedPrinterPreview() {
		// With no document nothing is cached and null is returned, so paint draws nothing.
		if(renderedPrinterPreview == null && document != null)
			renderedPrinterPreview = document.getPrinterPreviewImage();
		
		return renderedPrinterPreview;
	}

	public DocCalme getDocument() {
		return document;
	}

	public void setDocument(DocCalme document) {
		this.document = document;
		updateView();
	}

	public double getZoomFactor() {
		return zoomFactor;
	}

	public void setZoomFactor(double zoomFactor) {
		this.zoomFactor = zoomFactor;
		updatePreferredSize();
	}

	public void updateView() {
		renderedPrinterPreview = null;
		scaledPreviewImage = null;
		updatePreferredSize();
	}

}
