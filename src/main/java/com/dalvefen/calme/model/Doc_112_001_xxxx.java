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
 * The class Doc_112_001_xxxx represent the yearly planner calme documents in memory.
 * Loading and saving is done through a zip file holding the doc data properties.
 * 
 */
public abstract class Doc_112_001_xxxx extends Doc_1xx {

	public static String BASETYPE = "112001";
	
	/**
	 * Instantiates a new doc_112_001_xxxx.
	 */
	public Doc_112_001_xxxx (){
		super();
		setModified(false);
	}

	/**
	 * Instantiates a new doc_112_001_xxxx.
	 *   
	 * @param docFormat the doc format
	 * 
	 */
	public Doc_112_001_xxxx(DocFormat docFormat){
		super(docFormat);
		setModified(false);
	}

	/**
	 * Load data.
	 *
	 * @param file the file
	 * @return the int - return 1 OK, return -1 KO
	 * @see com.dalvefen.calme.model.Document#loadData(java.io.File)
	 */
	@Override
	public int loadData(File file){
		ZipFile zipfile = null;
		try{
			zipfile = new ZipFile(file);
			// The archive must contain a docdata.prop entry. Any other zip file is rejected with
			// -1.
			ZipEntry entry = zipfile.getEntry("docdata.prop");
			if(entry == null){
				zipfile.close();
				return -1;
			}
			InputStream is = zipfile.getInputStream(entry);
			Properties docData = new Properties();
			docData.load(is);
			is.close();
			
			String doctype = docData.getProperty("doctype");
			// Any doctype starting with "112001" is accepted, so each yearly-planner subtype loads
			// through this method. A missing doctype also fails.
			if(doctype != null && doctype.startsWith(BASETYPE)){
				boolean result = parseDocData(docData);
				zipfile.close();
				return (result?1:-1);
			}else{
				zipfile.close();
				return -1;
			}
			
		}catch(ZipException e){
			e.printStackTrace();
			return -1;
		}catch(IOException e){
			e.printStackTrace();
			return -1;
		}catch(NumberFormatException e){
			e.printStackTrace();
			return -1;
		}finally{
			IOUtils.closePrintingErrors(zipfile);
		}
	}//loadData

	/**
	 * Save data.
	 * 
	 * @param file the file
	 * 
	 * @return 1=ok, -1=error
	 * @see com.dalvefen.calme.model.Document#saveData(java.io.File)
	 */
	@Override
	public int saveData(File file){
		Properties docData = createDocData();
		// When createDocData fails, nothing is written and the file is left untouched.
		if(docData == null) return -1;

		ZipOutputStream zos = null; 
		FileOutputStream fos = null;
		try{
			zos = new ZipOutputStream(fos = new FileOutputStream(file));
			zos.putNextEntry(new ZipEntry("docdata.prop"));
			// The comment string becomes the header line of the stored properties.
			docData.store(zos, "Calme DocData 201000");
			zos.closeEntry();
			zos.close();
			// The modified flag is cleared only after the zip has been closed successfully.
			setModified(false);
			return 1;
		}catch(FileNotFoundException e){
			e.printStackTrace();
			return -1;
		}catch(IOException e){
			e.printStackTrace();
			// An IOException during writing deletes the partly written file. A
			// FileNotFoundException returns without deleting anything.
			IOUtils.closePrintingErrors(fos);
			if(file.exists())//delete the corrupted file or empty file
				file.delete();
			return -1;
		}
	}//saveData
	
}
