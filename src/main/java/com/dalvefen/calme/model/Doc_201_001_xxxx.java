package com.dalvefen.calme.model;

import com.dalvefen.java.io.IOUtils;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public abstract class Doc_201_001_xxxx extends DocCalme implements BorderedDoc, ImagedDoc {

	public static String BASETYPE = "201001";

	    private C2Image c2Image;

	private int borderWidthMultiplier = 0;
	private double borderWidthBase = 0.3; // 0.3 mm
	private double borderWidth = borderWidthBase * borderWidthMultiplier;
	private Color borderColor = Color.black;

	private double gapBorderToImage = 2.0;
	private double gapBorderToCalendar = 2.0;

	private Integer[] borderWidths;

	protected Doc_201_001_xxxx() {
		super();
		// The offered multipliers 0 to 10, which give border widths from 0 to 3.0 mm.
		borderWidths = new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
				new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(10) };

		setModified(false);
	}

	/**
	 * Constructor using the selected DocFormat
	 * 
	 * @param docFormat
	 */
	protected Doc_201_001_xxxx(DocFormat docFormat) {
		super(docFormat);
		borderWidths = new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
				new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(10) };
		setModified(false);
	}

	@Override
	public C2Image getC2Image() {
		// Created on first use. The other methods reach the image only through this getter, so
		// they never see null.
		if (c2Image == null)
			c2Image=new C2Image(this);
		return c2Image;
	}

	/**
	 * Sets the gap between the border and the image
	 * 
	 * @param gap
	 */
	public void setGapBorderToImage(double gap) {
		gapBorderToImage = gap;
		setModified(true);
	}

	/**
	 * Gets the gap between the border and the image in millimeters
	 * 
	 * @return gap
	 */
	public double getGapBorderToImage() {
		return gapBorderToImage;
	}

	/**
	 * double gap in mm to pixels in double given the dpi value and the zoom factor
	 * 
	 * @param dpi
	 * @param factor
	 * @return double value in pixels
	 */
	public double getGapBorderToImageInPixels(double dpi, double factor) {
		// Converts mm to inches (25.4 mm per inch), then to pixels. For example, 2 mm at 72 dpi
		// and factor 1 gives about 5.67 px.
		return gapBorderToImage / 25.4 * dpi * factor;
	}

	/**
	 * Sets the gap between the border and the calendar
	 * 
	 * @param gap
	 */
	public void setGapBorderToCalendar(double gap) {
		gapBorderToCalendar = gap;
		setModified(true);
	}

	/**
	 * Gets the gap between the border and the calendar
	 * 
	 * @return gap
	 */
	public double getGapBorderToCalendar() {
		return gapBorderToCalendar;
	}

	/**
	 * double gap in mm to pixels in double given the dpi value and the zoom factor
	 * 
	 * @param dpi
	 * @param factor
	 * @return double value in pixels
	 */
	public double getGapBorderToCalendarInPixels(double dpi, double factor) {
		return gapBorderToCalendar / 25.4 * dpi * factor;
	}

	/**
	 * Sets the border color
	 * 
	 * @param c
	 */
	@Override
	public void setBorderColor(Color c) {
		// A null colour keeps the current one, but the document is still marked modified.
		if (c != null)
			borderColor = c;
		setModified(true);
	}

	/**
	 * Gets the border color
	 * 
	 * @return color
	 */
	@Override
	public Color getBorderColor() {
		return borderColor;
	}

	/**
	 * Method to set the border width in mm
	 * 
	 * @param borderWidth
	 */
	public void setBorderWidth(double borderWidth) {
		this.borderWidth = borderWidth;
		setModified(true);
	}

	/**
	 * Set Border Width by multiplier. The actual border width can be calculated in
	 * the following way: borderWidth = (borderWidthBase * multiplier)
	 * 
	 * @param multiplier
	 */
	@Override
	public void setBorderWidth(int multiplier) {
		borderWidth = borderWidthBase * multiplier;
		setModified(true);
	}

	/**
	 * Width of border in millimiters
	 * 
	 * @return width in millimeters
	 */
	public double getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Get the multiplier for the border width See
	 * {@link Doc_201_001_xxxx#setBorderWidth(int)}
	 * 
	 * @return multiplier
	 */
	@Override
	public int getBorderWidthMultiplier() {
		// Truncates toward zero, so a width set in mm that is not a whole multiple of 0.3 loses
		// its fraction; 1.0 mm gives 3. Only this multiplier is saved, so reloading snaps the
		// width to 0.9 mm.
		return (int) (borderWidth / borderWidthBase);
	}

	/**
	 * Returns double value of borderWidth in pixels
	 * 
	 * @param dpi
	 * @param factor
	 * @return double value in pixels
	 */
	public double getBorderWidthInPixels(double dpi, double factor) {
		// Rounded up so a non-zero border never disappears on screen. For example, 0.3 mm at 72
		// dpi and factor 1 is 0.85 px, which draws as 1 px.
		return Math.ceil(borderWidth / 25.4 * dpi * factor);
	}

	@Override
	public Integer[] getBorderWidths() {
		return borderWidths;
	}

	/**
	 * Convenience method
	 * 
	 * @param g2
	 * @param dpi
	 * @param factor
	 */
	@Override
	public void paintDocCore(Graphics2D g2, double dpi, double factor) {
		paint201Core(g2, dpi, factor, true);
	}

	/**
	 * Gets a preview of this document with the given 'factor' composed b the
	 * following elements: border around, image selected, selected calendar
	 * 
	 * @param factor
	 * @return buffered image preview
	 */
	@Override
	public BufferedImage getSimplePreviewImage(double factor) {
		return get201PreviewImage(true, factor);
	}

	public BufferedImage get201PreviewImage(boolean withImage, double factor) {
		double dpi = getDpiScreen();
		int previewWidth = (int) getWidthInPixels(dpi, factor);
		int previewHeight = (int) getHeightInPixels(dpi, factor);

		// A page with zero pixel size yields null instead of an image, so callers must handle
		// null.
		if (previewWidth > 0 && previewHeight > 0) {

			GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.getDefaultConfiguration();

			BufferedImage previewImage = gc.createCompatibleImage(previewWidth, previewHeight);

			Graphics2D previewContext = previewImage.createGraphics();

			// Fills the whole page with white before the imageable area is painted.
			previewContext.setBackground(Color.white);
			previewContext.clearRect(0, 0, previewWidth, previewHeight);

			Rectangle2D iarea = getImageableAreaPixels(dpi, factor);

			// The child context has its origin at the imageable area's top-left corner and is
			// clipped to that area. The cast drops fractional pixel offsets.
			Graphics2D clip = (Graphics2D) previewContext.create((int) iarea.getX(), (int) iarea.getY(),
					(int) iarea.getWidth(), (int) iarea.getHeight());

			paint201Core(clip, dpi, factor, withImage);

			clip.dispose();
			previewContext.dispose();

			return previewImage;

		}
		return null;
	}

	@Override
	protected Properties createDocData() {
		Properties docData = super.createDocData();
		// A null from the superclass stops saving, and saveData then returns -1.
		if (docData == null)
			return null;
		docData.put("borderwidthmultiplier", String.valueOf(getBorderWidthMultiplier()));
		docData.put("bordercolor", String.valueOf(getBorderColor().getRGB()));
		docData.put("imageempty", String.valueOf(getC2Image().isEmpty()));
		// The image position is written only when an image exists. loadData reads a missing value
		// as 0.0.
		if (!getC2Image().isEmpty()) {
			docData.put("resizefactor", String.valueOf(getC2Image().getResizeFactor()));
			docData.put("xcoord", String.valueOf(getC2Image().getXCoord()));
			docData.put("ycoord", String.valueOf(getC2Image().getYCoord()));
		}
		return docData;
	}

	/**
	 * @param docData
	 * @return
	 */
	@Override
	protected boolean parseDocData(Properties docData) {
		boolean result = super.parseDocData(docData);
		if (!result)
			return false;

		// borderwidthmultiplier
		String _borderwidthmultiplier = docData.getProperty("borderwidthmultiplier");

		// A non-numeric value throws NumberFormatException, which is not caught here or in
		// loadData.
		if (_borderwidthmultiplier != null)
			setBorderWidth(Integer.valueOf(_borderwidthmultiplier).intValue());

		// bordercolor
		String _bordercolor = docData.getProperty("bordercolor");

		// The colour is saved as getRGB(), and new Color(int) ignores the alpha bits, so a
		// translucent border colour reloads as opaque.
		if (_bordercolor != null)
			setBorderColor(new Color(Integer.valueOf(_bordercolor).intValue()));

		return true;
	}

	@Override
	public int loadData(File file) {
		ZipFile zipfile = null;
		try {
			// Returns 1 on success and -1 on any failure.
			zipfile = new ZipFile(file);
			ZipEntry entry = zipfile.getEntry("docdata.prop");

			if (entry == null)
				return -1;

			InputStream is = zipfile.getInputStream(entry);

			Properties docData = new Properties();

			docData.load(is);

			is.close();

			String doctype = docData.getProperty("doctype");

			// Parse Doc Data!!
			if ((doctype == null) || (!doctype.startsWith(BASETYPE)))
				return -1; // this file is not intended for this document type

			boolean result = parseDocData(docData);

			if (!result)
				return -1;

			// Boolean.valueOf(null) is false, so a file without this key counts as having an
			// image. It then simply loads without one if image.jpg is absent or unreadable.
			boolean imageEmpty = (Boolean.valueOf(docData.getProperty("imageempty")));
			double resizefactor =  Double.valueOf(docData.getProperty("resizefactor", "0.0"));
			double xcoord =  Double.valueOf(docData.getProperty("xcoord", "0.0"));
			double ycoord =  Double.valueOf(docData.getProperty("ycoord", "0.0"));

			if (!imageEmpty) {
				// load image.jpg
				entry = zipfile.getEntry("image.jpg");

				if (entry != null) {
					is = zipfile.getInputStream(entry);

					BufferedImage image = ImageIO.read(is);
					is.close();

					if (image != null) {
					    image=MeSwingUtilities.cloneImage(image);
					    getC2Image().setImage(image, resizefactor, xcoord, ycoord);
					}
				}
			}
			zipfile.close();
			return 1; // OK!

		} catch (ZipException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			IOUtils.closePrintingErrors(zipfile);
		}
	}

	@Override
	public int saveData(File file) {

		Properties docData = createDocData();
		if (docData == null)
			return -1;

		ZipOutputStream zos = null;
		FileOutputStream fos = null;
		try {
			zos = new ZipOutputStream(fos = new FileOutputStream(file));

			// The loader finds entries by name, so the order of entries in the zip does not
			// matter.
			zos.putNextEntry(new ZipEntry("docdata.prop"));
			docData.store(zos, "Calme DocData 201000");
			zos.closeEntry();

			if (!getC2Image().isEmpty()) {
				zos.putNextEntry(new ZipEntry("image.jpg"));
				// The original image is written as JPEG, so each save re-encodes it lossily. The JPEG
				// writer refuses alpha, so an RGB copy on white, the page colour, is written.
				BufferedImage rgb = new BufferedImage(getC2Image().getOriginal().getWidth(), getC2Image().getOriginal().getHeight(), BufferedImage.TYPE_INT_RGB);
				rgb.createGraphics().drawImage(getC2Image().getOriginal(), 0, 0, Color.white, null);
				ImageIO.write(rgb, "jpg", zos);
				zos.closeEntry();
			}

			zos.close();
			// The modified flag is cleared only after the zip has been written and closed without
			// error.
			setModified(false);
			return 1;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			IOUtils.closePrintingErrors(fos);
			return -1;
		}
	}

	public abstract double getFrameXInPixels(double dpi, double factor, boolean considerPageFormat);

	public abstract double getFrameYInPixels(double dpi, double factor, boolean considerPageFormat);

	public abstract double getFrameWidthInPixels(double dpi, double factor);

	public abstract double getFrameHeightInPixels(double dpi, double factor);

	public abstract double getImageXInPixels(double dpi, double factor, boolean considerPageFormat);

	public abstract double getImageYInPixels(double dpi, double factor, boolean considerPageFormat);

	public abstract double getImageWidthInPixels(double dpi, double factor);

	public abstract double getImageHeightInPixels(double dpi, double factor);

	public abstract double getCalendarSectionXInPixels(double dpi, double factor, boolean considerPageFormat);

	public abstract double getCalendarSectionYInPixels(double dpi, double factor, boolean considerPageFormat);

	public abstract double getCalendarSectionWidthInPixels(double dpi, double factor);

	public abstract double getCalendarSectionHeightInPixels(double dpi, double factor);

	public abstract double getCalendarRatio();

	/**
	 * Paints the calendar part of the document
	 * 
	 * @param g2
	 * @param dpi
	 * @param factor
	 */
	public abstract void paintCalendarPart(Graphics2D g2, double dpi, double factor);

	/**
	 * Paints document on screen or printer
	 * 
	 * @param g2
	 * @param dpi
	 * @param factor
	 * @param withImage
	 */
	public abstract void paint201Core(Graphics2D g2, double dpi, double factor, boolean withImage);
}
