package com.dalvefen.java.io;

import com.dalvefen.java.swing.MonitorUI;
import com.dalvefen.java.swing.SimpleMonitor;
import com.dalvefen.java.util.DebugMe;
import com.dalvefen.java.util.MeString;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static file helpers. Most return 1 on success and -1 on any failure instead of throwing;
 * exceptions are swallowed.
 */
public class IOUtils {

  /**
   * Kopiert eine Datei mit dem java.io (NIO wird nicht verwendet).
   * 
   * @param source
   *          muss vorhanden sein
   * @param dest
   *          entweder Verzeichnis oder eine Datei (die auch noch nicht
   *          vorhanden sein kann aber ein existierendes Verzeichnis)
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int copyFile(File source, File dest) {
    if (!source.exists())
      return -1;

    // A directory target becomes a file of the same name inside it: source "a.txt" and dest "out"
    // give "out/a.txt". An existing file is overwritten.
    if (dest.isDirectory())
      dest = new File(dest, source.getName());

    int len = 0;
    byte buf[] = new byte[1024];
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      if (source.getCanonicalFile().equals(dest.getCanonicalFile()))
        return -1;
      bis = new BufferedInputStream(new FileInputStream(source));
      bos = new BufferedOutputStream(new FileOutputStream(dest));
      // read(buf) returns -1 at end of stream and never 0 for a non-empty buffer, so the loop ends
      // only when the data runs out.
      while ((len = bis.read(buf)) > 0) {
        bos.write(buf, 0, len);
      }
      bis.close();
      bos.close();
    } catch (FileNotFoundException e) {
      return -1;
    } catch (IOException e) {
      return -1;
    } finally {
      closeQuietly(bis);
      closeQuietly(bos);
    }
    return 1;
  }

  /**
   * Kopiert auf diese Weise eine Datei, die nur equivalent als URL
   * ansprechbar ist: "file://H:/~/runtime". Dabei wird URL.openStream()
   * verwendet.
   * 
   * @param source
   *          die Quelle als URL
   * @param dest
   *          das Ziel
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int copyFile(URL source, File dest) {
    int len = 0;
    byte buf[] = new byte[1024];
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      bis = new BufferedInputStream(source.openStream());
      bos = new BufferedOutputStream(new FileOutputStream(dest));
      while ((len = bis.read(buf)) > 0) {
        bos.write(buf, 0, len);
      }
      bis.close();
      bos.close();
    } catch (FileNotFoundException e) {
      return -1;
    } catch (IOException e) {
      return -1;
    } finally {
      closeQuietly(bis);
      closeQuietly(bos);
    }
    return 1;
  }

  /**
   * Kopiert eine Datei, wobei der Kopiervorgang mit Hilfe von MonitorUI
   * angezeigt wird. Eine Datei, die nur als URL ansprechbar ist, kann auch
   * kopiert werden, z.B. "file://H:/~/runtime/my/ical.ics", wenn das @param
   * source genau diese URL als String ist. Als Anzeige des Kopiervorgangs
   * wird eine Instanz von SimpleMonitor erzeugt.
   * 
   * @param source
   *          die Quelle, z.B. "file://H:/~/runtime/msword.dll"
   * @param dest
   *          das Ziel, z.B. "H:/~/runtime/msword.dll"
   * @param ui
   *          die parentComponent für Dialog etc.
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int copyFile(URL source, File dest, MonitorUI ui) {
    int filesize = 0;
    int copied = 0;
    int len = 0;
    byte buf[] = new byte[1024];
    SimpleMonitor sm = null;
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      // getContentLength() is -1 when the length is unknown. It comes from a different connection
      // than the stream opened below.
      filesize = source.openConnection().getContentLength();
      sm = new SimpleMonitor(ui, 0, filesize, 0);
      sm.setIndeterminate(false);
      sm.startMonitoring();

      bis = new BufferedInputStream(source.openStream());
      bos = new BufferedOutputStream(new FileOutputStream(dest));
      while ((len = bis.read(buf)) > 0) {
        bos.write(buf, 0, len);
        copied += len;
        sm.setValue(copied);
        sm.setMessage(Integer.toString(copied) + " Bytes");
        // Cancel is checked only after each block of up to 1024 bytes has been written.
        if (sm.isCanceled()) {
          // Aufraeumen
          sm.stopMonitoring();
          bis.close();
          bos.close();
          // Die halbfertige Datei bleibt beim Abbruch liegen.
          return -1;
        }
      }
      // Aufraeumen
      sm.stopMonitoring();
      bis.close();
      bos.close();
    } catch (FileNotFoundException e) {
      if (sm != null)
        sm.stopMonitoring();
      return -1;
    } catch (IOException e) {
      if (sm != null)
        sm.stopMonitoring();
      return -1;
    } finally {
      closeQuietly(bis);
      closeQuietly(bos);
    }
    return 1;
  }

  /**
   * Kopiert eine Datei, die nur equivalent als URL ansprechbar ist:
   * "file://H:/~/runtime/xmlParser.dll". Dabei wird URL.openStream()
   * verwendet. Das Ziel muss bereits vorhanden sein.
   * 
   * @param urlString
   *          der Name der Datei als URL-String
   * @param dest
   *          das Ziel
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int copyFile(String urlString, File dest) {
    int res = -1;
    try {
      URL url = new URL(urlString);
      // A destination that is null or does not exist yet returns -1 without copying.
      if (dest != null && dest.exists()) {
        res = copyFile(url, dest);
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return -1;
    }
    return res;
  }

  /**
   * Entpackt ein JAR-Archiv in das Verzeichnis das als File gegeben wird.
   * Dabei wird die hierarchische Struktur beibehalten, die zu dieser Datei
   * gehört und die Verzeichnisse werden automatisch erzeugt. Nur die Dateien
   * und die Verzeichnisse des jarfile werden berücksichtigt.
   * 
   * @param jarfile
   *          das zu entpackende JAR-Archiv
   * @param startdir
   *          Startverzeichnis, in das entpackt wird
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int extractJarFileHere(File jarfile, File startdir) {
    if (!jarfile.exists() || !startdir.exists())
      return -1;

    int len = 0;
    byte buf[] = new byte[1024];
    JarFile sourceJar = null;
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      sourceJar = new JarFile(jarfile);
      Enumeration<JarEntry> entries = sourceJar.entries();

      // Alle JarEntries durchlaufen
      while (entries.hasMoreElements()) {
        JarEntry jarEntry = entries.nextElement();
        // entryFile throws for a name that resolves outside startdir. The catch then returns -1,
        // and entries written before stay on disk.
        File destFile = entryFile(startdir, jarEntry.getName());

        if (jarEntry.isDirectory()) {
          // Das Verzeichnis erstellen
          destFile.mkdirs();
        } else {
          // Eine Datei des Jarfiles extrahieren
          File destDir = destFile.getParentFile();
          // Needed because a file entry may come before, or without, an entry for its directory.
          // The parent is never null, since entryFile builds the file under startdir.
          destDir.mkdirs();
          // Inhalt der Datei im Archiv in das Dateisystem schreiben
          bis = new BufferedInputStream(
              sourceJar.getInputStream(jarEntry));
          bos = new BufferedOutputStream(
              new FileOutputStream(destFile));
          while ((len = bis.read(buf)) > 0) {
            bos.write(buf, 0, len);
          }
          bis.close();
          bos.close();
        }
      }
      sourceJar.close();
    } catch (IOException e) {
      e.printStackTrace();
      return -1;
    } finally {
      closeQuietly(bis);
      closeQuietly(bos);
      closeQuietly(sourceJar);
    }
    return 1;
  }

  /**
   * Entpackt ein JAR-Archiv in einen neu erstellten Unterordner des
   * startdir. Dabei wird die hierarchische Struktur beibehalten, die zu dieser
   * Datei gehört und die Verzeichnisse werden automatisch erzeugt. Nur die
   * Dateien und die Verzeichnisse des jarfile werden berücksichtigt.
   * 
   * @param jarfile
   *          das zu entpackende JAR-Archiv
   * @param startdir
   *          Startverzeichnis, in dem ein Unterverzeichnis erstellt wird.
   * @param newdirname
   *          der Name des zusätzlichen Unterverzeichnisses, in das das
   *          jarfile entpackt werden soll.
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int extractJarFileTo(File jarfile, File startdir,
      String newdirname) {
    if (!jarfile.exists() || !startdir.exists())
      return -1;

    // mkdir, not mkdirs, fails if newdir already exists or its parent is missing, so extraction
    // only goes into a freshly created directory.
    File newdir = new File(startdir, newdirname);
    boolean ok = newdir.mkdir();
    if (ok) {
      return extractJarFileHere(jarfile, newdir);
    } else {
      return -1;
    }
  }

  /**
   * Extrahiert Dateien und Strukturen aus einer ZipFile, z.B. aus
   * myXmlDoc.docx, myXmlDoc.odt oder auch aus myPlanner.planner. Sie werden
   * nach startdir ausgepackt.
   * 
   * @param zipFile
   *          eine ZipDatei, die entpackt werden soll
   * @param startdir
   *          das Startverzeichnis in das entpackt wird
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int extractZipFileHere(File zipFile, File startdir) {
    if (!zipFile.exists() || !startdir.exists())
      return -1;

    int len = 0;
    byte buf[] = new byte[1024];
    ZipFile sourceZip = null;
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      sourceZip = new ZipFile(zipFile);
      Enumeration entries = sourceZip.entries();

      // Alle ZipEntries durchlaufen
      while (entries.hasMoreElements()) {
        ZipEntry zipEntry = (ZipEntry) entries.nextElement();
        // Same path check and partial-output behaviour as in extractJarFileHere.
        File destFile = entryFile(startdir, zipEntry.getName());
        if (zipEntry.isDirectory()) {
          // Das Verzeichnis erstellen
          destFile.mkdirs();
        } else {
          // Eine Datei der ZipFile extrahieren
          File destDir = destFile.getParentFile();
          destDir.mkdirs();
          // Inhalt der Datei im Archiv in das Dateisystem schreiben
          bis = new BufferedInputStream(
              sourceZip.getInputStream(zipEntry));
          bos = new BufferedOutputStream(
              new FileOutputStream(destFile));
          while ((len = bis.read(buf)) > 0) {
            bos.write(buf, 0, len);
          }
          bis.close();
          bos.close();
        }
      }
      sourceZip.close();
    } catch (IOException e) {
      e.printStackTrace();
      return -1;
    } finally {
      closeQuietly(bis);
      closeQuietly(bos);
      closeQuietly(sourceZip);
    }
    return 1;
  }

  /**
   * Liefert die Zieldatei eines Archiveintrags unterhalb von startdir.
   * 
   * @throws IOException
   *           wenn der Eintrag ausserhalb von startdir liegen wuerde
   */
  private static File entryFile(File startdir, String name)
      throws IOException {
    // Canonical forms resolve "..", "." and symbolic links before comparing. Path.startsWith
    // compares whole name elements, so "/out/bc" does not count as under "/out/b".
    File base = startdir.getCanonicalFile();
    File target = new File(base, name).getCanonicalFile();
    // Example with startdir "/tmp/out": "a/../b.txt" becomes "/tmp/out/b.txt" and passes;
    // "../etc/x" becomes "/tmp/etc/x" and throws.
    if (!target.toPath().startsWith(base.toPath())) {
      throw new IOException("Eintrag ausserhalb des Zielverzeichnisses: "
          + name);
    }
    // The returned file is not canonical; it is startdir joined with the name as given.
    return new File(startdir, name);
  }

