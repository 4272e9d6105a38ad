/*
 * Declares what a document must offer to be drawn with a theme, on top of its color scheme: the
 * theme itself, whether it is used, automatic or indexed scene choice, and the scene image.
 */
package com.dalvefen.calme.model;

import java.awt.image.BufferedImage;

public interface ThemedDoc extends ColorSchemedDoc {
	
	public abstract ThemeC101 getTheme();
	
	public abstract void setTheme(ThemeC101 theme);
	
	public abstract boolean isUsingTheme();
	public abstract void setUsingTheme(boolean useTheme);
	
	public abstract boolean isAutoScene();
	public abstract void setAutoScene(boolean autoScene);
	
	public abstract int getSceneIndex();
	public abstract void setSceneIndex(int i);
	
	public abstract BufferedImage getSceneImage();
	
}
