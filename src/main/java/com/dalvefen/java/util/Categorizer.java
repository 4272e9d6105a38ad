/*
 * Groups objects by what their getCategory returns, using a TreeMap from category to HashSet, so
 * categories come back in ascending compareTo order. Within a category each object appears at most
 * once by equals and hashCode. remove drops a category once its set is empty, so categories lists
 * only occupied ones.
 */
package com.dalvefen.java.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

public class Categorizer<T extends Comparable<T>, U extends Categorizeable<T>> {

	/**
	 * Objects are filed under their category at insert time, but remove looks under the current
	 * category, so an object whose category changed since insert is not found.
	 */
	private TreeMap<T, HashSet<U>> map = new TreeMap<T, HashSet<U>>();
	
	public Categorizer() {
	}
	
	public boolean insert(U object) {
		if (object == null)
			throw new NullPointerException();
		if (object.getCategory() == null)
			return false;
		if (map.containsKey(object.getCategory())) {
			return map.get(object.getCategory()).add(object);
		} else {
			HashSet<U> set = new HashSet<U>();
			set.add(object);
			map.put(object.getCategory(), set);
			return true;
		}
	}

	public boolean remove(U object) {
		if (object == null)
			throw new NullPointerException();
		if (object.getCategory() == null)
			return false;
		if (!map.containsKey(object.getCategory()))
			return false;
		else {
			HashSet<U> set = map.get(object.getCategory());
			boolean removed = set.remove(object);
			if (set.size() == 0)
				map.remove(object.getCategory());
			return removed;
		}
	}
	
	public ArrayList<T> categories() {
		ArrayList<T> list = new ArrayList<T>(map.keySet());
		return list;
	}
	
	public ArrayList<U> getCategoryElements(T category) {
		if (category == null)
			throw new NullPointerException();
		HashSet<U> set = map.get(category);
		if (set == null)
			return new ArrayList<U>();
		else {
			ArrayList<U> list = new ArrayList<U>(set);
			return list;
		}
	}
}
