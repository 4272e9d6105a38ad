package com.dalvefen.calme.model;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.Prefs;
import com.dalvefen.java.io.IOUtils;
import com.dalvefen.java.util.DebugMe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * ThemeCollectionC101.java
 * contains a collection of themes. Improved searcher and theme installer
 */
public class ThemeCollectionC101 {

	/**
	 * Read from the preferences once, when the class is loaded. Later theme changes do not show up
	 * here; getDefaultTheme reads the preferences again on every call.
	 */
	public static final String DEFAULTTHEME = Prefs.getInstance().getTheme();
	
	/**
	 * directory containing the themes
	 */
	private File  themesPath;
	/**
	 * TreeMap that holds the installed themes and their data as a ThemeC101 object
	 */
	private TreeMap<String, ThemeC101> installedThemes = new TreeMap<String, ThemeC101>();
	/**
	 * deleted themes that can still be recycled
	 */
	private Hashtable<String, ThemeC101> dustBin       = new Hashtable<String, ThemeC101>();
	/**
	 * reference to properties of the calme remote theme index
	 */
	private Properties remoteThemeIndex;
	
	/*
	 *****************************************************
	 * singleton implementation
	 *****************************************************
	 */
	/**
	 * Theme Collection Class that is self initializing depending on whether the 
	 * themes dir is present or is newly created.
	 */	
	private ThemeCollectionC101 (){
		
	}
	/**
	 * singleton instance holder implementation
	 */
	private static class InstanceHolder {
		/**
		 * Holder idiom: the JVM builds the instance on the first getCollection call, and class
		 * initialisation runs only once even when several threads call at the same time.
		 */
		private final static ThemeCollectionC101 instance = createInstance();
	}
	
	private final static ThemeCollectionC101 createInstance() {
		ThemeCollectionC101 collection = new ThemeCollectionC101();
		
		/**
		 * geting/creating the themes folder
		 */
		File calmeDir = AppData.getCalmeDir();
		collection.themesPath     = new File(calmeDir, "themes"); 
		
		if (collection.themesPath.exists() == true) {
			DebugMe.text("Themes Dir existiert bereits");
			collection.findInstalledThemes();
		} else {
			collection.themesPath.mkdir();
		}
		
		// if no themes are installed, we initialize the dir with some bundled themes
		if(collection.getSize() == 0 ){
			// Bundled themes are installed only when the folder holds no usable theme. A resource
			// missing from the class path is skipped.
			URL themeUrl = null;
			
			themeUrl = ThemeCollectionC101.class.getResource("/resources/themes/Flowers1.cmt");
			if(themeUrl != null)
				collection.installRemoteTheme(themeUrl);
		
			themeUrl = ThemeCollectionC101.class.getResource("/resources/themes/Fruits.cmt");
			if(themeUrl != null)
				collection.installRemoteTheme(themeUrl);
			
			themeUrl = ThemeCollectionC101.class.getResource("/resources/themes/Flowers5.cmt");
			if(themeUrl != null)
				collection.installRemoteTheme(themeUrl);
			// Needed because installing only copies files into the themes folder and leaves
			// installedThemes unchanged.
			collection.findInstalledThemes();
		}
		return collection;
	}
	
	public static ThemeCollectionC101 getCollection(){
		return InstanceHolder.instance;
	}
	
