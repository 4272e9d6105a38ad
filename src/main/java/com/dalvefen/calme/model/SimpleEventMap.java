/*
 * Holds a named set of dated events loaded from a properties file, grouped into per-date day
 * buckets and tagged with numbered categories. loadEventMap is the only creator shown: it parses
 * the header keys and the category.N and event.N entries, builds each event through
 * SimpleEvent.createEvent and files it with addEvent. Category selection is a BitSet indexed by
 * category id, and changing it refreshes each event's selected state, which getEventList(true)
 * filters on. saveEventMap writes the same key layout back to the file the map came from,
 * renumbering categories first when the category-changed flag is set, and clears the map-changed
 * flag on success.
 */
package com.dalvefen.calme.model;

import com.dalvefen.java.util.MeUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

public class SimpleEventMap
{
  private String                          version;
  private String                          mapName;
  private String                          description;
  private String                          country;
  /**
   * Categories keyed by id, so iteration follows ascending id; saving writes them in this order
   * and loading assigns each its file position as id.
   */
  private TreeMap<Integer, SimpleEventCategory> categoryMap;
  /**
   * One bit per category id; a set bit means the category is selected.
   */
  private BitSet                          categorySelection;
  /**
   * Day buckets keyed by each event's getDateInt value; as a TreeMap it yields days in ascending
   * key order for listing, saving and toString.
   */
  private TreeMap<Integer, SimpleEventDay> map;
  /**
   * Stays null unless set by loadEventMap; saveEventMap refuses to write while it is null.
   */
  private File                            mapFile = null;
  private boolean                         enabled = true;
  private boolean                         mapChanged = false;
  /**
   * When true, saveEventMap renumbers the categories before writing.
   */
  private boolean												  categoryChanged = false;
  
  private SimpleEventMap(String mapName)
  {
  	this.mapName = mapName;
  	this.categoryMap = new TreeMap<Integer, SimpleEventCategory>();
  	this.categorySelection = new BitSet();
    this.map = new TreeMap<Integer, SimpleEventDay>();
  }

	public boolean isMapChanged()
  {
    return mapChanged;
  }

	public void setMapChanged(boolean eventChanged)
  {
    this.mapChanged = eventChanged;
  }
	
	public boolean isCategoryChanged()
  {
    return categoryChanged;
  }
	
	public void setCategoryChanged(boolean categoryChanged)
  {
    this.categoryChanged = categoryChanged;
  }

