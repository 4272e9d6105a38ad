package com.dalvefen.calme.model;

import com.dalvefen.java.io.IOUtils;
import com.dalvefen.java.util.MeColumnModel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Abstract class for documents of base typeID 101 001. Documents started with
 * this typeID contain calendar data.
 */
@SuppressWarnings("squid:S00101")
public abstract class Doc_101_001_xxxx extends Doc_1xx implements ThemedDoc, ColumnedDoc {

	/**
	 * The base typeID remains constant for various document subtypes. The
	 * BASETYPE value is "101001".
	 */
	public static String BASETYPE = "101001";
	private ThemeC101 theme;
	private boolean usingTheme = false;
	private boolean autoScene = false;
	private int sceneIndex = 0;
	/* Column handling */
	private MeColumnModel columnModel = new MeColumnModel(1);
	/**
	 * Headings and backgrounds are keyed by 1-based column index. Absent keys fall back to "" and
	 * Color.white in the getters.
	 */
	private TreeMap<Integer, String> headings = new TreeMap<Integer, String>();
	private TreeMap<Integer, Color> columnBackgrounds = new TreeMap<Integer, Color>();
	private int activeColumn = 1;
	private boolean withSumRow = false;
	/**
	 * Cached scene for getSceneImage(). It is rebuilt only when its index or theme instance no
	 * longer matches the document.
	 */
	private ThemeC101.Scene scene = null;

	/**
	 * setModified(false) runs after initialize() because setTheme marks the document modified
	 * whenever the theme instance changes, so a new document starts unmodified.
	 */
	protected Doc_101_001_xxxx() {
		initialize();
		setModified(false);
	}

	protected Doc_101_001_xxxx(DocFormat docFormat) {
		super(docFormat);
		initialize();
		setModified(false);
	}

	/*
	 * Initialiser, to be called by all constructors of this class.
	 */
	private void initialize() {
		setTheme(ThemeCollectionC101.getCollection().getDefaultTheme());
	}

	// -----------------------------------------------------------------------------------
	// Specific methods

	@Override
	public void setColumnCount(int count) {
		this.columnModel.setSize(count);
		setModified(true);
	}

	@Override
	public int getColumnCount() {
		return this.columnModel.getSize();
	}

	@Override
	public void setColumnHeading(int columnIndex, String text) {
		// Only indices above the column count are ignored. A heading for a column that does not
		// exist yet is dropped, not kept for later.
		if (columnIndex > getColumnCount()) {
			return;
		}
		this.headings.put(columnIndex, text);
		setModified(true);
	}

	@Override
	public String getColumnHeading(int columnIndex) {
		if (this.headings.containsKey(columnIndex)) {
			return this.headings.get(columnIndex);
		}
		return "";
	}

	/**
	 * Sets the background colour for the specified column
	 * 
	 * @param columnIndex
	 *            the number of the column to be set. The first column has an
	 *            index of <code>1</code>
	 * @param color
	 *            the new background colour to be set.
	 */
	public void setColumnBackground(int columnIndex, Color color) {
		if (columnIndex > this.getColumnCount()) {
			return;
		}
		this.columnBackgrounds.put(columnIndex, color);
		setModified(true);
	}

	/**
	 * Gets the background colour of the specified column. The method returns
	 * <code>Color.white</code> if no background colour is set.
	 * 
	 * @param columnIndex
	 *            the index of the column to examine.
	 * @return the background colour of the specified column.
	 */
	public Color getColumnBackground(int columnIndex) {
		if (this.columnBackgrounds.containsKey(columnIndex)) {
			return this.columnBackgrounds.get(columnIndex);
		}
		return Color.white;
	}

	@Override
	public ThemeC101 getTheme() {
		return this.theme;
	}

	@Override
	public void setTheme(ThemeC101 theme) {
		// Themes are compared by identity, so setting the same instance again leaves the modified
		// flag untouched.
		if (this.theme == theme) {
			return;
		}
		this.theme = theme;
		setModified(true);
	}

	@Override
	public boolean isAutoScene() {
		return this.autoScene;
	}

	@Override
	public void setAutoScene(boolean autoThemeImage) {
		this.autoScene = autoThemeImage;
		// Turning auto mode on copies the current month into sceneIndex. Turning it off keeps that
		// value, so the scene stays on the last month shown.
		if (this.autoScene) {
			this.sceneIndex = this.getMonth();
		}
		setModified(true);
	}

	@Override
	public int getSceneIndex() {
		// In auto mode the scene follows the document month and the stored sceneIndex is ignored.
		return (this.isAutoScene()) ? this.getMonth() : this.sceneIndex;
	}

	@Override
	public void setSceneIndex(int index) {
		this.sceneIndex = index;
		setModified(true);
	}