	/**
	 * reading the themes folder and extracting theme information to build
	 * a theme option element. returning an integer with the total amount of
	 * found and usable themes.
	 */
	private int findInstalledThemes(){
		
		// Clearing first lets a rescan drop themes whose files are gone.
		installedThemes.clear();
		
		File[] files = themesPath.listFiles();
		
	    // listFiles returns null when the path is not a directory or cannot be read, so the
	    // collection stays empty.
	    if (files == null) return 0;

		int l = files.length;
		int count = 0;
		
		for(int i = 0; i < l; i++){
			if(files[i].getName().endsWith(".cmt")){
				ThemeC101 theme = ThemeC101.initTheme(files[i]);
				
				// Dust-bin themes still have their files until emptyDustBin, so they are skipped here;
				// otherwise a rescan would bring them back. When two files share a theme name, the
				// later one replaces the earlier.
				if( (theme != null) && (dustBin.containsKey(theme.getName()) == false) ){
					
					installedThemes.put(theme.getName(), theme);
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * loads the remote theme index once and caches it
	 * 
	 * @return the remote theme index
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public Properties getRemoteThemeIndex() throws MalformedURLException, IOException{
		
		// Cached after the first load. If the loader returns null, nothing is cached and the next
		// call tries again.
		if (remoteThemeIndex == null){
			Properties themeIndex = new Properties();			
			themeIndex = AppData.getRemotePropertiesObject("v2f.themeindex.prop");			
			remoteThemeIndex = themeIndex;
		}
		return remoteThemeIndex; 
	}
	
	/**
	 * Remote index keys that are not installed locally. Properties gives no fixed order.
	 */
	public Vector<String> getNotInstalledThemes() throws MalformedURLException, IOException{
		Properties remoteIndex = getRemoteThemeIndex();
		
		Enumeration e = remoteIndex.keys();
		Vector<String> vector = new Vector<String>();
		
		while(e.hasMoreElements()){
			String element = (String) e.nextElement();
			if (this.contains(element) == false)
				vector.add(element);
		}		
		return vector;
	}

	/**
	 * 
	 * @param themeURLString 
	 * @return	result
	 */
	public int installRemoteTheme(String themeURLString){
		
		// Returns -1 for null or malformed URLs.
		if (themeURLString == null)
			return -1;

		URL url;
		try {
			url = new URL(themeURLString);	
			return installRemoteTheme(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 
	 * @param themeURL
	 * @return	result
	 * @return	-1: Error
	 */
	public int installRemoteTheme(URL themeURL){
		
		if (themeURL == null)
			return -1;
		
		int result = -1;
		try {
			// The download goes to a temp file in the cache dir and is installed from there. The
			// temp file is deleted only when the JVM exits. A failed copy returns -1 without
			// installing.
			File tempFile = File.createTempFile ("theme", "tmp", AppData.getCacheDir());
			result = IOUtils.copyFile(themeURL, tempFile);
			if (result != -1)
				result = installLocalTheme(tempFile);
			tempFile.deleteOnExit();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * copies a theme (*.cmt file) into the themes directory. If a theme with the
	 * same name lies in the dust bin, it is recycled instead.
	 * 
	 * @param themeFile		The theme file to install
	 * 
	 * @return	integer
	 * 	<code>1 </code> 	- recycled
	 * 	<code>-1</code>		- error
	 * 	otherwise the result of copying the file
	 */
	public int installLocalTheme(File themeFile){
		
		// The file must be a zip with a theme.prop entry that has a "name" key. The installed file
		// is named after that key, not after the source file.
		if(themeFile.exists() == false) return -1;		
		Properties themeProp = new Properties();
		
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(themeFile);
			ZipEntry entry = zipFile.getEntry("theme.prop");
			if(entry == null) return -1;
			BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
			themeProp.load(bis);
			String themeName = themeProp.getProperty("name");
			
			if(themeName == null) return -1;
			
			// A same-named theme in the dust bin is restored, and the new file is not copied.
			if(dustBin.containsKey(themeName) == true){
				recycleTheme(themeName);
				return 1;
			}else{
				File finalTheme = new File(themesPath,(themeName + ".cmt"));
				
				// Names that would resolve outside the themes folder are refused. For example,
				// "../x" gives a parent other than themesPath, so the method returns -1.
				File finalParent = finalTheme.getCanonicalFile().getParentFile();
				if(finalParent == null || !finalParent.equals(themesPath.getCanonicalFile())) return -1;
				
				// installedThemes is not updated; call reReadThemes afterwards to list the theme.
				int result = IOUtils.copyFile(themeFile, finalTheme);
				
				return result;
			}
		} catch (ZipException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			IOUtils.closePrintingErrors(zipFile);
		}
	}
	
	/**
	 * Moves the theme to the dust bin only. Its file stays until emptyDustBin, and recycleTheme
	 * can bring it back. Returns -1 if the name is not installed.
	 */
	public int deleteTheme(String themeName){
		ThemeC101 theme = null;
		
		// pruefen ob theme existiert
		if(installedThemes.containsKey(themeName)){
			// theme speichern
			theme = installedThemes.get(themeName);
		}else
			return -1;	
		
		// theme in dustbin legen
		dustBin.put(themeName, theme);
		// theme loeschen
		installedThemes.remove(themeName);
		return 1;
	}
	
	/**
	 * Returns -1 if the name is not in the dust bin.
	 */
	public int recycleTheme(String themeName){
		// pruefen ob theme in dustbin exitiert
		if(dustBin.containsKey(themeName)){
			// theme wieder reinsetzten
			installedThemes.put(themeName, dustBin.get(themeName));
		}else
			return -1;	

		// theme löschen
		dustBin.remove(themeName);
			
		return 1;
	}
	
	/**
	 * emptyDustBin 
	 * deletes the files of all themes in the dust bin
	 */
	public void emptyDustBin(){
		
		// Files are deleted right away, so a theme installed again under the same name keeps its
		// new file.
		Collection<ThemeC101> dust = dustBin.values();		
		
		File toDelete = null;
		for(ThemeC101 theme : dust){
			DebugMe.print("delete: " + theme.getThemePath());
			toDelete = theme.getThemePath();
			theme._finalize();
			toDelete.delete();
		}
		dustBin.clear();
		dust.clear();
		
	}
	
	/**
	 * gets the Theme with the given name.
	 * @param themeName name of the theme
	 * @return theme object
	 */
	public ThemeC101 getTheme(String themeName) {
		return installedThemes.get(themeName);
	}
	
	/**
	 * 
	 * @param themeName
	 * @return whether a theme with this name is installed
	 */
	public boolean contains(String themeName) {
		return installedThemes.containsKey(themeName);
	}
	
	/**
	 * returns the current default Theme
	 * 
	 * @return Theme / null: No Theme present
	 */
	public ThemeC101 getDefaultTheme(){
		// Order of choice: the preferred theme if it is installed, then the alphabetically first
		// name (TreeMap order), then null.
		Prefs prefs = Prefs.getInstance();
		
		if (installedThemes.get(prefs.getTheme()) != null)
			return installedThemes.get(prefs.getTheme());
		
		if (getSize() > 0)
			return installedThemes.get(getList()[0]);
		else
			return null;
	}
	
	/**
	 * Names in ascending TreeMap key order.
	 */
	public String[] getList(){		
		String[] l = new String[getSize()];
		installedThemes.keySet().toArray(l);
		return l;
	}
	
	
	
	public ThemeC101[] getThemeList(){
		ThemeC101[] t = new ThemeC101[getSize()]; 
		ThemeC101[] themes = installedThemes.values().toArray(t);
		return themes;
	}
	
	public void reReadThemes(){
		findInstalledThemes();
	}
	
	public String[] getRemoteList() throws MalformedURLException, IOException{
		String[] l;
		Properties index = getRemoteThemeIndex();
		if (index != null){
			l = new String[index.keySet().size()];
			index.keySet().toArray(l);
		}else{
			l = new String[0];
		}
		return l;
	}
	
	
	
	public int getSize(){
		return installedThemes.size();
	}
	
	/**
	 * The index must already have been loaded by getRemoteThemeIndex.
	 */
	public int countRemoteThemes(){
		return remoteThemeIndex.size();
	}

	@Override
	public String toString() {
		String string = "";
		string += "ThemeCollectionC101.toString\n";
		string += "----------------------------\n";
		string += "Number of local themes: " + getSize() + "\n";
		
		String[] s = getList();
		for (String l : s) {
			string += "Local Theme> " + l + "\n";
		}
		
		// This may load the remote index. On failure the error is printed and the remote part is
		// left out.
		try {
			s = getRemoteList();
			string += "Number of remote themes: " + s.length + "\n";
			for (String r : s) {
				string += "Remote Theme> " + r + "\n";
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		return string;
	}
}
