/*
 * Accepts drag-and-drop of file lists onto a Swing component and hands the first regular file
 * whose name ends in ".cme", in any letter case, to the presenter's fileDropped. importData
 * re-runs canImport first, so only drops that offer javaFileListFlavor get as far as reading the
 * list.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.presenter.AppPresenter;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.TransferHandler;

public class AppTransferHandler extends TransferHandler {
	private static final long serialVersionUID = -7503571785604939245L;

	/**
	 * With no presenter, importData refuses every drop.
	 */
	private AppPresenter presenter = null;

	public AppTransferHandler(AppPresenter presenter) {
		this.presenter = presenter;
	}

	public boolean canImport(TransferSupport support) {

		if (!support.isDrop()) {
			return false;
		}

		//If user drops an unsupported data flavor,
		//return without transferring support.
		if (!support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			return false;
		}

		return true;
	}

	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}

		if (presenter == null) {
			return false;
		}

		Transferable t = support.getTransferable();

		try {
			// The flavor guarantees a List of File objects, so the unchecked casts hold for data
			// that matches the flavor.
			java.lang.Object o = t.getTransferData(DataFlavor.javaFileListFlavor);
			List<File> fileList = (List<File>)o;
			File file;
			for (Object file1 : fileList) {
				file = (File) file1;
				// Directories and other non-regular entries are skipped.
				if (file.isFile()) {
					String fName = file.getName();
					// Lower-casing lets names like "PHOTO.CME" match.
					fName = fName.toLowerCase();
					if (fName.endsWith(".cme")) {
						presenter.fileDropped(file);
						// Only the first match is delivered; for [a.txt, B.CME, c.cme], B.CME is
						// passed and c.cme is ignored.
						return true;
					}
				}
			}
			// No ".cme" file in the list counts as a rejected drop.
			return false;
		}
		catch(UnsupportedFlavorException ufe) {
			return false;
		}
		catch(IOException ioe) {
			return false;
		}
	}

}
