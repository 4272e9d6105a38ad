/*
 * Builds a print-preview screen: a toolbar with back, printer choice, page setup and print on top,
 * a strip of alignment, crop-mark and copies controls under it, a scrolling preview pane in the
 * middle, and two zoom toggles at the bottom. Each component is created on first call to its
 * getter and cached in a field, so initialize() and any later getter call share the same instance.
 * The two-argument constructor loads the presenter's document settings into the controls and only
 * then stores the handler. Listeners pass this card to handler event methods, most of them
 * deferred with SwingUtilities.invokeLater, and return early whenever the handler is null.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.PrintPreviewCardHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.design.ButtonLookB_T_NWSE;
import com.dalvefen.calme.view.design.ButtonLookC_I_NSE;
import com.dalvefen.calme.view.design.ButtonLookC_I_NWSE;
import com.dalvefen.calme.view.design.ButtonLookD_I_NSE;
import com.dalvefen.calme.view.design.ButtonLookD_I_NWSE;
import com.dalvefen.calme.view.design.CheckBoxSetC;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeCheckBox;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeToggleButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Print Preview card view
 */
public class PrintPreviewCard extends MePanel {

    private static final long serialVersionUID = 4717014302478892010L;

    /**
     * Receives every user event from this card; it stays null during the whole constructor, for
     * the no-argument constructor, and again after cleanUp, and each listener checks it before
     * doing anything.
     */
    private PrintPreviewCardHandler handler;
    /**
     * Source of the document shown and edited here; it stays null when the no-argument constructor
     * is used, so getDocPresenter() can return null.
     */
    private DocumentPresenter docPresenter;

    /*
     * View objects
     */
    private MePanel meCustomPanelToolbar = null;

    private MePanel toolsPanelNorth = null;

    /**
     * Holds the alignment buttons, the crop-mark box and the copies spinner; its visibility is
     * switched by setVisibleToolPanel while the north toolbar stays visible.
     */
    private MePanel toolsPanelSouth = null;

    private MeButton sButtonPrint = null;

    private MeButton sButtonPageSetup = null;

    private MeButton sButtonBack = null;

    private MeToggleButton stButtonOriginalSize = null;

    private MeToggleButton stButtonFitToPage = null;

    private JLabel jLabelAlign = null;

    private MeToggleButton stButtonSouthWest = null;

    private MeToggleButton stButtonNorthWest = null;

    private MeToggleButton stButtonNorthEast = null;

    private MeToggleButton stButtonSouthEast = null;

    private MeToggleButton stButtonCenter = null;

    private MeCheckBox jCheckBoxCropmarks = null;

    private JLabel jLabelCopies = null;

    private JSpinner jSpinnerCopies = null;

    private JScrollPane jScrollPanePreview = null;

    /**
     * Created once and placed as the viewport view of the scroll pane, so updateView and cleanUp
     * both act on this same instance.
     */
    private PrintPreviewPane printPreviewPane = null;

    /**
     * Shared through the button models of the five alignment toggles, so selecting one clears
     * whichever was selected before.
     */
    private ButtonGroup buttonGroupAlign = null;

    /**
     * Shared by the models of the original-size and fit-to-page toggles, making those two mutually
     * exclusive.
     */
    private ButtonGroup buttonGroupDisplay = null;

    private JComboBox jComboBoxPrinter = null;

    private JLabel jLabelPrinter = null;

    private MePanel mePanelSouth = null;

    private CheckBoxSetC checkBoxSetC = null;

    /**
     * Look instances are created once and reused by several buttons: the NWSE C look by the
     * north-west toggle, the NSE C look by the other four alignment toggles.
     */
    private ButtonLookC_I_NWSE buttonLookC_I_NWSE = null;

    private ButtonLookC_I_NSE buttonLookC_I_NSE = null;

    /**
     * Shared by the print, page setup and back buttons.
     */
    private ButtonLookB_T_NWSE buttonLookB_T_NWSE = null;

    /**
     * Constructor
     */
    public PrintPreviewCard() {
        // No handler and no presenter are set here, so every listener stays inert and the controls
        // keep their default values.
        initialize();
    }

