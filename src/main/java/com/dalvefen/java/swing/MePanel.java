package com.dalvefen.java.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that can paint a stretched or tiled background image.
 */
public class MePanel extends JPanel {

	/**
	 * Generated serialVersionUID
	 */
	private static final long serialVersionUID = 7357586600478564489L;

	/**
	 * Me Anchor Values
	 */
	public static final int CENTER = 0;
	public static final int TOP = 1;
	public static final int TOP_LEFT = 2;
	public static final int LEFT = 3;
	public static final int BOTTOM_LEFT = 4;
	public static final int BOTTOM = 5;
	public static final int BOTTOM_RIGHT = 6;
	public static final int RIGHT = 7;
	public static final int TOP_RIGHT = 8;

	/**
	 * The Me Repeating Values
	 */
	public static final int NO_REPEAT = 10;
	public static final int REPEAT = 11;
	public static final int REPEAT_X = 12;
	public static final int REPEAT_Y = 13;

	/**
	 * The Me Type Values
	 */
	public static final int DEFAULT = 0;
	public static final int STRETCHED = 1;
	public static final int TILED = 2;

	/** The type of this MePanel must be one of {DEFAULT, STRETCHED, TILED} */
	private int meType = STRETCHED;

	/**
	 * The anchor for the tile image of this MePanel. Only used in TILED mode. Only TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT and
	 * BOTTOM_RIGHT are painted.
	 */
	private int meAnchor = TOP_LEFT;

	/**
	 * Defines to what extend the tile image is repeated. Only used in TILED mode. Repeating must be one of {REPEAT_Y, REPEAT_X, REPEAT,
	 * NO_REPEAT}
	 */
	private int meRepeating = REPEAT_X;

	/** This image is only used in tiled mode */
	private ImageIcon meTileImage = null;

	/** The PanelLook object that defines the properties of this MePanel */
	private PanelLook meLook = null;

	/**
	 * Default constructor
	 */
	public MePanel() {
		super();
		// Children added to this panel are laid out with GridBagLayout.
		this.setLayout(new GridBagLayout());
		this.setSize(300, 200);
		this.revalidate();
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2 = (Graphics2D) g;

		// DEFAULT paints only the normal JPanel background.
		if (this.getMeType() == DEFAULT) {
			return;
		}

		// Without an image, STRETCHED and TILED also paint nothing beyond the background.
		if (this.meTileImage == null) {
			return;
		}

		if (this.getMeType() == STRETCHED) {

			final int w = this.getWidth();
			final int h = this.getHeight();
			// The image is scaled to the full panel size, ignoring its aspect ratio.
			g2.drawImage(this.meTileImage.getImage(), 0, 0, w, h, null);
			return;
		}

		if (this.getMeType() == TILED) {
			final int width = this.getWidth();
			final int height = this.getHeight();
			final int imageWidth = this.meTileImage.getImage().getWidth(null);
			final int imageHeight = this.meTileImage.getImage().getHeight(null);
			// One extra tile per axis covers the partial tile at the far edge. Width 250 and image
			// width 100 give 3 columns, at x 0, 100 and 200, reaching 300.
			final int columns = (width / imageWidth) + 1;
			final int rows = (height / imageHeight) + 1;

			// Anchors other than the four corners (CENTER, TOP, LEFT and so on) paint no tiles.
			if (this.meAnchor == TOP_LEFT) {

				// No return is needed here because none of the following repeat checks match
				// NO_REPEAT.
				if (this.meRepeating == NO_REPEAT) {
					g2.drawImage(this.meTileImage.getImage(), 0, 0, null);
				}

				if (this.meRepeating == REPEAT) {
					for (int i = 0; i < rows; i++) {
						for (int j = 0; j < columns; j++) {
							g2.drawImage(this.meTileImage.getImage(), j * imageWidth, i * imageHeight, null);
						}
					}
					return;
				}

				if (this.meRepeating == REPEAT_X) {
					for (int j = 0; j < columns; j++) {
						g2.drawImage(this.meTileImage.getImage(), j * imageWidth, 0, null);
					}
					return;
				}

				if (this.meRepeating == REPEAT_Y) {
					for (int i = 0; i < rows; i++) {
						g2.drawImage(this.meTileImage.getImage(), 0, i * imageHeight, null);
					}
					return;
				}
			} else if (this.meAnchor == TOP_RIGHT) {

				if (this.meRepeating == NO_REPEAT) {
					g2.drawImage(this.meTileImage.getImage(), width - imageWidth, 0, null);
				}

				if (this.meRepeating == REPEAT) {
					for (int i = 0; i < rows; i++) {
						// j starts at 1, so the first tile's right edge meets the panel's right
						// edge. Width 250 and image 100 give x = 150, 50 and -50.
						for (int j = 1; j <= columns; j++) {
							g2.drawImage(this.meTileImage.getImage(), width - (j * imageWidth), i * imageHeight, null);
						}
					}
					return;
				}

				if (this.meRepeating == REPEAT_X) {
					for (int j = 1; j <= columns; j++) {
						g2.drawImage(this.meTileImage.getImage(), width - (j * imageWidth), 0, null);
					}
					return;
				}

				if (this.meRepeating == REPEAT_Y) {
					for (int i = 0; i < rows; i++) {
						g2.drawImage(this.meTileImage.getImage(), width - imageWidth, i * imageHeight, null);
					}
					return;
				}
			} else if (this.meAnchor == BOTTOM_LEFT) {

				if (this.meRepeating == NO_REPEAT) {
					g2.drawImage(this.meTileImage.getImage(), 0, height - imageHeight, null);
				}

				if (this.meRepeating == REPEAT) {
					// i starts at 1, so the first row's bottom edge meets the panel's bottom edge,
					// and further rows stack upwards.
					for (int i = 1; i <= rows; i++) {
						for (int j = 0; j < columns; j++) {
							g2.drawImage(this.meTileImage.getImage(), j * imageWidth, height - (i * imageHeight), null);
						}
					}
					return;
				}

				if (this.meRepeating == REPEAT_X) {
					for (int j = 0; j < columns; j++) {
						g2.drawImage(this.meTileImage.getImage(), j * imageWidth, height - imageHeight, null);
					}
					return;
				}

				if (this.meRepeating == REPEAT_Y) {
					for (int i = 1; i <= rows; i++) {
						g2.drawImage(this.meTileImage.getImage(), 0, height - (i * imageHeight), null);
					}
					return;
				}
			} else if (this.meAnchor == BOTTOM_RIGHT) {

				if (this.meRepeating == NO_REPEAT) {
					g2.drawImage(this.meTileImage.getImage(), width - imageWidth, height - imageHeight, null);
				}

				if (this.meRepeating == REPEAT) {
					for (int i = 1; i <= rows; i++) {
						for (int j = 1; j <= columns; j++) {
							g2.drawImage(this.meTileImage.getImage(), width - (j * imageWidth), height - (i * imageHeight), null);
						}
					}
					return;
				}

				if (this.meRepeating == REPEAT_X) {
					for (int j = 1; j <= columns; j++) {
						g2.drawImage(this.meTileImage.getImage(), width - (j * imageWidth), height - imageHeight, null);
					}
					return;
				}

				if (this.meRepeating == REPEAT_Y) {
					for (int i = 1; i <= rows; i++) {
						g2.drawImage(this.meTileImage.getImage(), width - imageWidth, height - (i * imageHeight), null);
					}
					return;
				}
			}
		}
	}

