package com.dalvefen.calme.model;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

public class SimpleEventDay {

    private int date;
    private Hashtable<Integer, SimpleEvent> eventTable;

    public SimpleEventDay(int date) {
        this.date = date;
        eventTable = new Hashtable<Integer, SimpleEvent>();
    }

    /**
     * Adds the SimpleEvent to a Hashtable for this date.
     * @param simpleEvent the event to add
     * @return true if the Event has been added, otherwise false
     */
    public boolean addEvent(SimpleEvent simpleEvent) {
        // Rejects null, events whose int date differs from this day's, and uids already stored.
        // Returns false without changing anything in those cases.
        if (simpleEvent == null || simpleEvent.getDateInt() != this.date || this.getEventTable().containsKey(simpleEvent.getUid()))
            return false;
        this.getEventTable().put(simpleEvent.getUid(), simpleEvent);
        return true;
    }

    /**
     * The event must not be null, since its uid is read straight away.
     */
    public boolean removeEvent(SimpleEvent e) {
        boolean removed = false;
        if (this.getEventTable().containsKey(e.getUid())) {
            this.getEventTable().remove(e.getUid());
            removed = true;
        }
        return removed;
    }

    /**
     * The constructor already creates the table, so this only matters if the field is set to null.
     */
    private Hashtable<Integer, SimpleEvent> getEventTable() {
        if (eventTable == null) {
            eventTable = new Hashtable<Integer, SimpleEvent>();
        }
        return eventTable;
    }
    
    /**
     * This method will return a String[] with the names
     * of the events belonging to this day
     * @return the names for the events on this date, an empty array if there are none
     */
    public String[] getEventNames(){
        Collection<SimpleEvent> _values = this.getEventTable().values();
        int _size = _values.size();
        int i = 0;
        // Hashtable order is unspecified, so names come in no guaranteed order. An empty day gives
        // an empty array.
        String[] _list = new String[_size];
        for (SimpleEvent se : _values){
            _list[i] = se.getEventName(false);
            i++;
        }
        return _list;
    }

    /**
     * An Enumeration object is being returned containing all the
     * SimpleEvents occured within this day.
     * 
     * @return Enumeration object with all SimpleEvents belonging to this date
     */
    public Enumeration<SimpleEvent> elements(){
        // Enumerates the live table directly, bypassing the lazy getter.
        return this.eventTable.elements();
    }

    /**
     * This method is overwriting the {@code Object}'s toString() method.
     * It is being used mainly for debugging purposes.
     */
    
    public String toString() {
        String s = "";
        int _uid;
        Enumeration e = this.eventTable.keys();
        while (e.hasMoreElements()) {
            _uid = ((Integer)e.nextElement()).intValue();
            SimpleEvent event = this.eventTable.get(_uid);
            s += event.getUid() + " : ";
            s += event.getDateInt() + " : ";
            s += event.getEventName(false) + "\n";

        }
        s += "\n";
        return s;

    }


}
