package com.dalvefen.calme;

import com.dalvefen.calme.i18n.DocBundle;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * A class to handle miscellaneous resources.
 * 
 * It contains special images, which are loaded only once and shared.
 */
public class Resources  {
	private static BufferedImage webLogoPNG = null;
	private static BufferedImage dropImage = null;

	public static BufferedImage getWebLogoPNG() throws IOException {
		if (webLogoPNG == null) {
			URL resource = Resources.class.getResource(
					"/resources/images/logos/calmelogo.png");
			BufferedImage image = ImageIO.read(resource);
			webLogoPNG = MeSwingUtilities.cloneImage(image);
		}
		return webLogoPNG;
	}
	
	public static BufferedImage getDropImage() {
		if (dropImage == null) {
			try {
				String dropImageName = DocBundle.getString("dropImage");
				URL image = Resources.class.getResource(dropImageName);
				BufferedImage img = ImageIO.read(image);
				dropImage = MeSwingUtilities.cloneImage(img);
			} catch (IOException e) {
				// Bilder gibt es eben nicht!
				return null;
			}
		}
		return dropImage;
	}
}
