/*
 * Gives an object the category value under which Categorizer groups it.
 */
package com.dalvefen.java.util;

public interface Categorizeable<T> {
	public T getCategory();
}
