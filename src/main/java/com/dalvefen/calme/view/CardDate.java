/*
 * Builds a Swing card with a two-tab strip on top and a CardLayout area below that switches
 * between a date card (year spinner, month combo box, today button, three half-year radio buttons)
 * and a holiday card (display check box, organize button). The constructors call initialize, which
 * reaches every card's components through lazy getters, so each widget is created once and reused
 * by later getter calls. A docType prefix then chooses which month and half-year controls are
 * visible. User actions go to a CardDateHandler, always passing this panel so the handler can read
 * values back through the public getters; events are dropped while no handler is set, and most
 * date events also while the handler reports updating.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardDateHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.calme.view.design.ButtonLookB_TI_NWSE;
import com.dalvefen.calme.view.design.CheckBoxSetB;
import com.dalvefen.calme.view.design.RadioButtonSetB;
import com.dalvefen.calme.view.design.TabLook;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeCheckBox;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeRadioButton;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeToggleButton;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every sub-panel and control is held in a field and created on first access by its getter, so
 * layout code and listeners may call getters repeatedly and still get the same instance.
 */
public class CardDate extends CalmeCard {

    private static final long serialVersionUID = 1L;

    /**
     * Read by every listener at event time rather than captured at construction, so a handler
     * assigned later is used by the next event and null makes all forwarding listeners return
     * early.
     */
    private CardDateHandler controller;

    private JLabel jLabelMonth;
    private JLabel jLabelYear;


    private JSpinner jSpinnerYear;
    private JComboBox jComboBoxMonth;
    private MeButton jButtonToday;

    /**
     * The two panels below are this card's own grid rows: north holds the tab strip, south holds
     * the CardLayout with the date and holiday cards.
     */
    private MePanel meCustomPanelNorth = null;
    private MePanel meCustomPanelSouth = null;
    private MePanel dateCard = null;
    private MePanel holidayCard = null;
    private MeToggleButton meToggleButtonDate = null;
    private MeToggleButton meToggleButtonHolidays = null;
    /**
     * Shared by both tab toggle models so selecting one tab deselects the other.
     */
    private ButtonGroup buttonGroupCalendar = null;
    private MeCheckBox stbDisplayHolidays = null;
    private MeButton sbOrganizeHolidays = null;
    private MePanel meCustomPanelTabBarLeft = null;
    private MePanel meCustomPanelTabBarRight = null;
    private CheckBoxSetB checkBoxSetB = null;
    private TabLook tabLook = null;
    private MeRadioButton meRadioButtonFirstHalfYear = null;
    private MeRadioButton meRadioButtonSecondHalfYear = null;
    private MeRadioButton meRadioButtonManualMonthSelection = null;
    /**
     * Shared by the three half-year radio button models; independent of the tab group, so a radio
     * choice survives switching tabs.
     */
    private ButtonGroup buttonGroupMonthSelection = null;


    /**
     * Leaves the handler null and skips the docType step, so all controls keep Swing's default
     * visible state, including the three radio buttons, and no event is forwarded until
     * setController is called.
     */
    public CardDate() {
        initialize();
    }

    /**
     * Components are built first so initTypeDependentComponents can change their visibility; the
     * handler is stored last, which is harmless because listeners look it up only when an event
     * arrives.
     */
    public CardDate(CardDateHandler controller, String docType) {
        initialize();
        initTypeDependentComponents(docType);
        this.controller = controller;
    }

    /**
     * docType must be non-null since startsWith is called on it. Example: "112x" hides the month
     * label and combo and keeps the radios hidden; "106x" keeps the month shown and reveals all
     * three radios; any other prefix shows the month and hides the radios.
     */
    private void initTypeDependentComponents(String docType){
        boolean monthVisible = true;
        boolean halfYearVisible = false;

        // The two prefixes differ, so at most one of these flags changes for a given docType.
        if(docType.startsWith("112")) monthVisible = false;
        if(docType.startsWith("106")) halfYearVisible = true;

        getJLabelMonth().setVisible(monthVisible);
        getJComboBoxMonth().setVisible(monthVisible);
        getMeRadioButtonFirstHalfYear().setVisible(halfYearVisible);
        getMeRadioButtonSecondHalfYear().setVisible(halfYearVisible);
        getMeRadioButtonManualMonthSelection().setVisible(halfYearVisible);

    }

