package com.dalvefen.calme.model;

import com.dalvefen.calme.Prefs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Properties;

/**
 * The class Doc_1xx represent a calme documents in memory 
 * but this class is not instantiable, it's just a super class
 * 
 */
public abstract class Doc_1xx extends DocCalme implements ColorSchemedDoc {

	/** The Constant SUPERTYPE. */
	public static String SUPERTYPE = "1";
	
	/** The color scheme. */
	private ColorScheme colorScheme = ColorScheme.standard;

	/**
	 * Instantiates a new doc_1xx.
	 */
	protected Doc_1xx (){
		super();
		// initialize sets a color scheme, and setColorScheme marks the document modified. The
		// following setModified(false) resets that flag.
		initialize();
		setModified(false);
	}

	/**
	 * Instantiates a new doc_1xx.
	 * 
	 * @param docFormat the doc format
	 */
	protected Doc_1xx (DocFormat docFormat){
		super(docFormat);
		initialize();
		setModified(false);
	}
	
	/**
	 * Initialize.
	 */
	private void initialize(){
		Prefs p = Prefs.getInstance();
		// New documents take their scheme color from the preferences, not from
		// ColorScheme.standard.
		ColorScheme cs = new ColorScheme(p.getSchemeColor());
		setColorScheme(cs);
	}
	
	/**
	 * Gets the color scheme.
	 * 
	 * @return the color scheme
	 */
	@Override
	public ColorScheme getColorScheme(){
		return colorScheme;
	}
	
	/**
	 * Sets the color scheme.
	 * 
	 * @param colorScheme the new color scheme
	 */
	@Override
	public void setColorScheme(ColorScheme colorScheme){
		// Null is replaced by the standard scheme, so getColorScheme never returns null.
		this.colorScheme = (colorScheme==null?ColorScheme.standard:colorScheme);
		setModified(true);
	}

	/**
	 * Simple preview image.
	 * Returns an image used to display this document, or return null.
	 * If the source data is incoherent, a null will be returned 
	 * but not a RuntimeException
	 * 
	 * @return the buffered image
	 * 
	 */
	@Override
	public BufferedImage getSimplePreviewImage(double zoom){
		//precalculate values for printing preview on screen
		double dpi = getDpiScreen();
		
		int previewWidth = (int)getWidthInPixels(dpi, zoom);
		int previewHeight = (int)getHeightInPixels(dpi, zoom);
		
		// A zero or negative size, which incoherent format data can produce, gives null instead of
		// an exception from image creation.
		if(previewWidth > 0 && previewHeight > 0){
			GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			BufferedImage previewImage = gc.createCompatibleImage(previewWidth,previewHeight);
			Graphics2D previewContext = previewImage.createGraphics();
			// The page is cleared to white before painting, so the image does not keep its initial
			// pixel contents.
			previewContext.setBackground(Color.white);
			previewContext.clearRect(0,0,previewWidth,previewHeight);
			
			//paint the document core clipped to the imageable area, in pixels
			Rectangle2D iarea = getImageableAreaPixels(dpi, zoom);
			// This child graphics has its origin moved to the imageable area and is clipped to it.
			// paintDocCore therefore draws relative to that area and cannot paint into the
			// margins.
			Graphics2D clip =
				(Graphics2D) previewContext.create(
					(int) iarea.getX(),
					(int) iarea.getY(),
					(int) iarea.getWidth(),
					(int) iarea.getHeight());
	
			paintDocCore(clip, dpi, zoom);
			clip.dispose();
			previewContext.dispose();

			return previewImage;
		}else
			return null;
	}//getSimplePreviewImage
	
	
	/**
	 * Parses the doc data.
	 *
	 * @param docData the doc data
	 * @return true, if successful
	 * @see com.dalvefen.calme.model.Document#parseDocData(java.util.Properties)
	 */
	@Override
	protected boolean parseDocData(Properties docData){
		// The superclass data is parsed first, and its failure aborts the load before any colors
		// are read.
		boolean result = super.parseDocData(docData);
		if(!result) return false;
		
		String _colorA = docData.getProperty("schemecolorA");
		String _colorB = docData.getProperty("schemecolorB");
		String _foreGroundColor = docData.getProperty("foregroundcolor");
		
		try{
			
			// A missing key passes null to Integer.valueOf, which throws NumberFormatException.
			// Such a file still loads, with the standard scheme.
			ColorScheme cs = new ColorScheme(new Color(Integer.valueOf(_colorA).intValue()), new Color(Integer.valueOf(_colorB).intValue()));
			cs.setForeGround(new Color(Integer.valueOf(_foreGroundColor).intValue()));
			setColorScheme(cs);
		}catch(NumberFormatException e){
			e.printStackTrace();
			setColorScheme(ColorScheme.standard);
		}
		
		return true;
	}//parseDocData
	
	/**
	 * Creates the doc data.
	 *
	 * @return the properties
	 * @see com.dalvefen.calme.model.Document#createDocData()
	 */
	@Override
	protected Properties createDocData(){
		
		Properties docData = super.createDocData();
		if(docData == null) return null;
		
		// Colors are stored as signed ARGB ints from getRGB; for example, opaque white is -1. On
		// load, new Color(int) reads them back as opaque.
		docData.put("schemecolorA", String.valueOf(getColorScheme().getColorA().getRGB()));
		docData.put("schemecolorB", String.valueOf(getColorScheme().getColorB().getRGB()));
		docData.put("foregroundcolor", String.valueOf(getColorScheme().getForeGround().getRGB()));
		return docData;
	}//createDocData
	
}
