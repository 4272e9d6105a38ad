package com.dalvefen.calme.model;

import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Doc2Image class
 *
 */

public class C2Image {
	/**
	 * Places one image on a canvas sized from the document at printer resolution. Width, height
	 * and coordinates are in canvas pixels, and resizeFactor is displayed width over original
	 * width.
	 */
	private Doc_201_001_xxxx c2Document;
	private BufferedImage original = null;
	private double originalWidth;
	private double originalHeight;
	private double originalRatio;
	private double width;
	private double height;
	private double ratio;
	private double resizeFactor = 1;
	private double canvasWidth;
	private double canvasHeight;
	private double canvasRatio;
	private double xCoord = 0;
	private double yCoord = 0;
	private boolean empty = true;

	private C2Image backup = null;

	public C2Image(Doc_201_001_xxxx c2Doc) {
		c2Document = c2Doc;

		// get canvas dimensions and ratio

		double dpi = c2Document.getDpiPrinter();
		
		// Canvas size is taken here at the printer dpi and is refreshed only by updateC2Image and
		// setImage.
		canvasWidth = c2Doc.getImageWidthInPixels(dpi, 1.0);
		canvasHeight = c2Doc.getImageHeightInPixels(dpi, 1.0);
		canvasRatio = (double)c2Doc.getImageWidthInPixels(dpi, 1.0) / c2Doc.getImageHeightInPixels(dpi, 1.0);
	}

	/**
	 * 
	 * @param path Path and filename to the imagefile
	 * @return 1: successful, returns 0: noimage, -1: error while loading file 
	 */
	public int loadImage(String path) {
		// A missing file returns 0, so callers can tell it apart from -1 for a failed load.
		File file = new File(path);
		if (file.exists()) {
			return loadImage(file);
		}
		else {
			return 0;
		}
		
	}
	