	@Override
	public BufferedImage getSceneImage() {
		if (this.scene == null || this.scene.getIndex() != this.getSceneIndex()
				|| this.scene.getTheme() != this.getTheme()) {
			this.scene = new ThemeC101.Scene(this.getSceneIndex(), this.getTheme());
		}
		return this.scene.getImage(null);
	}

	/**
	 * Tells if the last column in the table is a "Sum" column.
	 * 
	 * @return <code>true</code> if the last column in the table is used to
	 *         display sums, <code>false</code> otherwise.
	 */
	@Deprecated
	public boolean isWithSumRow() {
		return this.withSumRow;
	}

	/**
	 * Marks if the last column of the calendar table has to be used to display
	 * sums.
	 * 
	 * @param withSumRow
	 *            <code>true</code> if the last column has to be considered as a
	 *            "Sum" column, <code>false</code> otherwise.
	 */
	@Deprecated
	public void setWithSumRow(boolean withSumRow) {
		this.withSumRow = withSumRow;
		setModified(true);
	}

	@Override
	public int getActiveColumn() {
		return this.activeColumn;
	}

	@Override
	public void setActiveColumn(int activeColumn) {
		// The active column is neither marked as a modification nor written by createDocData().
		this.activeColumn = activeColumn;
	}

	@Override
	public MeColumnModel getColumnModel() {
		return this.columnModel;
	}

	/**
	 * Sets the document's meta data. Several properties of the document are set
	 * according to the <code>Properties</code> object parameter. This method
	 * works in conjunction with the <code>createDocData()</code> method.
	 * 
	 * @param docData
	 *            an <code>Properties</code> object whose entries are used
	 *            to set the document's meta data.
	 * @return <code>true</code> if the <code>Properties</code> object
	 *         could be parsed sucessfully, <code>false</code> otherwise.
	 * @see #createDocData()
	 */
	@Override
	protected boolean parseDocData(Properties docData) {
		// The superclass data is parsed first; the calendar-specific keys are read only if that
		// succeeds.
		boolean result = super.parseDocData(docData);
		if (!result) {
			return false;
		}
		String isUsingThemeText = docData.getProperty("isusingtheme", "false");
		this.setUsingTheme(Boolean.valueOf(isUsingThemeText));
		// A missing or unknown theme name falls back to the default theme.
		String themeName = docData.getProperty("theme", ThemeCollectionC101.getCollection().getDefaultTheme().getName());
		if (ThemeCollectionC101.getCollection().contains(themeName)) {
			this.setTheme(ThemeCollectionC101.getCollection().getTheme(themeName));
		} else {
			this.setTheme(ThemeCollectionC101.getCollection().getDefaultTheme());
		}
		String sceneIndexText = docData.getProperty("sceneindex", "0");
		// A non-numeric value throws NumberFormatException, which loadData turns into -1.
		this.setSceneIndex(Integer.valueOf(sceneIndexText));
		// This must be applied after the scene index: when true, setAutoScene overwrites the index
		// just read with getMonth().
		String autoSceneText = docData.getProperty("autoscene", "false");
		this.setAutoScene(Boolean.valueOf(autoSceneText));
		/* Column handling */
		String columnsText = docData.getProperty("columns");
		if (columnsText != null) {
			// The count is set before the loop so the heading and background setters accept
			// indices up to it. Without a "columns" key the current count is kept.
			this.setColumnCount(Integer.valueOf(columnsText));
		}
		for (int i = 1; i <= getColumnCount(); i++) {
			this.setColumnHeading(i, docData.getProperty("caption" + i, ""));
			// Color.white is stored as its getRGB() value, -1 (0xFFFFFFFF). new Color(int) uses
			// the low 24 bits and makes the colour opaque.
			String colorText = docData.getProperty("color" + i, String.valueOf(Color.white.getRGB()));
			this.setColumnBackground(i, new Color(Integer.valueOf(colorText).intValue()));
			// Property keys are 1-based but the column model is 0-based: "colwidth1" sets model
			// column 0.
			String colWidthText = docData.getProperty("colwidth" + i);
			if (colWidthText != null) {
				this.getColumnModel().setColumnWidthRelative(i - 1, Double.valueOf(colWidthText));
			}
		}
		String sumRowText = docData.getProperty("sumrow", "false");
		this.setWithSumRow(Boolean.valueOf(sumRowText));
		return true;
	}

