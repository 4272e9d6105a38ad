/*
 * Builds a theme settings card with a top row and a CardLayout panel below it. The top row holds
 * two mutually exclusive radio buttons and an auto-scene check box. The lower panel switches
 * between a theme card (theme combo, scene combo, organize button) and a CardColorScheme card.
 * Child components are created lazily by their getters, so repeated calls return the same
 * instance. User actions go to the CardThemeHandler as evt_ calls that receive this card; they are
 * skipped while no handler is set, and the two combo boxes also stay silent while the handler
 * reports isUpdating().
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardColorSchemeHandler;
import com.dalvefen.calme.handler.CardThemeHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_TI_NWSE;
import com.dalvefen.calme.view.design.CheckBoxSetB;
import com.dalvefen.calme.view.design.RadioButtonSetB;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeCheckBox;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeRadioButton;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

public class CardTheme extends CalmeCard {
	private static final long serialVersionUID = 1L;
	/**
	 * Created directly in initialize rather than by a getter, and it has to exist before
	 * getCardTheme adds it to the theme card.
	 */
	private JLabel jLabelTheme;
	private JComboBox jComboBoxTheme;
	private MeButton jButtonThemesList;
	private MePanel meCustomPanelSouth = null;
	private MePanel cardTheme = null;
	private MePanel meCustomPanelNorth = null;
	private MeRadioButton stbWithImage = null;
	private MeRadioButton stbWithoutImage = null;
	private ButtonGroup buttonGroupWithImage = null;
	private CardColorScheme cardColorScheme = null;
	private RadioButtonSetB radioButtonSetB = null;
	private MeCheckBox meCheckBoxAutoImageSelection = null;

	private JComboBox jComboBoxImages = null;
	private JLabel jLabelThemeImage = null;
	/**
	 * Read afresh by every listener at event time, so it can be set or replaced after
	 * construction; while null, the radio buttons still switch cards and all other events are
	 * dropped.
	 */
	private CardThemeHandler handler;

	/**
	 * This is the default constructor
	 */
	public CardTheme() {
		// Leaves the handler null and gives the color scheme card no handler, so until
		// setController is called only the card switching works.
		super();
		initialize();
	}

	/**
	 * The handler is stored only after initialize has built the components, so any listener fired
	 * during construction finds it null and returns; the color scheme handler goes straight to the
	 * lazily created CardColorScheme card.
	 */
	public CardTheme(CardThemeHandler controller, CardColorSchemeHandler colorSchemeHandler) {
		initialize();
		handler = controller;
		getCardColorScheme().setHandler(colorSchemeHandler);
	}

	public CardThemeHandler getController() {
		return handler;
	}

	/**
	 * Only swaps the reference; since listeners look it up on each event, the new handler receives
	 * the very next event.
	 */
	public void setController(CardThemeHandler controller) {
		this.handler = controller;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Row 1 (the switching card panel) fills both directions and takes all extra height, while
		// row 0 (the radio row) only stretches horizontally.
		GridBagConstraints gridbagConstraints2 = new GridBagConstraints();
		gridbagConstraints2.gridx = 0;
		gridbagConstraints2.fill = GridBagConstraints.BOTH;
		gridbagConstraints2.weightx = 1.0D;
		gridbagConstraints2.weighty = 1.0d;
		gridbagConstraints2.gridy = 1;
		GridBagConstraints gridbagConstraints = new GridBagConstraints();
		gridbagConstraints.gridx = 0;
		gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridbagConstraints.weightx = 1.0D;
		gridbagConstraints.gridy = 0;
		this.setSize(751, 153);

		this.setLayout(new GridBagLayout());

		// Must be created before the south panel is built below, because getCardTheme adds this
		// label and adding a null component to a Swing container fails.
		jLabelTheme = new JLabel();
		jLabelTheme.setText(UIBundle.getString("CardTheme.jLabelTheme"));
		jLabelTheme.setForeground(Color.black);

		this.setLayout(new GridBagLayout());
		this.setName("CardTheme");
		this.setOpaque(false);
		// South is added before north but sits in row 1; the gridy values, not the add order,
		// decide placement.
		this.add(getMeCustomPanelSouth(), gridbagConstraints2);
		this.add(getMeCustomPanelNorth(), gridbagConstraints);
	}

	public JComboBox getJComboBoxTheme() {
		if (jComboBoxTheme == null) {
			jComboBoxTheme = new JComboBox();
			jComboBoxTheme.setName("jComboBoxTheme");
			jComboBoxTheme.setToolTipText(UIBundle.getString("CardTheme.tooltip.selecttheme"));
			// A JComboBox fires an item event for both the deselected and the newly selected
			// entry, so filtering on SELECTED makes one user change reach the handler exactly
			// once.
			jComboBoxTheme.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (handler == null)
						return;
					// Changes made while the handler reports it is updating are dropped, so items
					// or selections it sets itself do not call back into it.
					if (handler.isUpdating()) {
						return;
					}
					if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
						handler.evt_cardTheme_jComboBoxTheme(CardTheme.this);
				}
			});
		}
		return jComboBoxTheme;
	}

	protected MeButton getJButtonThemesList() {
		if (jButtonThemesList == null) {
			jButtonThemesList = new MeButton();
			jButtonThemesList.setName("jButtonThemesList");
			jButtonThemesList.setIcon(new javax.swing.ImageIcon(getClass().getResource(
					"/resources/images/iconset/ListIcon_black.png")));

			jButtonThemesList.setMeLook(new ButtonLookB_TI_NWSE());
			jButtonThemesList.setMeLookEnabled(true);
			jButtonThemesList.setFocusPainted(false);
			jButtonThemesList.setToolTipText(UIBundle.getString("CardTheme.tooltip.organizethemes"));
			jButtonThemesList.setText(UIBundle.getString("CardTheme.jLabelOrganizeThemes"));
			// Forwards every click with no isUpdating check, unlike the two combo boxes.
			jButtonThemesList.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_cardTheme_jButtonThemesList(CardTheme.this);
				}
			});
		}
		return jButtonThemesList;
	}

	@Override
	public void cleanUp() {
		// Removes the listeners from the organize button and the theme combo through
		// MeSwingUtilities.
		MeSwingUtilities.detachButtonListeners(jButtonThemesList);
		MeSwingUtilities.detachJComboBoxListeners(jComboBoxTheme);
	}

	/**
	 * This method initializes meCustomPanelSouth
	 */
	private MePanel getMeCustomPanelSouth() {
		if (meCustomPanelSouth == null) {
			meCustomPanelSouth = new MePanel();
			// Each card is registered under its component name, and the radio listeners call
			// show() with the same getName() strings; CardLayout displays the first added card,
			// cardTheme, until a radio button switches it.
			meCustomPanelSouth.setLayout(new CardLayout());
			meCustomPanelSouth.setOpaque(false);

			Color topColor = new Color(140, 140, 140);
			Color bottomColor = new Color(200, 200, 200);

			// Two one-pixel top lines, darker outside and lighter inside, draw a double separator
			// between the radio row and the cards.
			meCustomPanelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
					topColor), BorderFactory.createMatteBorder(1, 0, 0, 0, bottomColor)));

			meCustomPanelSouth.add(getCardTheme(), getCardTheme().getName());
			meCustomPanelSouth.add(getCardColorScheme(), getCardColorScheme().getName());
		}
		return meCustomPanelSouth;
	}

	/**
	 * This method initializes cardTheme
	 */
	private MePanel getCardTheme() {
		// The gridx values order the row left to right as theme label (1), theme combo (2), scene
		// label (3), scene combo (4), organize button (5), independent of the add order below.
		if (cardTheme == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 3;
			gridBagConstraints19.insets = new java.awt.Insets(0, 12, 0, 6);
			gridBagConstraints19.gridy = 0;
			jLabelThemeImage = new JLabel();
			jLabelThemeImage.setText(UIBundle.getString("CardTheme.scene"));
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.NONE;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.weightx = 0.0;
			gridBagConstraints18.insets = new java.awt.Insets(0, 6, 0, 6);
			gridBagConstraints18.gridx = 4;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.insets = new java.awt.Insets(0, 12, 0, 6);
			gridBagConstraints17.gridy = 0;
			gridBagConstraints17.weightx = 0.0;
			gridBagConstraints17.gridx = 5;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.NONE;
			gridBagConstraints1.gridx = 2;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 0.0;
			gridBagConstraints1.insets = new java.awt.Insets(0, 6, 0, 6);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 6);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridx = 1;
			cardTheme = new MePanel();
			cardTheme.setName("cardTheme");
			cardTheme.setOpaque(false);
			// jLabelTheme comes from initialize, so this getter must not run before that label
			// exists.
			cardTheme.add(jLabelTheme, gridBagConstraints);
			cardTheme.add(getJComboBoxTheme(), gridBagConstraints1);
			cardTheme.add(getJButtonThemesList(), gridBagConstraints17);
			cardTheme.add(getJComboBoxImages(), gridBagConstraints18);
			cardTheme.add(jLabelThemeImage, gridBagConstraints19);
		}
		return cardTheme;
	}

	/**
	 * This method initializes meCustomPanelNorth
	 */
	private MePanel getMeCustomPanelNorth() {
		if (meCustomPanelNorth == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			// Columns place stbWithoutImage first (0), then stbWithImage (1), then the check box
			// (2), although stbWithImage is added first.
			gridBagConstraints21.insets = new java.awt.Insets(0, 12, 0, 20);
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.gridx = 2;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new java.awt.Insets(6, 6, 6, 6);
			gridBagConstraints20.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.insets = new java.awt.Insets(6, 6, 6, 6);
			gridBagConstraints9.gridy = 0;
			meCustomPanelNorth = new MePanel();
			meCustomPanelNorth.setOpaque(false);
			meCustomPanelNorth.add(getStbWithImage(), gridBagConstraints9);
			meCustomPanelNorth.add(getStbWithoutImage(), gridBagConstraints20);
			meCustomPanelNorth.add(getMeCheckBoxAutoImageSelection(), gridBagConstraints21);
		}
		return meCustomPanelNorth;
	}

	/**
	 * This method initializes stbWithImage
	 */
	public MeRadioButton getStbWithImage() {
		if (stbWithImage == null) {
			// The model is linked to the shared ButtonGroup directly instead of adding the button
			// to the group; selecting this model makes the group deselect the other radio button's
			// model.
			JToggleButton.ToggleButtonModel toggleButtonModel1 = new javax.swing.JToggleButton.ToggleButtonModel();
			toggleButtonModel1.setGroup(getButtonGroupWithImage());
			stbWithImage = new MeRadioButton();
			stbWithImage.setMeCustomIconSet(true);
			stbWithImage.setContentAreaFilled(false);
			stbWithImage.setFocusPainted(false);
			stbWithImage.setToolTipText(UIBundle.getString("CardTheme.tooltip.themecalendar"));
			stbWithImage.setModel(toggleButtonModel1);
			stbWithImage.setMeIconSet(getRadioButtonSetB());
			stbWithImage.setText(UIBundle.getString("CardTheme.stbWithImage"));
			stbWithImage.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Only selection acts, so the deselect event from the other button is ignored;
					// the theme card is shown before the handler is told, so the handler already
					// sees it visible.
					if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
						((CardLayout) getMeCustomPanelSouth().getLayout()).show(getMeCustomPanelSouth(),
								getCardTheme().getName());
						if (handler != null)
							handler.evt_CardTheme_stbWithImage(CardTheme.this);
					}
				}
			});
		}
		return stbWithImage;
	}

	/**
	 * This method initializes stbWithoutImage
	 */
	public MeRadioButton getStbWithoutImage() {
		if (stbWithoutImage == null) {
			JToggleButton.ToggleButtonModel toggleButtonModel2 = new javax.swing.JToggleButton.ToggleButtonModel();
			toggleButtonModel2.setGroup(getButtonGroupWithImage());
			stbWithoutImage = new MeRadioButton();
			stbWithoutImage.setText(UIBundle.getString("CardTheme.stbWithoutImage"));

			stbWithoutImage.setMeCustomIconSet(true);
			stbWithoutImage.setContentAreaFilled(false);
			stbWithoutImage.setFocusPainted(false);
			stbWithoutImage.setToolTipText(UIBundle.getString("CardTheme.tooltip.colorschemecalendar"));
			stbWithoutImage.setMeIconSet(getRadioButtonSetB());
			stbWithoutImage.setModel(toggleButtonModel2);
			stbWithoutImage.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Mirror of stbWithImage: selecting shows the color scheme card first, then
					// notifies the handler even if nothing else changed.
					if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
						((CardLayout) getMeCustomPanelSouth().getLayout()).show(getMeCustomPanelSouth(),
								getCardColorScheme().getName());
						if (handler != null)
							handler.evt_CardTheme_stbWithoutImage(CardTheme.this);
					}
				}
			});
		}
		return stbWithoutImage;
	}

	/**
	 * This method initializes buttonGroupWithImage
	 */
	private ButtonGroup getButtonGroupWithImage() {
		if (buttonGroupWithImage == null) {
			buttonGroupWithImage = new ButtonGroup();
		}
		return buttonGroupWithImage;
	}

	/**
	 * This method initializes CardColorScheme
	 */
	public CardColorScheme getCardColorScheme() {
		// Its name is also its CardLayout key, so renaming it would break the show() call in the
		// stbWithoutImage listener.
		if (cardColorScheme == null) {
			cardColorScheme = new CardColorScheme();
			cardColorScheme.setName("cardColorScheme");
			cardColorScheme.setOpaque(false);
		}
		return cardColorScheme;
	}

	/**
	 * This method initializes radioButtonSetB
	 */
	private RadioButtonSetB getRadioButtonSetB() {
		// A single icon set instance is shared by both radio buttons.
		if (radioButtonSetB == null) {
			radioButtonSetB = new RadioButtonSetB();
		}
		return radioButtonSetB;
	}

	/**
	 * This method initializes meCheckBoxAutoImageSelection
	 */
	public MeCheckBox getMeCheckBoxAutoImageSelection() {
		if (meCheckBoxAutoImageSelection == null) {
			meCheckBoxAutoImageSelection = new MeCheckBox();
			meCheckBoxAutoImageSelection.setOpaque(false);
			meCheckBoxAutoImageSelection.setMeIconSet(new CheckBoxSetB());

			meCheckBoxAutoImageSelection.setMeCustomIconSet(true);
			meCheckBoxAutoImageSelection.setToolTipText(UIBundle.getString("CardTheme.tooltip.autoscene"));
			meCheckBoxAutoImageSelection.setText(UIBundle.getString("CardTheme.automaticSceneSelection"));
			// Forwards both checking and unchecking with no isUpdating check, so selection changes
			// made from code also reach the handler.
			meCheckBoxAutoImageSelection.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (handler == null)
						return;
					handler.evt_CardTheme_meCheckBoxAutoImageSelection(CardTheme.this);

				}
			});
		}
		return meCheckBoxAutoImageSelection;
	}

	/**
	 * This method initializes jComboBoxImages
	 */
	public JComboBox getJComboBoxImages() {
		if (jComboBoxImages == null) {
			jComboBoxImages = new JComboBox();
			jComboBoxImages.setToolTipText(UIBundle.getString("CardTheme.tooltip.selectscene"));
			// Same guards as the theme combo: a missing handler, a handler that is updating, or a
			// DESELECTED event all return without calling evt_cardTheme_jComboBoxImages.
			jComboBoxImages.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (handler == null)
						return;
					if (handler.isUpdating()) {
						return;
					}
					if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
						handler.evt_cardTheme_jComboBoxImages(CardTheme.this);

				}
			});
		}
		return jComboBoxImages;
	}

}
