/*
 * Builds a preferences window with four stacked sections (language, holidays, fonts, and colors
 * with theme) above an OK/Cancel bar. Every button press, the country selection and the
 * auto-language checkbox are forwarded to a PreferencesHandler, which receives the dialog itself.
 * Each component is created once by its lazy getter. initialize, run from both constructors, walks
 * these getters from the content pane downward, so the whole tree exists before a constructor
 * returns. The font name and style combos update a preview label locally without the handler.
 * Combos, color swatches, demo labels and checkboxes are exposed through public getters, and every
 * forwarding listener does nothing while the handler field is null.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.PreferencesHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.model.Fontstyle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.calme.view.design.CheckBoxSetB;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeCheckBox;
import com.dalvefen.java.swing.MePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * PreferencesDialog to set all required initialization settings for running
 * the calendar.
 * @see PreferencesHandler
 */
public class PreferencesDialog extends JDialog {
	private static final long	serialVersionUID = 1L;
	
	/**
	 * Receiver of all forwarded events. It stays null with the one-argument constructor, and then
	 * each forwarding listener returns at once. Listeners read this field only when an event
	 * fires, so assigning it after initialize still takes effect for later clicks.
	 */
	private PreferencesHandler handler = null;

	/**
	 * Each component field stays null until its getter first builds it. The getters test for null,
	 * so a repeated call returns the same instance instead of creating and adding a second one.
	 */
	private JPanel jContentPane = null;
	private MePanel basePanel = null;
	private MePanel mePanelSouth = null;
	private MeButton meButtonOK = null;
	private MeButton meButtonCancel = null;
	private MePanel mePanelNorth = null;
	private JLabel jLabelTitle = null;
	private MePanel mePanelCenter = null;
	private MePanel mePanelHolidays = null;
	private MePanel mePanelHolidaysTitle = null;
	private JLabel jLabelHolidaysTitle = null;
	private MePanel mePanelHolidaysCenter = null;
	private MeCheckBox meCheckBoxDisplayHolidays = null;
	private MePanel mePanelFonts = null;
	private MePanel mePanelFontsTitle = null;
	private JLabel jLabelFontsTitle = null;
	private MePanel mePanelFontsCenter = null;
	private JLabel jLabelFontName = null;
	private JComboBox jComboBoxFontName = null;
	private JLabel jLabelFontstyle = null;
	private JComboBox jComboBoxFontstyle = null;
	private MeButton meButtonDefaultFont = null;
	private JLabel jLabelFont = null;
	private MePanel mePanelColors = null;
	private MePanel mePanelColorsTitle = null;
	private JLabel jLabelColorsTitle = null;
	/**
	 * A single look instance, shared by the OK and Cancel buttons through getButtonLookD_T_NWSE.
	 */
	private ButtonLookD_T_NWSE buttonLookD_T_NWSE = null;
	private MePanel mePanelFontCombos = null;
	private MePanel mePanelColorsCenter = null;
	private JLabel jLabelColorScheme = null;
	private JLabel jLabelLegalColor = null;
	private JLabel jLabelNonLegalColor = null;
	/**
	 * Two color swatches, each 80 by 12 pixels, placed side by side in the first row of the colors
	 * grid. Nothing in this class sets their background; they are reachable through public
	 * getters.
	 */
	private JPanel jPanelMainColor = null;
	private JPanel jPanelDarkerColor = null;
	private MeButton meButtonChangeLegalColor = null;
	private MeButton meButtonChangeMainColor = null;
	private MeButton meButtonChangeNonLegalColor = null;
	private MeButton meButtonResetMainColor = null;
	private MeButton meButtonResetLegalColor = null;
	private MeButton meButtonResetNonLegalColor = null;
	private JLabel jLabelTheme = null;
	private JComboBox jComboBoxTheme = null;
	/**
	 * Shared by every icon-only button: the default-font button, the three change-color buttons
	 * and the three reset-color buttons.
	 */
	private ButtonLookB_I_NWSE buttonLookB_I_NWSE = null;
	/**
	 * Cached through getCheckBoxSetB and used only by the display-holidays checkbox; the
	 * auto-language checkbox creates its own instance instead.
	 */
	private CheckBoxSetB checkBoxSetB = null;
	private JLabel jLabelLegalColorDemo = null;
	private JLabel jLabelNonLegalColorDemo = null;
	private MePanel mePanelLanguage = null;
	private MePanel mePanelLanguageTitle = null;
	private JLabel jLabelLanguageTitle = null;
	private MePanel mePanelLanguageCenter = null;
	private JLabel jLabelCountry = null;
	private JComboBox jComboBoxCountry = null;
	private JLabel jLabelLanguage = null;
	private JComboBox jComboBoxLanguage = null;
	private MeCheckBox meCheckBoxAutoCalendarLanguage = null;
	
	/**
	 * Modeless variant that leaves the handler null. OK, Cancel and every other forwarded action
	 * are then ignored. The font preview still reacts, because its listeners need no handler.
	 */
	public PreferencesDialog(Frame owner) {
		super(owner);
		initialize();
		
		
	}
	