	/**
	 * Returns null when the file is missing, has no or an empty name key, cannot be read, or holds
	 * a count that is not an integer; otherwise missing optional keys fall back to defaults such
	 * as n/a.
	 */
	public static SimpleEventMap loadEventMap(File eventMapFile)
  {
	  Properties eventMap = new Properties();
	  final String CATEGORYPREFIX = "category";
	  final String NAMESUFFIX = ".name";
	  final String SHORTCUTSUFFIX = ".shortcut";
	  final String SELECTEDSUFFIX = ".selected";
	  SimpleEvent simpleEvent = null;
	  
	  if (!eventMapFile.exists())
	  	return null;
	  
	  try
	  {
	    FileInputStream fis = new FileInputStream(eventMapFile);
	    try
	    {
	      eventMap.load(fis);
	    }
	    finally
	    {
	      // Closing in finally releases the stream even when load throws; the exception still
	      // reaches the catch blocks below.
	      fis.close();
	    }
	    String currentMapName = eventMap.getProperty("name");
	    String mapVersion = eventMap.getProperty("version", "n/a");
	    if (currentMapName == null || currentMapName.equals(""))
	    	return null;
	    else
	    {
	    	SimpleEventMap sem = new SimpleEventMap(currentMapName);
	    	sem.mapFile = eventMapFile;
	    	sem.description = eventMap.getProperty("description", "n/a");
	    	sem.country = eventMap.getProperty("country", "n/a");
	    	sem.version = mapVersion;
	    	// Any value other than true, ignoring case, disables the map.
	    	sem.enabled = Boolean.valueOf(eventMap.getProperty("enabled", "true"));
	    	
	    	String categoryCount = eventMap.getProperty("categorycount", "0");
	    	int categoryCountInt = Integer.parseInt(categoryCount);
	    	if (categoryCountInt > 0)
	    	{
	    		// Keys run from category.0 to category.(count-1); the loop index becomes the
	    		// category id, so the file order defines the ids that events refer to.
	    		for (int i = 0; i < categoryCountInt; i++)
	    		{
	    			StringBuilder tempKey = new StringBuilder(30);
	    			tempKey.append(CATEGORYPREFIX).append('.').append(i).append(NAMESUFFIX);
	    			String categoryName = eventMap.getProperty(tempKey.toString(), "n/a");
	    			tempKey = new StringBuilder(30);
	    			tempKey.append(CATEGORYPREFIX).append('.').append(i).append(SHORTCUTSUFFIX);
	    			String categoryShortcut = eventMap.getProperty(tempKey.toString(), "n/a");
	    			tempKey = new StringBuilder(30);
	    			tempKey.append(CATEGORYPREFIX).append('.').append(i).append(SELECTEDSUFFIX);
	    			// A missing selected key yields false, so the category starts unselected.
	    			boolean categorySelected = Boolean.valueOf(eventMap.getProperty(tempKey.toString()));
	    			SimpleEventCategory sec = sem.new SimpleEventCategory(i, categoryName, categoryShortcut);
	    			sem.categoryMap.put(sec.getId(), sec);
	    			if (categorySelected)
	    				sem.categorySelection.set(sec.getId());
	    		}
	    	}
	    	else
	    	{
	    		// With no categories in the file, a single default category with id 0 is created
	    		// and selected, matching the default event category list of 0 used below.
	    		SimpleEventCategory sec = sem.new SimpleEventCategory(0, "Allgemein", "Allg.");
	    		sem.categoryMap.put(sec.getId(), sec);
	    		sem.categorySelection.set(sec.getId());
	    	}
	      String eventCount  = eventMap.getProperty("eventcount", "0");
	      int eventCountInt = Integer.parseInt(eventCount);
	      if (eventCountInt == 0)
	      {
	      	sem.setMapChanged(false);
	      	return sem; 
	      }
	      else
	      {
		      // Event keys are numbered from 1, unlike categories, which start at 0.
		      for (int i = 1; i <= eventCountInt; i++)
		      {
		      	BitSet eventCategories = new BitSet();
		      	String currentEvent = "event." + i;
		        String eventName = eventMap.getProperty(currentEvent+".name", "");
		        String eventDate = eventMap.getProperty(currentEvent+".date");
		        String isLegal = eventMap.getProperty(currentEvent+".legal", "false");
		        String isEnabled = eventMap.getProperty(currentEvent+".enabled", "true");
		        // Without a shortcut key the full event name is reused.
		        String shortCut = eventMap.getProperty(currentEvent+".shortcut", eventName);
		        String categorySet = eventMap.getProperty(currentEvent+".categories", "0");
		        // A list such as "1, 3,x" sets bits 1 and 3: each piece is trimmed, and any piece
		        // that fails to parse is skipped rather than aborting the load.
		        String[] categoryList = categorySet.split(",");
	          for (String currentCategory : categoryList)
	          {
	          	currentCategory = currentCategory.trim();
	          	try
              {
	              int currentID = Integer.parseInt(currentCategory);
	              eventCategories.set(currentID);
              }
              catch (NumberFormatException e)
              {
              }
	          }
		        
		        // Events that createEvent rejects with null are dropped, as are ones that addEvent
		        // refuses.
		        simpleEvent = SimpleEvent.createEvent(sem, eventDate, eventName, shortCut, isEnabled, isLegal, eventCategories);
		        if (simpleEvent != null)
		        	sem.addEvent(simpleEvent);
		      }
	      }
	      // Cleared last so that a freshly loaded map reports no unsaved changes.
	      sem.setMapChanged(false);
	      return sem;
	    }
	  }
	  catch (FileNotFoundException e)
	  {
	    e.printStackTrace();
	    return null;
	  }
	  catch (IOException e)
	  {
	    e.printStackTrace();
	    return null;
	  }
	  catch (NumberFormatException e)
	  {
	    e.printStackTrace();
	    return null;
	  }
  }
	
