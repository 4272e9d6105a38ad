/*
 * Runs the preferences dialog. showPreferencesDialog creates a presenter bound to the given Prefs,
 * builds the dialog with that presenter as its event handler, fills the widgets from Prefs and
 * LocalePrefs, and then shows it. While the dialog is open, the button and combo handlers change
 * only the widgets, whose colors and selections hold the pending choices. OK copies that widget
 * state back into Prefs and LocalePrefs and stores Prefs. Cancel discards it by closing the
 * dialog.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.LocalePrefs;
import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.handler.PreferencesHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.model.ColorScheme;
import com.dalvefen.calme.model.Fontstyle;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.view.PreferencesDialog;
import com.dalvefen.java.util.Categorizer;
import com.dalvefen.java.util.DebugMe;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;

public class PreferencesPresenter extends Presenter implements PreferencesHandler {

    /**
     * Set by showPreferencesDialog before initialize runs, and written only by the OK handler.
     */
    private Prefs prefs = null;

    public static void showPreferencesDialog(Frame owner, Prefs prefs) {


        // With null prefs no dialog is built and the owner's cursor is left untouched.
        if (prefs == null) {
            return;
        }

        // The wait cursor covers dialog construction and filling, and is restored before the
        // dialog is shown.
        owner.setCursor(AppData.getWaitCursor());
        PreferencesPresenter pPresenter = new PreferencesPresenter();

        pPresenter.prefs = prefs;

        PreferencesDialog pDialog = new PreferencesDialog(owner, pPresenter);
        pPresenter.initialize(pDialog, prefs);
        pDialog.setLocationRelativeTo(owner);        
        owner.setCursor(AppData.getDefaultCursor());
        pDialog.setVisible(true);


    }

    /**
     * Private, so instances come only from showPreferencesDialog, which always assigns prefs.
     */
    private PreferencesPresenter() {
    }

    private void initialize(PreferencesDialog pDialog, Prefs prefs) {
        // The whole fill runs inside updateStart/updateEnd, so the change events fired by setModel
        // and setSelected calls below are ignored by handlers that check isUpdating.
        updateStart();

        boolean autoCL = LocalePrefs.getInstance().isAutoCalendarLanguage();
        pDialog.getMeCheckBoxAutoCalendarLanguage().setSelected(autoCL);
        // The checkbox handler skips work while updating, so the enabled state is set here
        // directly.
        pDialog.setCalendarLanguageEnabled(!autoCL);


        // set current locales
        Locale currentCalendarLocale = LocalePrefs.getInstance().getCalendarLanguage();
        String currentCountry = currentCalendarLocale.getDisplayCountry();
        AppData.LocaleElement currentLanguage = new AppData.LocaleElement(currentCalendarLocale);

        Categorizer<String, AppData.LocaleElement> localeMap = AppData.getLocaleMap();
        ArrayList<String> countries = localeMap.categories();

        DefaultComboBoxModel dcm = new DefaultComboBoxModel(countries.toArray());
        pDialog.getJComboBoxCountry().setModel(dcm);

        // If the current country is not among the categories, indexOf gives -1 and the combo is
        // left with no selection.
        int index = countries.indexOf(currentCountry);
        pDialog.getJComboBoxCountry().setSelectedIndex(index);


        ArrayList<AppData.LocaleElement> languages = localeMap.getCategoryElements(currentCountry);
        // A new LocaleElement is built for the lookup, so it is found only if LocaleElement
        // equality compares content. On -1 nothing is selected and OK then leaves the calendar
        // language unchanged.
        int languageIndex = languages.indexOf(currentLanguage);
        DebugMe.print("index of current language: " + languageIndex);
        pDialog.getJComboBoxLanguage().setModel(new DefaultComboBoxModel(languages.toArray()));
        pDialog.getJComboBoxLanguage().setSelectedIndex(languageIndex);

        pDialog.getMeCheckBoxDisplayHolidays().setSelected(prefs.isDisplayHolidays());

        pDialog.getJComboBoxFontName().setModel(new DefaultComboBoxModel(AppData.getFontNames()));
        // On a non-editable JComboBox, a font name that is not in the list leaves the selection as
        // it was.
        pDialog.getJComboBoxFontName().setSelectedItem(prefs.getFontName());

        pDialog.getJComboBoxFontstyle().setModel(new DefaultComboBoxModel(Fontstyle.values()));
        pDialog.getJComboBoxFontstyle().setSelectedItem(prefs.getFontStyle());


        pDialog.getJPanelMainColor().setBackground(prefs.getSchemeColor());
        // The darker panel is always derived from the main color, here and in the change and reset
        // handlers, so the two previews stay in step.
        pDialog.getJPanelDarkerColor().setBackground(ColorScheme.getDarkerColor(prefs.getSchemeColor()));

        pDialog.getJLabelLegalColorDemo().setForeground(prefs.getLegalColor());
        pDialog.getJLabelNonLegalColorDemo().setForeground(prefs.getNonLegalColor());

        pDialog.getJComboBoxTheme().setModel(new DefaultComboBoxModel(ThemeCollectionC101.getCollection().getList()));
        pDialog.getJComboBoxTheme().setSelectedItem(prefs.getTheme());



        // dummy font demo
        MeCalendar mcal = AppData.getCalendar(LocalePrefs.getInstance().getCalendarLanguage());
        // The sample text is the current date in the calendar language, with one added to getMonth
        // before display.
        String date = mcal.getActualDayName() + ", " + mcal.getDayOfMonth() + "." + (mcal.getMonth() + 1) + "." + mcal.getYear();
        pDialog.getJLabelFont().setText(date);


        updateEnd();

    }

    @Override
    public void evt_PreferencesDialog_meButtonOK(PreferencesDialog dialog) {

        prefs.setDisplayHolidays(dialog.getMeCheckBoxDisplayHolidays().isSelected());
        prefs.setFontName((String) dialog.getJComboBoxFontName().getSelectedItem());
        prefs.setFontStyle((Fontstyle) dialog.getJComboBoxFontstyle().getSelectedItem());

        // The colors are read back from the preview widgets, which serve as the only store of the
        // pending choices.
        prefs.setSchemeColor(dialog.getJPanelMainColor().getBackground());
        prefs.setLegalColor(dialog.getJLabelLegalColorDemo().getForeground());
        prefs.setNonLegalColor(dialog.getJLabelNonLegalColorDemo().getForeground());

        prefs.setTheme((String) dialog.getJComboBoxTheme().getSelectedItem());

        LocalePrefs.getInstance().setAutoCalendarLanguage(dialog.getMeCheckBoxAutoCalendarLanguage().isSelected());
        // A null selection can occur when the language index was -1; in that case only the auto
        // flag is written.
        AppData.LocaleElement le = (AppData.LocaleElement) dialog.getJComboBoxLanguage().getSelectedItem();
        if (le != null) {
            LocalePrefs.getInstance().setCalendarLanguage(le.getLocale());
        }

        // Stored after all setters so that every field is persisted together.
        prefs.storePrefs();

        dialog.setVisible(false);
        dialog.dispose();
    }

    @Override
    public void evt_PreferencesDialog_meButtonCancel(PreferencesDialog dialog) {
        dialog.setVisible(false);
        dialog.dispose();
    }

    @Override
    public void evt_PreferencesDialog_meButtonChangeLegalColor(PreferencesDialog dialog) {
        // JColorChooser.showDialog returns null when the chooser is cancelled, so the preview
        // keeps its color.
        Color c = JColorChooser.showDialog(dialog, UIBundle.getString("PreferencesPresenter.ColorChooser.LegalColor"), dialog.getJLabelLegalColorDemo().getForeground());
        if (c != null) {
            dialog.getJLabelLegalColorDemo().setForeground(c);
        }
    }

    @Override
    public void evt_PreferencesDialog_meButtonChangeMainColor(PreferencesDialog dialog) {
        Color c = JColorChooser.showDialog(dialog, UIBundle.getString("PreferencesPresenter.ColorChooser.DefaultColor"), dialog.getJPanelMainColor().getBackground());
        if (c != null) {
            dialog.getJPanelMainColor().setBackground(c);
            dialog.getJPanelDarkerColor().setBackground(ColorScheme.getDarkerColor(c));
        }
    }

    @Override
    public void evt_PreferencesDialog_meButtonChangeNonLegalColor(PreferencesDialog dialog) {
        Color c = JColorChooser.showDialog(dialog, UIBundle.getString("PreferencesPresenter.ColorChooser.NonLegalColor"), dialog.getJLabelNonLegalColorDemo().getForeground());
        if (c != null) {
            dialog.getJLabelNonLegalColorDemo().setForeground(c);
        }

    }

    @Override
    public void evt_PreferencesDialog_meButtonDefaultFont(PreferencesDialog dialog) {
        // Selects the logical font "Dialog" in plain style, but only in the widgets; nothing is
        // saved until OK.
        dialog.getJComboBoxFontName().setSelectedItem("Dialog");
        dialog.getJComboBoxFontstyle().setSelectedItem(Fontstyle.PLAIN);
    }

    @Override
    public void evt_PreferencesDialog_meButtonResetLegalColor(PreferencesDialog dialog) {
        // Reset buttons restore the Prefs defaults in the preview only; they take effect on OK.
        dialog.getJLabelLegalColorDemo().setForeground(Prefs.VALUE_LEGALCOLOR);
    }

    @Override
    public void evt_PreferencesDialog_meButtonResetMainColor(PreferencesDialog dialog) {
        dialog.getJPanelMainColor().setBackground(Prefs.VALUE_SCHEMECOLOR);
        dialog.getJPanelDarkerColor().setBackground(ColorScheme.getDarkerColor(Prefs.VALUE_SCHEMECOLOR));

    }

    @Override
    public void evt_PreferencesDialog_meButtonResetNonLegalColor(PreferencesDialog dialog) {
        dialog.getJLabelNonLegalColorDemo().setForeground(Prefs.VALUE_NONLEGALCOLOR);
    }

    @Override
    public void evt_PreferencesDialog_meCheckBoxAutoCalendarLanguage(PreferencesDialog dialog) {
        // Ignored during initialize so that programmatic selection does not trigger this logic.
        if (isUpdating()) {
            return;
        }

        if (dialog.getMeCheckBoxAutoCalendarLanguage().isSelected()) {
            dialog.setCalendarLanguageEnabled(false);
        } else {
            dialog.setCalendarLanguageEnabled(true);
        }
    }

    @Override
    public void evt_PreferencesDialog_jComboBoxCountry(PreferencesDialog dialog) {
        if (isUpdating()) {
            return;
        }

        // A country change rebuilds the language list for that country and selects its first
        // entry.
        String selectedCountry = (String) dialog.getJComboBoxCountry().getSelectedItem();
        ArrayList<AppData.LocaleElement> languages = AppData.getLocaleMap().getCategoryElements(selectedCountry);
        dialog.getJComboBoxLanguage().setModel(new DefaultComboBoxModel(languages.toArray()));
        dialog.getJComboBoxLanguage().setSelectedIndex(0);

    }

    @Override
    public void updateUI() {
    }

    @Override
    public void cleanUp() {
    }
}
