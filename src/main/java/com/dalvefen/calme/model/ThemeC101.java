/*
 * Reads a theme from a .cmt zip archive: initTheme loads its theme.prop entry for metadata and
 * per-index weekend colors and keeps the archive open, so images w1.jpg to w12.jpg can be read
 * later on demand. getScenes wraps the twelve image indexes in Scene objects that load, scale and
 * cache their image per requested size. _finalize clears the properties and closes the archive,
 * after which loadImage returns null.
 */
package com.dalvefen.calme.model;

import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

public class ThemeC101
{
	private Properties themeProp = new Properties();
	private File themePath = null;
	/**
	 * Left open after a successful initTheme so that loadImage can read entries; null until then.
	 */
	private ZipFile themeZip = null;

	protected ThemeC101()
	{
	}

	/**
	 * Returns null when the file is missing, lacks the .cmt suffix, is not a readable zip or has
	 * no theme.prop; on the zip failure paths the archive is closed.
	 */
	public static ThemeC101 initTheme(File themeFile)
	{
		ThemeC101 theme = null;
		if (themeFile.exists())
		{
			if (themeFile.getName().endsWith(".cmt"))
			{
				theme = new ThemeC101();
				theme.setThemePath(themeFile);

				ZipFile themeZip = null;
				try
				{
					themeZip = new ZipFile(themeFile);
					ZipEntry propEntry = themeZip.getEntry("theme.prop");
					if (propEntry != null)
					{
						InputStream inputStream = themeZip
								.getInputStream(propEntry);
						Properties themeProperties = new Properties();
						themeProperties.load(inputStream);
						theme.themeProp = themeProperties;
						// The archive stays open on the theme instead of being closed, since
						// loadImage reads from it later.
						theme.themeZip = themeZip;
						inputStream.close();
						return theme;
					}
					else
					{
						closeZip(themeZip);
						return null;
					}
				}
				catch (ZipException e)
				{
					theme = null;
					closeZip(themeZip);
					e.printStackTrace();
				}
				catch (IOException e)
				{
					theme = null;
					closeZip(themeZip);
					e.printStackTrace();
				}
			}
		}

		return theme;
	}
	
	private static void closeZip(ZipFile zip)
	{
		if (zip == null)
			return;
		try
		{
			zip.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private static boolean isValid(ThemeC101 theme)
	{
		// TODO
		// theme.prop überprüfen
		// Bilder überprüfen
		// Liegen die Bilder im Bereich von 1-12
		return true;
	}
	
	public BufferedImage loadImage(int index)
	{
		// Accepts indexes 0 to 11 only; entry names are one-based, e.g. index 0 reads w1.jpg and
		// index 11 reads w12.jpg. A missing entry or a read error also yields null.
		if (index < 0 || index > 11 || this.themeZip == null)
			return null;
		
		ZipEntry entry = themeZip.getEntry("w" + (index + 1) + ".jpg");
		if (entry != null)
		{
			try (InputStream is = themeZip.getInputStream(entry))
			{
				return ImageIO.read(is);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else
			return null;
	}
	
	public Color getColorSaturday(int index)
	{
		Color color;		
		// The property sat1 for index 0, and so on, is parsed as a decimal integer and taken as
		// packed RGB, e.g. 16711680 gives pure red.
		color = new Color(Integer.valueOf(themeProp.getProperty("sat" + (index + 1))));
		return color;
	}
	
	public Color getColorSunday(int index)
	{
		Color color;		
		// Same scheme as the Saturday color, using the keys sun1 and upward.
		color = new Color(Integer.valueOf(themeProp.getProperty("sun" + (index + 1))));
		return color;
	}

	public File getThemePath()
	{
		return themePath;
	}

	private void setThemePath(File path)
	{
		this.themePath = path;
	}

	public String getName()
	{
		return themeProp.getProperty("name", "---");
	}

	public String getAuthor()
	{
		return themeProp.getProperty("author", "---");
	}

	public String getCreationYear()
	{
		return themeProp.getProperty("cyear", "---");
	}

	public String getCreationMonth()
	{
		return themeProp.getProperty("cmonth", "---");
	}

	public String getCreationDay()
	{
		return themeProp.getProperty("cday", "---");
	}

	@Override
	public String toString()
	{
		return this.getName();
	}
	
	public void _finalize()
	{
		themeProp.clear();
		themeProp = null;
		themePath = null;
		try
		{
			themeZip.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		themeZip = null;
	}
	
	public Scene[] getScenes()
	{
		// One scene per image index from 0 to 11, built fresh on each call, so their image caches
		// are not shared between calls.
		Scene[] elements = new Scene[12];
		for (int i = 0; i < elements.length; i++)
    {
			elements[i] = new Scene(i, this);
    }
		
		return elements;
	}
	
	public static class Scene
	{
		private int index;
		private ThemeC101 theme;
		private BufferedImage cachedImage = null;
		private Dimension dimension = null;
		
		public Scene(int index, ThemeC101 theme)
		{
			this.index = index;
			this.theme = theme;
		}

		public int getIndex()
    {
    	return index;
    }

		public ThemeC101 getTheme()
    {
    	return theme;
    }
		
		/**
		 * Reuses the cached image while the requested size equals the last one; a different size,
		 * including null after a size was set, drops the cache. A first call with null leaves the
		 * size unset. With no size or a non-positive width or height the image is returned
		 * unscaled.
		 */
		public BufferedImage getImage(Dimension dim)
		{
			// wird für einen anderen Bildschirm angefordert als der alte
			// oder das alte Bild wurde noch nicht geladen
			if (dimension == null)
			{
				if (dim != null) // wird das erste Mal angefordert
				{
					this.dimension = dim; // neue Dimensionen setzen
					this.cachedImage = null; // noch nix geladen
				}
			}
			else if (!this.dimension.equals(dim)) // neu angefordert
			{
				this.dimension = dim; // neue Dimensionen setzen
				this.cachedImage = null; // noch nix geladen
			}
			if (this.cachedImage == null)
			{
				if (this.dimension != null && this.dimension.width > 0 && this.dimension.height > 0)
					this.cachedImage = MeSwingUtilities.scaleImage(this.getTheme().loadImage(this.index),
							this.dimension.width, this.dimension.height);
				else
					this.cachedImage = this.getTheme().loadImage(this.index);
			}
			return this.cachedImage;
		}
	}
}