	/**
	 * Returns false when the map has no backing file or writing fails; on success the file is
	 * rewritten in the key layout loadEventMap reads, and the map-changed flag is cleared.
	 */
	public boolean saveEventMap()
	{
  	if (getMapFile() == null)
  		return false;
  	else if (isCategoryChanged())
  	{
  		// Renumbering first keeps ids contiguous from 0, so the position each category is written
  		// at below equals its id, and the event category lists stay consistent on reload.
  		validateCategoryMap();
  	}
		Properties map = new Properties();
		map.setProperty("version", getVersion());
		map.setProperty("name", getMapName());
		map.setProperty("description", getDescription());
		map.setProperty("country", getCountry());
		map.setProperty("enabled", String.valueOf(isEnabled()));
		map.setProperty("categorycount", String.valueOf(categoryMap.size()));
		Iterator<SimpleEventCategory> it = categoryMap.values().iterator();
		// i counts positions in ascending id order, matching how loadEventMap turns positions back
		// into ids.
		for (int i = 0; it.hasNext(); i++)
		{
			SimpleEventCategory category = it.next();
			map.setProperty("category." + i + ".name", category.getName());
			map.setProperty("category." + i + ".shortcut", category.getShortcut());
			map.setProperty("category." + i + ".selected", String.valueOf(isCategorySelected(category)));
		}
		
		ArrayList<SimpleEvent> eventList = getEventList(false);
		
		int eventNumber = 0;
		for (SimpleEvent event : eventList)
    {
			BitSet catSet = event.getCategorySet();
			// Events without any category are not written; eventNumber only advances for written
			// events, so the keys stay gapless from event.1 and eventcount matches them.
			if (catSet.cardinality() <= 0)
			{
				// hat keine Kategorien, also auch ignorieren
				continue;
			}
			else
				eventNumber++;
			
			map.setProperty("event." + eventNumber + ".name", event.getEventName(false));
			map.setProperty("event." + eventNumber + ".date", String.valueOf(event.getDateInt()));
			map.setProperty("event." + eventNumber + ".shortcut", event.getEventName(true));
	    map.setProperty("event." + eventNumber + ".enabled", String.valueOf(event.isEnabled()));
			map.setProperty("event." + eventNumber + ".legal", String.valueOf(event.isLegal()));
			StringBuilder catSetString = new StringBuilder();
			// Joins the set bits in ascending order, e.g. bits 0, 2 and 5 give "0,2,5"; the
			// look-ahead avoids a trailing comma.
			for (int i = catSet.nextSetBit(0); i >= 0; i = catSet.nextSetBit(i + 1))
      {
				catSetString.append(i);
				if (catSet.nextSetBit(i + 1) >= 0)
					catSetString.append(',');
      }
			map.setProperty("event." + eventNumber + ".categories", catSetString.toString());
    }
		map.setProperty("eventcount", String.valueOf(eventNumber));
		
	  try
	  {
	    FileOutputStream fos = new FileOutputStream(getMapFile());
	    map.store(fos, "Calme SimpleEventMap");
	    fos.close();
	    setMapChanged(false);
	    return true;
	  }
	  catch (FileNotFoundException e)
	  {
	    e.printStackTrace();
	  }
	  catch (IOException e)
	  {
	    e.printStackTrace();
	  }
	  
		return false;
	}
	
	/**
	 * Renumbers categories 0..n-1 in their current id order, e.g. ids 0,2,5 become 0,1,2. The same
	 * old-to-new mapping is applied to the selection and to every event.
	 */
	private void validateCategoryMap()
  {
  	TreeMap<Integer, SimpleEventCategory> newCategoryMap = new TreeMap<Integer, SimpleEventCategory>();
  	HashMap<Integer, Integer> mapping = new HashMap<Integer, Integer>();
  	Iterator<SimpleEventCategory> it = categoryMap.values().iterator();
  	int counter = 0;
  	while (it.hasNext())
  	{
  		SimpleEventCategory cat = it.next();
  		mapping.put(cat.getId(), counter);
  		// Changes the category object's own id in place, so objects already handed out by
  		// getCategoryList see the new id.
  		cat.id = counter;
  		newCategoryMap.put(counter, cat);
  		counter++;
  	}
  	
  	BitSet newCategorySelection = MeUtilities.translateBitSet(this.categorySelection, mapping);
  	// The new map and selection are installed and the events are translated only when the
  	// selection translation returns non-null; the changed flag is cleared in either case.
  	if (newCategorySelection != null)
  	{
	  	this.categoryMap = newCategoryMap;
	  	this.categorySelection = newCategorySelection;
	  	
	  	ArrayList<SimpleEvent> eventList = getEventList(false);
	  	for (SimpleEvent event : eventList)
      {
	      BitSet translatedSet = MeUtilities.translateBitSet(event.getCategorySet(), mapping);
	      // Clearing and then or-ing copies the translated bits into the set returned by
	      // getCategorySet rather than assigning a new set.
	      event.getCategorySet().clear();
	      event.getCategorySet().or(translatedSet);
      }
      
      // Each event's selected state is recomputed after its ids and the selection have moved.
      updateEventSelections();
  	}
  	setCategoryChanged(false);
  }
	
