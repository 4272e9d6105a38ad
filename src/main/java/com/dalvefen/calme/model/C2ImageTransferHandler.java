package com.dalvefen.calme.model;

import com.dalvefen.calme.view.ImageEditorPanel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.TransferHandler;

/**
 * Accepts image files dropped on the image editor of a picture calendar and hands the first one
 * to the editor panel.
 */
public class C2ImageTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 4172209385527120337L;

	private ImageEditorPanel editor = null;
	private ImagedDoc doc = null;

	public C2ImageTransferHandler(ImageEditorPanel editor, ImagedDoc doc) {
		this.editor = editor;
		this.doc = doc;
	}

	public boolean canImport(TransferSupport support) {

		// Only drag-and-drop of a file list is accepted.
		if (!support.isDrop())
			return false;

		return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
	}

	public boolean importData(TransferSupport support) {
		if (!canImport(support) || editor == null || doc == null)
			return false;

		try {
			List<?> fileList = (List<?>) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			// The first regular file with an extension that C2Image.loadImage reads is passed on.
			for (Object o : fileList) {
				File file = (File) o;
				String fName = file.getName().toLowerCase();
				if (file.isFile() && (fName.endsWith(".jpg") || fName.endsWith(".jpeg") || fName.endsWith(".png"))) {
					editor.imageDropped(file);
					return true;
				}
			}
			return false;
		}
		catch (UnsupportedFlavorException ufe) {
			return false;
		}
		catch (IOException ioe) {
			return false;
		}
	}

}
