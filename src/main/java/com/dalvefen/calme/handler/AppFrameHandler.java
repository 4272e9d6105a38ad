/*
 * Declares the callbacks a controller must supply for the main application frame: one void,
 * no-argument method per window or menu event, plus isUpdating inherited from Handler. Because no
 * method takes an argument, an implementation must already hold a reference to the frame to read
 * anything from it.
 */
package com.dalvefen.calme.handler;

/**
 * This interface defines the required methods for the application frame.
 *
 */
public interface AppFrameHandler extends Handler
{
//    AppFrame Event handlers;
    public void evt_AppFrame_windowClosing();
    public void evt_AppFrame_jMenuItemOpen();
    public void evt_AppFrame_jMenuItemSave();
    public void evt_AppFrame_jMenuItemSaveAs();
    public void evt_AppFrame_jMenuItemClose();
    public void evt_AppFrame_jMenuItemPrint();
    public void evt_AppFrame_jMenuItemQuit();
    public void evt_AppFrame_jMenuItemExamples();
    public void evt_AppFrame_jMenuItemUpdate();
    public void evt_AppFrame_jMenuItemAbout();
    public void evt_AppFrame_jMenuItemHolidays();
    public void evt_AppFrame_jMenuItemThemes101();
    public void evt_AppFrame_jMenuItemPrefs();
    /**
     * The check-box menu items use the same no-argument form, so their new checked state has to be
     * read from the frame rather than from the call.
     */
    public void evt_AppFrame_jCheckBoxMenuItemTooltips();
    public void evt_AppFrame_jCheckBoxMenuItemDE();
    public void evt_AppFrame_jCheckBoxMenuItemEN();
    public void evt_AppFrame_jCheckBoxMenuItemAutoAppLanguage();

     
    
}