    public CardDateHandler getController() {
        return controller;
    }

    /**
     * Replaces the target of all listeners at once; nothing is re-registered because each listener
     * reads this field when it fires.
     */
    public void setController(CardDateHandler controller) {
        this.controller = controller;
    }

    /**
     * Lets a caller override, after construction, the month visibility chosen from docType; the
     * radio buttons are left as they are.
     */
    public void setMonthVisible(boolean monthVisible) {
        getJLabelMonth().setVisible(monthVisible);
        getJComboBoxMonth().setVisible(monthVisible);
    }

    /**
     * This method initializes this
     */
    private void initialize() {

        // GridBagConstraints for all the panels which are on the south side of
        // the card
        final GridBagConstraints southConstraints = new GridBagConstraints();
        southConstraints.gridx = 0;
        southConstraints.fill = GridBagConstraints.BOTH;
        southConstraints.gridwidth = 5;
        southConstraints.insets = new Insets(0, 0, 0, 0);
        // weighty 1 on the south row only, so all extra height goes to the card area while the tab
        // strip keeps its preferred height.
        southConstraints.weighty = 1.0D;
        southConstraints.anchor = GridBagConstraints.CENTER;
        southConstraints.gridy = 1;

        // GridBagConstraints for all the panels which are on the north side of
        // the card
        final GridBagConstraints northConstraints = new GridBagConstraints();
        northConstraints.gridx = 0;
        northConstraints.gridwidth = 5;
        northConstraints.fill = GridBagConstraints.HORIZONTAL;
        // weightx 1 on the north row gives the shared columns their stretch; the south row,
        // starting in the same column with fill BOTH, follows that width.
        northConstraints.weightx = 1.0D;
        northConstraints.ipady = 0;
        northConstraints.insets = new Insets(0, 0, 0, 0);
        northConstraints.gridy = 0;


        this.setSize(749, 130);
        this.setLayout(new GridBagLayout());


        // The labels must exist before getMeCustomPanelSouth runs below, because getDateCard adds
        // the jLabelYear and jLabelMonth fields directly instead of through getters.
        jLabelMonth = new JLabel();
        jLabelMonth.setText(UIBundle.getString("CardDate.jLabelMonth"));
        jLabelYear = new JLabel();
        jLabelYear.setText(UIBundle.getString("CardDate.jLabelYear"));

        this.setLayout(new GridBagLayout());
        this.setName("CardDate");
        this.setOpaque(false);

        // Adding the south panel triggers construction of both cards and thus of every date and
        // holiday control, so after initialize all getters return existing instances.
        this.add(getMeCustomPanelNorth(), northConstraints);
        this.add(getMeCustomPanelSouth(), southConstraints);

    }