    /**
     * Constructor
     * 
     * @param handler
     * @param docPresenter
     */
    public PrintPreviewCard(PrintPreviewCardHandler handler, DocumentPresenter docPresenter) {
        // Builds all components first, because the document loading below goes through the same
        // lazy getters and expects the panels to already exist.
        initialize();

        // Assigned before the block below because getDocPresenter() only returns this field.
        this.docPresenter = docPresenter; 
        if (docPresenter != null) {
            
            // Update view
            getPrintPreviewPane().setDocument(getDocPresenter().getDocument());
            // Any item events fired by these selections reach listeners that return at once,
            // because the handler is not assigned until the end of the constructor.
            updateAlignButtons(getDocPresenter().getDocument().getAlign());
            getJCheckBoxCropmarks().setSelected(getDocPresenter().getDocument().isWithCropMarks());
            // The south tool strip is shown only when the document is not fitting the page; for a
            // fitting document it is hidden.
            setVisibleToolPanel(!getDocPresenter().getDocument().isFittingPage());
            getJCheckBoxCropmarks().setSelected(getDocPresenter().getDocument().isWithCropMarks());

            // SpinnerNumberModel rejects a starting value outside its minimum and maximum, so a
            // stored count above the maximum is first lowered to it in the document; for example 6
            // copies with a maximum of 4 become 4 and the spinner starts at 4 with range 1 to 4.
            // The stored count must still be at least 1.
            if (getDocPresenter().getDocument().getCopiesPerPage() > getDocPresenter().getDocument().getMaxCopiesPerPage()) {
                getDocPresenter().getDocument().setCopiesPerPage(getDocPresenter().getDocument().getMaxCopiesPerPage());
            }
            getJSpinnerCopies().setModel(new SpinnerNumberModel(getDocPresenter().getDocument().getCopiesPerPage(), 1, getDocPresenter().getDocument().getMaxCopiesPerPage(), 1));
            // Set directly because the fit-to-page listener below does nothing while the handler
            // is null; -1.0 is the same factor that toggle applies when a user selects it.
            getPrintPreviewPane().setZoomFactor(-1.0);
            // Selecting fit-to-page in the display group also makes the original-size toggle
            // unselected.
            getStButtonFitToPage().setSelected(true);

            // Init printer combo
            getJComboBoxPrinter().setModel(new DefaultComboBoxModel<>(DocumentPresenter.getPrintServices()));
            // A non-editable JComboBox only selects an item that is in its model, so if the job's
            // current service is not among the listed services the selection is left as it was.
            getJComboBoxPrinter().setSelectedItem(docPresenter.getPrinterJob().getPrintService());
        }
        // Stored last on purpose: from here on, selection, spinner and combo events are forwarded
        // to the handler.
        this.handler = handler;
    }

    /**
     * Display/Hide the tools panel
     * 
     * @param bValue
     */
    public void setVisibleToolPanel(boolean bValue) {
        // Hides only the south tool row inside the toolbar; the north row with the print buttons
        // stays visible.
        getToolsPanelSouth().setVisible(bValue);
    }

    /**
     * Update the align buttons
     * (align codes: 0 center, 2 north east, 4 south east, 6 south west, 8 north west)
     * 
     * @param align
     */
    public void updateAlignButtons(int align) {
        // Selecting a toggle goes through its grouped model, which clears the previous alignment
        // button; any code not among the five cases leaves the selection untouched. Once the
        // handler is set, a change of selection also queues the matching handler event, while
        // re-selecting the already selected button fires nothing.
        switch (align) {
            case 8:
                getStButtonNorthWest().setSelected(true);
                break;
            case 2:
                getStButtonNorthEast().setSelected(true);
                break;
            case 4:
                getStButtonSouthEast().setSelected(true);
                break;
            case 6:
                getStButtonSouthWest().setSelected(true);
                break;
            case 0:
                getStButtonCenter().setSelected(true);
                break;
        }
    }

    /**
     * Update the preview panel
     */
    public void updateView() {
        // The pane recomputes itself first, then the scroll pane is revalidated so its scroll bars
        // follow any new preview size.
        getPrintPreviewPane().updateView();
        getJScrollPanePreview().revalidate();
    }

    /**
     * Get the document presenter object
     * @return
     */
    public DocumentPresenter getDocPresenter() {
        return docPresenter;
    }

