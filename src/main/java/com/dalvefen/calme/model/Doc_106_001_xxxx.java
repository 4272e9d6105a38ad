/*
 * Stores documents whose doctype starts with "106001" as a zip archive holding one properties
 * entry, "docdata.prop". loadData opens the zip, reads that entry, checks the doctype prefix and
 * hands the properties to parseDocData; saveData writes the properties from createDocData into a
 * new zip. Both return 1 on success and -1 on any failure, printing the stack trace instead of
 * throwing.
 */
package com.dalvefen.calme.model;

import com.dalvefen.java.io.IOUtils;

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

/**
 * Abstract class for documents of base typeID 106 001. Documents started with
 * this typeID contain calendar data.
 */
public abstract class Doc_106_001_xxxx extends Doc_1xx {

	/**
	 * The base typeID remains constant for various document subtypes. The
	 * BASETYPE value is "106001".
	 */
	public static String BASETYPE = "106001";

	/**
	 * Called last so a newly built document starts unmodified.
	 */
	public Doc_106_001_xxxx() {
		setModified(false);
	}

	public Doc_106_001_xxxx(DocFormat docFormat) {
		super(docFormat);
		setModified(false);
	}

	@Override
	public int loadData(File file) {
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(file);
			ZipEntry entry = zipfile.getEntry("docdata.prop");
			if (entry == null) { // Not a proper Calme2001 document
				zipfile.close();
				return -1;
			}
			InputStream is = zipfile.getInputStream(entry);
			Properties docData = new Properties();
			docData.load(is);
			is.close();
			String doctype = docData.getProperty("doctype");
			// A doctype such as "1060010201" passes this prefix check; a missing doctype or one
			// from another base type is rejected before parsing.
			if (doctype == null || !doctype.startsWith(Doc_106_001_xxxx.BASETYPE)) {
				zipfile.close();
				return -1;
			}
			boolean result = parseDocData(docData);
			zipfile.close();
			return (result) ? 1 : -1;
		} catch (ZipException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		} finally {
			// This covers paths that throw before an explicit close is reached.
			IOUtils.closePrintingErrors(zipfile);
		}
	}

	@Override
	public int saveData(File file) {
		Properties docData = createDocData();
		if (docData == null) {
			return -1;
		}
		ZipOutputStream zos = null;
		FileOutputStream fos = null;
		try {
			zos = new ZipOutputStream(fos = new FileOutputStream(file));
			zos.putNextEntry(new ZipEntry("docdata.prop"));
			docData.store(zos, "Calme DocData 201000");
			zos.closeEntry();
			zos.close();
			// The flag is cleared only after the zip has been fully closed.
			this.setModified(false);
			return 1;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			// FileNotFoundException is caught first, so only write errors reach here; the partial
			// file is then deleted.
			IOUtils.closePrintingErrors(fos);
			if (file.exists()) {
				file.delete();
			}
			return -1;
		}
	}

}