	/**
	 * Modal, so a setVisible(true) call on this dialog blocks until it is hidden or disposed. The
	 * handler is assigned only after initialize has built the tree. That order works because the
	 * listeners look the field up at event time.
	 */
	public PreferencesDialog(Frame owner, PreferencesHandler prefrencesHandler) {
		super(owner, true);
		initialize();	
		this.handler = prefrencesHandler;
	}	
	/**
	 * Switches the country and language combos on or off together with their labels. The combos
	 * are fetched through their getters, so they exist even if this is called early. The labels
	 * are created only inside getMePanelLanguageCenter, which is why they are null-checked. Once a
	 * constructor has finished, both labels are set.
	 */
	public void setCalendarLanguageEnabled(boolean state) {
		getJComboBoxCountry().setEnabled(state);
		getJComboBoxLanguage().setEnabled(state);
		if (jLabelCountry != null)
			jLabelCountry.setEnabled(state);
		if (jLabelLanguage != null)
			jLabelLanguage.setEnabled(state);
	}

	/**
	 * Uses a fixed 670 by 600 size rather than pack. With DISPOSE_ON_CLOSE, closing through the
	 * window frame disposes the dialog directly, so the handler's cancel method is not called on
	 * that path. Setting the content pane starts the full lazy build.
	 */
	private void initialize() {
		this.setSize(670, 600);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle(UIBundle.getString("PreferencesDialog.title"));
		this.setContentPane(getJContentPane());
	}

