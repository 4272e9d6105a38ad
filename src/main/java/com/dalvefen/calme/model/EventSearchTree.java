/*
 * Indexes events by calendar date in three nested TreeMaps (year, then month, then day of month),
 * with each day holding its events keyed by uid. Events go in through insertEvent or
 * insertEventsFromMap, and each level creates its child node on first use. Lookups walk the same
 * three keys from a MeCalendar or from an int date converted by MeCalendar.valueOf. At each day,
 * only events whose parent map is enabled and which are themselves enabled and selected count
 * towards the string and flag results.
 */
package com.dalvefen.calme.model;

import com.dalvefen.java.util.MeCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class EventSearchTree {

    /**
     * Root level keyed by year; the TreeMap keeps years in ascending order, which toString relies
     * on for its listing order.
     */
    private TreeMap<Integer, EventTreeYear> years;

    public EventSearchTree() {
        years = new TreeMap<Integer, EventTreeYear>();
    }

    /**
     * Adds every event of the list returned by getEventList(false) one by one, so uids already
     * present in a day are skipped rather than replaced.
     */
    public void insertEventsFromMap(SimpleEventMap eventMap) {
        ArrayList<SimpleEvent> list = eventMap.getEventList(false);
        for (SimpleEvent event : list) {
            insertEvent(event);
        }
    }

    /**
     * Creates the year node on first use and delegates down the tree; a null event is ignored, but
     * an event with a null date would fail at getDate().getYear().
     */
    public void insertEvent(SimpleEvent event) {
        if (event == null) {
            return;
        }
        int _year = event.getDate().getYear();
        if (years.containsKey(_year)) {
            years.get(_year).insertEvent(event);
        } else {
            EventTreeYear ety = new EventTreeYear(_year);
            ety.insertEvent(event);
            years.put(_year, ety);
        }
    }

    /**
     * Returns the day's containsEvents flag (1, 2 or 0), and returns 0 as well when the date is
     * null or any of its year, month or day nodes is absent.
     */
    public int containsEvent(MeCalendar date) {
        if (date == null) {
            return 0;
        }
        if (years.containsKey(date.getYear())) {
            EventSearchTree.EventTreeYear ety = years.get(date.getYear());
            if (ety.year == date.getYear() &&
                    ety.months.containsKey(date.getMonth())) {
                EventSearchTree.EventTreeMonth etm = ety.months.get(date.getMonth());
                if (etm.month == date.getMonth() &&
                        etm.days.containsKey(date.getDayOfMonth())) {
                    EventTreeDay etd = etm.days.get(date.getDayOfMonth());
                    return etd.containsEvents();
                }
            }
        }
        return 0;
    }

    /**
     * Follows year, month and day of the given date and returns that day's joined event names, or
     * null when the date is null, the day has no node, or none of its events is shown.
     */
    public String getEventsForDay(MeCalendar date, boolean shortcut, boolean prefixDate) {
        if (date == null) {
            return null;
        }
        if (years.containsKey(date.getYear())) {
            EventSearchTree.EventTreeYear ety = years.get(date.getYear());
            if (ety.year == date.getYear() &&
                    ety.months.containsKey(date.getMonth())) {
                EventSearchTree.EventTreeMonth etm = ety.months.get(date.getMonth());
                if (etm.month == date.getMonth() &&
                        etm.days.containsKey(date.getDayOfMonth())) {
                    EventTreeDay etd = etm.days.get(date.getDayOfMonth());
                    return etd.getEvents(shortcut, prefixDate);
                }
            }
        }
        return null;
    }

    /**
     * Converts the integer form with MeCalendar.valueOf and uses the same lookup as the MeCalendar
     * overload.
     */
    public String getEventsForDay(int dateInt, boolean shortcut, boolean prefixDate) {
        return getEventsForDay(MeCalendar.valueOf(dateInt), shortcut, prefixDate);
    }

    /**
     * Concatenates the day strings of the date's month in ascending day order; only year and month
     * of the date are used, and the result is null when no day contributes text.
     */
    public String getEventsForMonth(MeCalendar date, boolean shortcut, boolean prefixDate) {
        if (date == null) {
            return null;
        }
        int year = date.getYear();
        int month = date.getMonth();
        StringBuilder eventString = new StringBuilder(30);
        if (years.containsKey(year)) {
            EventTreeYear ety = years.get(year);
            if (ety.months.containsKey(month)) {
                EventTreeMonth etm = ety.months.get(month);
                Collection<EventTreeDay> etdays = etm.days.values();
                for (EventTreeDay etd : etdays) {
                    String temp = etd.getEvents(shortcut, prefixDate);
                    if (temp != null) {
                        eventString.append(temp);
                        // Each contributing day is followed by two spaces, including the last one,
                        // so two days give "A  B  ".
                        eventString.append("  ");
                    }
                }
            }
        }
        return eventString.length() == 0 ? null : eventString.toString();
    }

    public String getEventsForMonth(int dateInt, boolean shortcut, boolean prefixDate) {
        return getEventsForMonth(MeCalendar.valueOf(dateInt), shortcut, prefixDate);
    }

    /**
     * Lists the year count and then each year node in ascending year order, for debugging.
     */
    @Override
    public String toString() {
        String temp = "";
        int size = years.size();
        temp += "Number of years: " + size + "\n";
        Collection<EventTreeYear> years = this.years.values();
        for (EventTreeYear ety : years) {
            temp += ety.toString() + "\n";
        }
        return temp;
    }

    /**
     * Second level: one node per year, whose months map is keyed by the month number as
     * MeCalendar.getMonth reports it.
     */
    class EventTreeYear {
        int year;
        TreeMap<Integer, EventTreeMonth> months;

        EventTreeYear(int year) {
            this.year = year;
            months = new TreeMap<Integer, EventTreeMonth>();
        }

        void insertEvent(SimpleEvent event) {
            if (event == null) {
                return;
            }
            int _year = event.getDate().getYear();
            int _month = event.getDate().getMonth();
            // Events from another year are dropped here, so this node never holds events outside
            // its own year.
            if (year != _year) {
                return;
            }
            if (months.containsKey(_month)) {
                months.get(_month).insertEvent(event);
            } else {
                EventTreeMonth etm = new EventTreeMonth(_month);
                etm.insertEvent(event);
                months.put(_month, etm);
            }
        }

        @Override
        public String toString() {
            String temp = "";
            int size = months.size();
            temp += "Elements for " + year + "\n";
            temp += "Number of Months for " + year + ": " + size + "\n";
            Set monthset = months.keySet();
            Iterator monthIterator = monthset.iterator();
            while (monthIterator.hasNext()) {
                EventTreeMonth etm = months.get(monthIterator.next());
                temp += etm.toString() + "\n";
            }
            return temp;
        }
    }

    class EventTreeMonth {
        int month;
        TreeMap<Integer, EventTreeDay> days;

        EventTreeMonth(int month) {
            this.month = month;
            days = new TreeMap<Integer, EventTreeDay>();
        }

        void insertEvent(SimpleEvent event) {
            if (event == null) {
                return;
            }
            int _day = event.getDate().getDayOfMonth();
            int _month = event.getDate().getMonth();
            // Only the month is checked at this level; the year is checked by the enclosing
            // EventTreeYear before it calls this method.
            if (month != _month) {
                return;
            }
            if (days.containsKey(_day)) {
                days.get(_day).insertEvent(event);
            } else {
                EventTreeDay etd = new EventTreeDay(event.getDate());
                etd.insertEvent(event);
                days.put(_day, etd);
            }
        }
    }

    /**
     * Leaf level: the events of one day, keyed and so ordered by uid, which SimpleEvent assigns in
     * ascending order as events are created.
     */
    class EventTreeDay {
        MeCalendar date;
        int day;
        TreeMap<Integer, SimpleEvent> events;

        EventTreeDay(MeCalendar date) {
            // The first inserted event's date is cloned, so later changes to that event's
            // MeCalendar do not alter the date printed by getEvents.
            this.date = (MeCalendar)date.clone();
            day = date.getDayOfMonth();
            events = new TreeMap<Integer, SimpleEvent>();
        }

        void insertEvent(SimpleEvent event) {
            if (event == null) {
                return;
            }
            // A uid already stored is ignored, so the first event inserted under a uid stays.
            if (events.containsKey(event.getUid())) {
                return;
            }
            if (event.getDate().getDayOfMonth() != day) {
                return;
            }
            events.put(event.getUid(), event);
        }

        /**
         * Joins the names of shown events with ", " in uid order; shortcut chooses the short name,
         * and prefixDate puts the day's date in front.
         */
        public String getEvents(boolean shortcut, boolean prefixDate) {
            StringBuilder eventString = new StringBuilder(20);
            SimpleEvent event;
            Iterator<SimpleEvent> it = events.values().iterator();
            while (it.hasNext()) {
                // The separator depends only on whether something was already appended, so skipped
                // events leave no stray comma: shown A, hidden B and shown C give "A, C".
                String head = (eventString.length() == 0) ? "" : ", ";
                event = it.next();
                if (event.isParentMapEnabled() &&
                    event.isEnabled() && event.isSelected()) {
                    eventString.append(head + event.getEventName(shortcut));
                }
            }
            if (eventString.length() == 0) {
                return null;
            }
            if (prefixDate) {
                // With prefixDate, the fifth of March gives "05.03: A, C".
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");
                eventString.insert(0, sdf.format(date.getTime()) + ": ");
            }
            return eventString.toString();
        }

        /**
         * Returns 1 if a shown legal event exists on this day, 2 if only
         * shown non-legal events exist, otherwise 0.
         */
        public int containsEvents() {
            boolean legal = false;
            boolean nonlegal = false;
            Collection<SimpleEvent> events = this.events.values();
            for (SimpleEvent e : events) {
                if (e.isParentMapEnabled() && e.isEnabled() && e.isSelected()) {
                    if (e.isLegal()) {
                        legal = true;
                    } else {
                        nonlegal = true;
                    }
                }
            }
            // A shown legal event takes precedence: one legal and two non-legal shown events still
            // give 1.
            if (legal) {
                return 1;
            }
            if (nonlegal) {
                return 2;
            }
            return 0;
        }
    }
}
