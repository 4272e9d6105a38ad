/*
 * File chooser that previews the selected image in an accessory panel. showImageOpenDialog
 * installs the accessory, and registers itself as property listener, only for the lifetime of the
 * dialog. Each selection change, with the preview switched on, loads the file on a new thread and
 * hands the result back to the event thread, where a generation counter discards results from
 * older selections.
 */
package com.dalvefen.java.swing;

import java.awt.Component;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * FileChooser zum Auswählen von Bilddateien mit Vorschau
 * 
 * 
 */
public class MeImageFileChooser extends JFileChooser implements PropertyChangeListener {
	private static final long serialVersionUID = -2845260595449536412L;
	private MeImageFileChooserAccessory acc = null;
	private Image image = null;
	/**
	 * Raised on each load and when the dialog closes; a finished load whose number no longer
	 * matches is flushed and discarded.
	 */
	private int loadGeneration = 0;

	public MeImageFileChooser() {
		super();
	}

	/**
	 * @param currentDirectoryPath
	 */
	public MeImageFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	public Image getFullImage() {
		return image;
	}

	public int showImageOpenDialog(Component parent) {
		int result;
		acc = new MeImageFileChooserAccessory(this);
		setAccessory(acc);

		addPropertyChangeListener(this);
		acc.getJCheckBoxOnOff().setSelected(true);

		result = showOpenDialog(parent);

		removePropertyChangeListener(this);
		setAccessory(null);

		// Bumping the generation here makes loads still running discard their images, and the last
		// image is flushed so it does not outlive the dialog.
		loadGeneration++;
		if (image != null)
			image.flush();
		image = null;

		return result;
	}

	private void loadImage() {
		final int gen = ++loadGeneration;
		final String name = getSelectedFile().getAbsolutePath();
		Thread t = new Thread(new Runnable() {
			public void run() {
				final Image loaded = new ImageIcon(name).getImage();

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Only the newest load may replace image; for example, after selecting A
						// (generation 1) and then B (generation 2), A's result arrives with 1 != 2
						// and is flushed.
						if (gen != loadGeneration) {
							if (loaded != null)
								loaded.flush();
							return;
						}
						if (image != null)
							image.flush();
						image = loaded;

						if (image != null) {
							acc.setDimensionLabel(image.getWidth(null), image.getHeight(null));
							acc.getMeImageFileChooserPanel().updateView(true);
						}
					}
				});

			}
		});
		t.start();

	}

	/**
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */

	public void propertyChange(final PropertyChangeEvent evt) {

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (acc.getJCheckBoxOnOff().isSelected()) {
					if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(evt.getPropertyName())) {
						if (getSelectedFile() != null) {
							loadImage();
						}
					}
				}

			}
		});
	}
	
	public void _removeListeners() {
		removePropertyChangeListener(this);
	}

	public void _addListener() {
		addPropertyChangeListener(this);
	}
}