	/**
	 * Files the event under its date's day bucket, creating the bucket on first use; a new bucket
	 * is kept only if the event was actually added, so no empty day is stored. Events for which
	 * belongsTo(this) is false are rejected.
	 */
	public boolean addEvent(SimpleEvent e)
	{
		if (!e.belongsTo(this)) return false;
		boolean added = false;
		
		if (this.map.containsKey(e.getDateInt()))
		{
			SimpleEventDay eday = this.map.get(e.getDateInt());
			added = eday.addEvent(e);
		}
		else
		{
			SimpleEventDay eday = new SimpleEventDay(e.getDateInt());
			added = eday.addEvent(e);
			if (added)
				this.map.put(e.getDateInt(), eday);
		}
		
		return added;
	}
	
	/**
	 * Returns false when no bucket exists for the event's date; a bucket left empty by removal
	 * stays in the map.
	 */
	public boolean removeEvent(SimpleEvent e)
	{
		boolean removed = false;
		
		if (this.map.containsKey(e.getDateInt()))
		{
			SimpleEventDay eday = this.map.get(e.getDateInt());
			removed = eday.removeEvent(e);
		}
		
		return removed;
	}
	
	public String getMapName()
  {
    return mapName;
  }

	public void setMapName(String mapName)
  {
    this.mapName = mapName;
  }

	public String getVersion()
  {
    return version;
  }

	public String getDescription()
  {
    return description;
  }

	public String getCountry()
  {
    return country;
  }
	
	public File getMapFile()
  {
    return mapFile;
  }
	
  /**
   * Walks days in ascending date-key order and, within a day, in the order its enumeration yields;
   * with filtered true only events reporting isSelected are included. A new list is built on each
   * call.
   */
  public ArrayList<SimpleEvent> getEventList(boolean filtered)
  {
    ArrayList<SimpleEvent> list = new ArrayList<SimpleEvent>();
    Iterator<Integer> it = map.keySet().iterator();
    while (it.hasNext())
    {
      int _date = (Integer) it.next();
      SimpleEventDay sed = this.map.get(_date); 
      Enumeration<SimpleEvent> e = sed.elements();
      while (e.hasMoreElements())
      {
        SimpleEvent event = e.nextElement();
        if (filtered)
        {
        	if (event.isSelected())
        		list.add(event);
        }
        else
        	list.add(event);
      }
    }
    
    return list;
  }

	public boolean isEnabled()
  {
    return enabled;
  }

	/**
	 * Unlike setMapName, this marks the map as changed.
	 */
	public void setEnabled(boolean active)
  {
    this.enabled = active;
    setMapChanged(true);
  }

	/**
	 * Returns the field itself rather than a copy.
	 */
	public TreeMap<Integer, SimpleEventCategory> getCategoryMap()
  {
    return categoryMap;
  }

	public SimpleEventCategory[] getCategoryList()
  {
		SimpleEventCategory[] list = new SimpleEventCategory[this.categoryMap.size()];
		return categoryMap.values().toArray(list);
  }

	/**
	 * Refreshes each event's selected state right away, so getEventList(true) reflects the new
	 * selection.
	 */
	public void setCategorySelected(SimpleEventCategory category, boolean selected)
  {
		this.categorySelection.set(category.getId(), selected);
		updateEventSelections();
		setMapChanged(true);
  }
	
	public boolean isCategorySelected(SimpleEventCategory category)
  {
		return this.categorySelection.get(category.getId());
  }
	
	private void updateEventSelections()
  {
	  ArrayList<SimpleEvent> list = getEventList(false);
	  for (SimpleEvent event : list)
    { 
      event.updateSelected();
    }
  }
	
	public BitSet getCategorySelection()
	{
		return categorySelection;
	}
	
  /**
   * One line per day in ascending date-key order, each taken from the day bucket's own toString.
   */
  @Override
  public String toString()
  {
    StringBuilder string = new StringBuilder();
    Iterator<Integer> it = this.map.keySet().iterator();
    while (it.hasNext())
    {
      int date = (Integer)it.next();
      SimpleEventDay sed = this.map.get(date);
      string.append(sed.toString());
      string.append("\n");
    }
    
    return string.toString();
  }
  
  /**
   * Inner class tied to its owning map; its id is the bit index used in the selection and in event
   * category sets, and validateCategoryMap may reassign it.
   */
  public class SimpleEventCategory
  {
  	private int id;
  	private String name;
  	private String shortcut;
  	
  	
		private SimpleEventCategory(int id, String name, String shortcut)
  	{
  		this.id = id;
  		this.name = name;
  		this.shortcut = shortcut;
  	}

  	public int getId()
  	{			
  		return id;
  	}

  	public String getName()
  	{			
  		return name;
  	}

  	public String getShortcut()
  	{			
  		return shortcut;
  	}
  }
}
