/*
 * Declares callbacks for the preferences dialog's OK and cancel buttons, default font button,
 * reset and change buttons for three colors, country combo box and auto calendar language check
 * box. It does not extend Handler, so it has no isUpdating.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.PreferencesDialog;

public interface PreferencesHandler
{
   public void evt_PreferencesDialog_meButtonOK(PreferencesDialog preferencesDialog);
    
   public void evt_PreferencesDialog_meButtonCancel(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meButtonDefaultFont(PreferencesDialog preferencesDialog);

   /**
    * Main, legal and non-legal colors each have a reset callback here and a matching change
    * callback below, six methods in all.
    */
   public void evt_PreferencesDialog_meButtonResetMainColor(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meButtonResetLegalColor(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meButtonResetNonLegalColor(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meButtonChangeMainColor(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meButtonChangeLegalColor(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meButtonChangeNonLegalColor(PreferencesDialog preferencesDialog);

   /**
    * The country selection and check box state are read from the dialog passed in.
    */
   public void evt_PreferencesDialog_jComboBoxCountry(PreferencesDialog preferencesDialog);

   public void evt_PreferencesDialog_meCheckBoxAutoCalendarLanguage(PreferencesDialog preferencesDialog);
    
}
