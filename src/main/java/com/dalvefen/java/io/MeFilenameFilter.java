package com.dalvefen.java.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class MeFilenameFilter implements FilenameFilter {
  
  private ArrayList<String> extensions;
  
  /**
   * Der Konstruktor erzeugt die Liste. Anschliessend sollte man zunaechst
   * mit MeFilenameFilter.addExtension("rtf") die akzeptierten Dateierweiterungen 
   * in die Liste eintragen. Ist die Liste leer, wird jeder Name akzeptiert.
   */
  public MeFilenameFilter() {
    extensions = new ArrayList<String>();
  }
  
  /**
   * Fuegt die ext in die Liste ein; null und "" werden ignoriert.
   * 
   * @param ext die Erweiterung z.b. "rtf" in die Liste einfuegen
   */
  public void addExtension(String ext) {
    // Duplicates are kept; they do not change the result.
    if (ext != null && !ext.equals("")) {
      extensions.add(ext);
    }
  }
  
  @Override
  public boolean accept(File dir, String name) {

    boolean accepted = false;

    if (extensions.size() == 0) {
      return true;
    }

    for (String x : extensions) {
      // Plain, case-sensitive suffix test without a dot: "rtf" accepts "a.rtf" and also "xrtf",
      // but not "a.RTF". The dir argument is ignored.
      if (name.endsWith(x)) {
        accepted = true;
        break;
      }
    }
    return accepted;
  }
}
