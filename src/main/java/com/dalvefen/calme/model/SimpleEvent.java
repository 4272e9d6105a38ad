package com.dalvefen.calme.model;

import com.dalvefen.java.util.MeCalendar;

import java.util.BitSet;

public class SimpleEvent {

    /**
     * Uids count up from 1 in creation order within one run and are not stored, so they differ
     * between runs.
     */
    private static int incrementer = 0;

    private int uid;

    /**
     * The parentMap is not allowed to be changed once it has been set for an event.
     * Also 'getter' and 'setter' method belong encapsulated.
     */
    private SimpleEventMap parentMap;

    private int dateInt;
    private MeCalendar date;
    private String eventName;
    private String shortCut;
    private boolean enabled = true;
    private boolean legal = false;
    private BitSet categorySet;
    private boolean selected;

    private SimpleEvent(){
        uid = ++incrementer;
    }

    public static SimpleEvent createEvent(SimpleEventMap parentMap,
                                          MeCalendar date,
                                          String eventName,
                                          String shortCut,
                                          boolean enabled,
                                          boolean legal,
                                          BitSet categories) {
        // Invalid arguments give null rather than an exception. shortCut may be null, in which
        // case getEventName(true) returns null.
        if (parentMap == null || date == null || eventName == null ||
            eventName.equals("") || categories == null) {
            return null;
        }
        SimpleEvent simpleEvent = new SimpleEvent();
        // The parent map must be set first. setEnabled() and setCategorySet() call into it, and
        // setCategorySet() reads its category selection.
        simpleEvent.setParentMap(parentMap);
        simpleEvent.setDate(date);
        simpleEvent.setDateInt(date.convertToInt());
        simpleEvent.setEventName(eventName);
        simpleEvent.setShortCut(shortCut);
        simpleEvent.setEnabled(enabled);
        simpleEvent.setLegal(legal);
        // Set last because it computes the selected flag from the categories and the parent map.
        simpleEvent.setCategorySet(categories);
        return simpleEvent;
    }


    public static SimpleEvent createEvent(SimpleEventMap parentMap,
                                          String eventDate,
                                          String eventName,
                                          String shortCut,
                                          String enabled,
                                          String legal,
                                          BitSet categories) {
        if (parentMap == null || eventDate == null || eventName == null ||
            eventName.equals("") || categories == null) {
            return null;
        }

        try {
            // A non-numeric date string is caught below and yields null.
            int dateInt = Integer.parseInt(eventDate);
            // parseBoolean() gives true only for "true" in any case. Null or any other text gives
            // false.
            boolean isEnabled = Boolean.parseBoolean(enabled);
            boolean isLegal = Boolean.parseBoolean(legal);
            MeCalendar tempDate = MeCalendar.valueOf(dateInt);
            return createEvent(parentMap, tempDate, eventName, shortCut, isEnabled, isLegal, categories);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
    * This method is for getting the event name belonging to this SimpleEvent
    * It will only return the name of the event.
    * If you want to know on what date this event belongs to, use the 'getDate()' method
    * @param shortcut if true, then the short name of the event is returned
    * @return name of the event
    */
    public String getEventName(boolean shortcut) {
        return (shortcut) ? shortCut : eventName;
    }

    private void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
    * This method is for getting the event's date belonging to this SimpleEvent
    * @return date of the event
    */
    public int getDateInt() {
        return dateInt;
    }

    /**
    * This method is for getting the event's uid belonging to this SimpleEvent
    * @return uid of the event
    */
    public int getUid() {
        return uid;
    }
    
    /**
     * Returns the current state of an event.
     * An active event means that it is shown in the calendar
     * if the map is active.
     */
    public boolean isEnabled(){
        return enabled;
    }

    /**
     * Marks the parent map changed on every call, even if the value is unchanged.
     */
    public void setEnabled(boolean active){
        this.enabled = active;
        this.getParentMap().setMapChanged(true);
    }
    
    /**
     * Method used to retrieve the SimpleEvent's calendar date.
     *
     * @return an instance of MeCalendar belonging to this SimpleEvent
     * @see com.dalvefen.java.util.MeCalendar
     **/
    public MeCalendar getDate(){
        return date;
    }

    /**
    * This method is for retrieving the parent 'SimpleEventMap - Object' for this Event.
    *
    * @return the SimpleEventMap belonging to this object
    */
    private SimpleEventMap getParentMap() {
        return parentMap;
    }

    public boolean isParentMapEnabled() {
        // Never null for events built by createEvent(), which rejects a null map.
        return parentMap.isEnabled();
    }

    /**
    * Checks whether this event belongs to the given map.
    *
    * @param map the other map
    * @return true if belonging to the same map, otherwise - if false -, then not
    *
    * @see SimpleEventMap
    */
    public final boolean belongsTo(SimpleEventMap map){
        // Identity comparison: a map equal by equals() but a different object does not match.
        if (this.parentMap == map) return true;
        return false;
    }


    /**
     * This method is overwriting the {@code Object}'s toString() method.
     * It is being used mainly for debugging purposes.
     */
    public String toString() {
        String temp = "";
        temp += "SimpleEvent UID: " + this.getUid() + " : ";
        temp += this.getDate().getYear() + "/";
        temp += this.getDate().getMonth() + "/";
        temp += this.getDate().getDayOfMonth() + " : ";
        temp += this.getEventName(false) + "\n";
        temp += this.getEventName(true) + "\n";
        return temp;
    }



    private void setDate(MeCalendar date) {
        this.date = date;
    }

    private void setDateInt(int dateInt) {
        this.dateInt = dateInt;
    }

    private void setParentMap(SimpleEventMap parentMap) {
        this.parentMap = parentMap;
    }

    private void setShortCut(String shortCut) {
        this.shortCut = shortCut;
    }
    
    public BitSet getCategorySet() {
        return categorySet;
    }

    private void setCategorySet(BitSet categorySet) {
        this.categorySet = categorySet;
        updateSelected();
        getParentMap().setMapChanged(true);
    }

    /**
     * This method updates the selected field of this event
     * Based on the parent map's selection field and the
     * event's category set, the selected field is either set or false
     * 
     * @see SimpleEventMap
     */
    public void updateSelected(){
       // The result is cached in selected. Call this again whenever the parent map's category
       // selection changes, or isSelected() stays stale.
       selected = categorySet.intersects(getParentMap().getCategorySelection());
    }
    
    /**
     * This method indicates whether a selected category has been set
     * or not in order to determine if this event is to be shown
     * It does not determine whether an event is to be shown on
     * screen or not
     * 
     * @see SimpleEventMap
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * This method returns true if the event is labeled as
     * a public holiday, otherwise it is false.
     * @return true if the occasion is a public holiday, false otherwise
     */
    public boolean isLegal(){
        return legal;
    }

    /**
     * Method used to flag that this event is marked as public holiday
     * - if necessary
     * @param legal - indicates if this is a public holiday
     * @see HolidayCollection
     */
    public void setLegal(boolean legal){
        this.legal = legal;
    }

}