    /**
     * Clean up resources
     */
    public void cleanUp() {
        // Cleared first so any listener called from now on returns at its null check.
        handler = null;
        // Uses the field directly; it is never null here because initialize() always builds the
        // preview pane.
        printPreviewPane.cleanUp();
        
        // Only the spinner and crop-mark box are passed to the helper; the other buttons and the
        // printer combo keep their listeners.
        MeSwingUtilities.detachJSpinnerListeners(jSpinnerCopies);
        MeSwingUtilities.detachButtonListeners(jCheckBoxCropmarks);
    }

    // ---------------------- View initialization ----------------------
    
    /**
     * Initializer
     */
    private void initialize() {
        // Three constraint sets stack the toolbar, the preview and the bottom strip in grid rows
        // 0, 1 and 2 of column 0; only the preview row has a vertical weight, so it alone grows in
        // height, and all three stretch across the width.
        GridBagConstraints konstante19 = new GridBagConstraints();
        konstante19.gridx = 0;
        konstante19.fill = GridBagConstraints.HORIZONTAL;
        konstante19.weightx = 1.0D;
        konstante19.ipady = 4;
        konstante19.gridy = 2;
        GridBagConstraints konstante9 = new GridBagConstraints();
        konstante9.fill = GridBagConstraints.BOTH;
        konstante9.gridy = 1;
        konstante9.weightx = 1.0D;
        konstante9.weighty = 1.0D;
        konstante9.gridx = 0;
        GridBagConstraints konstante1 = new GridBagConstraints();
        konstante1.gridx = 0;
        konstante1.fill = GridBagConstraints.HORIZONTAL;
        konstante1.weightx = 1.0D;
        konstante1.gridy = 0;
        // Fixed starting size; the parent container may still resize the card.
        this.setSize(new Dimension(694, 487));
        this.setName("PrintPreviewCard"); //$NON-NLS-1$
        // The getter calls here are what create most child components; the lazy getters return the
        // same objects on any later call.
        this.add(getMeCustomPanelToolbar(), konstante1);
        this.add(getJScrollPanePreview(), konstante9);
        this.add(getMePanelSouth(), konstante19);
    }

