package com.dalvefen.calme.handler;

/**
 *This interface marks all classes that handle events and that can have the property updating.
 * When a controller 'knows' that the view is going to update, it will do nothing, if a triggered method is,
 * for example, setting the selected index in a list or combo.
 */
public interface Handler
{
    /**
     * Return true only while the view is being changed in code, otherwise user events are dropped.
     */
    boolean isUpdating();

}
