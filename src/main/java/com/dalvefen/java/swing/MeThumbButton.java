/*
 * Swing button that draws a scaled image above an optional one-line centred label, inside a
 * rounded outline whose look follows the mouse state. Each setter that changes layout calls
 * update(), which sizes the label and works out the area left for the image from the fixed size,
 * margins and gap. When active, update() also reloads and scales the image, then repaints, so
 * paintComponent only draws cached results. A click is passed to the controller, if one is set.
 */
package com.dalvefen.java.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class MeThumbButton extends JButton {
	private static final long serialVersionUID = 7358455891764891850L;
	private MeThumbButtonController controller;
	private URL meImageUrl = null;
	private Dimension meMaxDimension = new Dimension(200, 200);
	private int meOrientation = SwingConstants.VERTICAL;
	private Insets meMargin = new Insets(5, 5, 5, 5);
	private int meGap = 3;
	private String meText = "";
	private Color meTextColor;
	private Font meFont;
	private boolean active = false;
	private Color meEnteredColor = new Color(0, 183, 255);
	private Color mePressedColor = new Color(0, 183, 255);

	private BufferedImage resizedImage = null;
	private double imageRatio = 1.0;
	private JLabel label = new JLabel();
	private Rectangle imageBounds = new Rectangle();
	private Rectangle imageableArea = new Rectangle();
	private Dimension labelDimension = new Dimension(0, 0);
	/**
	 * Fixed size that all layout maths uses; it is set by setPreferredSize, and at construction
	 * from the default preferred size.
	 */
	private Dimension actualSize = new Dimension();
	private double imageableAreaRatio = 1.0;

	// 1 = mouse over, 2 = pressed, 4 = mouse outside
	private int mouseStatus = 4;

	public MeThumbButton() {
		super();
		initialize();
	}

	public MeThumbButton(URL imageURL) {
		super();
		if (imageURL != null) {
			meImageUrl = imageURL;
		}
		initialize();
		// active starts false, so this update lays out the label area but loads no image until
		// setActive(true).
		update();
	}

	/**
	 * With controller null, the action listener returns without notifying anyone.
	 */
	public void _finalize() {
		controller = null;
		MeSwingUtilities.detachButtonListeners(this);
		resizedImage = null;
	}

	private void initialize() {
		actualSize.width = getPreferredSize().width;
		actualSize.height = getPreferredSize().height;

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (controller == null) {
					return;
				}
				controller.meThumbButtonPressed(MeThumbButton.this);
			}
		});

		this.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				mouseStatus = 1;
			}

			public void mousePressed(MouseEvent e) {
				mouseStatus = 2;
			}

			// A release after the pointer has left keeps the outside state instead of showing
			// hover.
			public void mouseReleased(MouseEvent e) {
				if (mouseStatus != 4) {
					mouseStatus = 1;
				}
			}

			public void mouseExited(MouseEvent e) {
				mouseStatus = 4;
			}
		});
	}

	/**
	 * Example: size 100x120, margins 5, gap 3 and label height 16 give an image area 90x91 at
	 * (5,5); a 200x100 image (ratio 2 > 0.99) is width-bound at 90x45 and centred at (5,28).
	 */
	private void update() {
		// update label...

		if (getMeText() == null || getMeText().equals("")) {
			// Without a label, no text is painted and its height drops out of the layout, so the
			// image area grows.
			label = null;
			labelDimension = new Dimension(0, 0);
		} else {
			label = new JLabel(getMeText());
			label.setFont(getMeFont());
			label.setForeground(getMeTextColor());
			label.setHorizontalAlignment(SwingConstants.CENTER);
			labelDimension.height = label.getPreferredSize().height;
			// The label spans the inner width, so centred alignment centres the text across the
			// button.
			labelDimension.width = actualSize.width
					- (getMeMargin().left + getMeMargin().right);
			label.setPreferredSize(labelDimension);
		}

		// update imageableArea (area for image)...
		imageableArea.width = actualSize.width
				- (getMeMargin().left + getMeMargin().right);
		imageableArea.height = actualSize.height
				- (getMeMargin().top + getMeGap() + labelDimension.height + getMeMargin().bottom);
		imageableArea.x = getMeMargin().left;
		imageableArea.y = getMeMargin().top;
		// Guards the division when margins, gap and label leave no height.
		if (imageableArea.height > 0) {
			imageableAreaRatio = (double) imageableArea.width
					/ (double) imageableArea.height;
		} else {
			imageableAreaRatio = 1.0;
		}
		// update image...
		BufferedImage oImage = null;
		if (isActive()) {
			// The URL is read again on every update() call while active.
			oImage = loadImage();
		}
		if (oImage != null) {
			// Image is taken and stretched to fit imageableArea...
			double w = (double) oImage.getWidth();
			double h = (double) oImage.getHeight();
			imageRatio = w / h;
			// An image wider in proportion than the area is limited by width, otherwise by height,
			// and the other side follows the ratio.
			if (imageRatio > imageableAreaRatio) {
				if (imageableArea.width > getMeMaxDimension().width) {
					imageBounds.width = (int) getMeMaxDimension().width;
				} else {
					imageBounds.width = imageableArea.width;
				}
				imageBounds.height = (int) ((double) imageBounds.width / imageRatio);
			} else {
				if (imageableArea.height > getMeMaxDimension().height) {
					imageBounds.height = (int) getMeMaxDimension().height;
				} else {
					imageBounds.height = imageableArea.height;
				}
				imageBounds.width = (int) ((double) imageBounds.height * imageRatio);
			}
			// Integer division centres the image, rounding odd leftovers down.
			imageBounds.x = ((imageableArea.width - imageBounds.width) / 2)
					+ imageableArea.x;
			imageBounds.y = ((imageableArea.height - imageBounds.height) / 2)
					+ imageableArea.y;
			resizedImage = MeSwingUtilities
					.getScaledImage(
							oImage,
							imageBounds.width,
							imageBounds.height,
							RenderingHints.VALUE_INTERPOLATION_BICUBIC,
							true,
							0.6);
		} else {
			resizedImage = null;
		}
		repaint();
	}

	private BufferedImage loadImage() {
		BufferedImage im;
		if (getMeImageUrl() == null) {
			return null;
		}
		try {
			im = ImageIO.read(getMeImageUrl());
		} catch (IOException e) {
			return null;
		}
		if (im != null) {
			// The image's own size becomes the cap in update(), so an image is never scaled above
			// its native size.
			setMeMaxDimension(new Dimension(im.getWidth(), im.getHeight()));
		}
		return im;
	}

	@Override
	public void setPreferredSize(Dimension size) {
		if (size == null) {
			return;
		}
		super.setPreferredSize(size);
		// Minimum and maximum match the preferred size so layouts hold the button at exactly
		// actualSize.
		super.setMinimumSize(size);
		super.setMaximumSize(size);
		actualSize = getPreferredSize();
		update();
		revalidate();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC);

		// draw rollOver/pressed rectangle...
		if (mouseStatus == 1) {
			g2.setColor(meEnteredColor);
			g2.drawRoundRect(0, 0, actualSize.width - 1, actualSize.height - 1,
					20, 20);
		}
		if (mouseStatus == 2) {
			g2.setColor(mePressedColor);
			// Pressed fills the current bounds, while the other states outline actualSize.
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), 20, 20);
		}
		if (mouseStatus == 4) {
			g2.setColor(Color.gray);
			g2.drawRoundRect(0, 0, actualSize.width - 1, actualSize.height - 1,
					20, 20);
		}
		// draw image...
		if (resizedImage != null) {
			g2.drawImage(resizedImage, imageBounds.x, imageBounds.y, null);
		}
		// draw text...
		if (label != null) {
			// The label is painted at the bottom, at y = height minus label height and bottom
			// margin.
			SwingUtilities.paintComponent(g2, label, this,
					getMeMargin().left,
					(actualSize.height)
							- (labelDimension.height + getMeMargin().bottom),
					labelDimension.width, labelDimension.height);
		}
	}

	public Font getMeFont() {
		if (meFont == null) {
			return getFont();
		} else {
			return meFont;
		}
	}

	public void setMeFont(Font meFont) {
		if (meFont == null) {
			// Null falls back to the component's own font.
			this.meFont = getFont();
		} else {
			this.meFont = meFont;
		}
		update();
	}

	public int getMeGap() {
		return meGap;
	}

	public void setMeGap(int meGap) {
		// Negative gaps are clamped to 0.
		if (meGap < 0) {
			this.meGap = 0;
		} else {
			this.meGap = meGap;
		}
		update();
	}

	public URL getMeImageUrl() {
		return meImageUrl;
	}

	public void setMeImageUrl(URL meImageUrl) {
		this.meImageUrl = meImageUrl;
		update();
	}

	public Insets getMeMargin() {
		return meMargin;
	}

	public void setMeMargin(Insets meMargin) {
		if (meMargin == null) {
			this.meMargin = new Insets(5, 5, 5, 5);
		} else {
			this.meMargin = meMargin;
		}
		update();
	}

	public Dimension getMeMaxDimension() {
		return meMaxDimension;
	}

	public void setMeMaxDimension(Dimension meMaxDimension) {
		// Not followed by update(), and loadImage overwrites it before each scaling, so a value
		// set here is replaced whenever an image loads.
		this.meMaxDimension = meMaxDimension;
	}

	public int getMeOrientation() {
		return meOrientation;
	}

	public void setMeOrientation(int meOrientation) {
		this.meOrientation = meOrientation;
		update();
	}

	public String getMeText() {
		return meText;
	}

	public void setMeText(String meText) {
		// Empty text makes update() drop the label and give its space to the image.
		if (meText == null || meText.equals("")) {
			this.meText = "";
			if (label != null) {
				label.setText(this.meText);
			}
			update();
		} else {
			this.meText = meText;
			// An existing label is only retexted and keeps its earlier preferred size.
			if (label != null) {
				label.setText(this.meText);
			} else {
				update();
			}
			repaint();
		}
	}

	public Color getMeTextColor() {
		return meTextColor;
	}

	public void setMeTextColor(Color meTextColor) {
		// Only the colour changes, so there is no relayout.
		this.meTextColor = meTextColor;
		if (label != null) {
			label.setForeground(this.meTextColor);
		}
		repaint();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		update();
	}

	public Color getMeEnteredColor() {
		return meEnteredColor;
	}

	public void setMeEnteredColor(Color meEnteredColor) {
		this.meEnteredColor = meEnteredColor;
	}

	public Color getMePressedColor() {
		return mePressedColor;
	}

	public void setMePressedColor(Color mePressedColor) {
		this.mePressedColor = mePressedColor;
	}

	public MeThumbButtonController getController() {
		return controller;
	}

	public void setController(MeThumbButtonController controller) {
		this.controller = controller;
	}
}