    private MePanel getMeCustomPanelToolbar() {
        // The north tools go in row 0 and the south tools in row 2, both filling the width; row 1
        // is left empty.
        if (meCustomPanelToolbar == null) {
            GridBagConstraints konstante5 = new GridBagConstraints();
            konstante5.gridx = 0;
            konstante5.fill = GridBagConstraints.HORIZONTAL;
            konstante5.weightx = 1.0D;
            konstante5.gridy = 2;
            GridBagConstraints konstante2 = new GridBagConstraints();
            konstante2.gridx = 0;
            konstante2.fill = GridBagConstraints.HORIZONTAL;
            konstante2.weightx = 1.0D;
            konstante2.insets = new Insets(0, 0, 0, 0);
            konstante2.gridy = 0;
            meCustomPanelToolbar = new MePanel();
            // The grey background is used along with a tile image loaded from the classpath;
            // getResource returns null if that image is missing from the resources.
            meCustomPanelToolbar.setBackground(new Color(189, 189, 189));
            meCustomPanelToolbar.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));
            meCustomPanelToolbar.add(getToolsPanelNorth(), konstante2);
            meCustomPanelToolbar.add(getToolsPanelSouth(), konstante5);
        }
        return meCustomPanelToolbar;
    }

    private MePanel getToolsPanelNorth() {
        if (toolsPanelNorth == null) {
            // Columns decide placement, not the order of add calls: back sits in column 0, then
            // the printer label in 3, the combo in 4, page setup in 5 and print in 6.
            GridBagConstraints konstante18 = new GridBagConstraints();
            konstante18.gridx = 3;
            konstante18.insets = new Insets(0, 4, 0, 4);
            konstante18.gridy = 0;
            jLabelPrinter = new JLabel();
            jLabelPrinter.setText(UIBundle.getString("PrintPreviewCard.jLabelPrinter")); //$NON-NLS-1$
            GridBagConstraints konstante17 = new GridBagConstraints();
            konstante17.fill = GridBagConstraints.NONE;
            konstante17.gridy = 0;
            konstante17.weightx = 0.0D;
            konstante17.ipadx = 10;
            konstante17.insets = new Insets(0, 4, 0, 4);
            konstante17.gridx = 4;
            GridBagConstraints konstante14 = new GridBagConstraints();
            konstante14.gridx = 0;
            // Only the back button's column has a horizontal weight; with its west anchor, all
            // spare width stays in that column, pushing the label, combo and two right-hand
            // buttons to the right edge.
            konstante14.weightx = 1.0D;
            konstante14.anchor = GridBagConstraints.WEST;
            konstante14.insets = new Insets(6, 8, 4, 4);
            konstante14.fill = GridBagConstraints.NONE;
            konstante14.ipadx = 1;
            konstante14.gridy = 0;
            GridBagConstraints konstante20 = new GridBagConstraints();
            konstante20.gridx = 5;
            konstante20.insets = new Insets(6, 4, 4, 4);
            konstante20.gridy = 0;
            GridBagConstraints konstante6 = new GridBagConstraints();
            konstante6.gridx = 6;
            konstante6.insets = new Insets(6, 4, 4, 8);
            konstante6.gridy = 0;
            toolsPanelNorth = new MePanel();
            toolsPanelNorth.setOpaque(false);
            // Added in a different order than the columns they occupy, which has no effect on
            // where they appear.
            toolsPanelNorth.add(getSButtonPrint(), konstante6);
            toolsPanelNorth.add(getSButtonPageSetup(), konstante20);
            toolsPanelNorth.add(getSButtonBack(), konstante14);
            toolsPanelNorth.add(getJComboBoxPrinter(), konstante17);
            toolsPanelNorth.add(jLabelPrinter, konstante18);
        }
        return toolsPanelNorth;
    }

    private MePanel getToolsPanelSouth() {
        if (toolsPanelSouth == null) {
            GridBagConstraints konstante8 = new GridBagConstraints();
            // The spinner is in the last column, 9, with a little extra width from ipadx; the
            // copies label is in 8 and the crop-mark box in 7, while column 6 holds nothing.
            konstante8.gridx = 9;
            konstante8.insets = new Insets(2, 4, 2, 8);
            konstante8.weightx = 0.0D;
            konstante8.anchor = GridBagConstraints.WEST;
            konstante8.ipadx = 4;
            konstante8.gridy = 0;
            GridBagConstraints konstante4 = new GridBagConstraints();
            konstante4.gridx = 8;
            konstante4.insets = new Insets(4, 20, 4, 4);
            konstante4.gridy = 0;
            jLabelCopies = new JLabel();
            jLabelCopies.setText(UIBundle.getString("PrintPreviewCard.jLabelCopies")); //$NON-NLS-1$
            jLabelCopies.setForeground(new Color(209, 209, 209));
            GridBagConstraints konstante3 = new GridBagConstraints();
            konstante3.gridx = 7;
            konstante3.insets = new Insets(4, 20, 4, 4);
            konstante3.gridy = 0;
            GridBagConstraints konstante7 = new GridBagConstraints();
            konstante7.gridx = 5;
            konstante7.insets = new Insets(4, 0, 4, 0);
            konstante7.gridy = 0;
            GridBagConstraints konstante10 = new GridBagConstraints();
            konstante10.gridx = 4;
            konstante10.insets = new Insets(4, 0, 4, 0);
            konstante10.gridy = 0;
            GridBagConstraints konstante16 = new GridBagConstraints();
            konstante16.gridx = 3;
            konstante16.insets = new Insets(4, 0, 4, 0);
            konstante16.gridy = 0;
            GridBagConstraints konstante13 = new GridBagConstraints();
            konstante13.gridx = 1;
            konstante13.insets = new Insets(4, 0, 4, 0);
            konstante13.gridy = 0;
            GridBagConstraints konstante15 = new GridBagConstraints();
            konstante15.gridx = 2;
            konstante15.insets = new Insets(4, 0, 4, 0);
            konstante15.gridy = 0;
            GridBagConstraints konstante11 = new GridBagConstraints();
            konstante11.gridx = 0;
            konstante11.insets = new Insets(4, 4, 4, 10);
            // The align label's column takes all spare width and the label is anchored east, so
            // the label and the controls after it gather at the right side of the row.
            konstante11.weightx = 1.0D;
            konstante11.anchor = GridBagConstraints.EAST;
            konstante11.gridy = 0;
            jLabelAlign = new JLabel();
            jLabelAlign.setText(UIBundle.getString("PrintPreviewCard.jLabelAlign")); //$NON-NLS-1$
            jLabelAlign.setForeground(new Color(209, 208, 208));
            toolsPanelSouth = new MePanel();
            toolsPanelSouth.setOpaque(false);
            toolsPanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelC_h.png")));
            toolsPanelSouth.add(jLabelAlign, konstante11);
            // Alignment toggles sit in columns 1 north-west, 2 south-west, 3 north-east, 4
            // south-east and 5 center, whatever the add order.
            toolsPanelSouth.add(getStButtonSouthWest(), konstante15);
            toolsPanelSouth.add(getStButtonNorthWest(), konstante13);
            toolsPanelSouth.add(getStButtonNorthEast(), konstante16);
            toolsPanelSouth.add(getStButtonSouthEast(), konstante10);
            toolsPanelSouth.add(getStButtonCenter(), konstante7);
            toolsPanelSouth.add(getJCheckBoxCropmarks(), konstante3);
            toolsPanelSouth.add(jLabelCopies, konstante4);
            toolsPanelSouth.add(getJSpinnerCopies(), konstante8);
        }
        return toolsPanelSouth;
    }

    private MeButton getSButtonPrint()
    {
        if (sButtonPrint == null)
        {
            sButtonPrint = new MeButton();

            sButtonPrint.setMeLookEnabled(true);
            sButtonPrint.setMeLook(getButtonLookB_T_NWSE());
            sButtonPrint.setText(UIBundle.getString("PrintPreviewCard.sButtonPrint")); //$NON-NLS-1$
            // The action listener fires on a user click, not on programmatic state changes.
            sButtonPrint.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent arg0)
                {
                    // Returns early before construction ends and after cleanUp.
                    if (handler == null)return;
                    // The handler call is queued to run after the current event has finished on
                    // the event thread, with this card as its argument.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            handler.evt_PrintPreviewCard_sButtonPrint(PrintPreviewCard.this);
                        }
                    });
                }
            });
        }
        return sButtonPrint;
    }

    private MeButton getSButtonPageSetup()
    {
        if (sButtonPageSetup == null)
        {
            sButtonPageSetup = new MeButton();

            sButtonPageSetup.setMeLookEnabled(true);
            sButtonPageSetup.setMeLook(getButtonLookB_T_NWSE());
            sButtonPageSetup.setText(UIBundle.getString("PrintPreviewCard.sButtonPageSetup"));  //$NON-NLS-1$
            sButtonPageSetup.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent arg0)
                {
                    if (handler == null)return;
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            handler.evt_PrintPreviewCard_sButtonPageSetup(PrintPreviewCard.this);
                        }
                    });
                }
            });
        }
        return sButtonPageSetup;
    }

    private MeButton getSButtonBack()
    {
        if (sButtonBack == null)
        {
            sButtonBack = new MeButton();
            sButtonBack.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/WestArrowIcon16_black.png"))); //$NON-NLS-1$
            sButtonBack.setMeLookEnabled(true);
            sButtonBack.setMeLook(getButtonLookB_T_NWSE());
            sButtonBack.setText(UIBundle.getString("PrintPreviewCard.sButtonBack"));  //$NON-NLS-1$
            sButtonBack.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent arg0)
                {
                    if (handler == null)return;
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            handler.evt_PrintPreviewCard_sButtonBack(PrintPreviewCard.this);
                        }
                    });
                }
            });
        }
        return sButtonBack;
    }

    private MeToggleButton getStButtonOriginalSize()
    {
        if (stButtonOriginalSize == null)
        {
            // A ToggleButtonModel that knows its group refuses to become unselected while it is
            // the group's selection and clears the other member when it becomes selected; the
            // group is attached through the model, not through ButtonGroup.add.
            JToggleButton.ToggleButtonModel meButtonModel4 = new JToggleButton.ToggleButtonModel();
            meButtonModel4.setGroup(getButtonGroupDisplay());
            stButtonOriginalSize = new MeToggleButton();
            stButtonOriginalSize.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/OriginalPageSizeIcon24_white.png"))); //$NON-NLS-1$
            stButtonOriginalSize.setMeLookEnabled(true);
            stButtonOriginalSize.setMeLook(new ButtonLookD_I_NWSE());
            stButtonOriginalSize.setFocusPainted(false);
            stButtonOriginalSize.setModel(meButtonModel4);
            // Only the SELECTED event acts; the DESELECTED event sent when the other zoom toggle
            // is chosen is ignored.
            stButtonOriginalSize.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    // Although the handler is never called here, the null check still disables the
                    // zoom change during construction and after cleanUp.
                    if (handler == null)return;
                    if(e.getStateChange() == ItemEvent.SELECTED)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Works directly on the preview pane; zoom is not routed through
                                // the handler or stored in the document.
                                getPrintPreviewPane().setZoomFactor(1.0);
                            }
                        });
                    }
                }
            });
        }
        return stButtonOriginalSize;
    }

    private MeToggleButton getStButtonFitToPage()
    {
        if (stButtonFitToPage == null)
        {
            JToggleButton.ToggleButtonModel  meButtonModel6 = new JToggleButton.ToggleButtonModel();
            meButtonModel6.setGroup(getButtonGroupDisplay());
            stButtonFitToPage = new MeToggleButton();
            stButtonFitToPage.setMeLookEnabled(true);
            stButtonFitToPage.setMeLook(new ButtonLookD_I_NSE());
            stButtonFitToPage.setFocusPainted(false);
            stButtonFitToPage.setModel(meButtonModel6);
            stButtonFitToPage.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/FitToPageIcon24_white.png"))); //$NON-NLS-1$
            stButtonFitToPage.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    if (handler == null)return;
                    if(e.getStateChange() == ItemEvent.SELECTED)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The same -1.0 factor the constructor sets, so the initial state
                                // matches what this toggle applies.
                                getPrintPreviewPane().setZoomFactor(-1.0);
                            }
                        });
                    }
                }
            });

        }
        return stButtonFitToPage;
    }

    private MeToggleButton getStButtonSouthWest()
    {
        if (stButtonSouthWest == null)
        {
            JToggleButton.ToggleButtonModel  meButtonModel13 = new JToggleButton.ToggleButtonModel();
            // Joining the alignment group makes the five alignment toggles mutually exclusive;
            // once one is selected, clicking it again does not unselect it.
            meButtonModel13.setGroup(getButtonGroupAlign());
            stButtonSouthWest = new MeToggleButton();
            stButtonSouthWest.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/DirectionSWIcon_white.png"))); //$NON-NLS-1$
            stButtonSouthWest.setMeLookEnabled(true);
            // Uses the shared NSE look, like the north-east, south-east and center toggles; only
            // north-west uses the NWSE look.
            stButtonSouthWest.setMeLook(getButtonLookC_I_NSE());
            stButtonSouthWest.setModel(meButtonModel13);
            // Only a change to selected queues the handler call, so each switch of alignment
            // produces one handler event, from the newly chosen button.
            stButtonSouthWest.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent arg0)
                {
                    if (handler == null)return;
                    if (arg0.getStateChange() == ItemEvent.SELECTED) 
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                handler.evt_PrintPreviewCard_stButtonSouthWest(PrintPreviewCard.this);
                            }
                        });
                    }
                }
            });
        }
        return stButtonSouthWest;
    }

    private MeToggleButton getStButtonNorthWest()
    {
        if (stButtonNorthWest == null)
        {
            JToggleButton.ToggleButtonModel meButtonModel12 = new JToggleButton.ToggleButtonModel();
            meButtonModel12.setGroup(getButtonGroupAlign());
            stButtonNorthWest = new MeToggleButton();
            stButtonNorthWest.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/DirectionNWIcon_white.png"))); //$NON-NLS-1$
            stButtonNorthWest.setMeLookEnabled(true);
            stButtonNorthWest.setMeLook(getButtonLookC_I_NWSE());
            stButtonNorthWest.setModel(meButtonModel12);
            stButtonNorthWest.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    if (handler == null)return;
                    if(e.getStateChange() == ItemEvent.SELECTED)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                handler.evt_PrintPreviewCard_stButtonNorthWest(PrintPreviewCard.this);
                            }
                        });
                    }
                }
            });
        }
        return stButtonNorthWest;
    }

    private MeToggleButton getStButtonNorthEast()
    {
        if (stButtonNorthEast == null)
        {
            JToggleButton.ToggleButtonModel meButtonModel11 = new JToggleButton.ToggleButtonModel();
            meButtonModel11.setGroup(getButtonGroupAlign());
            stButtonNorthEast = new MeToggleButton();
            stButtonNorthEast.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/DirectionNEIcon_white.png"))); //$NON-NLS-1$
            stButtonNorthEast.setMeLookEnabled(true);
            stButtonNorthEast.setMeLook(getButtonLookC_I_NSE());
            stButtonNorthEast.setModel(meButtonModel11);
            stButtonNorthEast.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    if (handler == null)return;
                    if(e.getStateChange() == ItemEvent.SELECTED)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                handler.evt_PrintPreviewCard_stButtonNorthEast(PrintPreviewCard.this);
                            }
                        });
                    }
                }
            });
        }
        return stButtonNorthEast;

    }

    private MeToggleButton getStButtonSouthEast()
    {
        if (stButtonSouthEast == null)
        {
            JToggleButton.ToggleButtonModel meButtonModel10 = new JToggleButton.ToggleButtonModel();
            meButtonModel10.setGroup(getButtonGroupAlign());
            stButtonSouthEast = new MeToggleButton();
            stButtonSouthEast.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/DirectionSEIcon_white.png"))); //$NON-NLS-1$
            stButtonSouthEast.setMeLookEnabled(true);
            stButtonSouthEast.setMeLook(getButtonLookC_I_NSE());
            stButtonSouthEast.setModel(meButtonModel10);
            stButtonSouthEast.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    if (handler == null)return;
                    if(e.getStateChange() == ItemEvent.SELECTED)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                handler.evt_PrintPreviewCard_stButtonSouthEast(PrintPreviewCard.this);
                            }
                        });
                    }
                }
            });
        }
        return stButtonSouthEast;
    }

    private MeToggleButton getStButtonCenter()
    {
        if (stButtonCenter == null)
        {
            JToggleButton.ToggleButtonModel meButtonModel14 = new JToggleButton.ToggleButtonModel();
            meButtonModel14.setGroup(getButtonGroupAlign());
            stButtonCenter = new MeToggleButton();
            stButtonCenter.setIcon(new ImageIcon(getClass().getResource(
                    "/resources/images/iconset/Center2Icon_white.png"))); //$NON-NLS-1$
            stButtonCenter.setMeLookEnabled(true);
            stButtonCenter.setMeLook(getButtonLookC_I_NSE());
            stButtonCenter.setModel(meButtonModel14);
            stButtonCenter.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    if (handler == null)return;
                    if(e.getStateChange() == ItemEvent.SELECTED)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                handler.evt_PrintPreviewCard_stButtonCenter(PrintPreviewCard.this);
                            }
                        });
                    }
                }
            });
        }
        return stButtonCenter;
    }

    public MeCheckBox getJCheckBoxCropmarks()
    {
        if (jCheckBoxCropmarks == null)
        {
            // Created with its text, colors and a custom icon set; the content area is not filled
            // so the toolbar's tile shows through.
            jCheckBoxCropmarks = new MeCheckBox();

            jCheckBoxCropmarks.setText(UIBundle.getString("PrintPreviewCard.jLabelCropmarks")); //$NON-NLS-1$
            jCheckBoxCropmarks.setForeground(new Color(209, 209, 209));
            jCheckBoxCropmarks.setMeCustomIconSet(true);
            jCheckBoxCropmarks.setMeIconSet(getCheckBoxSetC());
            jCheckBoxCropmarks.setContentAreaFilled(false);
            // An action listener fires only on user clicks, so the constructor's setSelected calls
            // never notify the handler.
            jCheckBoxCropmarks.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent arg0)
                {
                    if (handler == null)return;
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            handler.evt_PrintPreviewCard_jCheckBoxCropmarks(PrintPreviewCard.this);
                        }
                    });
                }
            });   
        }
        return jCheckBoxCropmarks;
    }

    public JSpinner getJSpinnerCopies()
    {
        if (jSpinnerCopies == null)
        {
            jSpinnerCopies = new JSpinner();
            // A change listener fires on every value change, whether from the arrows or typed
            // input, so each step queues one handler call.
            jSpinnerCopies.addChangeListener(new ChangeListener()
            {
                @Override
                public void stateChanged(ChangeEvent e)
                {
                    // Events caused while the constructor loads the model are dropped here because
                    // the handler is still null.
                    if (handler == null)return;
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            handler.evt_PrintPreviewCard_jSpinnerCopies(PrintPreviewCard.this);
                        }
                    });
                }
            });
        }
        return jSpinnerCopies;
    }

    private JScrollPane getJScrollPanePreview()
    {
        if (jScrollPanePreview == null)
        {
            // A separate vertical scroll bar with a unit and block increment of 40 is installed,
            // so each arrow click or track click moves the preview by that amount.
            JScrollBar jScrollBar = new JScrollBar();
            jScrollBar.setUnitIncrement(40);
            jScrollBar.setBlockIncrement(40);
            jScrollPanePreview = new JScrollPane();
            jScrollPanePreview.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jScrollPanePreview.setVerticalScrollBar(jScrollBar);
            // The preview pane is fetched through its getter, so the scroll pane and the rest of
            // the card work on the same pane.
            jScrollPanePreview.setViewportView(getPrintPreviewPane());
        }
        return jScrollPanePreview;
    }

    private PrintPreviewPane getPrintPreviewPane()
    {
        if (printPreviewPane == null)
        {
            printPreviewPane = new PrintPreviewPane();
            printPreviewPane.setMeAnchor(4);
            printPreviewPane.setBackground(new Color(33, 33, 36));
        }
        return printPreviewPane;
    }

    private ButtonGroup getButtonGroupAlign()
    {
        if (buttonGroupAlign == null)
        {
            // Plain groups; exclusivity comes from each toggle's model holding this group.
            buttonGroupAlign = new ButtonGroup();
        }
        return buttonGroupAlign;
    }

    private ButtonGroup getButtonGroupDisplay()
    {
        if (buttonGroupDisplay == null)
        {
            buttonGroupDisplay = new ButtonGroup();
        }
        return buttonGroupDisplay;
    }

    public JComboBox getJComboBoxPrinter()
    {
        if (jComboBoxPrinter == null)
        {
            jComboBoxPrinter = new JComboBox<>();
            // This listener runs synchronously, unlike the others, and does not check the state
            // change: JComboBox sends a DESELECTED event for the old item and a SELECTED event for
            // the new one, so changing from one printer to another calls the handler twice.
            jComboBoxPrinter.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (handler == null)return;
                    handler.evt_PrintPreviewCard_jComboBoxPrinter(PrintPreviewCard.this);
                }
            });
        }
        return jComboBoxPrinter;
    }

    private MePanel getMePanelSouth()
    {
        if (mePanelSouth == null)
        {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.NONE;
            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            mePanelSouth = new MePanel();
            mePanelSouth.setMeTileImage(new ImageIcon(getClass().getResource(
                    "/resources/images/tiles/tilePanelD_h.png"))); //$NON-NLS-1$
            // Original size goes in column 0 and fit-to-page in column 1 of a single row, with no
            // weights or insets.
            mePanelSouth.add(getStButtonOriginalSize(), gridBagConstraints);
            mePanelSouth.add(getStButtonFitToPage(), gridBagConstraints1);
        }
        return mePanelSouth;
    }

    private CheckBoxSetC getCheckBoxSetC()
    {
        if (checkBoxSetC == null)
        {
            // One icon set instance is kept for the crop-mark box and reused if the getter is
            // called again.
            checkBoxSetC = new CheckBoxSetC();
        }
        return checkBoxSetC;
    }

    private ButtonLookC_I_NWSE getButtonLookC_I_NWSE()
    {
        if (buttonLookC_I_NWSE == null)
        {
            buttonLookC_I_NWSE = new ButtonLookC_I_NWSE();
        }
        return buttonLookC_I_NWSE;
    }

    private ButtonLookC_I_NSE getButtonLookC_I_NSE()
    {
        if (buttonLookC_I_NSE == null)
        {
            buttonLookC_I_NSE = new ButtonLookC_I_NSE();
        }
        return buttonLookC_I_NSE;
    }

    /**
     * Built on first use by whichever of the print, page setup or back buttons is created first,
     * then shared by the other two.
     */
    private ButtonLookB_T_NWSE getButtonLookB_T_NWSE()
    {
        if (buttonLookB_T_NWSE == null)
        {
            buttonLookB_T_NWSE = new ButtonLookB_T_NWSE();
        }
        return buttonLookB_T_NWSE;
    }
}