    /**
     * Creates the button that asks the handler to reset the date; it is only reached through
     * getDateCard and cleanUp.
     */
    private MeButton getJButtonToday(){
        if(jButtonToday == null){
            jButtonToday = new MeButton();
            jButtonToday.setName("jButtonToday");
            jButtonToday.setMeLookEnabled(true);
            jButtonToday.setFocusPainted(false);
            jButtonToday.setMeLook(new ButtonLookB_I_NWSE());
            jButtonToday.setToolTipText(UIBundle.getString("CardDate.tooltip.settoday"));
            // getResource resolves against the classpath root because of the leading slash; if the
            // image is absent it returns null.
            jButtonToday.setIcon(new ImageIcon(this.getClass().getResource(
                    "/resources/images/iconset/UndoIcon16_black.png")));
            jButtonToday.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e){

                    // Clicks are ignored without a handler and while the handler reports it is
                    // updating, so events raised during a handler-driven change are not sent back
                    // to it.
                    if (controller == null) return;
                    if (controller.isUpdating()) return;

                    // The handler runs on a later pass of the event queue, after this listener and
                    // any others for the same click have returned.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            controller.dateCard_jButtonToday(CardDate.this);
                        }
                    });

                }

            });
        }

        return jButtonToday;
    }

    /**
     * This method initializes a JComboBox for the selection of the month.
     *
     * @return JComboBox
     */
    public JComboBox getJComboBoxMonth() {

        // Created with no items; the month entries must be supplied by whoever fills the model,
        // otherwise the combo stays empty and fires nothing.
        if (jComboBoxMonth == null) {

            jComboBoxMonth = new JComboBox<>();
            jComboBoxMonth.setName("jComboBoxMonth");
            jComboBoxMonth.addItemListener(new java.awt.event.ItemListener() { // notifies the controller when a month is selected

                        @Override
                        public void itemStateChanged(java.awt.event.ItemEvent e) {

                            if (controller == null) {
                                return;
                            }

                            if (controller.isUpdating())
                                return;

                            // A selection change fires two item events, DESELECTED for the old
                            // month and SELECTED for the new one; passing only SELECTED yields one
                            // handler call per change, for example one call when switching from
                            // March to April.
                            if (e.getStateChange() == ItemEvent.SELECTED){

                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        controller.dateCard_jComboBoxMonth(CardDate.this);
                                    }
                                });
                            }

                        }
                    });

        }
        return jComboBoxMonth;
    }

    /**
     * This method initializes a JSpinner for the selection of the year.
     *
     * @return JSpinner
     */
    public JSpinner getJSpinnerYear() {

        // Uses the default JSpinner model; year bounds and format come from whatever model the
        // handler installs.
        if (jSpinnerYear == null) {

            jSpinnerYear = new JSpinner();
            jSpinnerYear.setName("jSpinnerYear");
            jSpinnerYear
                    .addChangeListener(new javax.swing.event.ChangeListener() {
                        @Override
                        public void stateChanged(ChangeEvent e) {

                            if (controller == null) {
                                return;
                            }

                            if (controller.isUpdating())
                                return;

                            // Every value change is forwarded, so holding an arrow that steps the
                            // year three times queues three handler calls, each reading the
                            // spinner's value when it runs.
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    controller.dateCard_jSpinnerYear(CardDate.this);
                                }
                            });
                        }
                    });
        }
        return jSpinnerYear;
    }

    /**
     * Only the year, month and today controls are handed to the MeSwingUtilities helpers; the
     * getters create nothing new here because initialize has already built all three.
     */
    @Override
    public void cleanUp() {
        MeSwingUtilities.detachButtonListeners(getJButtonToday());
        MeSwingUtilities.detachJComboBoxListeners(getJComboBoxMonth());
        MeSwingUtilities.detachJSpinnerListeners(getJSpinnerYear());
    }

    /**
     * This method initializes meCustomPanelNorth.
     *
     * @return MePanel
     */
    private MePanel getMeCustomPanelNorth() {

        // Builds the tab strip: the date tab in column 1 and the holidays tab in column 2, between
        // grey filler panels in columns 0 and 3.
        if (meCustomPanelNorth == null) {

            final GridBagConstraints meToggleButtonDateConstraints;
            final GridBagConstraints meToggleButtonHolidaysConstraints;
            final GridBagConstraints stbDisplayHolidaysConstraints;
            final GridBagConstraints sbOrganizeHolidaysConstraints;

            meToggleButtonDateConstraints = new GridBagConstraints();
            meToggleButtonDateConstraints.gridx = 1;
            meToggleButtonDateConstraints.insets = new Insets(0, 1, 0, 0);
            meToggleButtonDateConstraints.gridy = 0;

            meToggleButtonHolidaysConstraints = new GridBagConstraints();
            meToggleButtonHolidaysConstraints.gridx = 2;
            meToggleButtonHolidaysConstraints.insets = new Insets(0, 1, 0, 0);
            meToggleButtonHolidaysConstraints.gridy = 0;

            stbDisplayHolidaysConstraints = new GridBagConstraints();
            stbDisplayHolidaysConstraints.gridx = 0;
            stbDisplayHolidaysConstraints.fill = GridBagConstraints.BOTH;
            // The left and right fillers each take weightx 0.5, so extra width is split evenly
            // between them and the two tabs stay centred between them.
            stbDisplayHolidaysConstraints.weightx = 0.5D;
            stbDisplayHolidaysConstraints.weighty = 1.0D;
            stbDisplayHolidaysConstraints.insets = new Insets(0, 0, 0, 0);
            stbDisplayHolidaysConstraints.gridy = 0;

            sbOrganizeHolidaysConstraints = new GridBagConstraints();
            sbOrganizeHolidaysConstraints.gridx = 3;
            sbOrganizeHolidaysConstraints.weighty = 1.0D;
            sbOrganizeHolidaysConstraints.fill = GridBagConstraints.BOTH;
            sbOrganizeHolidaysConstraints.weightx = 0.5D;
            sbOrganizeHolidaysConstraints.insets = new Insets(0, 1, 0, 0);
            sbOrganizeHolidaysConstraints.gridy = 0;

            // Black background shows through the one-pixel left insets of the tabs and the right
            // filler, drawing thin separators between them.
            meCustomPanelNorth = new MePanel();
            meCustomPanelNorth.setBackground(Color.black);
            meCustomPanelNorth
                    .add(getMeToggleButtonDate(), meToggleButtonDateConstraints);
            meCustomPanelNorth.add(getMeToggleButtonHolidays(), meToggleButtonHolidaysConstraints);
            meCustomPanelNorth.add(getMeCustomPanelTabBarLeft(),stbDisplayHolidaysConstraints);
            meCustomPanelNorth.add(getMeCustomPanelTabBarRight(),sbOrganizeHolidaysConstraints);
        }
        return meCustomPanelNorth;
    }

    /**
     * This method initializes meCustomPanelSouth.
     *
     * @return MePanel
     */
    public MePanel getMeCustomPanelSouth() {

        // Holds the two cards in a CardLayout keyed by each card's component name, the same keys
        // the tab listeners use in show.
        if (meCustomPanelSouth == null) {

            meCustomPanelSouth = new MePanel();
            meCustomPanelSouth.setLayout(new CardLayout());
            meCustomPanelSouth.setOpaque(false);
            meCustomPanelSouth.setMeTileImage(new ImageIcon(this.getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));
            // CardLayout initially displays the first component added, so the date card is shown
            // before any tab is selected.
            meCustomPanelSouth.add(getDateCard(), getDateCard().getName());
            meCustomPanelSouth.add(getHolidayCard(), getHolidayCard().getName());
        }

        return meCustomPanelSouth;
    }

    /**
     * Lays out one row by grid column: year label 0, spinner 1, the three radios 2 to 4, month
     * label 5, month combo 6, today button 7.
     */
    public MePanel getDateCard() {

        if (dateCard == null) {

            final GridBagConstraints jButtonTodayConstraints;
            final GridBagConstraints jComboBoxMonthConstraints;
            final GridBagConstraints jLabelMonthConstraints;
            final GridBagConstraints jSpinnerYearConstraints;
            final GridBagConstraints jLabelYearConstraints;
            final GridBagConstraints meRadioButtonFirstHalfYearConstraints;
            final GridBagConstraints meRadioButtonSecondHalfYearConstraints;
            final GridBagConstraints meRadioButtonManualMonthSelectionConstraints;

            meRadioButtonManualMonthSelectionConstraints = new GridBagConstraints();
            meRadioButtonManualMonthSelectionConstraints.gridx = 4;
            meRadioButtonManualMonthSelectionConstraints.insets = new Insets(4, 4, 4, 4);
            meRadioButtonManualMonthSelectionConstraints.gridy = 0;

            meRadioButtonSecondHalfYearConstraints = new GridBagConstraints();
            meRadioButtonSecondHalfYearConstraints.gridx = 3;
            meRadioButtonSecondHalfYearConstraints.insets = new Insets(4, 4, 4, 4);
            meRadioButtonSecondHalfYearConstraints.gridy = 0;

            meRadioButtonFirstHalfYearConstraints = new GridBagConstraints();
            meRadioButtonFirstHalfYearConstraints.gridx = 2;
            // The larger left inset on the first radio sets the radio group apart from the year
            // spinner.
            meRadioButtonFirstHalfYearConstraints.insets = new Insets(4, 14, 4, 4);
            meRadioButtonFirstHalfYearConstraints.gridy = 0;

            jButtonTodayConstraints = new GridBagConstraints();
            jButtonTodayConstraints.insets = new Insets(0, 20, 0, 0);
            jButtonTodayConstraints.gridy = 0;
            jButtonTodayConstraints.gridx = 7;

            jComboBoxMonthConstraints = new GridBagConstraints();
            jComboBoxMonthConstraints.fill = GridBagConstraints.NONE;
            jComboBoxMonthConstraints.gridx = 6;
            jComboBoxMonthConstraints.gridy = 0;
            jComboBoxMonthConstraints.weightx = 0.0D;
            jComboBoxMonthConstraints.insets = new Insets(0, 5, 0, 5);

            jLabelMonthConstraints = new GridBagConstraints();
            jLabelMonthConstraints.insets = new Insets(0, 15, 0, 5);
            jLabelMonthConstraints.gridy = 0;
            jLabelMonthConstraints.gridx = 5;

            jSpinnerYearConstraints = new GridBagConstraints();
            jSpinnerYearConstraints.insets = new Insets(0, 5, 0, 5);
            jSpinnerYearConstraints.gridy = 0;
            jSpinnerYearConstraints.gridx = 1;

            jLabelYearConstraints = new GridBagConstraints();
            jLabelYearConstraints.insets = new Insets(0, 5, 0, 5);
            jLabelYearConstraints.gridy = 0;
            jLabelYearConstraints.gridx = 0;


            dateCard = new MePanel();
            dateCard.setName("dateCard");
            dateCard.setOpaque(false);
            // The two labels are added from their fields, which initialize has already filled;
            // calling this before initialize would pass null labels.
            dateCard.add(jLabelYear, jLabelYearConstraints);
            dateCard.add(getJSpinnerYear(), jSpinnerYearConstraints);
            dateCard.add(jLabelMonth, jLabelMonthConstraints);
            dateCard.add(getJComboBoxMonth(), jComboBoxMonthConstraints);
            dateCard.add(getJButtonToday(), jButtonTodayConstraints);
            dateCard.add(getMeRadioButtonFirstHalfYear(), meRadioButtonFirstHalfYearConstraints);
            dateCard.add(getMeRadioButtonSecondHalfYear(), meRadioButtonSecondHalfYearConstraints);
            dateCard.add(getMeRadioButtonManualMonthSelection(), meRadioButtonManualMonthSelectionConstraints);
        }

        return dateCard;
    }

    /**
     * Holds the display-holidays check box and the organize button; its name is the key the
     * holidays tab shows.
     */
    public MePanel getHolidayCard() {

        if (holidayCard == null) {

            final GridBagConstraints sbOrganizeHolidaysConstraints;
            final GridBagConstraints stbDisplayHolidaysConstraints;

            sbOrganizeHolidaysConstraints = new GridBagConstraints();
            // Columns 2 and 5 hold the only components, so the empty columns between them get no
            // width and the 20-pixel left inset alone separates the two controls.
            sbOrganizeHolidaysConstraints.gridx = 5;
            sbOrganizeHolidaysConstraints.insets = new Insets(0, 20, 0, 0);
            sbOrganizeHolidaysConstraints.gridy = 0;

            stbDisplayHolidaysConstraints = new GridBagConstraints();
            stbDisplayHolidaysConstraints.gridx = 2;
            stbDisplayHolidaysConstraints.gridy = 0;

            holidayCard = new MePanel();
            holidayCard.setName("holidayCard");
            holidayCard.setOpaque(false);
            holidayCard.add(getStbDisplayHolidays(), stbDisplayHolidaysConstraints);
            holidayCard.add(getSbOrganizeHolidays(), sbOrganizeHolidaysConstraints);

        }

        return holidayCard;
    }

    /**
     * Tab that brings the date card to the front; the handler is not involved.
     */
    public MeToggleButton getMeToggleButtonDate() {

        if (meToggleButtonDate == null) {
            final JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
            // Setting the shared group on the model makes its setSelected go through the
            // ButtonGroup, which deselects the holidays tab when this one is selected.
            toggleButtonModel.setGroup(getButtonGroupCalendar());
            meToggleButtonDate = new MeToggleButton();
            meToggleButtonDate.setText(UIBundle.getString("CardDate.stbDate"));
            meToggleButtonDate.setMeLookEnabled(true);
            meToggleButtonDate.setFocusPainted(false);
            meToggleButtonDate.setToolTipText(UIBundle.getString("CardDate.tooltip.setdate"));
            meToggleButtonDate.setMeLook(getTabLook());
            meToggleButtonDate.setModel(toggleButtonModel);
            meToggleButtonDate.addItemListener(new ItemListener(){
                @Override
                public void itemStateChanged(ItemEvent e) {

                    // Deselecting fires too, when the other tab takes over; acting only on
                    // SELECTED means exactly one show call per tab switch.
                    if(e.getStateChange() == ItemEvent.SELECTED){
                        CardLayout layout = (CardLayout) getMeCustomPanelSouth()
                                .getLayout();
                        layout.show(getMeCustomPanelSouth(), getDateCard().getName());
                    }

                }
            });
        }


        return meToggleButtonDate;
    }

    /**
     * Mirror of the date tab, showing the holiday card by that card's name when selected.
     */
    public MeToggleButton getMeToggleButtonHolidays(){

        if (meToggleButtonHolidays == null) {
            final JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
            toggleButtonModel.setGroup(getButtonGroupCalendar());
            meToggleButtonHolidays = new MeToggleButton();
            meToggleButtonHolidays.setMeLookEnabled(true);
            meToggleButtonHolidays.setFocusPainted(false);
            meToggleButtonHolidays.setToolTipText(UIBundle.getString("CardDate.tooltip.setholidays"));
            meToggleButtonHolidays.setModel(toggleButtonModel);
            meToggleButtonHolidays.setMeLook(getTabLook());
            meToggleButtonHolidays
                    .setText(UIBundle.getString("CardDate.stbHolidays"));
            meToggleButtonHolidays.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {

                    if(e.getStateChange() == ItemEvent.SELECTED){
                        CardLayout layout = (CardLayout) getMeCustomPanelSouth()
                                .getLayout();
                        layout.show(getMeCustomPanelSouth(), getHolidayCard().getName());
                    }

                }
            });
        }

        return meToggleButtonHolidays;
    }

    /**
     * Lazily created so whichever tab getter runs first sets up the group and the other gets the
     * same instance.
     */
    private ButtonGroup getButtonGroupCalendar(){

        if (buttonGroupCalendar == null) {
            buttonGroupCalendar = new ButtonGroup();
        }
        return buttonGroupCalendar;
    }

    /**
     * The display-holidays check box is public so the handler can read its selected state after an
     * event.
     */
    public MeCheckBox getStbDisplayHolidays() {

        if (stbDisplayHolidays == null) {
            final JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
            stbDisplayHolidays = new MeCheckBox();
            stbDisplayHolidays.setMeCustomIconSet(true);
            stbDisplayHolidays.setContentAreaFilled(false);
            stbDisplayHolidays.setFocusPainted(false);
            stbDisplayHolidays.setToolTipText(UIBundle.getString("CardDate.tooltip.showholidays"));
            stbDisplayHolidays.setModel(toggleButtonModel);
            stbDisplayHolidays.setMeIconSet(getCheckBoxSetB());
            stbDisplayHolidays
                    .setText(UIBundle.getString("CardDate.stbDisplayHolidays"));
            // An action listener fires on user clicks and doClick but not on setSelected, so the
            // handler can set this box without triggering itself; no isUpdating check is made
            // here.
            stbDisplayHolidays.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    if (controller == null)
                        return;

                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            controller.evt_DateCard_stbDisplayHolidays(CardDate.this);
                        }
                    });

                }
            });

        }

        return stbDisplayHolidays;
    }

    /**
     * Button whose clicks ask the handler to organize holidays; like the check box it is forwarded
     * without an isUpdating check.
     */
    private MeButton getSbOrganizeHolidays() {

        if (sbOrganizeHolidays == null) {
            sbOrganizeHolidays = new MeButton();
            sbOrganizeHolidays.setText(UIBundle.getString("CardDate.stbOrganizeHolidays"));
            sbOrganizeHolidays.setMeLookEnabled(true);
            sbOrganizeHolidays.setFocusPainted(false);
            sbOrganizeHolidays.setMeLook(new ButtonLookB_TI_NWSE());
            sbOrganizeHolidays
                    .setToolTipText(UIBundle.getString("CardDate.tooltip.organizeholidays"));
            sbOrganizeHolidays.setIcon(new ImageIcon(this.getClass()
                    .getResource("/resources/images/iconset/ListIcon_black.png")));
            // Deferred with invokeLater, so the handler runs after the click has finished being
            // processed.
            sbOrganizeHolidays.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    if (controller == null)
                        return;


                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            controller.evt_DateCard_sbOrganizeHolidays(CardDate.this);
                        }
                    });

                }
            });

        }

        return sbOrganizeHolidays;
    }

    /**
     * Grey filler tiled behind the left side of the tab strip; the right filler uses the same tile
     * image.
     */
    private MePanel getMeCustomPanelTabBarLeft() {
        if(meCustomPanelTabBarLeft == null){
            meCustomPanelTabBarLeft = new MePanel();
            meCustomPanelTabBarLeft.setMeTileImage(new ImageIcon(this.getClass().getResource("/resources/images/tiles/tileTabbar_grey.png")));
        }
        return meCustomPanelTabBarLeft;
    }

    private MePanel getMeCustomPanelTabBarRight() {
        if(meCustomPanelTabBarRight == null){
            meCustomPanelTabBarRight = new MePanel();
            meCustomPanelTabBarRight.setMeTileImage(new ImageIcon(this.getClass().getResource("/resources/images/tiles/tileTabbar_grey.png")));
        }
        return meCustomPanelTabBarRight;
    }

    /**
     * One shared icon set instance for the holiday check box.
     */
    private CheckBoxSetB getCheckBoxSetB(){
        if(checkBoxSetB == null){
            checkBoxSetB = new CheckBoxSetB();
        }
        return checkBoxSetB;
    }

    /**
     * One TabLook is shared by both tabs so they paint alike.
     */
    private TabLook getTabLook(){

        if(tabLook == null){
            tabLook = new TabLook();
        }

        return tabLook;
    }

    /**
     * First of three radio buttons that share one ButtonGroup, so selecting any one clears the
     * others.
     */
    public MeRadioButton getMeRadioButtonFirstHalfYear(){

        if(meRadioButtonFirstHalfYear == null){

            final JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
            // The group is attached through the model, as with the tabs, so exclusivity works even
            // though the buttons themselves are never added to the group.
            toggleButtonModel.setGroup(getButtonGroupMonthSelection());

            meRadioButtonFirstHalfYear = new MeRadioButton();

            meRadioButtonFirstHalfYear.setText(UIBundle.getString("CardDate.meRadioButtonFirstHalfYear"));
            meRadioButtonFirstHalfYear.setOpaque(false);
            meRadioButtonFirstHalfYear.setMeIconSet(new RadioButtonSetB());
            meRadioButtonFirstHalfYear.setMeCustomIconSet(true);
            meRadioButtonFirstHalfYear.setModel(toggleButtonModel);
            // Unlike the date controls, the handler is called directly on the event thread, before
            // any later listeners for the same action run.
            meRadioButtonFirstHalfYear.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){

                    if (controller == null) return;
                    if (controller.isUpdating())return;

                    controller.evt_DateCard_meRadioButtonFirstHalfYear(CardDate.this);


                }
            });
        }

        return meRadioButtonFirstHalfYear;
    }

    /**
     * Same setup as the first half-year radio, forwarding to the second-half-year handler method.
     */
    public MeRadioButton getMeRadioButtonSecondHalfYear(){

        if(meRadioButtonSecondHalfYear == null){
            final JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
            toggleButtonModel.setGroup(getButtonGroupMonthSelection());

            meRadioButtonSecondHalfYear = new MeRadioButton();

            meRadioButtonSecondHalfYear.setText(UIBundle.getString("CardDate.meRadioButtonSecondHalfYear"));
            meRadioButtonSecondHalfYear.setOpaque(false);
            meRadioButtonSecondHalfYear.setMeIconSet(new RadioButtonSetB());
            meRadioButtonSecondHalfYear.setMeCustomIconSet(true);
            meRadioButtonSecondHalfYear.setModel(toggleButtonModel);
            meRadioButtonSecondHalfYear.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){

                    if (controller == null) return;
                    if (controller.isUpdating())return;

                    controller.evt_DateCard_meRadioButtonSecondHalfYear(CardDate.this);


                }
            });
        }

        return meRadioButtonSecondHalfYear;
    }

    /**
     * Third radio in the group; choosing it deselects either half-year radio and notifies the
     * handler synchronously.
     */
    public MeRadioButton getMeRadioButtonManualMonthSelection(){

        if(meRadioButtonManualMonthSelection == null){

            final JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
            toggleButtonModel.setGroup(getButtonGroupMonthSelection());

            meRadioButtonManualMonthSelection = new MeRadioButton();

            meRadioButtonManualMonthSelection.setText(UIBundle.getString("CardDate.meRadioButtonManualMonthSelection"));
            meRadioButtonManualMonthSelection.setOpaque(false);
            meRadioButtonManualMonthSelection.setMeIconSet(new RadioButtonSetB());
            meRadioButtonManualMonthSelection.setMeCustomIconSet(true);
            meRadioButtonManualMonthSelection.setModel(toggleButtonModel);
            meRadioButtonManualMonthSelection.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e){

                    if (controller == null) return;
                    if (controller.isUpdating())return;

                    controller.evt_DateCard_meRadioButtonManualMonthSelection(CardDate.this);

                }
            });
        }

        return meRadioButtonManualMonthSelection;
    }

    /**
     * Lazily shared by the three radio getters, whichever runs first.
     */
    private ButtonGroup getButtonGroupMonthSelection(){

        if (buttonGroupMonthSelection == null) {
            buttonGroupMonthSelection = new ButtonGroup();
        }
        return buttonGroupMonthSelection;
    }

    /**
     * initialize has already created and labelled the field, so this normally returns that
     * labelled instance; the fallback makes only an empty label.
     */
    public JLabel getJLabelMonth(){

        if(jLabelMonth == null){
            jLabelMonth = new JLabel();
        }
        return jLabelMonth;
    }


}
