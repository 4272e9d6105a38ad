/*
 * Connects a theme card and its embedded color-scheme card to a ThemedDoc, keeping the theme
 * combo, the scene image combo, the with/without image toggle, the auto-scene checkbox and the
 * color sliders in step with the document. getCardTheme builds the card lazily, passing this
 * presenter as both its theme handler and its color-scheme handler, and then fills the controls
 * through updateUI. Most handlers return early while isUpdating is true, and combo boxes are
 * rebuilt inside updateStart/updateEnd so model swaps are not taken for user choices. After a
 * change, handlers redraw either the whole document view or only its doc pane.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.handler.CardColorSchemeHandler;
import com.dalvefen.calme.handler.CardThemeHandler;
import com.dalvefen.calme.model.ColorScheme;
import com.dalvefen.calme.model.ThemeC101;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.model.ThemedDoc;
import com.dalvefen.calme.view.CardColorScheme;
import com.dalvefen.calme.view.CardTheme;
import com.dalvefen.calme.view.ThemeCellRenderer;
import com.dalvefen.java.util.DebugMe;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;

public class CardThemePresenter extends CardPresenter implements CardThemeHandler, CardColorSchemeHandler {

    private DocumentPresenter documentPresenter;
    private CardTheme cardTheme;
    private ThemedDoc doc;
    private ThemeCollectionC101 themeCollection;

    public CardThemePresenter(DocumentPresenter documentPresenter, ThemedDoc doc, ThemeCollectionC101 themeCollection, AbstractButton associatedSelectorButton) throws NullPointerException {
        // All three collaborators are required; the selector button is not checked.
        if (documentPresenter == null || doc == null || themeCollection == null)
            throw new NullPointerException();
        this.documentPresenter = documentPresenter;
        this.doc = doc;
        this.themeCollection = themeCollection;
        registerSelectorButton(associatedSelectorButton);
    }

    public CardTheme getCardTheme() {
        // cardTheme is assigned before updateUI, so the getCardTheme calls inside updateUI reuse
        // it rather than recursing.
        if (cardTheme == null) {
            cardTheme = new CardTheme(this, this);
            updateUI();
        }
        return cardTheme;
    }

    @Override
    public void evt_cardTheme_jButtonThemesList(CardTheme card) {
        if (isUpdating()) {
            return;
        }

        // The themes dialog opens later on the event dispatch thread, after the current event is
        // handled. The update bracket starts only once the dialog returns, and the theme list
        // model is rebuilt whatever the result.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                ThemeC101 prevTheme = doc.getTheme();
                ThemeC101.Scene scene = ThemesPresenter.showThemesDialog(documentPresenter.getAppPresenter().getAppFrame(), prevTheme, doc.getSceneIndex(), ThemeCollectionC101.getCollection(), false);
                updateStart();
                card.getJComboBoxTheme().setModel(new DefaultComboBoxModel<>(themeCollection.getThemeList()));
                // A null scene leaves the document unchanged. Scene indices are taken only from 0
                // to 11, matching the twelve rows of the image combo; an index of 12 keeps the
                // previous scene index, which the image combo then selects.
                if (scene != null) {
                    ThemeC101 theme = scene.getTheme();
                    int index = scene.getIndex();
                    if (theme != doc.getTheme()) {
                        doc.setTheme(theme);
                    }
                    if (index >= 0 && index < 12) {
                        doc.setSceneIndex(scene.getIndex());
                    }
                    card.getJComboBoxTheme().setSelectedItem(theme);
                    updateImageCombo(theme);
                    card.getJComboBoxImages().setSelectedIndex(doc.getSceneIndex());
                    documentPresenter.updateView();
                }
                updateEnd();
            }
        });

    }

    @Override
    public void evt_cardTheme_jComboBoxTheme(CardTheme card) {
        if (isUpdating()) {
            return;
        }
        // The theme is stored before the bracket opens; the image combo is then rebuilt and set to
        // the document's scene index inside the bracket, so the image handler does not overwrite
        // the scene index during the rebuild.
        ThemeC101 theme = (ThemeC101) card.getJComboBoxTheme().getSelectedItem();
        doc.setTheme(theme);
        updateStart();
        updateImageCombo(theme);
        card.getJComboBoxImages().setSelectedIndex(doc.getSceneIndex());
        updateEnd();
        documentPresenter.getDocPane().updateView();
    }

    @Override
    public void evt_CardTheme_stbWithImage(CardTheme card) {
        if (isUpdating()) {
            return;
        }
        card.getMeCheckBoxAutoImageSelection().setVisible(true);
        doc.setUsingTheme(true);
        // Metrics are recomputed after the flag changes and before the view redraws.
        doc.updateMetrics();
        documentPresenter.updateView();
    }

    @Override
    public void evt_CardTheme_stbWithoutImage(CardTheme card) {
        if (isUpdating()) {
            return;
        }
        card.getMeCheckBoxAutoImageSelection().setVisible(false);
        doc.setUsingTheme(false);
        doc.updateMetrics();
        documentPresenter.updateView();
    }

    @Override
    public void evt_CardTheme_meCheckBoxAutoImageSelection(CardTheme card) {
        if (isUpdating()) {
            return;
        }
        boolean autoImage = card.getMeCheckBoxAutoImageSelection().isSelected();
        // With auto selection on, the image combo is disabled and shows the scene index the
        // document holds after setAutoScene.
        card.getJComboBoxImages().setEnabled(!autoImage);
        doc.setAutoScene(autoImage);
        card.getJComboBoxImages().setSelectedIndex(doc.getSceneIndex());
    }

    @Override
    public void evt_cardTheme_jComboBoxImages(CardTheme card) {
        if (isUpdating()) {
            return;
        }
        // JComboBox reports -1 when nothing is selected, and that value is stored as the scene
        // index unchanged.
        doc.setSceneIndex(card.getJComboBoxImages().getSelectedIndex());
        documentPresenter.updateView();
    }

    @Override
    public void updateUI() {
        if (doc == null) {
            return;
        }
        updateStart();
        if (themeCollection != null) {
            getCardTheme().getJComboBoxTheme().setModel(new DefaultComboBoxModel<>(themeCollection.getThemeList()));
        }
        // The theme and scene are selected only when the document has a theme, since
        // updateImageCombo reads that theme's scenes.
        if (doc.getTheme() != null) {
            ThemeC101 theme = doc.getTheme();
            getCardTheme().getJComboBoxTheme().setSelectedItem(theme);
            updateImageCombo(theme);
            DebugMe.print("sceneindex: " + doc.getSceneIndex());
            getCardTheme().getJComboBoxImages().setSelectedIndex(doc.getSceneIndex());
        }
        getCardTheme().getMeCheckBoxAutoImageSelection().setSelected(doc.isAutoScene());
        // The color card shows the scheme's first color; the toggles and checkbox visibility
        // mirror isUsingTheme just as the with/without image handlers set them.
        getCardTheme().getCardColorScheme().setColor(doc.getColorScheme().getColorA());
        if (doc.isUsingTheme()) {
            this.getCardTheme().getStbWithImage().setSelected(true);
            this.getCardTheme().getMeCheckBoxAutoImageSelection().setVisible(true);
        } else {
            this.getCardTheme().getStbWithoutImage().setSelected(true);
            this.getCardTheme().getMeCheckBoxAutoImageSelection().setVisible(false);
        }
        updateEnd();
    }

    private void updateImageCombo(ThemeC101 theme) {
        // Each call installs a new raw model over the theme's scenes plus a ThemeCellRenderer;
        // callers open the update bracket first and select the scene index afterwards.
        ThemeC101.Scene[] elements = theme.getScenes();
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel(elements);
        getCardTheme().getJComboBoxImages().setRenderer(new ThemeCellRenderer());
        getCardTheme().getJComboBoxImages().setModel(dcbm);
        getCardTheme().getJComboBoxImages().setMaximumRowCount(12);

    }

    @Override
    public void selectorButtonPressed(ItemEvent e) {
    }

    @Override
    public void cleanUp() {
        // The card is cleaned only if getCardTheme has created it.
        if (cardTheme != null) {
            cardTheme.cleanUp();
        }
    }

    @Override
    public void evt_CardColorScheme_jSliderHue(CardColorScheme card) {
        if (isUpdating()) {
            return;
        }
        // The three slider handlers do the same work: whichever slider moved, they build a new
        // ColorScheme from the card's current color and its darker shade and redraw the whole
        // document.
        ColorScheme cs = new ColorScheme(card.getColor(), card.getDarkerColor());
        doc.setColorScheme(cs);
        documentPresenter.updateView();
    }

    @Override
    public void evt_CardColorScheme_jSliderSaturation(CardColorScheme card) {
        if (isUpdating()) {
            return;
        }
        ColorScheme cs = new ColorScheme(card.getColor(), card.getDarkerColor());
        doc.setColorScheme(cs);
        documentPresenter.updateView();
    }

    @Override
    public void evt_CardColorScheme_jSliderBrightness(CardColorScheme card) {
        if (isUpdating()) {
            return;
        }
        ColorScheme cs = new ColorScheme(card.getColor(), card.getDarkerColor());
        doc.setColorScheme(cs);
        documentPresenter.updateView();
    }

    @Override
    public void evt_CardColorScheme_meButtonDefaultColor(CardColorScheme card) {
        // This handler has no isUpdating guard; the scheme comes from the preferred color, and
        // updateUI pushes it back into the color card inside the update bracket before the redraw.
        ColorScheme cs = new ColorScheme(Prefs.getInstance().getSchemeColor());
        doc.setColorScheme(cs);
        updateUI();
        documentPresenter.updateView();
    }

}
