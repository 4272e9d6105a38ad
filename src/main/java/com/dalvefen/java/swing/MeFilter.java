package com.dalvefen.java.swing;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Einfacher paramaterisierbarer MeFilter fuer Filefilter
 * 
 */
public class MeFilter extends FileFilter {
	private Vector<String> filterVector;
	private String description;

	public MeFilter() {
		this.description = "";
		this.filterVector = new Vector<String>();
	}

	public MeFilter(String description) {
		this.description = "";
		this.filterVector = new Vector<String>();

		if (description != null) {
			this.description = description;
		}
	}

	/**
	 * Setzt die Beschreibung des Filefilters.
	 * 
	 * parameter description
	 *            zu setzende Beschreibung
	 */
	public void setDescription(String description) {
		// Replaces the whole description, including suffixes appended so far. A later addFilter
		// appends to the new text.
		this.description = description;
	}

	/**
	 * Fuegt die zu untersuchende Filendungen hinzu.
	 * 
	 * parameter suffix
	 *            hinzuzufuegende Endung
	 */
	public void addFilter(String suffix) {
		// Suffixes are lowercased here and the file name is lowercased in accept, so matching
		// ignores case. Duplicates are kept.
		suffix = suffix.toLowerCase();
		filterVector.addElement(suffix);
		// Each suffix is appended. For example, "Images" plus "jpg" and "png" gives "Images jpg
		// png".
		description += " " + suffix;
	}

	/**
	 * Ueberprueft ob die Endung der verglichenen Datei eine der gewuenschten
	 * Endungen entspricht.
	 * 
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File f) {
		String filename = f.getName();
		filename = filename.toLowerCase();
		int length = filterVector.size();

		for (int x = 0; x < length; x++) {
			// The suffix is matched as given, with no dot added, so "jpg" also matches a name
			// ending in "xjpg".
			if (filename.endsWith((String) filterVector.elementAt(x)))
				return true;
		}

		// Directories are always accepted, so the chooser can still navigate into them.
		if (f.isDirectory()) {
			return true;
		}

		return false;
	}

	/**
	 * Liefert die Beschreibung des Filters.
	 * 
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	public String getDescription() {
		return description;
	}

}
