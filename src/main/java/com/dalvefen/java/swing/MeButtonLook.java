/*
 * Holds the visual settings a MeButton applies while its custom look is enabled: a background tile
 * for each button state, plus border, font, foreground colours and content-area fill. Several
 * getters fall back when their own tile is unset: pressed, rollover and selected fall back to the
 * normal tile, and rollover-selected falls back to the selected tile, so it can end at the normal
 * tile too. Setters only store values; a button shows them after its updateLook runs.
 */
package com.dalvefen.java.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Klasse zum Definieren eines eigenen Look fuer MeButtons
 * 
 */
public class MeButtonLook extends MeLook {

	private ImageIcon meTile = null;
	private ImageIcon meRolloverTile = null;
	private ImageIcon mePressedTile = null;

	private ImageIcon meSelectedTile = null;
	private ImageIcon meRolloverSelectedTile = null;
	private ImageIcon meDisabledTile = null;
	private ImageIcon meDisabledSelectedTile = null;

	private Border meBorder = null;
	private Font meFont = null;
	/**
	 * Defaults to black; MeButton applies this colour only when it is not null.
	 */
	private Color meForeground = Color.BLACK;
	private Color meSelectedForeground = Color.BLACK;
	/**
	 * Defaults to false, so an enabled look stops the button filling its content area unless this
	 * is set.
	 */
	private boolean meContentAreaFilled = false;

	public ImageIcon getMeDisabledTile() {
		return meDisabledTile;
	}

	public void setMeDisabledTile(ImageIcon meDisabledTile) {
		this.meDisabledTile = meDisabledTile;
	}

	public ImageIcon getMeDisabledSelectedTile() {
		return meDisabledSelectedTile;
	}

	public void setMeDisabledSelectedTile(ImageIcon meDisabledSelectedTile) {
		this.meDisabledSelectedTile = meDisabledSelectedTile;
	}

	public ImageIcon getMeTile() {
		return meTile;
	}

	public void setMeTile(ImageIcon meTile) {
		this.meTile = meTile;
	}

	/**
	 * An unset pressed tile falls back to the normal tile, which may itself be null.
	 */
	public ImageIcon getMePressedTile() {
		return mePressedTile != null ? mePressedTile : getMeTile();
	}

	public void setMePressedTile(ImageIcon mePressedTile) {
		this.mePressedTile = mePressedTile;
	}

	public ImageIcon getMeRolloverTile() {
		return meRolloverTile != null ? meRolloverTile : getMeTile();
	}

	public void setMeRolloverTile(ImageIcon meRolloverTile) {
		this.meRolloverTile = meRolloverTile;
	}

	/**
	 * Two-step fallback, from rollover-selected to selected to normal; for example, with only
	 * meTile set, meTile is returned.
	 */
	public ImageIcon getMeRolloverSelectedTile() {
		return meRolloverSelectedTile != null ? meRolloverSelectedTile : getMeSelectedTile();
	}

	public void setMeRolloverSelectedTile(ImageIcon meRolloverSelectedTile) {
		this.meRolloverSelectedTile = meRolloverSelectedTile;
	}

	public ImageIcon getMeSelectedTile() {
		return meSelectedTile != null ? meSelectedTile : getMeTile();
	}

	public void setMeSelectedTile(ImageIcon meSelectedTile) {
		this.meSelectedTile = meSelectedTile;
	}

	public Border getMeBorder() {
		return meBorder;
	}

	public void setMeBorder(Border meBorder) {
		this.meBorder = meBorder;
	}

	public boolean isMeContentAreaFilled() {
		return meContentAreaFilled;
	}

	public void setMeContentAreaFilled(boolean meContentAreaFilled) {
		this.meContentAreaFilled = meContentAreaFilled;
	}

	public Font getMeFont() {
		return meFont;
	}

	public void setMeFont(Font meFont) {
		this.meFont = meFont;
	}

	public Color getMeForeground() {
		return meForeground;
	}

	public void setMeForeground(Color meForeground) {
		this.meForeground = meForeground;
	}

	/**
	 * Returns the plain foreground only if the selected colour was set to null; it starts as
	 * black, not null.
	 */
	public Color getMeSelectedForeground() {
		return meSelectedForeground != null ? meSelectedForeground : getMeForeground();
	}

	public void setMeSelectedForeground(Color meSelectedForeground) {
		this.meSelectedForeground = meSelectedForeground;
	}

}