	/**
	 * Root of the lazy build chain. Creating it calls getBasePanel, which in turn pulls in every
	 * section and button.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getBasePanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	/**
	 * The title header goes north and the button bar south. The sections sit in the center, where
	 * BorderLayout gives them all the remaining space.
	 */
	private MePanel getBasePanel() {
		if (basePanel == null) {
			basePanel = new MePanel();
			basePanel.setLayout(new BorderLayout());
			basePanel.setBackground(new Color(209, 209, 212));
			basePanel.add(getMePanelSouth(), BorderLayout.SOUTH);
			basePanel.add(getMePanelNorth(), BorderLayout.NORTH);
			basePanel.add(getMePanelCenter(), BorderLayout.CENTER);
		}
		return basePanel;
	}
	/**
	 * OK takes column 0 with weight 1 and an east anchor, so all spare width lies to its left.
	 * Both buttons end up right-aligned, with Cancel in column 1.
	 */
	private MePanel getMePanelSouth() {
		if (mePanelSouth == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.insets = new Insets(4, 0, 4, 4);
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(4, 0, 4, 4);
			gridBagConstraints.gridy = 0;
			mePanelSouth = new MePanel();
			// The tile image must be on the classpath at this absolute path, because getResource
			// returns null when it is not found.
			mePanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			mePanelSouth.add(getMeButtonOK(), gridBagConstraints);
			mePanelSouth.add(getMeButtonCancel(), gridBagConstraints1);
		}
		return mePanelSouth;
	}
	private MeButton getMeButtonOK() {
		if (meButtonOK == null) {
			meButtonOK = new MeButton();
			meButtonOK.setText(UIBundle.getString("PreferencesDialog.okButton"));
			meButtonOK.setMeLookEnabled(true);
			meButtonOK.setMeLook(getButtonLookD_T_NWSE());
			// Passes the dialog itself to the handler. Nothing here hides or disposes the dialog,
			// so closing after OK is left to the handler.
			meButtonOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonOK(PreferencesDialog.this);
				}
			});
		}
		return meButtonOK;
	}
	private MeButton getMeButtonCancel() {
		if (meButtonCancel == null) {
			meButtonCancel = new MeButton();
			meButtonCancel.setText(UIBundle.getString("PreferencesDialog.cancelButton"));
			meButtonCancel.setMeLookEnabled(true);
			meButtonCancel.setMeLook(getButtonLookD_T_NWSE());
			// Same forwarding pattern as OK. This is the only route to the handler's cancel
			// method, because closing the window frame bypasses it.
			meButtonCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonCancel(PreferencesDialog.this);
				}
			});
		}
		return meButtonCancel;
	}
	private MePanel getMePanelNorth() {
		if (mePanelNorth == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.insets = new Insets(6, 0, 6, 0);
			gridBagConstraints2.gridy = 0;
			jLabelTitle = new JLabel();
			jLabelTitle.setText(UIBundle.getString("PreferencesDialog.titleLabel"));
			// The 16-point size is derived from the dialog's current font, so the title keeps that
			// font's family and style.
			jLabelTitle.setFont(getFont().deriveFont(16F));
			jLabelTitle.setForeground(Color.white);
			mePanelNorth = new MePanel();
			mePanelNorth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_blue.png")));
			mePanelNorth.add(jLabelTitle, gridBagConstraints2);
		}
		return mePanelNorth;
	}
	/**
	 * Section order comes from gridy, not from the order of the add calls: language is row 0,
	 * holidays 1, fonts 2 and colors 3. Only the colors section has weighty 1 with a north anchor,
	 * so extra height collects beneath it and all sections stay packed at the top. Its ipadx of 80
	 * widens column 0, and the other sections fill horizontally, so all four grow to that same
	 * width. Top insets of 10 on each section give 10-pixel gaps between them.
	 */
	private MePanel getMePanelCenter() {
		if (mePanelCenter == null) {
			GridBagConstraints gridBagConstraintsLan = new GridBagConstraints();
			gridBagConstraintsLan.gridx = 0;
			gridBagConstraintsLan.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsLan.weightx = 1.0D;
			gridBagConstraintsLan.ipadx = 0;
			gridBagConstraintsLan.insets = new Insets(10, 10, 0, 10);
			gridBagConstraintsLan.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTH;
			gridBagConstraints2.ipadx = 80;
			gridBagConstraints2.gridy = 3;
			GridBagConstraints meFontsConstraints = new GridBagConstraints();
			meFontsConstraints.gridx = 0;
			meFontsConstraints.weightx = 1.0;
			meFontsConstraints.fill = GridBagConstraints.HORIZONTAL;
			meFontsConstraints.insets = new Insets(10, 10, 0, 10);
			meFontsConstraints.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints1.gridy = 1;
			mePanelCenter = new MePanel();
			mePanelCenter.setBackground(new Color(209, 209, 212));
			mePanelCenter.add(getMePanelHolidays(), gridBagConstraints1);
			mePanelCenter.add(getMePanelFonts(), meFontsConstraints);
			mePanelCenter.add(getMePanelColors(), gridBagConstraints2);
			mePanelCenter.add(getMePanelLanguage(), gridBagConstraintsLan);
		}
		return mePanelCenter;
	}
	/**
	 * Builds an etched frame with a tiled title strip on top and the content below. The fonts,
	 * colors and language sections repeat this same structure.
	 */
	private MePanel getMePanelHolidays() {
		if (mePanelHolidays == null) {
			mePanelHolidays = new MePanel();
			mePanelHolidays.setLayout(new BorderLayout());
			mePanelHolidays.setBackground(new Color(209, 209, 212));
			mePanelHolidays.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			mePanelHolidays.add(getMePanelHolidaysTitle(), BorderLayout.NORTH);
			mePanelHolidays.add(getMePanelHolidaysCenter(), BorderLayout.CENTER);
		}
		return mePanelHolidays;
	}
	/**
	 * The title label has weight 1 and a west anchor, so it sits at the left of the tiled strip
	 * instead of centered. The one-pixel bottom matte line separates the header from the content.
	 */
	private MePanel getMePanelHolidaysTitle() {
		if (mePanelHolidaysTitle == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(2, 10, 2, 0);
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.gridy = 0;
			jLabelHolidaysTitle = new JLabel();
			jLabelHolidaysTitle.setText(UIBundle.getString("PreferencesDialog.titleHolidays"));
			jLabelHolidaysTitle.setForeground(Color.black);
			mePanelHolidaysTitle = new MePanel();
			mePanelHolidaysTitle.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_grey2.png")));
			mePanelHolidaysTitle.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
			mePanelHolidaysTitle.add(jLabelHolidaysTitle, gridBagConstraints3);
		}
		return mePanelHolidaysTitle;
	}
	/**
	 * Holds a single checkbox with 10-pixel padding on each side. The panel is marked non-opaque,
	 * while its parent section keeps its own background.
	 */
	private MePanel getMePanelHolidaysCenter() {
		if (mePanelHolidaysCenter == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints8.gridy = 0;
			mePanelHolidaysCenter = new MePanel();
			mePanelHolidaysCenter.setBackground(new Color(209, 209, 212));
			mePanelHolidaysCenter.setOpaque(false);
			mePanelHolidaysCenter.add(getMeCheckBoxDisplayHolidays(), gridBagConstraints8);
		}
		return mePanelHolidaysCenter;
	}
	/**
	 * Public so the checked state can be read and set from outside. setContentAreaFilled(false)
	 * stops the checkbox from filling a background rectangle behind its custom icons.
	 */
	public MeCheckBox getMeCheckBoxDisplayHolidays() {
		if (meCheckBoxDisplayHolidays == null) {
			meCheckBoxDisplayHolidays = new MeCheckBox();
			meCheckBoxDisplayHolidays.setText(UIBundle.getString("PreferencesDialog.displayHolidaysCheckBox"));
			meCheckBoxDisplayHolidays.setMeCustomIconSet(true);
			meCheckBoxDisplayHolidays.setContentAreaFilled(false);
			meCheckBoxDisplayHolidays.setMeIconSet(getCheckBoxSetB());
		}
		return meCheckBoxDisplayHolidays;
	}
	private MePanel getMePanelFonts() {
		if (mePanelFonts == null) {
			mePanelFonts = new MePanel();
			mePanelFonts.setLayout(new BorderLayout());
			mePanelFonts.setBackground(new Color(209, 209, 212));
			mePanelFonts.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			mePanelFonts.add(getMePanelFontsTitle(), BorderLayout.NORTH);
			mePanelFonts.add(getMePanelFontsCenter(), BorderLayout.CENTER);
		}
		return mePanelFonts;
	}
	private MePanel getMePanelFontsTitle() {
		if (mePanelFontsTitle == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.insets = new Insets(2, 10, 2, 0);
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridy = 0;
			jLabelFontsTitle = new JLabel();
			jLabelFontsTitle.setText(UIBundle.getString("PreferencesDialog.titleLabelFonts"));
			jLabelFontsTitle.setForeground(Color.black);
			mePanelFontsTitle = new MePanel();
			mePanelFontsTitle.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_grey2.png")));
			mePanelFontsTitle.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
			mePanelFontsTitle.add(jLabelFontsTitle, gridBagConstraints6);
		}
		return mePanelFontsTitle;
	}
	/**
	 * The combo row is grid row 0 and the preview label is row 2, both spanning five columns; row
	 * 1 is unused, so the preview sits directly under the combos. The two field labels for name
	 * and style are created here, before getMePanelFontCombos runs, because that method adds them
	 * without creating them.
	 */
	private MePanel getMePanelFontsCenter() {
		if (mePanelFontsCenter == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.insets = new Insets(10, 0, 10, 0);
			gridBagConstraints11.gridwidth = 5;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridwidth = 5;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.weightx = 0.0D;
			gridBagConstraints7.insets = new Insets(0, 0, 10, 0);
			gridBagConstraints7.gridy = 2;
			jLabelFont = new JLabel();
			jLabelFont.setText("Monday, 23th July, 2009");
			jLabelFont.setHorizontalAlignment(SwingConstants.CENTER);
			jLabelFont.setFont(new Font("SansSerif", Font.PLAIN, 20));
			// Fixing both the preferred and the minimum size at 320 by 40 keeps the section from
			// resizing when a wider or taller font is shown in the preview.
			jLabelFont.setMinimumSize(new Dimension(320, 40));
			jLabelFont.setPreferredSize(new Dimension(320, 40));
			jLabelFontstyle = new JLabel();
			jLabelFontstyle.setText(UIBundle.getString("PreferencesDialog.fontstyleLabel"));
			jLabelFontName = new JLabel();
			jLabelFontName.setText(UIBundle.getString("PreferencesDialog.fontLabel"));
			mePanelFontsCenter = new MePanel();
			mePanelFontsCenter.setBackground(new Color(230, 230, 234));
			mePanelFontsCenter.setOpaque(false);
			mePanelFontsCenter.add(jLabelFont, gridBagConstraints7);
			mePanelFontsCenter.add(getMePanelFontCombos(), gridBagConstraints11);
		}
		return mePanelFontsCenter;
	}
	/**
	 * No items are added here. The listener reacts to every item event, both deselection and
	 * selection, and rebuilds the preview from the current selections in both combos each time.
	 */
	public JComboBox getJComboBoxFontName() {
		if (jComboBoxFontName == null) {
			jComboBoxFontName = new JComboBox();
			jComboBoxFontName.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Guards against events arriving before the preview label is built. After
					// construction the label always exists.
					if (jLabelFont == null)
						return;
					// The name item is cast to String and the style item to Fontstyle, so the
					// combos must hold exactly those types. The listener reads the style combo
					// field directly and relies on it already being built, which construction
					// guarantees.
					String fName = (String)jComboBoxFontName.getSelectedItem();
					Fontstyle fStyle = (Fontstyle)jComboBoxFontstyle.getSelectedItem();
					// With no style selected, the style falls back to PLAIN. For example, the name
					// "Serif" with an empty style combo gives Font("Serif", Fontstyle.PLAIN's
					// value, 20).
					if (fStyle == null)
						fStyle = Fontstyle.PLAIN;
					// Size 20 matches the preview's initial SansSerif 20, so only the family and
					// style ever change. This logic is repeated in the style combo's listener;
					// change both together.
					Font f = new Font(fName, fStyle.getValue(), 20);
					jLabelFont.setFont(f);					
				}
			});
		}
		return jComboBoxFontName;
	}
	/**
	 * Mirrors the name combo: any change of style rebuilds the preview from both current
	 * selections at size 20.
	 */
	public JComboBox getJComboBoxFontstyle() {
		if (jComboBoxFontstyle == null) {
			jComboBoxFontstyle = new JComboBox();
			jComboBoxFontstyle.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (jLabelFont == null)
						return;					
					String fName = (String)jComboBoxFontName.getSelectedItem();
					Fontstyle fStyle = (Fontstyle)jComboBoxFontstyle.getSelectedItem();
					if (fStyle == null)
						fStyle = Fontstyle.PLAIN;
					Font f = new Font(fName, fStyle.getValue(), 20);
					jLabelFont.setFont(f);					
				}
			});
		}
		return jComboBoxFontstyle;
	}
	/**
	 * Icon-only button with an undo icon. It only forwards to the handler; any reset of the combos
	 * or the preview happens there.
	 */
	private MeButton getMeButtonDefaultFont() {
		if (meButtonDefaultFont == null) {
			meButtonDefaultFont = new MeButton();
			meButtonDefaultFont.setMeLookEnabled(true);
			meButtonDefaultFont.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
			meButtonDefaultFont.setMeLook(getButtonLookB_I_NWSE());
			meButtonDefaultFont.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonDefaultFont(PreferencesDialog.this);
				}
			});
		}
		return meButtonDefaultFont;
	}
	private MePanel getMePanelColors() {
		if (mePanelColors == null) {
			mePanelColors = new MePanel();
			mePanelColors.setLayout(new BorderLayout());
			mePanelColors.setBackground(new Color(209, 209, 212));
			mePanelColors.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			mePanelColors.add(getMePanelColorsTitle(), BorderLayout.NORTH);
			mePanelColors.add(getMePanelColorsCenter(), BorderLayout.CENTER);
		}
		return mePanelColors;
	}
	private MePanel getMePanelColorsTitle() {
		if (mePanelColorsTitle == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(2, 10, 2, 0);
			gridBagConstraints9.gridy = 0;
			jLabelColorsTitle = new JLabel();
			jLabelColorsTitle.setText(UIBundle.getString("PreferencesDialog.titleColorsAndThemes"));
			jLabelColorsTitle.setForeground(Color.black);
			mePanelColorsTitle = new MePanel();
			mePanelColorsTitle.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_grey2.png")));
			mePanelColorsTitle.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
			mePanelColorsTitle.add(jLabelColorsTitle, gridBagConstraints9);
		}
		return mePanelColorsTitle;
	}
	private ButtonLookD_T_NWSE getButtonLookD_T_NWSE() {
		if (buttonLookD_T_NWSE == null) {
			buttonLookD_T_NWSE = new ButtonLookD_T_NWSE();
		}
		return buttonLookD_T_NWSE;
	}
	/**
	 * All five widgets sit in a single row. The name label is in column 0, the name combo in 1,
	 * the style label in 2, the style combo in 3 and the default-font button in 4. Left insets of
	 * 18 separate the label/combo pairs. All weights are zero, so GridBagLayout leaves spare width
	 * at the edges and the row stays centered.
	 */
	private MePanel getMePanelFontCombos() {
		if (mePanelFontCombos == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 4;
			gridBagConstraints22.insets = new Insets(0, 18, 0, 8);
			gridBagConstraints22.gridy = 0;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.NONE;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.weightx = 0.0D;
			gridBagConstraints13.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints13.gridx = 3;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.insets = new Insets(0, 18, 0, 0);
			gridBagConstraints12.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.NONE;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 0.0D;
			gridBagConstraints4.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints21.gridy = 0;
			mePanelFontCombos = new MePanel();
			mePanelFontCombos.setOpaque(false);
			// These labels are the instances created in getMePanelFontsCenter. Calling this getter
			// before they exist would pass null to add.
			mePanelFontCombos.add(jLabelFontName, gridBagConstraints21);
			mePanelFontCombos.add(getJComboBoxFontName(), gridBagConstraints4);
			mePanelFontCombos.add(jLabelFontstyle, gridBagConstraints12);
			mePanelFontCombos.add(getJComboBoxFontstyle(), gridBagConstraints13);
			mePanelFontCombos.add(getMeButtonDefaultFont(), gridBagConstraints22);
		}
		return mePanelFontCombos;
	}
	/**
	 * Builds a five-column grid. Column 0 holds right-aligned captions, columns 1 and 2 hold
	 * swatches or demo labels, column 3 the change buttons and column 4 the reset buttons. Row 0
	 * is the main color, row 1 legal, row 2 non-legal and row 3 the theme. Row 0 has a 10-pixel
	 * top inset to clear the header. The demo labels and the theme combo span columns 1 and 2 with
	 * gridwidth 2, while row 0 puts one swatch in each of those columns.
	 */
	private MePanel getMePanelColorsCenter() {
		if (mePanelColorsCenter == null) {
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.gridwidth = 2;
			gridBagConstraints30.gridy = 2;
			jLabelNonLegalColorDemo = new JLabel();
			jLabelNonLegalColorDemo.setText(UIBundle.getString("PreferencesDialog.nonLegalColorsExample"));
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 1;
			gridBagConstraints29.gridwidth = 2;
			gridBagConstraints29.gridy = 1;
			jLabelLegalColorDemo = new JLabel();
			jLabelLegalColorDemo.setText(UIBundle.getString("PreferencesDialog.legalColorsExample"));
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints24.gridy = 3;
			gridBagConstraints24.weightx = 0.0D;
			gridBagConstraints24.gridwidth = 2;
			gridBagConstraints24.insets = new Insets(4, 0, 8, 0);
			gridBagConstraints24.gridx = 1;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.gridx = 0;
			gridBagConstraints23.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints23.anchor = GridBagConstraints.EAST;
			gridBagConstraints23.gridy = 3;
			jLabelTheme = new JLabel();
			jLabelTheme.setText(UIBundle.getString("PreferencesDialog.defaultThemeLabel"));
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 4;
			gridBagConstraints20.insets = new Insets(4, 4, 4, 8);
			gridBagConstraints20.gridy = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 4;
			gridBagConstraints19.insets = new Insets(4, 4, 4, 8);
			gridBagConstraints19.gridy = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 4;
			gridBagConstraints18.insets = new Insets(10, 4, 4, 8);
			gridBagConstraints18.gridy = 0;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 3;
			gridBagConstraints17.insets = new Insets(4, 10, 4, 0);
			gridBagConstraints17.gridy = 2;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 3;
			gridBagConstraints16.insets = new Insets(10, 10, 4, 0);
			gridBagConstraints16.gridy = 0;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 3;
			gridBagConstraints15.insets = new Insets(4, 10, 4, 0);
			gridBagConstraints15.gridy = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 2;
			gridBagConstraints14.insets = new Insets(0, 2, 0, 0);
			gridBagConstraints14.gridy = 0;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints5.gridwidth = 1;
			gridBagConstraints5.gridy = 2;
			jLabelNonLegalColor = new JLabel();
			jLabelNonLegalColor.setText(UIBundle.getString("PreferencesDialog.nonLegalColorsLabel"));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints3.gridwidth = 1;
			gridBagConstraints3.gridy = 1;
			jLabelLegalColor = new JLabel();
			jLabelLegalColor.setText(UIBundle.getString("PreferencesDialog.legalColorsLabel"));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(10, 8, 8, 8);
			gridBagConstraints2.gridy = 0;
			jLabelColorScheme = new JLabel();
			jLabelColorScheme.setText(UIBundle.getString("PreferencesDialog.defaultColorSchemeLabel"));
			mePanelColorsCenter = new MePanel();
			mePanelColorsCenter.setOpaque(false);
			mePanelColorsCenter.add(jLabelColorScheme, gridBagConstraints2);
			mePanelColorsCenter.add(jLabelLegalColor, gridBagConstraints3);
			mePanelColorsCenter.add(jLabelNonLegalColor, gridBagConstraints5);
			// The main swatch goes in column 1 and the darker swatch in column 2, with a 2-pixel
			// left inset between them.
			mePanelColorsCenter.add(getJPanelMainColor(), gridBagConstraints10);
			mePanelColorsCenter.add(getJPanelDarkerColor(), gridBagConstraints14);
			mePanelColorsCenter.add(getMeButtonChangeLegalColor(), gridBagConstraints15);
			mePanelColorsCenter.add(getMeButtonChangeMainColor(), gridBagConstraints16);
			mePanelColorsCenter.add(getMeButtonChangeNonLegalColor(), gridBagConstraints17);
			mePanelColorsCenter.add(getMeButtonResetMainColor(), gridBagConstraints18);
			mePanelColorsCenter.add(getMeButtonResetLegalColor(), gridBagConstraints19);
			mePanelColorsCenter.add(getMeButtonResetNonLegalColor(), gridBagConstraints20);
			mePanelColorsCenter.add(jLabelTheme, gridBagConstraints23);
			mePanelColorsCenter.add(getJComboBoxTheme(), gridBagConstraints24);
			mePanelColorsCenter.add(jLabelLegalColorDemo, gridBagConstraints29);
			mePanelColorsCenter.add(jLabelNonLegalColorDemo, gridBagConstraints30);
		}
		return mePanelColorsCenter;
	}
	/**
	 * Public so its background can be set from outside. It has a fixed 80 by 12 size and has a
	 * GridBagLayout, although no children are added to it.
	 */
	public JPanel getJPanelMainColor() {
		if (jPanelMainColor == null) {
			jPanelMainColor = new JPanel();
			jPanelMainColor.setLayout(new GridBagLayout());
			jPanelMainColor.setPreferredSize(new Dimension(80, 12));
			jPanelMainColor.setMinimumSize(new Dimension(80, 12));
		}
		return jPanelMainColor;
	}
	public JPanel getJPanelDarkerColor() {
		if (jPanelDarkerColor == null) {
			jPanelDarkerColor = new JPanel();
			jPanelDarkerColor.setLayout(new GridBagLayout());
			jPanelDarkerColor.setPreferredSize(new Dimension(80, 12));
			jPanelDarkerColor.setMinimumSize(new Dimension(80, 12));
		}
		return jPanelDarkerColor;
	}
	/**
	 * Change buttons use the wrench icon and only forward to the handler; this one sits in row 1,
	 * column 3.
	 */
	private MeButton getMeButtonChangeLegalColor() {
		if (meButtonChangeLegalColor == null) {
			meButtonChangeLegalColor = new MeButton();
			meButtonChangeLegalColor.setMeLookEnabled(true);
			meButtonChangeLegalColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/wrenchicon16.png")));
			meButtonChangeLegalColor.setMeLook(getButtonLookB_I_NWSE());
			meButtonChangeLegalColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonChangeLegalColor(PreferencesDialog.this);
				}
			});
		}
		return meButtonChangeLegalColor;
	}
	/**
	 * Placed in row 0, column 3, with a 10-pixel top inset matching the first row.
	 */
	private MeButton getMeButtonChangeMainColor() {
		if (meButtonChangeMainColor == null) {
			meButtonChangeMainColor = new MeButton();
			meButtonChangeMainColor.setMeLookEnabled(true);
			meButtonChangeMainColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/wrenchicon16.png")));
			meButtonChangeMainColor.setMeLook(getButtonLookB_I_NWSE());
			meButtonChangeMainColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonChangeMainColor(PreferencesDialog.this);
				}
			});
		}
		return meButtonChangeMainColor;
	}
	/**
	 * Placed in row 2, column 3.
	 */
	private MeButton getMeButtonChangeNonLegalColor() {
		if (meButtonChangeNonLegalColor == null) {
			meButtonChangeNonLegalColor = new MeButton();
			meButtonChangeNonLegalColor.setMeLookEnabled(true);
			meButtonChangeNonLegalColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/wrenchicon16.png")));
			meButtonChangeNonLegalColor.setMeLook(getButtonLookB_I_NWSE());
			meButtonChangeNonLegalColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonChangeNonLegalColor(PreferencesDialog.this);
				}
			});
		}
		return meButtonChangeNonLegalColor;
	}
	/**
	 * Reset buttons use the undo icon and sit in column 4 with an 8-pixel right margin; this one
	 * is in row 0.
	 */
	private MeButton getMeButtonResetMainColor() {
		if (meButtonResetMainColor == null) {
			meButtonResetMainColor = new MeButton();
			meButtonResetMainColor.setMeLookEnabled(true);
			meButtonResetMainColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
			meButtonResetMainColor.setMeLook(getButtonLookB_I_NWSE());
			meButtonResetMainColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonResetMainColor(PreferencesDialog.this);
				}
			});
		}
		return meButtonResetMainColor;
	}
	/**
	 * Placed in row 1, column 4.
	 */
	private MeButton getMeButtonResetLegalColor() {
		if (meButtonResetLegalColor == null) {
			meButtonResetLegalColor = new MeButton();
			meButtonResetLegalColor.setMeLookEnabled(true);
			meButtonResetLegalColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
			meButtonResetLegalColor.setMeLook(getButtonLookB_I_NWSE());
			meButtonResetLegalColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonResetLegalColor(PreferencesDialog.this);
				}
			});
		}
		return meButtonResetLegalColor;
	}
	/**
	 * Placed in row 2, column 4.
	 */
	private MeButton getMeButtonResetNonLegalColor() {
		if (meButtonResetNonLegalColor == null) {
			meButtonResetNonLegalColor = new MeButton();
			meButtonResetNonLegalColor.setMeLookEnabled(true);
			meButtonResetNonLegalColor.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
			meButtonResetNonLegalColor.setMeLook(getButtonLookB_I_NWSE());
			meButtonResetNonLegalColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meButtonResetNonLegalColor(PreferencesDialog.this);
				}
			 });
		}
		return meButtonResetNonLegalColor;
	}
	/**
	 * Has no listener, so changing the theme selection triggers nothing in this class.
	 */
	public JComboBox getJComboBoxTheme() {
		if (jComboBoxTheme == null) {
			jComboBoxTheme = new JComboBox();
		}
		return jComboBoxTheme;
	}
	/**
	 * Built on first use and then shared, so every icon button refers to the same look object.
	 */
	private ButtonLookB_I_NWSE getButtonLookB_I_NWSE() {
		if (buttonLookB_I_NWSE == null) {
			buttonLookB_I_NWSE = new ButtonLookB_I_NWSE();
		}
		return buttonLookB_I_NWSE;
	}
	/**
	 * Cached so the same icon set is returned on every call.
	 */
	private CheckBoxSetB getCheckBoxSetB() {
		if (checkBoxSetB == null) {
			checkBoxSetB = new CheckBoxSetB();
		}
		return checkBoxSetB;
	}
	/**
	 * Returns null until getMePanelColorsCenter has run. Construction runs it, so calls made after
	 * a constructor returns get the label.
	 */
	public JLabel getJLabelLegalColorDemo() {
		return jLabelLegalColorDemo;
	}
	public JLabel getJLabelNonLegalColorDemo() {
		return jLabelNonLegalColorDemo;
	}
	/**
	 * Returns the preview label created in getMePanelFontsCenter. The combo listeners replace its
	 * font.
	 */
	public JLabel getJLabelFont() {
		return jLabelFont;
	}
	/**
	 * Uses the same framed structure as the other sections. It is placed at grid row 0 of the
	 * center panel.
	 */
	private MePanel getMePanelLanguage() {
		if (mePanelLanguage == null) {
			mePanelLanguage = new MePanel();
			mePanelLanguage.setLayout(new BorderLayout());
			mePanelLanguage.setBackground(new Color(209, 209, 212));
			mePanelLanguage.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			mePanelLanguage.add(getMePanelLanguageTitle(), BorderLayout.NORTH);
			mePanelLanguage.add(getMePanelLanguageCenter(), BorderLayout.CENTER);
		}
		return mePanelLanguage;
	}
	/**
	 * Has the same header pattern as the other sections: a west-anchored black label on the grey
	 * tile, with a gray bottom rule.
	 */
	private MePanel getMePanelLanguageTitle() {
		if (mePanelLanguageTitle == null) {
			GridBagConstraints gridBagConstraintsTitleLanguage = new GridBagConstraints();
			gridBagConstraintsTitleLanguage.anchor = GridBagConstraints.WEST;
			gridBagConstraintsTitleLanguage.gridx = 0;
			gridBagConstraintsTitleLanguage.gridy = 0;
			gridBagConstraintsTitleLanguage.weightx = 1.0D;
			gridBagConstraintsTitleLanguage.insets = new Insets(2, 10, 2, 0);
			jLabelLanguageTitle = new JLabel();
			jLabelLanguageTitle.setText(UIBundle.getString("PreferencesDialog.jLabelLanguageTitle"));
			jLabelLanguageTitle.setForeground(Color.black);
			mePanelLanguageTitle = new MePanel();
			mePanelLanguageTitle.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
			mePanelLanguageTitle.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_grey2.png")));
			mePanelLanguageTitle.add(jLabelLanguageTitle, gridBagConstraintsTitleLanguage);
		}
		return mePanelLanguageTitle;
	}
	/**
	 * Lays out one row: the auto-language checkbox in column 0, the country label and combo in
	 * columns 1 and 2, and the language label and combo in columns 3 and 4. The language combo's
	 * 8-pixel right inset closes the row. The labels are created here, and
	 * setCalendarLanguageEnabled depends on these fields being set.
	 */
	private MePanel getMePanelLanguageCenter() {
		if (mePanelLanguageCenter == null) {
			GridBagConstraints gridBagConstraintsAutoCalendarLanguage = new GridBagConstraints();
			gridBagConstraintsAutoCalendarLanguage.gridx = 0;
			gridBagConstraintsAutoCalendarLanguage.insets = new Insets(10, 8, 10, 0);
			gridBagConstraintsAutoCalendarLanguage.gridy = 0;
			GridBagConstraints gridBagConstraintsJComboBoxLanguage = new GridBagConstraints();
			gridBagConstraintsJComboBoxLanguage.fill = GridBagConstraints.NONE;
			gridBagConstraintsJComboBoxLanguage.gridy = 0;
			gridBagConstraintsJComboBoxLanguage.weightx = 0.0D;
			gridBagConstraintsJComboBoxLanguage.insets = new Insets(10, 8, 10, 8);
			gridBagConstraintsJComboBoxLanguage.gridx = 4;
			GridBagConstraints gridBagConstraintsJLabelLanguage = new GridBagConstraints();
			gridBagConstraintsJLabelLanguage.gridx = 3;
			gridBagConstraintsJLabelLanguage.insets = new Insets(10, 18, 10, 0);
			gridBagConstraintsJLabelLanguage.gridy = 0;
			jLabelLanguage = new JLabel();
			jLabelLanguage.setText(UIBundle.getString("PreferencesDialog.jLabelLanguage"));
			GridBagConstraints gridBagConstraintsJComboBoxCountry = new GridBagConstraints();
			gridBagConstraintsJComboBoxCountry.fill = GridBagConstraints.NONE;
			gridBagConstraintsJComboBoxCountry.gridy = 0;
			gridBagConstraintsJComboBoxCountry.weightx = 0.0D;
			gridBagConstraintsJComboBoxCountry.insets = new Insets(10, 8, 10, 0);
			gridBagConstraintsJComboBoxCountry.gridx = 2;
			GridBagConstraints gridBagConstraintsJLabelCountry = new GridBagConstraints();
			gridBagConstraintsJLabelCountry.gridx = 1;
			gridBagConstraintsJLabelCountry.insets = new Insets(10, 18, 10, 0);
			gridBagConstraintsJLabelCountry.gridy = 0;
			jLabelCountry = new JLabel();
			jLabelCountry.setText(UIBundle.getString("PreferencesDialog.jLabelCountry"));
			mePanelLanguageCenter = new MePanel();
			mePanelLanguageCenter.setOpaque(false);
			mePanelLanguageCenter.add(jLabelCountry,gridBagConstraintsJLabelCountry);
			mePanelLanguageCenter.add(getJComboBoxCountry(),gridBagConstraintsJComboBoxCountry);
			mePanelLanguageCenter.add(jLabelLanguage,gridBagConstraintsJLabelLanguage);	
			mePanelLanguageCenter.add(getJComboBoxLanguage(),gridBagConstraintsJComboBoxLanguage);
			mePanelLanguageCenter.add(getMeCheckBoxAutoCalendarLanguage(),gridBagConstraintsAutoCalendarLanguage);
		}
		return mePanelLanguageCenter;
	}
	/**
	 * Forwards only SELECTED events, so each change produces one handler call instead of one for
	 * the deselection and another for the selection. Programmatic changes also fire. Examples are
	 * setSelectedItem, or adding the first item to an empty default model, which selects it; these
	 * reach the handler whenever it is set.
	 */
	public JComboBox getJComboBoxCountry() {
		if (jComboBoxCountry == null) {
			jComboBoxCountry = new JComboBox();
			jComboBoxCountry.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if (handler == null)
						return;
					if (e.getStateChange() == ItemEvent.SELECTED)
						handler.evt_PreferencesDialog_jComboBoxCountry(PreferencesDialog.this);
				}
			});
		}
		return jComboBoxCountry;
	}
	/**
	 * The attached listener is empty, so a language selection change triggers nothing in this
	 * class.
	 */
	public JComboBox getJComboBoxLanguage() {
		if (jComboBoxLanguage == null) {
			jComboBoxLanguage = new JComboBox();
			jComboBoxLanguage.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
				}
			});
		}
		return jComboBoxLanguage;
	}
	
	/**
	 * ActionEvents come from user clicks, both checking and unchecking, and not from setSelected.
	 * Setting the state in code therefore does not reach the handler. This checkbox creates its
	 * own CheckBoxSetB instead of the cached one, and uses setOpaque(false) rather than
	 * setContentAreaFilled(false).
	 */
	public MeCheckBox getMeCheckBoxAutoCalendarLanguage() {
		if (meCheckBoxAutoCalendarLanguage == null) {
			meCheckBoxAutoCalendarLanguage = new MeCheckBox();
			meCheckBoxAutoCalendarLanguage.setText(UIBundle.getString("PreferencesDialog.meCheckBoxAutoCalendarLanguage"));
			meCheckBoxAutoCalendarLanguage.setMeCustomIconSet(true);
			meCheckBoxAutoCalendarLanguage.setOpaque(false);			
			meCheckBoxAutoCalendarLanguage.setMeIconSet(new CheckBoxSetB());
			meCheckBoxAutoCalendarLanguage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (handler == null)
						return;
					handler.evt_PreferencesDialog_meCheckBoxAutoCalendarLanguage(PreferencesDialog.this);
				}
			});
		}
		return meCheckBoxAutoCalendarLanguage;
	}
	/**
	 * Returns null until the language section has been built. Construction builds it.
	 */
	public JLabel getJLabelCountry() {
		return jLabelCountry;
	}
}
