/*
 * Manages the single collection of holiday maps kept in a "holidays" directory under the
 * application directory, and prepares a listing of remote holiday maps that can be installed. The
 * instance is built lazily by a holder class, which creates the directory and calls
 * findInstalledMaps. A remote index in Properties form is fetched once and cached, then parsed
 * into a HolidayFileMap that groups HolidayFile entries under Country keys and omits maps the
 * collection already contains. Installing downloads a map to a temporary file and hands it to
 * installLocalMap.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.AppData;
import com.dalvefen.java.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

public class HolidayCollection extends EventCollection {
	
    /** constant int value to indicate that there are no holidays on the given date */
    public static final int NOHOLIDAYS = 0;
    public static final int ALLHOLIDAYS = 1;
    public static final int LEGALHOLIDAYS = 2;
    public static final int NONLEGALHOLIDAYS = 3;


    /**
     * <h1>Country class</h1>
     * used as header entry into the remote location map
     */
    public static class Country implements Comparable<Country> {
         private String shortCut;
         private String name;

         private Country(String shortCut, String name){
             this.shortCut = shortCut;
             this.name = name;
         }

         /**
          * Ordering and equality use only the shortcut, so two Country objects with different
          * names but the same shortcut share one key in a TreeMap.
          */
         public int compareTo(Country country){
             if (country == null) throw new NullPointerException();
             return (this.shortCut.compareTo(country.shortCut));
         }

         /**
          * For a null argument this ends in Object.equals, which gives false; otherwise it is true
          * exactly when compareTo gives 0.
          */
         public boolean equals(Object country){
             if (country == null) return super.equals(country);
             if ((country instanceof Country)){
               if (this.compareTo((Country)country) == 0) return true;
               else
                 return false;
             }else
             {
                 return false;
             }
         }



        public String getName(){ return name;}
        public String getShortCut() {return shortCut;}

        /**
         * Returns the display name rather than the shortcut.
         */
        public String toString(){return name;}
    }

    /**
     * <h1>HolidayFile class</h1>
     * used as an entry into the remote location map
     */
    public static class HolidayFile implements Comparable<HolidayFile>{
         private String name;
         private String fileName;
         private String urlString;
         private Country country;


         private HolidayFile(String name, String fileName, String urlString, Country country){
             this.name = name;
             this.fileName = fileName;
             this.urlString = urlString;
             this.country = country;
         }

         public String getName(){ return name;}
         public String getFileName(){ return fileName;}
         public String getUrlString(){ return urlString; }
         public Country getCountry(){ return country; }
         
         /**
          * Files are ordered and compared by name only, so a second entry with the same name in
          * the same country is not added to that country's TreeSet.
          */
         public int compareTo(HolidayFile o) {
             if (o == null) throw new NullPointerException();
             return name.compareTo(o.name);
         }
         
         public boolean equals(Object o){
             if (o == null) return super.equals(o);
             if ((o instanceof HolidayFile)){
               if (this.compareTo((HolidayFile)o) == 0) return true;
               else
                 return false;
             }else
             {
                 return false;
             }
         }
         
         public String toString(){return name;}




    }



    /**
     * Both caches stay null until first requested; the index is kept for the lifetime of the
     * instance, while the file map can be discarded and rebuilt.
     */
    private Properties remoteHolidayIndex = null;
    private HolidayFileMap remoteHolidayFileMap = null;

    protected HolidayCollection(File path) {
        super(path);
    }
    
    /**
     * The nested holder is only initialised when getCollection is first called, which is when
     * createInstance runs, once per class loader.
     */
    private static class InstanceHolder {
        private static final HolidayCollection instance = createInstance();
    }
    
    /**
     * Creates the holidays directory when missing (the mkdir result is not checked), then loads
     * the maps already installed there.
     */
    private static final HolidayCollection createInstance() {
        File calmeDir = AppData.getCalmeDir();
        File path = new File(calmeDir, "holidays");
        if (!path.exists()) {
            path.mkdir();
        }
        HolidayCollection hc = new HolidayCollection(path);
        hc.findInstalledMaps();
        return hc;
    }


    public static HolidayCollection getCollection() {
        return InstanceHolder.instance;
    }

    /**
     * This method reads the remote holiday index file
     * It is saved for later use
     * @return the remote holiday index
     * @throws java.net.MalformedURLException
     */
    protected Properties getRemoteHolidayIndex() throws MalformedURLException, IOException{
        // first check whether we have already an instance of the index
        if (remoteHolidayIndex == null){
           // Once assigned, the fetched index is reused by every later call.
           Properties holidayIndex = new Properties();
           holidayIndex = AppData.getRemotePropertiesObject("v2f.holidayindex.prop");
           remoteHolidayIndex = holidayIndex;
        }
        return remoteHolidayIndex;
    }

    /**
     * Rejects null with IllegalArgumentException; a malformed string fails in the URL constructor
     * with MalformedURLException.
     */
    public void installRemoteMap(String mapURLString) throws IllegalArgumentException, IOException, MalformedURLException{
        if (mapURLString == null) throw new IllegalArgumentException();
        URL url = new URL(mapURLString);
        installRemoteMap(url);
    }
    
    /**
     * Downloads into a new temporary file, installs it from there, and then removes the file.
     */
    public void installRemoteMap(URL mapURL) throws IOException{
        File tempFile = File.createTempFile("calme", ".tmp");
        try {
            int res = IOUtils.copyFile(mapURL, tempFile);
            // Both copyFile and installLocalMap must return 1; any other result is reported as a
            // bare IOException.
            if (res != 1) throw new IOException();
            res = installLocalMap(tempFile);
            if (res != 1) throw new IOException();
        } finally {
            // Runs on success and on failure, so the temporary file is removed either way.
            tempFile.delete();
        }
    }

    /**
     * This method tries to get the last fetched HolidayFileMap
     * If the collection is outdated, then it will be recreated from the
     * Properties
     * @return the remote HolidayFileMap
     * @throws java.net.MalformedURLException
     * @throws java.io.IOException
     */
    public HolidayFileMap getRemoteHolidayFileMap() throws MalformedURLException, IOException{
        
        // When the collection is marked outdated, the cached file map is discarded and the flag
        // cleared, so the next step rebuilds it.
        if (isOutdated()){
            remoteHolidayFileMap = null;
            setOutdated(false);
        }
        
        // Rebuilding re-checks containsMap, so maps installed since the last build drop out of the
        // listing.
        if (remoteHolidayFileMap == null){
            Properties index = getRemoteHolidayIndex();
            remoteHolidayFileMap = new HolidayFileMap();
            remoteHolidayFileMap.parseRemoteHolidayIndex(index, this);
        }
        return remoteHolidayFileMap;
    }
    
    /**
     * This method discards the current map, then parses
     * the RemoteHolidayIndex again and returns the new map
     * @return HolidayFileMap
     * @throws java.net.MalformedURLException
     * @throws java.io.IOException
     */
    public HolidayFileMap updateRemoteHolidayMap() throws MalformedURLException, IOException{
       // Only the file map is discarded; the cached Properties index is kept, so the same index is
       // parsed again against the current installed maps.
       remoteHolidayFileMap = null;
       return getRemoteHolidayFileMap();
    }

    /**
     * <h1>HolidayFileMap structure class</h1>
     * <p>
     * This map is used to represent a selection of remote holiday files to be installed
     * </p>
     */
    public static class HolidayFileMap{
       /**
        * Countries map to their files; both levels are sorted by their compareTo methods.
        */
       private TreeMap<Country, TreeSet<HolidayFile>> fileMap = new TreeMap<Country, TreeSet<HolidayFile>>();
       
       
       private HolidayFileMap(){}

       private void parseRemoteHolidayIndex(Properties index, HolidayCollection collection){
        
       // Each parse starts from an empty map, so entries from an earlier parse do not carry over.
       fileMap = new TreeMap<Country, TreeSet<HolidayFile>>();
       final String mapPrefix = "map.";
       final String nameSuffix = ".name";
       final String fileNameSuffix = ".filename";
       final String urlSuffix = ".url";
       final String countrySuffix = ".country";
       int fileCount;
       // A missing or non-numeric "filecount" throws NumberFormatException, and the method then
       // returns with an empty map.
       try {
            fileCount = Integer.valueOf(index.getProperty("filecount")).intValue();
       } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
       }

       // Entries are numbered from 1 to filecount: with filecount=2, it reads the keys map.1.name,
       // map.1.url, map.1.country, map.1.filename and the same four keys for map.2.
       for (int i = 1; i <= fileCount; i++){
            String FILEX = mapPrefix + i;
            String map = index.getProperty( FILEX + nameSuffix);
            String urlString = index.getProperty( FILEX + urlSuffix);
            String countryShortcut = index.getProperty( FILEX + countrySuffix);
            String fileName = index.getProperty( FILEX + fileNameSuffix);
            // skip incomplete entries and maps that are already installed
            if (map == null || urlString == null || countryShortcut == null || collection.containsMap(map)){
                continue;
            }
            // The country name comes from the key "country." plus the shortcut; when that key is
            // missing, the shortcut itself becomes the display name.
            String countryName = index.getProperty("country." + countryShortcut, countryShortcut);
            HolidayFile holidayFile = new HolidayFile( map,
                                                       fileName,
                                                       urlString,
                                                       new Country(countryShortcut, countryName)
                                                      );
            insert(holidayFile);
       }
       
     }
     
       /**
        * Finds the country's set by shortcut or starts a new one, so files of one country collect
        * under a single key.
        */
       private void insert(HolidayFile file){
            if (file == null) return;
            
            if (fileMap.containsKey(file.getCountry())) {
                fileMap.get(file.getCountry()).add(file);
           } else {
                TreeSet<HolidayFile> fileSet = new TreeSet<HolidayFile>();
                fileSet.add(file);
                fileMap.put(file.getCountry(), fileSet);
           }
       }


       /**
        * Returns the countries in ascending shortcut order.
        */
       public Country[] getCountryList(){
           Country[] list = fileMap.keySet().toArray(new Country[fileMap.size()]);
           return list;
       }

       /**
        * Returns the country's files sorted by name, or an empty array for a null or unknown
        * country.
        */
       public HolidayFile[] getFileNamesForCountry(Country country){
           if (country == null || !(fileMap.containsKey(country))) {
               HolidayFile[] list = new HolidayFile[0];
               return list;
           }
           TreeSet<HolidayFile> set = fileMap.get(country);
           int size = set.size();
           HolidayFile[] list = set.toArray(new HolidayFile[size]);
           return list;
       }


    }


}