	/**
	 * 
	 * @param file ImageFile
	 * @return 1: successful, -1: error while loading file 
	 */
	public int loadImage(File file) {
		String fileName = file.getName().toLowerCase();
		// Only the file name's extension is checked, case-insensitively. Any other extension
		// returns -1 and leaves the current image untouched.
		if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
			// From here on the previous image is dropped, so every later failure leaves this
			// object empty.
			if (original != null) original.flush();
			original = null;
			empty = true;
			try {
				original = ImageIO.read(file);			
			}
			catch (IOException e) {
				e.printStackTrace();
				return -1;
			}
			// ImageIO.read returns null when no installed reader can decode the file.
			if (original != null) {
				original = MeSwingUtilities.cloneImage(original);
				originalWidth = original.getWidth();
				originalHeight = original.getHeight();
				// Guards the ratio division against a zero dimension.
				if (originalWidth > 0 && originalHeight > 0) {
					originalRatio = originalWidth / originalHeight;
					// empty must be false before these calls, since both return at once on an
					// empty image.
					empty = false;
					initC2Image();
					shrinkToCanvas();
					return 1;
				}
				else
					return -1;
			}
			else
				return -1;
		}
		else
			return -1;

	}

	/**
	 * Paints the image to the (2D)Graphics. Scales the image according to
	 * the document resolution and the resizefactor.
	 * 
	 * @param g2 The <b>Graphics2D</b> on which the images is drawn
	 * @param dpi The resolution to paint with
	 */
	public void paintC2Image(Graphics2D g2, double dpi) {
		// Converts canvas pixels at printer dpi to the target dpi. Printer 300 and target 75 give
		// 0.25, so a 1200-pixel-wide image draws 300 wide.
		double sc = 1;
		sc = dpi / c2Document.getDpiPrinter();

		int w = (int) (originalWidth * getResizeFactor() * sc);
		int h = (int) (originalHeight * getResizeFactor() * sc);
		g2.drawImage(original, getXCoord(sc), getYCoord(sc), w, h, null);
	}

	/**
	 * Recalculates the image dimensions in case of a recalculation in <b>Doc</b>
	 */
	public void updateC2Image() {
		double dpi = c2Document.getDpiPrinter();

		// Must be read before canvasWidth is overwritten below. It is new canvas width over old;
		// 2480 to 3508 gives about 1.41, and size and position scale by it.
		double scaleFactor = c2Document.getImageWidthInPixels(dpi, 1.0) / getCanvasWidth();
		resizeFactor = scaleFactor * getResizeFactor();

		width = originalWidth * getResizeFactor();
		height = originalHeight * getResizeFactor();

		ratio = getWidth() / getHeight();

		xCoord = getXCoord() * scaleFactor;
		yCoord = getYCoord() * scaleFactor;

		canvasWidth = c2Document.getImageWidthInPixels(dpi, 1.0);
		canvasHeight = c2Document.getImageHeightInPixels(dpi, 1.0);
		canvasRatio = (double)c2Document.getImageWidthInPixels(dpi, 1.0) / c2Document.getImageHeightInPixels(dpi, 1.0);
	}

	/**
	 * A null image leaves every field unchanged. The image is placed as given, not centered or
	 * fitted.
	 */
	public void setImage(BufferedImage bimage, double resizefact, double xc, double yc) {
		if (bimage != null) {
			double dpi = c2Document.getDpiPrinter();

			canvasWidth = c2Document.getImageWidthInPixels(dpi, 1.0);
			canvasHeight = c2Document.getImageHeightInPixels(dpi, 1.0);
			canvasRatio = (double)c2Document.getImageWidthInPixels(dpi, 1.0) / c2Document.getImageHeightInPixels(dpi, 1.0);

			original = bimage;
			resizeFactor = resizefact;
			xCoord = xc;
			yCoord = yc;

			originalWidth = bimage.getWidth();
			originalHeight = bimage.getHeight();
			originalRatio = originalWidth / originalHeight;
			ratio = originalRatio;

			// Displayed size is truncated to whole pixels here, unlike the other setters.
			width = (int)(originalWidth * getResizeFactor());
			height = (int)(originalHeight * getResizeFactor());
			
			empty = false;
		}
	}

	/**
	 * All values of the original image are copied to the displayed image.
	 */
	private void initC2Image(){
		// Position is kept; only the size returns to 1:1.
		if (original == null || isEmpty()) return;

		width = originalWidth;
		height = originalHeight;
		ratio = originalRatio;
		resizeFactor = 1;
	}

	/**
	 * 
	 * @return ResizeFactor of the image <i>(in relation of the original imagesize)</i>
	 */
	public double getResizeFactor() {
		return resizeFactor;
	}

	/**
	 * 
	 * @param panelwidth The displayed width
	 * @return Scalefactor to the canvas
	 */
	public double getScale(int panelwidth) {
		// Panel pixels per canvas pixel, e.g. 620 over 2480 gives 0.25.
		return panelwidth / getCanvasWidth();
	}

	/**
	 * Return a resized image (from the original size) relative to the panelwidth and 
	 * the resizefactor
	 * 
	 * @param panelwidth The displayed width
	 * @return The image, resized to the panelwidth and the resizefactor
	 */
	public BufferedImage getModifiedImage(int panelwidth) {
		// Returns null for an empty image or a panel width of zero or less.
		if (!(isEmpty() || panelwidth <= 0)) {
			double sc = panelwidth / getCanvasWidth();
			return getModifiedImage(sc);
		}
		else
			return null;
	}

	public BufferedImage getModifiedImage(double sc) {
		if (isEmpty())
			return null;
		else {
			// Target size is truncated to whole pixels.
			int w = (int) (originalWidth * getResizeFactor() * sc);
			int h = (int) (originalHeight * getResizeFactor() * sc);

			BufferedImage i = MeSwingUtilities.scaleImage(original, w, h);

			return i;
		}
	}

	/**
	 * 
	 * @param scale Scalefactor to the canvas
	 * @return the <b>x</b>-coordinate of the image on the canvas
	 */
	public int getXCoord(double scale) {
		return (int) (getXCoord() * scale);
	}

	/**
	 * 
	 * @param scale Scalefactor to the canvas
	 * @return the <b>y</b>-coordinate of the image on the canvas
	 */
	public int getYCoord(double scale) {
		return (int) (getYCoord() * scale);
	}

	/**
	 * Resizes the image to fit in the canvas without effects on the ratio.
	 * 
	 * Called after loading a new file.
	 */
	public void shrinkToCanvas() {
		if (isEmpty()) return;
		// Only shrinks: an image already within the canvas keeps its size and is just centered.
		if ((getWidth() > getCanvasWidth()) || (getHeight() > getCanvasHeight()))
			fitToCanvas();
		else
			centerImage();
	}

	/**
	 * Determines the <b>x</b> and <b>y</b> coordinate to center the current image on the canvas.
	 */
	public void centerImage() {
		if (isEmpty()) return;
		// Coordinates go negative when the image is larger than the canvas.
		xCoord = (getCanvasWidth() - getWidth()) / 2;
		yCoord = (getCanvasHeight() - getHeight()) / 2;			
	}

	/**
	 * The image gets fitted to the canvasheight or -width without effects on the ratio.
	 * As a result the image exactly fits into the considering canvaswidth or -height.
	 */
	public void fitToCanvas() {
		if (isEmpty()) return;
		// An image relatively wider than the canvas is fitted by width, so its height stays inside
		// the canvas, and the other way round.
		if (originalRatio > getCanvasRatio())
			fitToWidth();
		else
			fitToHeight();
	}

	/**
	 * The image gets fitted to the canvaswidth without effects on the ratio.
	 * As a result the image exactly fits into the considering canvaswidth.
	 */
	public void fitToWidth() {
		if (isEmpty()) return;
		width = getCanvasWidth();
		// Height follows the current ratio, so the aspect is kept.
		height = getWidth() / ratio;
		resizeFactor = getWidth() / originalWidth;
		centerImage();
	}


	/**
	 * The image gets fitted to the canvasheight without effects on the ratio.
	 * As a result the image exactly fits into the considering canvasheight.
	 */
	public void fitToHeight() {
		if (isEmpty()) return;
		height = getCanvasHeight();
		width = getHeight() * ratio;
		resizeFactor = getWidth() / originalWidth;
		centerImage();
	}

	/**
	 * The image covers up the entire canvas on both sides, width and height.
	 * The ratio of the original image remains unchanged
	 */
	public void fillCanvas() {
		if (isEmpty()) return;
		// The opposite comparison to fitToCanvas: the image covers the canvas and overflows in one
		// dimension.
		if (originalRatio < getCanvasRatio())
			fitToWidth();
		else
			fitToHeight();
	}

	/**
	 * Image is back to its original size and 
	 * positioned to the center of the canvas.
	 */
	public void resizeToOriginal() {
		if (isEmpty()) return;
		width = originalWidth;
		height = originalHeight;
		ratio = originalRatio;
		resizeFactor = 1;
		
		centerImage();
	}

	/**
	 * Current image on the canvas is increased by
	 * given number of pixels and gets repositioned.
	 * 
	 * @param pixels The given number of pixels
	 */
	public void scaleUpImage(int pixels) {
		if (isEmpty()) return;
		// Height grows by pixels / ratio, and the position moves back by half of each growth to
		// keep the centre. 40 pixels at ratio 2 give width +40, height +20, x -20, y -10.
		width = width + pixels;
		height = getWidth() / ratio;
		resizeFactor = getWidth() / originalWidth;
		xCoord = xCoord - pixels / 2.0;
		yCoord = yCoord - (pixels / ratio) / 2;
	}

	/**
	 * Current image on the canvas is decreased by
	 * given number of pixels and gets repositioned.
	 * Minimum width <i>(in Pixels)</i> is specified as 20.
	 * 
	 * @param pixels
	 */
	public void scaleDownImage(int pixels) {
		if (isEmpty()) return;
		// min width is 20 Pixels
		if ((getWidth() - pixels) > 20) {
			width = width - pixels;
			height = getWidth() / ratio;
			resizeFactor = getWidth() / originalWidth;
			xCoord = xCoord + pixels / 2.0;
			yCoord = yCoord + (pixels / ratio) / 2;
		}
	}

	/**
	 * Scales the actual size of the image relative to its original size and the given percentage. <br>
	 * For example: width and height of an image are increased 20% if percentage is 120.
	 * @param percent
	 */
	public void scaleImage(int percent) {
		if (isEmpty()) return;
		// 120 gives factor 1.2 of the original size, not of the current size.
		double factor = ((double)percent) / 100;
		scaleImage(factor);
	}

	public void scaleImage(double factor) {
		if (isEmpty()) return;
		// Relative to the original width, and the position shifts by half the change to keep the
		// centre. Original 1000, current 800 and factor 0.5 give width 500 and x +150.
		double w = originalWidth * factor;
		double h = w / originalRatio;
		double deltaPixelX = getWidth() - w;
		double deltaPixelY = deltaPixelX / originalRatio;

		//Min width = 20px!
		if (w > 20) {
			xCoord = xCoord + deltaPixelX / 2;
			yCoord = yCoord + deltaPixelY / 2;
			width = w;
			height = h;
			resizeFactor = getWidth() / originalWidth;
		}
	}

	/**
	 * Shifts the image by <i>scaledDX</i> and <i>scaledDY</i> (relative to the current panelwidth (scale)) <br>
	 * 
	 * @param scaledDX relative to the current screenscale
	 * @param scaledDY relative to the current screenscale
	 * @param panelwidth current width of the imagepanel on the screen
	 */
	public void moveImage(int scaledDX, int scaledDY, int panelwidth) {
		// Screen deltas are divided by the panel-to-canvas scale. With panel 620 and canvas 2480,
		// a 10-pixel drag moves 40 canvas pixels.
		double scale = (double)panelwidth / getCanvasWidth();

		double dx = (double)scaledDX / scale;
		double dy = (double)scaledDY / scale;

		xCoord = xCoord + dx;
		yCoord = yCoord + dy;
	}

	public void clear() {
		 // Only the image and the flag are reset; size, position and resizeFactor keep their last
		 // values.
		 if (original != null) original.flush();
		 empty = true;
		 original = null;
	}

	/**
	 * Crops the displayed image <i>(and set its size equal to the cropped part)</i> according 
	 * to the selection of the screen. 
	 * 
	 * @param scaledCroparea Selected area on the screen
	 * @param scaledPanelwidth The width of the panel on the screen
	 */
	public void crop(Rectangle scaledCroparea, int scaledPanelwidth) {
				
		double scale = getScale(scaledPanelwidth);
		if (!isEmpty() && scaledCroparea != null && scaledPanelwidth > 0) {

			// Crop area is relative to screen here
			
			// Compute crop coordinates relative to the canvas
			double cx = ((double)scaledCroparea.x / scale);
			double cy = ((double)scaledCroparea.y / scale);
			// Compute crop coordinates relative to the image-position
			cx = cx - getXCoord();
			cy = cy - getYCoord();

			// If crop coords less then image position set them to pos
			cx = cx < 0 ? 0 : cx;
			cy = cy < 0 ? 0 : cy;
						
			// Compute crop coordinates relative to the resizefactor
			int ocx = (int)(cx / getResizeFactor());
			int ocy = (int)(cy / getResizeFactor());
			
			// Compute crop width and height ralative to the resize factor and the canvas
			int ocw = (int) (scaledCroparea.width / (scale * getResizeFactor()));
			int och = (int) (scaledCroparea.height / (scale * getResizeFactor()));
			
			ocx = ocx < 0 ? 0 : ocx;
			ocy = ocy < 0 ? 0 : ocy;
			// A crop reaching past the image is shifted back inside instead of being shortened.
			if (ocx + ocw > originalWidth) {
				ocw = Math.min(ocw, (int) originalWidth);
				ocx = (int) originalWidth - ocw;
			}
			if (ocy + och > originalHeight) {
				och = Math.min(och, (int) originalHeight);
				ocy = (int) originalHeight - och;
			}
			
			// Create new rectangle to crop
			Rectangle unscaledTempcrop = new Rectangle(ocx, ocy, ocw, och);

			if (unscaledTempcrop != null) {
				// getSubimage shares its pixel data with the image it is cut from.
				original = original.getSubimage(unscaledTempcrop.x, unscaledTempcrop.y, unscaledTempcrop.width, unscaledTempcrop.height);
				// resizeFactor is kept, so the cropped part keeps its displayed scale.
				xCoord = getXCoord() + unscaledTempcrop.x * getResizeFactor();
				yCoord = getYCoord() + unscaledTempcrop.y * getResizeFactor();
				originalWidth = original.getWidth();
				originalHeight = original.getHeight();
				originalRatio = originalWidth / originalHeight;
				width = originalWidth * getResizeFactor();
				height = originalHeight * getResizeFactor();
				ratio = originalRatio;
			}
			
			
		}
	}

	public double getCanvasHeight() {
		return canvasHeight;
	}

	public double getCanvasWidth() {
		return canvasWidth;
	}

	public double getCanvasRatio() {
		return canvasRatio;
	}

	public boolean isEmpty() {
		return empty;
	}

	/**
	 * Saves all states
	 */
	public void createBackup() {
		// Snapshot of size, position and flag. The BufferedImage is shared, not copied, and the
		// canvas values come from the new instance's constructor.
		C2Image temp = new C2Image(c2Document);
		temp.original = original;
		temp.originalWidth = originalWidth;
		temp.originalHeight = originalHeight;
		temp.originalRatio = originalRatio;
		temp.width = getWidth();
		temp.height = getHeight();
		temp.ratio = ratio;
		temp.resizeFactor = getResizeFactor();
		temp.xCoord = getXCoord();
		temp.yCoord = getYCoord();
		temp.empty = empty;

		backup = temp;
	}
	
	/**
	 * The backup is kept after restoring, so it can be restored again until deleteBackup.
	 */
	public void restoreBackup() {
		if (backup != null) {
			original = backup.original;
			originalWidth = backup.originalWidth;
			originalHeight = backup.originalHeight;
			originalRatio = backup.originalRatio;
			width = backup.getWidth();
			height = backup.getHeight();
			ratio = backup.ratio;
			resizeFactor = backup.getResizeFactor();
			xCoord = backup.getXCoord();
			yCoord = backup.getYCoord();
			empty = backup.empty;
		}
	}
	
	public void deleteBackup() {
		backup = null;
	}
	
	public BufferedImage getOriginal() {
		return original;
	}
	
	public double getHeight() {
		return height;
	}

	public double getWidth() {
		return width;
	}

	public double getXCoord() {
		return xCoord;
	}

	public double getYCoord() {
		return yCoord;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("\nOriginalwidth: " + originalWidth);
		s.append("\nOriginalheight: " + originalHeight);
		s.append("\nResizefactor: " + resizeFactor);
		s.append("\nWidth: " + getWidth());
		s.append("\nHeight: " + height);
		s.append("\nx-coord: " + getXCoord());
		s.append("\ny-coord: " + getYCoord());
		s.append("\nRatio: " + ratio);
		s.append("\nCanvaswidth: " + getCanvasWidth());
		s.append("\nCanvasheight: " + getCanvasHeight());
		s.append("\nEmpty: " + empty);
		s.append("\n");

		return s.toString();
	}

	public double getOriginalHeight() {
		return originalHeight;
	}

	public double getOriginalWidth() {
		return originalWidth;
	}
	
	public double getOriginalRatio() {
		return originalRatio;
	}

	/**
	 * Returns the according sliderMaximum
	 * @return
	 */
	public int getSliderMaximum() {
		if (isEmpty()) 
			return 100;
		
		// Maximum slider percentage is the scale at which the image reaches three canvas heights
		// (or widths), and it is never below 100. Canvas height 3508 and original height 2000 give
		// 526.
		if (getCanvasRatio() <= getOriginalRatio()) {
			double h3 = getCanvasHeight() * 3;
			if (h3 < getOriginalHeight())
				return 100;
			else
				return (int) ((h3 / getOriginalHeight()) * 100);
		}
		else {
			double w3 = getCanvasWidth() * 3;
			if (w3 < getOriginalWidth())
				return 100;
			else
				return (int) ((w3 / getOriginalWidth()) * 100);
		}
	}
}