	/**
	 * Gets the document's meta data. Most properties of the document are
	 * written to a Properties object.
	 * <p>
	 * This method works in conjunction with the <code>parseDocData()</code>
	 * method.
	 * 
	 * @return a <code>Properties</code> object containing the document's
	 *         meta data.
	 * @see #parseDocData(Properties)
	 * @see #saveData(File)
	 */
	@Override
	protected Properties createDocData() {
		Properties docData = super.createDocData();
		if (docData == null) {
			return null;
		}
		/* Calendar specific data */
		docData.setProperty("isusingtheme", String.valueOf(isUsingTheme()));
		docData.setProperty("theme", this.getTheme().getName());
		docData.setProperty("autoscene", String.valueOf(this.isAutoScene()));
		// This writes the effective index, which is the month when auto mode is on.
		docData.setProperty("sceneindex", String.valueOf(this.getSceneIndex()));
		/* Colums and headings */
		docData.setProperty("columns", String.valueOf(getColumnCount()));
		// With 3 columns this writes caption1..caption3, color1..color3 and colwidth1..colwidth3.
		// colwidth1 is read from model column 0.
		for (int i = 1, c = getColumnCount(); i <= c; i++) {
			docData.setProperty("caption" + i, this.getColumnHeading(i));
			docData.setProperty("color" + i, String.valueOf(this.getColumnBackground(i).getRGB()));
			docData.setProperty("colwidth" + i, String.valueOf(this.getColumnModel().getColumnWidthRelative(i - 1)));
		}
		docData.setProperty("sumrow", String.valueOf(isWithSumRow()));
		return docData;
	}

	/**
	 * Opens and parses the specified Calme2001 document file. If the file could
	 * not be opened or the file is not a Calme2001 file, the method returns
	 * <code>-1</code>. If the file could be parsed successfully, it returns
	 * <code>1</code>.
	 * 
	 * @param file
	 *            the file to be opened and evaluated.
	 * @return an integer value indicating the result of this action. It is
	 *         <code>1</code> if the file was successfully parsed, and
	 *         <code>-1</code> otherwise.
	 * @see #saveData(File)
	 */
	@Override
	public int loadData(File file) {
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(file);
			ZipEntry entry = zipfile.getEntry("docdata.prop");
			// The archive must hold a "docdata.prop" entry, and its doctype must start with
			// "101001". Otherwise -1 is returned.
			if (entry == null) { // Not a proper Calme2001 document
				zipfile.close();
				return -1;
			}
			InputStream is = zipfile.getInputStream(entry);
			Properties docData = new Properties();
			docData.load(is);
			is.close();
			String doctype = docData.getProperty("doctype");
			if (doctype == null || !doctype.startsWith(Doc_101_001_xxxx.BASETYPE)) {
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
			IOUtils.closePrintingErrors(zipfile);
		}
	}

	/**
	 * Stores the document in an Calme2001 file. If the file could be written
	 * sucessfully, the method returns <code>1</code>. If the file could not be
	 * written or another error occurred, it returns <code>-1</code>.
	 * <p>
	 * If an error occurrs while writing, the file is deleted.<br>
	 * For modifying the structure of the document file that will be written, one
	 * has to override this method in the appropriate document class.
	 * 
	 * @param file
	 *            the file to be written.
	 * @return an integer value indicating the result of this action. It is
	 *         <code>1</code> if the file was successfully written, and
	 *         <code>-1</code> otherwise.
	 * @see #loadData(File)
	 */
	@Override
	public int saveData(File file) {
		Properties docData = createDocData();
		if (docData == null) {
			return -1;
		}
		ZipOutputStream zos = null;
		FileOutputStream fos = null;
		try {
			// FileOutputStream truncates an existing file before anything is written.
			fos = new FileOutputStream(file);
			zos = new ZipOutputStream(fos);
			zos.putNextEntry(new ZipEntry("docdata.prop"));
			docData.store(zos, "Calme DocData 201000");
			zos.closeEntry();
			zos.close();
			// The modified flag is cleared only after the archive is closed without error.
			this.setModified(false);
			return 1;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			// Any other I/O failure leaves a partial archive, which is deleted.
			IOUtils.closePrintingErrors(fos);
			if (file.exists()) {
				file.delete();
			}
			return -1;
		}
	}

	@Override
	public boolean isUsingTheme() {
		return this.usingTheme;
	}

	@Override
	public void setUsingTheme(boolean usingTheme) {
		this.usingTheme = usingTheme;
		setModified(true);
	}

	/**
	 * When a theme is used, the weekend colours come from the theme for the current scene index,
	 * so in auto mode they change with the month.
	 */
	public ColorScheme getCurrentColorScheme() {
		if (isUsingTheme()) {
			ColorScheme cs = new ColorScheme(getTheme().getColorSaturday(getSceneIndex()),
					getTheme().getColorSunday(getSceneIndex()));
			return cs;
		}
		return super.getColorScheme();
	}

}