  /** Closes a zip file or stream left open by a failure; null is skipped, a close error printed. */
  public static void closePrintingErrors(Closeable c) {
    if (c == null)
      return;
    try {
      c.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private static void closeQuietly(Closeable c) {
    if (c == null)
      return;
    try {
      c.close();
    } catch (IOException e) {
      // Fehler beim Schliessen werden ignoriert.
    }
  }

  /**
   * Entpackt eine ZipFile in einen neu erstellten Unterordner des startdir.
   * Dabei wird die hierarchische Struktur beibehalten, die zu dieser ZipFile
   * gehört und die Verzeichnisse werden automatisch erzeugt. Nur die Dateien
   * und die Verzeichnisse des zipFiles werden berücksichtigt.
   * 
   * @param zipFile
   *          das zu entpackende ZipFile, z.B. myXmlDoc.odt
   * @param startdir
   *          Startverzeichnis, in dem ein Unterverzeichnis erstellt wird.
   * @param newdirname
   *          der Name des zusätzlichen Unterverzeichnisses, in das die
   *          ZipFile entpackt werden soll.
   * @return 1 = ok, -1 = Problem aufgetreten
   */
  public static int extractZipFileTo(File zipFile, File startdir,
      String newdirname) {
    if (!zipFile.exists() || !startdir.exists())
      return -1;
    File newdir = new File(startdir, newdirname);
    boolean ok = newdir.mkdir();
    if (ok) {
      return extractZipFileHere(zipFile, newdir);
    } else {
      return -1;
    }
  }

  /**
   * Löscht ein Verzeichnis und alle seine Unterordner mit File-Objekten.
   * Sonderfall für leere Verzeichnisse beachten: Er löscht zwar keine Datei,
   * aber das leere Verzeichnis gibt true zurück.
   * 
   * @param dir
   *          - das Verzeichnis
   * @return true wenn die Operation erfolgreich, andernfalls false
   */
  public static boolean deleteDir(File dir) {
    if (dir.isFile()) {
      return dir.delete();
    }
    // Schutz gegen NullPointerException, falls listFiles() null liefert
    try {
      File[] files = dir.listFiles();
      // listFiles() is null for a missing path or on an I/O error. The NullPointerException here
      // is caught, so a missing dir gives false.
      int len = files.length;
      for (int i = 0; i < len; i++) {
        if (files[i].isFile()) {
          // Results of deleting children are ignored. A leftover child makes the final
          // dir.delete() fail, and that result is what the method returns.
          files[i].delete();
        } else {
          deleteDir(files[i]);
        }
      }
      return dir.delete();
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Die Methode versucht das Verzeichnis zurückzuliefern, in dem das
   * Jar-File mit fulldir liegt. Sie versucht zum Beispiel, aus
   * "file://H:/~/runtime/app.jar, runtime" das Verzeichnis "H:/~/" zu
   * ermitteln.
   * 
   * @param resourceClass
   *          Hiermit wird resourceClass.getResource(...) ermittelt
   * @param fulldir
   *          Verzeichnis Archiv, z.B. "runtime/app.jar"
   */
  public static File getAppDir(Class resourceClass, String fulldir) {
    String dir = "";
    File dirFile = null;
    // fulldir must name an existing resource; otherwise getResource returns null and
    // dirurl.toString() below throws NullPointerException.
    URL dirurl = resourceClass.getResource("/" + fulldir);

    DebugMe.text("dirurl.toString(): " + dirurl.toString());
    DebugMe.text("dirurl.getPath(): " + dirurl.getPath());
    String userDir = System.getProperty("user.dir");
    DebugMe.text("user.dir: " + userDir);
    String classPath = System.getProperty("java.class.path");
    DebugMe.text("java.class.path: " + classPath);
    DebugMe.pane("dirurl.toString(): " + dirurl.toString() + "\n"
        + "dirurl.getPath(): " + dirurl.getPath() + "\n" + "user.dir: "
        + userDir + "\n" + "java.class.path: " + classPath);

    dir = dirurl.getPath();

    // ==> file:/C:/.../regulationstoolr.jar

    dir = MeString.cutAt(dir, fulldir);
    // ==> Automatisches Cutten des Unterordners

    dir = MeString.cutAt(dir, ".jar");
    // ==> file:/C:/dataDose/lateinTrainerFM/

    dir = MeString.cutAfterLast(dir, '/');
    // ===> Dateiname am Ende entfernen

    if (!dir.startsWith("file:///")) {
      // ===> dir z.B. file:///C:/dataDose/lateinTrainerFM/
      if (dir.startsWith("file://"))
        dir = MeString.replaceFirst(dir,
            "file://", "file:///"); // 2 Slashes
      else if (dir.startsWith("file:/"))
        dir = MeString.replaceFirst(dir,
            "file:/", "file:///"); // 1 Slash
      else if (dir.startsWith("file:"))
        dir = MeString.replaceFirst(dir, "file:",
            "file:///"); // kein Slash
      else if (dir.startsWith("/"))
        dir = "file://" + dir; // kein Schema, absoluter Pfad
      else
        dir = "file:///" + dir; // kein Schema
    }
    DebugMe.text("dir nachher: " + dir);

    // Jetzt ein URI-Objekt ermitteln
    // ==> file:///H:/~/runtime
    URI diruri;
    try {
      diruri = new URI(dir);
      // Jetzt ein File-Objekt
      DebugMe.text("diruri.toString()" + diruri.toString());
      dirFile = new File(diruri);
      DebugMe.text("dirFile.getPath(): " + dirFile.getPath());
    } catch (URISyntaxException e) {
      e.printStackTrace();
      DebugMe.text("Fehler in getAppDir().");
      return null;
    }

    DebugMe.text("dirFile.toString(): " + dirFile.toString());
    DebugMe.text("dirFile.toURI().toString(): "
        + dirFile.toURI().toString());
    DebugMe.text("dirFile.toURI().getPath(): " + dirFile.toURI().getPath());

    DebugMe.pane("diruri.toString(): " + diruri.toString() + "\n"
        + "dirFile.toString(): " + dirFile.toString() + "\n"
        + "dirFile.toURI().toString(): " + dirFile.toURI().toString() + "\n"
        + "dirFile.toURI().getPath(): " + dirFile.toURI().getPath() + "\n");

    return dirFile;
  }

  /**
   * Ermittelt das Verzeichnis, in dem das Jar-File liegt, aus der URL der
   * Ressource fulldir. Kann das Verzeichnis nicht ermittelt werden, wird das
   * Programm beendet.
   * 
   * @param resourceClass
   *          Hiermit wird resourceClass.getResource(...) ermittelt
   * @param fulldir
   *          Verzeichnis Archiv, z.B. "runtime/tmp/restlichPfad"
   * @param jarfile
   *          z.B. "myJarFile.jar"
   */
  public static File getAppDir2(Class resourceClass, String fulldir, String jarfile) {
    String dir = "";
    File dirFile = null;
    URL dirurl = resourceClass.getResource("/" + fulldir);

    // alles vor "file:" und alles ab fulldir bzw. jarfile wird abgeschnitten
    dir = dirurl.toString();

    // The URL must contain "file:"; otherwise indexOf gives -1 and substring throws. Everything
    // before it, such as "jar:", is dropped.
    int firstIndex = dir.indexOf("file:");
    dir = dir.substring(firstIndex);

    // Example: "file:/C:/app/my.jar!/runtime/tmp" with fulldir "runtime/tmp" and jarfile "my.jar"
    // is cut to "file:/C:/app/my.jar!/" and then to "file:/C:/app/". Both cuts use the last
    // occurrence.
    int lastIndex = dir.lastIndexOf(fulldir);
    if (lastIndex != -1) {
      dir = dir.substring(0, lastIndex);
    }

    lastIndex = dir.lastIndexOf(jarfile);
    if (lastIndex != -1) {
      dir = dir.substring(0, lastIndex);
    }

    if (!dir.startsWith("file:////")) {
      if (dir.startsWith("file:///"))
        dir = MeString.replaceFirst(dir,
            "file:///", "file:////"); // 3 Slashes vorhanden
      else if (dir.startsWith("file://"))
        dir = MeString.replaceFirst(dir,
            "file://", "file:////"); // 2 Slashes vorhanden
      else if (dir.startsWith("file:/"))
        dir = MeString.replaceFirst(dir,
            "file:/", "file:////"); // 1 Slash
      else if (dir.startsWith("file:"))
        dir = MeString.replaceFirst(dir, "file:",
            "file:////"); // kein Slash
      else if (dir.startsWith("/"))
        dir = "file:///" + dir; // kein Schema, absoluter Pfad
      else
        dir = "file:////" + dir; // kein Schema
    }

    // Jetzt ein URI-Objekt ermitteln
    URI diruri;
    try {
      diruri = new URI(dir);
      // Jetzt ein File-Objekt
      dirFile = new File(diruri);
    } catch (URISyntaxException e) {
      e.printStackTrace();
      DebugMe.text("Fehler in getAppDir().");
      DebugMe.pane("Arbeitsverzeichnis konnte nicht ermittelt werden!\n"
          + "dir: " + dir);
      // Exits with status 0 when no directory can be derived; the return after it is never
      // reached.
      System.exit(0);
      return null;
    }

    return dirFile;
  }

  /**
   * Liest das Verzeichnis, in dem jarfile im java.class.path liegt, z.B. aus
   * ".../planPersonal/planner.jar" wird ".../planPersonal/".
   * 
   * @param jarfile
   *          "planner.jar"
   * @return das Verzeichnis oder null, falls jarfile nicht im ClassPath
   *         vorkommt
   */
  public static File getClassPath(String jarfile) {

    File file = null;

    // Hier nicht über die Klasse gehen, sondern über den gesamten ClassPath.
    String classPath = System.getProperty("java.class.path");

    // ==> Bis zum Dateinamen abschneiden
    int lastIndex = classPath.lastIndexOf(jarfile);
    // Searches the whole class path string for the last occurrence: "/opt/app/planner.jar" with
    // jarfile "planner.jar" gives the directory "/opt/app/".
    if (lastIndex != -1) {
      String dir = classPath.substring(0, lastIndex);
      dir = dir.substring(dir.lastIndexOf(File.pathSeparator) + 1);
      file = new File(dir);
    }

    return file;
  }

  /**
   * Erstellt ein File und beschreibt es mit einem Text.
   *
   * @param text der enthaltene Text
   * @param filename der Name der Datei, z.B. "myTextFile.txt"
   *
   * @return File: die erstellte und beschriebene Datei
   */
  public static File writeTextFile(String text, String filename) throws IOException {
    // A relative filename resolves against the working directory, and an existing file is
    // overwritten. FileWriter uses the default charset.
    File textfile = new File(filename);
    if (textfile != null) {
      BufferedWriter bw = new BufferedWriter(new FileWriter(textfile));
      bw.write(text);
      bw.close();
    }
    return textfile;
  }

  /**
   * Liest ein Textdokument über resourceClass.getResourceAsStream() ein.
   * Dabei wird die Standardkodierung der Plattform verwendet. Jede Zeile
   * wird mit "\n" abgeschlossen.
   * 
   * @param filepath  z.B. "/bibleBook/math/Linear_Algebra.txt"
   * @return der Text oder null, falls ein IOException auftritt
   */
  public static String loadTextResource(Class resourceClass, String filepath) {
        
    String line = null;
    String bookText = "";
    // getResourceAsStream returns null for a missing resource. Building the reader then throws
    // NullPointerException, which is not caught.
    InputStream istream = resourceClass.getResourceAsStream(filepath);

    BufferedReader reader = new BufferedReader(new InputStreamReader(istream));

    try {
      
      // readLine strips "\n", "\r" and "\r\n". Every line, the last one included, gets "\n", so
      // "a\r\nb" becomes "a\nb\n".
      while ((line = reader.readLine()) != null) {        
        bookText += line + "\n";
      }
      reader.close();
      
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    return bookText;
  }
}
