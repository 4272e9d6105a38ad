package com.dalvefen.java.swing;

import com.dalvefen.java.i18n.SwingBundle;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * This class is responsible for representing the central panel where the actual user selects an image and where the
 * image is displayed.
 */
public class MeImageFileChooserPanel extends JPanel {

	/**
	 * Generated id
	 */
	private static final long serialVersionUID = 2451977817467618488L;

	/**
	 * The file chooser
	 */
	private MeImageFileChooser fileChooser = null;

	/**
	 * The width of this component
	 */
	private int panelwidth;

	/**
	 * The height of this component.
	 */
	private int panelheight;

	/**
	 * The ratio between the width and height of this component.
	 */
	private double panelratio;

	/**
	 * Defines whether the scaled image should be displayed on the screen or not.
	 */
	private boolean showPreview = false;

	/**
	 * The scaled width of the image.
	 */
	private int scaledWidth;

	/**
	 * The scaled height of the image.
	 */
	private int scaledHeight;

	/**
	 * Default constructor.
	 */
	public MeImageFileChooserPanel() {
		super();
		initialize();
	}

	/**
	 * This is the standard constructor which will do the initialization and sets the file chooser.
	 * 
	 * @param fc
	 *            The file chooser which this panel belongs to.
	 */
	public MeImageFileChooserPanel(final MeImageFileChooser fc) {
		super();
		this.fileChooser = fc;
		initialize();
	}

	/**
	 * Initialize stuff
	 */
	private void initialize() {

	}

	/**
	 * Sets whether a preview needs to be displayed
	 * 
	 * @param show
	 *            True if a preview needs to be displayed; false otherwise.
	 */
	public void setShowPreview(final boolean show) {
		this.showPreview = show;
		// Only turning the preview on needs the scaled size recomputed. Turning it off just
		// repaints the placeholder text.
		if (showPreview) {
			updateView(showPreview);
		}
		repaint();
	}

	/**
	 * Updates the view of the panel. This will recalculate the scaled dimensions.
	 * 
	 * @param enablePreview
	 *            True if the image needs to be previewed; false otherwise
	 */
	public void updateView(final boolean enablePreview) {
		// The flag is stored before the chooser check. With no chooser the flag may stay true, but
		// paintComponent also checks the chooser and still draws the placeholder.
		this.showPreview = enablePreview;
		if (this.fileChooser == null) {
			return;
		}

		if (this.showPreview && this.fileChooser.getFullImage() != null) {
			final int width = this.fileChooser.getFullImage().getWidth(null);
			final int height = this.fileChooser.getFullImage().getHeight(null);
			final double iRatio = (double) width / height;
			// The current panel size is used, so after a resize the scaled size stays stale until
			// updateView is called again.
			this.panelwidth = this.getWidth();
			this.panelheight = this.getHeight();
			this.panelratio = (double) this.panelwidth / this.panelheight;
			// This fits the image inside the panel and keeps its aspect ratio. Panel 400x200
			// (ratio 2.0) and image 300x300 (ratio 1.0): height fills 200, width becomes 200.
			// Image 800x200 (ratio 4.0): width fills 400, height becomes 100.
			if (this.panelratio > iRatio) {
				this.scaledHeight = this.panelheight;
				this.scaledWidth = (int) (this.scaledHeight * iRatio);
			} else {
				this.scaledWidth = this.panelwidth;
				this.scaledHeight = (int) (this.scaledWidth / iRatio);
			}
		} else {
			// Without an image the placeholder is forced, even when a preview was requested.
			this.showPreview = false;
		}
		repaint();
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2 = (Graphics2D) g.create();

		if (this.showPreview && this.fileChooser != null) {
			// This centres the scaled image. A panel 400 wide with a scaled width of 200 gives x =
			// 100.
			final int x = (this.getWidth() - this.scaledWidth) / 2;
			final int y = (this.getHeight() - this.scaledHeight) / 2;
			g2.drawImage(this.fileChooser.getFullImage(), x, y, this.scaledWidth, this.scaledHeight, null);
		} else {
			g2.drawString(SwingBundle.getString("MeImageFileChooserPanel.NoImageSelected"), 10, 10); //$NON-NLS-1$
		}
		g2.dispose();
	}

	/**
	 * Returns the file chooser of which this panel belongs to.
	 * 
	 * @return The file chooser of which this panel belongs to.
	 */
	public MeImageFileChooser getFileChooser() {
		return this.fileChooser;
	}

	/**
	 * Sets the file chooser object.
	 * 
	 * @param fileChooser
	 *            The file chooser to which this panel belongs.
	 */
	public void setFileChooser(final MeImageFileChooser fileChooser) {
		this.fileChooser = fileChooser;
	}

}
