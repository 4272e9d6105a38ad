/*
 * Holds the event maps read from ".cmh" files in one folder, keyed and sorted by map name, with a
 * separate trash of deleted maps and an EventSearchTree built from the current maps for day and
 * month queries. The tree is rebuilt from scratch by updateEventSearchTree after loading, deleting
 * or restoring, but a fresh install by copy in installLocalMap does not rebuild it, so callers
 * must do so. Deleting only moves a map to the trash; emptyTrashCan removes the files. The
 * outdated flag is set on delete and undelete and is cleared only through setOutdated.
 */
package com.dalvefen.calme.model;

import com.dalvefen.java.io.IOUtils;
import com.dalvefen.java.io.MeFilenameFilter;
import com.dalvefen.java.util.MeCalendar;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.TreeMap;

public class EventCollection {

	private File eventCollectionPath;
	private TreeMap<String, SimpleEventMap> collection;
	private TreeMap<String, SimpleEventMap> trashCan;
	private EventSearchTree eventSearchTree;
	private boolean outdated = false;

	protected EventCollection(File path) {
		collection = new TreeMap<String, SimpleEventMap>();
		trashCan = new TreeMap<String, SimpleEventMap>();
		eventSearchTree = new EventSearchTree();
		eventCollectionPath = path;
	}

	public void setOutdated(boolean outdated) {
		this.outdated = outdated;
	}
	
	public boolean isOutdated(){
		return outdated;
	}
	
	public static EventCollection createEventCollection(File collectionPath) {

		// A missing folder gives null rather than an empty collection.
		if (collectionPath.exists()) {
			EventCollection ec = new EventCollection(collectionPath);
			ec.findInstalledMaps();
			return ec;
		} else
			return null;
	}

	protected int findInstalledMaps() {
		if (eventCollectionPath != null && eventCollectionPath.exists()) {

			MeFilenameFilter fnf = new MeFilenameFilter();
			fnf.addExtension(".cmh");

			File[] fileList = eventCollectionPath.listFiles(fnf);

			for (File f : fileList) {
				SimpleEventMap sem = SimpleEventMap.loadEventMap(f);

				// Files that fail to load are skipped; a later file with the same map name
				// replaces the earlier entry.
				if (sem != null)
					collection.put(sem.getMapName(), sem);
			}

			updateEventSearchTree();

			return collection.size();
		}
		return 0;
	}

	public void updateEventSearchTree() {
		SimpleEventMap[] list = getMapList();

		eventSearchTree = new EventSearchTree();

		for (SimpleEventMap sem : list) {
			eventSearchTree.insertEventsFromMap(sem);
		}

	}

	public int installLocalMap(File localMapFile) {

		if (!localMapFile.exists())
			return 0;

		SimpleEventMap sem = SimpleEventMap.loadEventMap(localMapFile);
		if (sem == null)
			return 0;

		// A name still in the trash restores the trashed copy, so the contents of the given file
		// are not used.
		if (trashCan.containsKey(sem.getMapName())) {
			undeleteMap(sem.getMapName());
			return 1;
		}

		// The target name comes from the map's own name, not the source file name; a map named
		// "Holidays" is copied to "Holidays.cmh" in the collection folder.
		File mapFile = new File(eventCollectionPath, sem.getMapName() + ".cmh");
		// Rejects map names that would place the file outside the collection folder, such as one
		// containing "../", by comparing canonical parent directories.
		if (!isInCollectionFolder(mapFile))
			return 0;

		int res = IOUtils.copyFile(localMapFile, mapFile);

		if (res == 1) {
			// Reloads from the copied file so the stored map is the one read from inside the
			// collection folder.
			sem = SimpleEventMap.loadEventMap(mapFile);
			if (sem != null) {
				collection.put(sem.getMapName(), sem);
				return 1;
			}
		}

		return 0;
	}

	private boolean isInCollectionFolder(File file) {
		try {
			// With no collection path, the canonical form of an empty path, the working directory,
			// serves as the base.
			File base = (eventCollectionPath != null ? eventCollectionPath : new File("")).getCanonicalFile();
			File parent = file.getCanonicalFile().getParentFile();
			return base.equals(parent);
		} catch (IOException e) {
			return false;
		}
	}

	public String[] getMapNames() {
		// Names come out in ascending order because collection is a TreeMap.
		String[] list = collection.keySet().toArray(new String[getSize()]);
		return list;
	}

	public SimpleEventMap[] getMapList() {
		SimpleEventMap[] list = collection.values().toArray(new SimpleEventMap[getSize()]);
		return list;
	}

	public int getSize() {
		return collection.size();
	}

	public SimpleEventMap getMap(String mapName) {
		if (collection.containsKey(mapName))
			return collection.get(mapName);
		else
			return null;
	}

	public int containsEvent(MeCalendar date) {
		return eventSearchTree.containsEvent(date);
	}

	public String getEventsForDay(MeCalendar date, boolean shortcut, boolean prefixDate) {
		return eventSearchTree.getEventsForDay(date, shortcut, prefixDate);
	}

	public String getEventsForMonth(MeCalendar date, boolean shortcut, boolean prefixDate) {
		return eventSearchTree.getEventsForMonth(date, shortcut, prefixDate);
	}

	@Override
	public String toString() {
		return eventSearchTree.toString();
	}

	public boolean containsMap(String mapName) {
		if (mapName == null)
			return false;

		if (collection.containsKey(mapName))
			return true;

		return false;
	}

	public void deleteMap(String mapName) {
		SimpleEventMap toDelete = getMap(mapName);

		if (toDelete != null) {
			// Only the in-memory entry moves; the file stays on disk until emptyTrashCan.
			trashCan.put(toDelete.getMapName(), toDelete);
			collection.remove(toDelete.getMapName());
			updateEventSearchTree();
			setOutdated(true);
		}
	}

	public void undeleteMap(String mapName) {

		if (trashCan.containsKey(mapName)) {
			SimpleEventMap toUndelete = trashCan.get(mapName);
			trashCan.remove(mapName);

			collection.put(toUndelete.getMapName(), toUndelete);

			eventSearchTree.insertEventsFromMap(toUndelete);

			// update search tree
			updateEventSearchTree();

			setOutdated(true);
		}
	}

	/**
	 * Deletes the files of all trashed maps and empties the
	 * trash can.
	 */
	public void emptyTrashCan() {

		if (trashCan.size() > 0) {
			// Deletion results are not checked, so a file that cannot be deleted is still dropped
			// from the trash.
			Iterator<SimpleEventMap> it = trashCan.values().iterator();

			while (it.hasNext()) {
				SimpleEventMap map = it.next();
				// Files are deleted right away. Once the trash is cleared, these maps
				// cannot be restored.
				map.getMapFile().delete();
			}

			trashCan.clear();
		}
	}

}
