/*
 * Builds the home screen as a Swing panel: a header strip with a title image, a row of three
 * category tabs, a right-aligned row of three icon-size buttons, and a bordered scroll pane that
 * fills the remaining height. Every part is created lazily by its getter and cached in a field.
 * Calling initialize from the constructor reaches getMeCustomPanelCenter, which calls the other
 * getters in turn, so the whole tree exists once construction ends. Each button forwards only its
 * selection to the HomeCardHandler in controller, and does so only while that field is non-null.
 * cleanUp detaches the listeners and drops the handler.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.HomeCardHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookE;
import com.dalvefen.java.swing.MeButtonLook;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeScrollPane;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeToggleButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class HomeCard extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Read by every item listener when an event arrives, so a null here means button clicks change
	 * only the visual state and notify nobody.
	 */
	private HomeCardHandler controller = null;
	
	private MePanel meCustomPanelCenter = null;
	private JPanel jPanelNaviBar = null;
	private JPanel jPanelIconBar = null;
	private MePanel meCustomPanelScrollPaneBackground = null;
	private MePanel meCustomPanelSpacerLeft = null;
	private MeToggleButton jToggleButtonAll = null;
	private MeToggleButton jToggleButtonTypeC1xx = null;
	private MeToggleButton jToggleButtonTypeC2xx = null;
	private MePanel meCustomPanelSpacerRight = null;
	private MeToggleButton jToggleButtonLargeSize = null;
	private MeToggleButton jToggleButtonMediumSize = null;
	private MeToggleButton jToggleButtonSmallSize = null;
	private MePanel meCustomPanelNorth = null;
	private JLabel jLabelTitle = null;
	private ButtonGroup buttonGroupNaviBar = null;
	private ButtonGroup buttonGroupIconSize = null;
	private MeScrollPane meScrollPane = null;
	private MePanel mePanelTabContainer = null;
	/**
	 * A single instance is shared by the three category tabs, so changing it changes the look of
	 * all three at once.
	 */
	private ButtonLookE buttonLookE = null;
	
	/**
	 * The controller stays null, so the buttons toggle visually but call no handler until
	 * setController supplies one.
	 */
	public HomeCard() {
		super();
		initialize();
	}
	
	public HomeCard(HomeCardHandler controller) {
		super();
		
		// initialize runs before the handler is assigned, so any item event fired while the
		// buttons are being built sees a null controller and is ignored.
		initialize();
		this.controller = controller;
		
	}
	
	/**
	 * Only the listeners and the handler are released. The cached components stay in their fields,
	 * so a later getter call returns the same detached button rather than building a new one.
	 */
	public void cleanUp() {
		
		// Detach all the button listeners and itemlisteners
		MeSwingUtilities.detachButtonListeners(jToggleButtonAll);
		MeSwingUtilities.detachButtonListeners(jToggleButtonLargeSize);
		MeSwingUtilities.detachButtonListeners(jToggleButtonMediumSize);
		MeSwingUtilities.detachButtonListeners(jToggleButtonSmallSize);
		MeSwingUtilities.detachButtonListeners(jToggleButtonTypeC1xx);
		MeSwingUtilities.detachButtonListeners(jToggleButtonTypeC2xx);
		MeSwingUtilities.detachJComponentListeners(meScrollPane);
		
		// Any listener that is still attached after the calls above now returns early instead of
		// reaching a released handler.
		controller = null;
	}
	
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridy = 2;
		// This is only a starting size. When the card is added to a container, that container's
		// layout manager sets the real bounds.
		this.setSize(928, 693);
		this.setLayout(new GridBagLayout());
		this.setName("StartMenu");
		// This single add builds the whole component tree, because getMeCustomPanelCenter and the
		// getters it calls create every panel and button on first use.
		this.add(getMeCustomPanelCenter(), gridBagConstraints);
	}

	/**
	 * Stacks four rows in one column with gridy 0 to 3: header, category tabs, icon-size buttons,
	 * then the scroll area. Only the scroll area has weighty, so it takes all extra height.
	 */
	private MePanel getMeCustomPanelCenter() {
		if (meCustomPanelCenter == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(0, 0, 2, 0);
			gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints3.gridy = 3;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
			// ipady adds 2 pixels to the tab row's height, on top of the buttons' preferred
			// height.
			gridBagConstraints1.ipady = 2;
			gridBagConstraints1.gridy = 1;
			meCustomPanelCenter = new MePanel();
			// The 100 by 100 preferred size is small on purpose in effect. The weights of 1.0 in
			// the parent constraints let this panel grow to fill the card.
			meCustomPanelCenter.setPreferredSize(new Dimension(100, 100));
			meCustomPanelCenter.setBackground(new Color(33, 33, 36));
			meCustomPanelCenter.add(getMeCustomPanelNorth(), gridBagConstraints5);
			meCustomPanelCenter.add(getJPanelNaviBar(), gridBagConstraints1);
			meCustomPanelCenter.add(getJPanelIconBar(), gridBagConstraints2);
			meCustomPanelCenter.add(getMeCustomPanelScrollPaneBackground(), gridBagConstraints3);
		}
		return meCustomPanelCenter;
	}

	/**
	 * Centers the tab strip. The spacers at gridx 0 and 3 both have weightx 1.0, so leftover width
	 * is split evenly between them. The tab container has no weight and keeps its preferred width
	 * plus padding.
	 */
	private JPanel getJPanelNaviBar() {
		if (jPanelNaviBar == null) {
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
			// ipadx widens the three tabs together by 140 pixels beyond their combined preferred
			// width. GridLayout spreads that width evenly, so each tab gets about 46 extra pixels.
			gridBagConstraints12.ipadx = 140;
			gridBagConstraints12.ipady = 0;
			gridBagConstraints12.gridy = 0;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 3;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.insets = new Insets(0, 0, 0, 1);
			gridBagConstraints9.weighty = 1.0;
			gridBagConstraints9.gridy = 0;
			jPanelNaviBar = new JPanel();
			jPanelNaviBar.setLayout(new GridBagLayout());
			jPanelNaviBar.setOpaque(false);
			jPanelNaviBar.add(getMeCustomPanelSpacerLeft(), gridBagConstraints9);
			jPanelNaviBar.add(getMeCustomPanelSpacerRight(), gridBagConstraints10);
			jPanelNaviBar.add(getMePanelTabContainer(), gridBagConstraints12);
		}
		return jPanelNaviBar;
	}

	/**
	 * Places the zoom buttons left to right in the order small, medium, large. This is set by
	 * gridx, not by the order of the add calls below.
	 */
	private JPanel getJPanelIconBar() {
		if (jPanelIconBar == null) {
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.weightx = 1.0;
			// The small button alone carries weightx, so its cell absorbs all spare width.
			// Anchoring it EAST pushes it, and the two buttons after it, against the right edge.
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.insets = new Insets(0, 2, 0, 0);
			gridBagConstraints6.gridy = 0;
			jPanelIconBar = new JPanel();
			jPanelIconBar.setLayout(new GridBagLayout());
			jPanelIconBar.setPreferredSize(new Dimension(10, 20));
			jPanelIconBar.setOpaque(false);
			jPanelIconBar.add(getJToggleButtonLargeSize(), gridBagConstraints6);
			jPanelIconBar.add(getJToggleButtonMediumSize(), gridBagConstraints7);
			jPanelIconBar.add(getJToggleButtonSmallSize(), gridBagConstraints8);
		}
		return jPanelIconBar;
	}

	private MePanel getMeCustomPanelScrollPaneBackground() {
		if (meCustomPanelScrollPaneBackground == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.weighty = 1.0;
			// Leaves a 5-pixel margin on every side between the dark background and the scroll
			// pane's border.
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridx = 0;
			meCustomPanelScrollPaneBackground = new MePanel();
			meCustomPanelScrollPaneBackground.setPreferredSize(new Dimension(100, 100));
			meCustomPanelScrollPaneBackground.setBackground(new Color(33, 33, 36));
			meCustomPanelScrollPaneBackground.add(getMeScrollPane(), gridBagConstraints4);
		}
		return meCustomPanelScrollPaneBackground;
	}

	private MePanel getMeCustomPanelSpacerLeft() {
		if (meCustomPanelSpacerLeft == null) {
			meCustomPanelSpacerLeft = new MePanel();
			// getResource returns null for a path that is not on the classpath, and ImageIcon then
			// fails. This image must be packaged, or construction throws.
			meCustomPanelSpacerLeft.setMeTileImage(new ImageIcon(this.getClass().getResource(
					"/resources/images/tiles/tileButtonE.png")));
		}
		return meCustomPanelSpacerLeft;
	}

	/**
	 * Public so that callers outside this panel can reach the tab. The button is built once and
	 * then cached.
	 */
	public MeToggleButton getJToggleButtonAll() {
		if (jToggleButtonAll == null) {
			// The group is attached through the model, not by ButtonGroup.add. Selecting this
			// model asks the group to deselect whichever model was selected before, which keeps
			// the tabs mutually exclusive.
			JToggleButton.ToggleButtonModel tbm = new JToggleButton.ToggleButtonModel();
			tbm.setGroup(getButtonGroupNaviBar());
			jToggleButtonAll = new MeToggleButton();
			jToggleButtonAll.setFocusPainted(false);
			jToggleButtonAll.setText(UIBundle.getString("HomeCard.jToggleButtonAll"));
			jToggleButtonAll.setSelected(true);
			jToggleButtonAll.setMeLookEnabled(true);
			// The same ButtonLookE object returned by getButtonLookE is set on all three tabs.
			jToggleButtonAll.setMeLook(getButtonLookE());
			jToggleButtonAll.setModel(tbm);
			jToggleButtonAll.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					
					// Guards against events that arrive before setController is called or after
					// cleanUp has run.
					if (controller == null)
						return;
					
					// Reacting only to SELECTED means one call per switch. For example, moving
					// from All to the first type tab fires DESELECTED on All, which is ignored,
					// and SELECTED on the new tab, which calls the handler once.
					if (e.getStateChange() == ItemEvent.SELECTED)
						controller.evt_HomeCard_jToggleButtonAll();
				}
			});
		}
		return jToggleButtonAll;
	}

	/**
	 * This method initializes jToggleButtonTypeC1xx
	 * Type of C1xx would be note, diary and such contents.	
	 * 	
	 * @return com.dalvefen.java.swing.MeToggleButton	
	 */
	public MeToggleButton getJToggleButtonTypeC1xx() {
		if (jToggleButtonTypeC1xx == null) {
			// This tab joins the same navigation group as the All tab, so the same
			// exclusive-selection rule applies to it.
			JToggleButton.ToggleButtonModel tbm = new JToggleButton.ToggleButtonModel();
			tbm.setGroup(getButtonGroupNaviBar());
			jToggleButtonTypeC1xx = new MeToggleButton();
			jToggleButtonTypeC1xx.setFocusPainted(false);
			jToggleButtonTypeC1xx.setText(UIBundle.getString("HomeCard.jToggleButtonTypeDiaries"));
			jToggleButtonTypeC1xx.setMeLookEnabled(true);
			jToggleButtonTypeC1xx.setMeLook(getButtonLookE());
			jToggleButtonTypeC1xx.setModel(tbm);
			jToggleButtonTypeC1xx.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					
					if (controller == null)
						return;
					
					if (e.getStateChange() == ItemEvent.SELECTED)
						controller.evt_HomeCard_jToggleButtonType1xx();
				}
			});
		}
		return jToggleButtonTypeC1xx;
	}

	/**
	 * This method initializes jToggleButtonTypeC2xx
	 * Types of C2xx would be something like picture calendar.
	 * 	
	 * @return com.dalvefen.java.swing.MeToggleButton	
	 */
	public MeToggleButton getJToggleButtonTypeC2xx() {
		if (jToggleButtonTypeC2xx == null) {
			JToggleButton.ToggleButtonModel tbm = new JToggleButton.ToggleButtonModel();
			// The third member of the navigation group. Because all three models share one group,
			// at most one tab is selected at a time.
			tbm.setGroup(getButtonGroupNaviBar());
			jToggleButtonTypeC2xx = new MeToggleButton();
			jToggleButtonTypeC2xx.setFocusPainted(false);
			jToggleButtonTypeC2xx.setText(UIBundle.getString("HomeCard.jToggleButtonTypePictureCalendar"));
			jToggleButtonTypeC2xx.setMeLookEnabled(true);
			jToggleButtonTypeC2xx.setMeLook(getButtonLookE());
			jToggleButtonTypeC2xx.setModel(tbm);
			jToggleButtonTypeC2xx.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					
					if (controller == null)
						return;
					
					if (e.getStateChange() == ItemEvent.SELECTED)
						controller.evt_HomeCard_jToggleButtonType2xx();
						
				}
			});
		}
		return jToggleButtonTypeC2xx;
	}

	private MePanel getMeCustomPanelSpacerRight() {
		if (meCustomPanelSpacerRight == null) {
			meCustomPanelSpacerRight = new MePanel();
			meCustomPanelSpacerRight.setMeTileImage(new ImageIcon(this.getClass().getResource(
					"/resources/images/tiles/tileButtonE.png")));
		}
		return meCustomPanelSpacerRight;
	}

	public MeToggleButton getJToggleButtonLargeSize() {
		if (jToggleButtonLargeSize == null) {
			// The size buttons use a separate group from the tabs. Choosing a size therefore never
			// changes which category tab is selected, and the reverse holds too.
			JToggleButton.ToggleButtonModel tbm = new JToggleButton.ToggleButtonModel();
			tbm.setGroup(getButtonGroupIconSize());
			jToggleButtonLargeSize = new MeToggleButton();
			jToggleButtonLargeSize.setFocusPainted(false);
			// The white icon shows at rest and the blue one on rollover. The second blue variant
			// is used for both the selected and pressed states, so a held press already looks like
			// the selected state.
			jToggleButtonLargeSize.setIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomBigIcon_white.png")));
			jToggleButtonLargeSize.setSelectedIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomBigIcon_blue2.png")));
			jToggleButtonLargeSize.setPressedIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomBigIcon_blue2.png")));
			jToggleButtonLargeSize.setRolloverIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomBigIcon_blue.png")));
			// Unlike the tabs, each size button gets its own MeButtonLook instance.
			jToggleButtonLargeSize.setMeLook(new MeButtonLook());
			jToggleButtonLargeSize.setMeLookEnabled(true);
			jToggleButtonLargeSize.setModel(tbm);
			jToggleButtonLargeSize.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					
					if (controller == null)
						return;
					
					// Same pattern as the tabs: only a newly selected size reaches the handler,
					// and a deselection from the group is ignored.
					if (e.getStateChange() == ItemEvent.SELECTED)
						controller.evt_HomeCard_jToggleButtonLargeSize();
				}
			});
		}
		return jToggleButtonLargeSize;
	}

	public MeToggleButton getJToggleButtonMediumSize() {
		if (jToggleButtonMediumSize == null) {
			JToggleButton.ToggleButtonModel tbm = new JToggleButton.ToggleButtonModel();
			tbm.setGroup(getButtonGroupIconSize());
			jToggleButtonMediumSize = new MeToggleButton();
			jToggleButtonMediumSize.setFocusPainted(false);
			jToggleButtonMediumSize.setIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomMedIcon_white.png")));
			jToggleButtonMediumSize.setSelectedIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomMedIcon_blue2.png")));
			jToggleButtonMediumSize.setRolloverIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomMedIcon_blue.png")));
			jToggleButtonMediumSize.setPressedIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomMedIcon_blue2.png")));
			jToggleButtonMediumSize.setMeLook(new MeButtonLook());
			jToggleButtonMediumSize.setMeLookEnabled(true);
			jToggleButtonMediumSize.setModel(tbm);
			jToggleButtonMediumSize.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					
					if (controller == null)
						return;
					
					if (e.getStateChange() == ItemEvent.SELECTED)
						controller.evt_HomeCard_jToggleButtonMediumSize();
					
				}
			});
		}
		return jToggleButtonMediumSize;
	}

	public MeToggleButton getJToggleButtonSmallSize() {
		if (jToggleButtonSmallSize == null) {
			JToggleButton.ToggleButtonModel tbm = new JToggleButton.ToggleButtonModel();
			tbm.setGroup(getButtonGroupIconSize());
			jToggleButtonSmallSize = new MeToggleButton();
			jToggleButtonSmallSize.setFocusPainted(false);
			jToggleButtonSmallSize.setIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomSmallIcon_white.png")));
			jToggleButtonSmallSize.setSelectedIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomSmallIcon_blue2.png")));
			jToggleButtonSmallSize.setRolloverIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomSmallIcon_blue.png")));
			jToggleButtonSmallSize.setPressedIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/iconset/ZoomSmallIcon_blue2.png")));
			jToggleButtonSmallSize.setMeLook(new MeButtonLook());
			jToggleButtonSmallSize.setMeLookEnabled(true);
			jToggleButtonSmallSize.setModel(tbm);
			jToggleButtonSmallSize.addItemListener(new ItemListener() {
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					
					if (controller == null)
						return;
					
					if (e.getStateChange() == ItemEvent.SELECTED)
						controller.evt_HomeCard_jToggleButtonSmallSize();
					
				}
			});
		}
		return jToggleButtonSmallSize;
	}

	/**
	 * Builds the fixed-height header. The 74-pixel preferred height matters, while the width of 10
	 * is overridden because the center panel fills this row horizontally.
	 */
	private MePanel getMeCustomPanelNorth() {
		if (meCustomPanelNorth == null) {
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 0;
			gridBagConstraints26.gridy = 0;
			jLabelTitle = new JLabel();
			// The label shows only the title image, with no text.
			jLabelTitle.setText("");
			jLabelTitle.setIcon(new ImageIcon(this.getClass().getResource(
					"/resources/images/logos/apptitle.png")));
			meCustomPanelNorth = new MePanel();
			meCustomPanelNorth.setBackground(new Color(181, 185, 200));
			meCustomPanelNorth.setPreferredSize(new Dimension(10, 74));
			// With the STRETCHED type, the header tile image is drawn as one stretched image
			// rather than repeated. The background colour is set as well.
			meCustomPanelNorth.setMeType(MePanel.STRETCHED);
			meCustomPanelNorth.setMeTileImage(new ImageIcon(this.getClass().getResource(
					"/resources/images/tiles/appHeaderPanel.png")));
			meCustomPanelNorth.add(jLabelTitle, gridBagConstraints26);
		}
		return meCustomPanelNorth;
	}

	/**
	 * This method initializes buttonGroupNaviBar	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getButtonGroupNaviBar() {
		if (buttonGroupNaviBar == null) {
			buttonGroupNaviBar = new ButtonGroup();
		}
		return buttonGroupNaviBar;
	}

	/**
	 * This method initializes buttonGroupIconSize	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getButtonGroupIconSize() {
		// Same lazy rule for the size buttons' group. All three size getters receive this one
		// instance.
		if (buttonGroupIconSize == null)
			buttonGroupIconSize = new ButtonGroup();
		return buttonGroupIconSize;
	}

	/**
	 * This method initializes meScrollPane	
	 * 	
	 * @return com.dalvefen.java.swing.MeScrollPane	
	 */
	public MeScrollPane getMeScrollPane() {
		// Public so that the code outside this panel can reach the scroll pane. It is only created
		// here and given a one-pixel grey border; no view is set in this method.
		if (meScrollPane == null) {
			meScrollPane = new MeScrollPane();
			meScrollPane.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 1));
		}
		return meScrollPane;
	}

	/**
	 * @return the controller
	 */
	public HomeCardHandler getController() {
		return controller;
	}

	/**
	 * @param controller the controller to set
	 */
	public void setController(HomeCardHandler controller) {
		this.controller = controller;
	}

	/**
	 * This method initializes mePanelTabContainer	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelTabContainer() {
		if (mePanelTabContainer == null) {
			// A GridLayout with one row and zero columns makes one column per component. With the
			// three tabs that gives three equal-width cells, separated by 1-pixel gaps.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setHgap(1);
			mePanelTabContainer = new MePanel();
			mePanelTabContainer.setOpaque(false);
			mePanelTabContainer.setLayout(gridLayout);
			// The add order sets the left-to-right order of the tabs: All, then the first type,
			// then the second type.
			mePanelTabContainer.add(getJToggleButtonAll(), null);
			mePanelTabContainer.add(getJToggleButtonTypeC1xx(), null);
			mePanelTabContainer.add(getJToggleButtonTypeC2xx(), null);
		}
		return mePanelTabContainer;
	}

	private ButtonLookE getButtonLookE() {
		if (buttonLookE == null) {
			buttonLookE = new ButtonLookE();
			// The font is taken once, from this panel's font at the time of the first call, at
			// size 14. A later setFont on this panel does not reach the shared look.
			buttonLookE.setMeFont(getFont().deriveFont(14f));
		}
		return buttonLookE;
	}
}