	/**
	 * @return the anchor for the tile image
	 */
	public int getMeAnchor() {
		return this.meAnchor;
	}

	/**
	 * @param meAnchor
	 *            the anchor of the Me image (only used in TILED mode), which must be one of {TOP, BOTTOM, RIGHT, LEFT, TOP_LEFT, TOP_RIGHT,
	 *            BOTTOM_LEFT, BOTTOM_RIGHT, CENTER}
	 */
	public void setMeAnchor(final int meAnchor) {
		this.meAnchor = meAnchor;
	}

	/**
	 * @return the meImage
	 */
	public ImageIcon getMeTileImage() {
		return this.meTileImage;
	}

	/**
	 * @param meImage
	 *            the meImage to set
	 */
	public void setMeTileImage(final ImageIcon meImage) {
		this.meTileImage = meImage;
	}

	/**
	 * @return the meRepeating
	 */
	public int getMeRepeating() {
		return this.meRepeating;
	}

	/**
	 * @param meRepeating
	 *            the meRepeating to set, which must be one of {REPEAT_Y, REPEAT_X, REPEAT, NO_REPEAT}, which is only used in TILED mode.
	 */
	public void setMeRepeating(final int meRepeating) {
		this.meRepeating = meRepeating;
	}

	/**
	 * @return the meType
	 */
	public int getMeType() {
		return this.meType;
	}

	/**
	 * @param meType
	 *            the meType to set, which must be one of {DEFAULT, STRETCHED, TILED}
	 */
	public void setMeType(final int meType) {
		this.meType = meType;
	}

	/**
	 * @return the meLook
	 */
	public PanelLook getMeLook() {
		return this.meLook;
	}

	/**
	 * @param _meLook
	 *            the meLook to set
	 */
	public void setMeLook(final PanelLook _meLook) {
		this.meLook = _meLook;

		// A null look keeps the current type, anchor, repeating and image. The look's values are
		// copied once, and these setters do not repaint.
		if (_meLook != null) {
			this.setMeType(_meLook.getMeType());
			this.setMeAnchor(_meLook.getMeAnchor());
			this.setMeRepeating(_meLook.getMeRepeating());
			this.setMeTileImage(_meLook.getMeTileImage());
		}
	}
}
