/*
 * Builds an image-editing panel with two parts: a toolbar row of action buttons, two mutually
 * exclusive toggles and a scale slider, and below it a CardLayout body holding a crop card (an
 * aspect-ratio check box) and an empty card. Each component is created lazily by its getter.
 * initialize calls the toolbar and body getters, which call every individual getter, so all
 * components exist once either constructor returns. Every listener passes the event to a
 * CardImageHandler along with this card, and does nothing while the handler is null. The toggles,
 * slider and check box also drop events while the handler reports it is updating. cleanUp detaches
 * the listeners when the card is discarded.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardImageHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NSE;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.calme.view.design.CheckBoxSetB;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeCheckBox;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeToggleButton;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CardImage extends CalmeCard {

	private static final long serialVersionUID = 1L;
	
	/**
	 * May be null, and every listener checks for that. Listeners read this field when an event
	 * fires, not when they are built, so a handler assigned after initialize still receives every
	 * later event.
	 */
	private CardImageHandler controller;
	
	// Components definition
	private MePanel jPanelImageToolsNorth;
	private JPanel jPanelImageToolsSouth;
	private MeButton jButtonOpenImage;
	private MeToggleButton jToggleButtonMove;
	private ButtonGroup buttonGroupImageToolsNorth;
	private MeToggleButton jToggleButtonCrop;
	private MeButton jButtonResizeHeight;
	private MeButton jButtonResizeWidth;
	private MeButton jButtonCenter;
	private MeButton jButtonFillPage;
	private MeButton jButtonMinus;
	private MeButton jButtonPlus;
	private MeButton jButton100Percent;
	private MeButton jButtonRevertImage;
	private JSlider jSliderScale;
	// Crop Card's components
	private JPanel jPanelCropCard;
	private JPanel jPanelEmptyCard;
	private MeCheckBox jCheckBoxAspectRatio;
	
	/**
	 * Look&Feel components
	 */
	private CheckBoxSetB checkBoxSetB = null;
	/**
	 * One instance is shared by ten toolbar buttons, so a change to it, such as its font, affects
	 * all of them at once.
	 */
	private ButtonLookB_I_NWSE buttonLookB_I_NWSE = null;


	/**
	 * Leaves the handler null, so the controls render and respond but nothing reaches a handler
	 * until setController is called.
	 */
	public CardImage() {
		initialize();
	}
	
	/**
	 * initialize runs before the handler is stored. No listener fires during construction here:
	 * the slider's maximum is set before its listener is attached, and nothing is selected
	 * programmatically.
	 */
	public CardImage(CardImageHandler controller) {
		initialize();
		this.controller = controller;
	}
	
	public CardImageHandler getController() {
		return controller;
	}
	
	/**
	 * Replacing the handler takes effect from the next event, because each listener reads the
	 * field at event time.
	 */
	public void setController(CardImageHandler controller) {
		this.controller = controller;
	}
	
	/**
	 * Init method
	 */
	private void initialize() {
		setSize(969, 150);
		setLayout(new GridBagLayout());
				
		// The body panel sits in row 1 and has both weights set to 1.0, so it absorbs all extra
		// width and height. The toolbar in row 0 only stretches horizontally and keeps its
		// preferred height plus a 10-pixel top inset.
		GridBagConstraints gbcJPanelImageToolsSouth = new GridBagConstraints();	
		gbcJPanelImageToolsSouth.gridx = 0;
		gbcJPanelImageToolsSouth.fill = GridBagConstraints.BOTH;
		gbcJPanelImageToolsSouth.weightx = 1.0;
		gbcJPanelImageToolsSouth.weighty = 1.0;
		gbcJPanelImageToolsSouth.gridy = 1;
		
		GridBagConstraints gbcJPanelImageToolsNorth = new GridBagConstraints();
		gbcJPanelImageToolsNorth.gridx = 0;
		gbcJPanelImageToolsNorth.fill = GridBagConstraints.HORIZONTAL;
		gbcJPanelImageToolsNorth.weightx = 1.0;
		gbcJPanelImageToolsNorth.insets = new Insets(10, 0, 0, 0);
		gbcJPanelImageToolsNorth.ipady = 1;
		gbcJPanelImageToolsNorth.gridy = 0;

		this.setLayout(new GridBagLayout());
		this.setOpaque(false);
		this.setName("CardImage");
		// Grid positions come from the constraints, not from the order of the add calls. Calling
		// the two getters here is what triggers creation of every child component.
		this.add(getJPanelImageToolsNorth(), gbcJPanelImageToolsNorth);
		this.add(getJPanelImageToolsSouth(), gbcJPanelImageToolsSouth);
	}
	
	/**
	 * HEADER OF THE IMAGE CARD (the 'toolbar')
	 */ 
	private MePanel getJPanelImageToolsNorth() {
		// Columns in use are 0 (open), 2 (move), 3 (crop), 4 (fill page), 5 (resize height), 6
		// (resize width), 7 (center), 10 (minus), 11 (slider), 12 (plus), 13 (100%) and 15
		// (revert). Unused columns hold no component and get zero width, so only the relative
		// order of the numbers matters.
		if (jPanelImageToolsNorth == null) {
			
			// The slider is the only toolbar component with a non-zero weightx, so any spare width
			// widens it. This pushes the plus, 100% and revert buttons to the right edge.
			GridBagConstraints gbcjSliderScale = new GridBagConstraints();
			gbcjSliderScale.fill = GridBagConstraints.BOTH;
			gbcjSliderScale.gridy = 0;
			gbcjSliderScale.weightx = 1.0;
			gbcjSliderScale.insets = new Insets(0, 10, 0, 10);
			gbcjSliderScale.gridx = 11;
			
			GridBagConstraints gbcjButtonRevertImage = new GridBagConstraints();
			gbcjButtonRevertImage.gridx = 15;
			gbcjButtonRevertImage.insets = new Insets(0, 10, 0, 10);
			gbcjButtonRevertImage.gridy = 0;
			
			GridBagConstraints gbcjButton100Percent = new GridBagConstraints();
			gbcjButton100Percent.gridx = 13;
			gbcjButton100Percent.insets = new Insets(0, 0, 0, 10);
			gbcjButton100Percent.gridy = 0;
			
			GridBagConstraints gbcjButtonPlus = new GridBagConstraints();
			gbcjButtonPlus.gridx = 12;
			gbcjButtonPlus.insets = new Insets(0, 0, 0, 2);
			gbcjButtonPlus.gridy = 0;
			
			GridBagConstraints gbcjButtonMinus = new GridBagConstraints();
			gbcjButtonMinus.gridx = 10;
			gbcjButtonMinus.insets = new Insets(0, 10, 0, 0);
			gbcjButtonMinus.gridy = 0;
			
			// The 1-pixel insets between columns 4 and 7, with 10 pixels on the outer sides, pack
			// the fill-page, resize and center buttons into one tight group.
			GridBagConstraints gbcjButtonFillPage = new GridBagConstraints();
			gbcjButtonFillPage.gridx = 4;
			gbcjButtonFillPage.insets = new Insets(0, 10, 0, 1);
			gbcjButtonFillPage.gridy = 0;
			
			GridBagConstraints gbcjButtonCenter = new GridBagConstraints();
			gbcjButtonCenter.gridx = 7;
			gbcjButtonCenter.insets = new Insets(0, 1, 0, 10);
			gbcjButtonCenter.gridy = 0;
			
			GridBagConstraints gbcjButtonResizeWidth = new GridBagConstraints();
			gbcjButtonResizeWidth.gridx = 6;
			gbcjButtonResizeWidth.insets = new Insets(0, 1, 0, 1);
			gbcjButtonResizeWidth.gridy = 0;
			
			GridBagConstraints gbcjButtonResizeHeight = new GridBagConstraints();
			gbcjButtonResizeHeight.gridx = 5;
			gbcjButtonResizeHeight.insets = new Insets(0, 1, 0, 1);
			gbcjButtonResizeHeight.gridy = 0;
			
			GridBagConstraints gbcjToggleButtonCrop = new GridBagConstraints();
			gbcjToggleButtonCrop.gridx = 3;
			gbcjToggleButtonCrop.insets = new Insets(0, 0, 0, 10);
			gbcjToggleButtonCrop.gridy = 0;
			
			GridBagConstraints gbcjToggleButtonMove = new GridBagConstraints();
			gbcjToggleButtonMove.gridx = 2;
			gbcjToggleButtonMove.insets = new Insets(0, 10, 0, 0);
			gbcjToggleButtonMove.gridy = 0;
			
			// Vertical fill stretches the open button to the full row height, which the icon-only
			// buttons beside it do not do.
			GridBagConstraints gbcjButtonOpenImageT2 = new GridBagConstraints();
			gbcjButtonOpenImageT2.gridx = 0;
			gbcjButtonOpenImageT2.insets = new Insets(0, 10, 0, 10);
			gbcjButtonOpenImageT2.fill = GridBagConstraints.VERTICAL;
			gbcjButtonOpenImageT2.gridy = 0;
			
			jPanelImageToolsNorth = new MePanel();
			jPanelImageToolsNorth.setLayout(new GridBagLayout());
			jPanelImageToolsNorth.setName("jPanelImageToolsNorth");
			jPanelImageToolsNorth.setOpaque(false);
			jPanelImageToolsNorth.add(getJButtonOpenImageT2(), gbcjButtonOpenImageT2);
			jPanelImageToolsNorth.add(getJToggleButtonMove(), gbcjToggleButtonMove);
			jPanelImageToolsNorth.add(getJToggleButtonCrop(), gbcjToggleButtonCrop);
			jPanelImageToolsNorth.add(getJButtonResizeHeight(), gbcjButtonResizeHeight);
			jPanelImageToolsNorth.add(getJButtonResizeWidth(), gbcjButtonResizeWidth);
			jPanelImageToolsNorth.add(getJButtonCenter(), gbcjButtonCenter);
			jPanelImageToolsNorth.add(getJButtonFillPage(), gbcjButtonFillPage);
			jPanelImageToolsNorth.add(getJButtonMinus(), gbcjButtonMinus);
			jPanelImageToolsNorth.add(getJButtonPlus(), gbcjButtonPlus);
			jPanelImageToolsNorth.add(getJButton100Percent(), gbcjButton100Percent);
			jPanelImageToolsNorth.add(getJButtonRevertImage(), gbcjButtonRevertImage);
			jPanelImageToolsNorth.add(getJSliderScale(), gbcjSliderScale);
			
		}
		return jPanelImageToolsNorth;
	}
	
	/**
	 * THE BODY OF THE CARD
	 * CardLayout
	 */	
	public JPanel getJPanelImageToolsSouth() {
		// Each card is registered under its component name, "CropCard" or "EmptyCard". Callers
		// switch between them with CardLayout.show on this panel using those keys. Until a call to
		// show, CardLayout displays the first card added, which is the crop card.
		if (jPanelImageToolsSouth == null) {

			jPanelImageToolsSouth = new JPanel();
			jPanelImageToolsSouth.setLayout(new CardLayout());
			jPanelImageToolsSouth.setOpaque(false);
			jPanelImageToolsSouth.setName("jPanelImageToolsSouth");
			// The second call to getJPanelCropCard returns the cached panel, so the name used as
			// the key belongs to the same component that is added.
			jPanelImageToolsSouth.add(getJPanelCropCard(), getJPanelCropCard().getName());
			jPanelImageToolsSouth.add(getJPanelEmptyCard(), getJPanelEmptyCard().getName());
		}
		return jPanelImageToolsSouth;
	}
	
	/**
	 * OPEN IMAGE BUTTON
	 */
	public MeButton getJButtonOpenImageT2() {
		if (jButtonOpenImage == null) {
			
			jButtonOpenImage = new MeButton();
			jButtonOpenImage.setName("jButtonOpenImage");
			jButtonOpenImage.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/OpenIcon_black.png")));
			jButtonOpenImage.setMeLookEnabled(true);
			jButtonOpenImage.setFocusPainted(false);
			jButtonOpenImage.setToolTipText(UIBundle.getString("CardImage.tooltip.insertimage"));
			jButtonOpenImage.setMeLook(getButtonLookB_I_NWSE());
			jButtonOpenImage.setText(UIBundle.getString("CardImage.jButtonOpenImage"));
			jButtonOpenImage.setIconTextGap(10);
			// The action buttons check only for a null handler. Unlike the toggles, the slider and
			// the check box, they do not consult isUpdating.
			jButtonOpenImage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonOpenImage(CardImage.this);
				}
			});
		}
		return jButtonOpenImage;
	}


	/**
	 * MOVE CANVAS BUTTON
	 */
	public MeToggleButton getJToggleButtonMove() {
		// The toggle is given a model that already belongs to the shared group. When one grouped
		// model becomes selected, the group clears the other, so move and crop are never both on.
		if (jToggleButtonMove == null) {
			
			JToggleButton.ToggleButtonModel model_move = new JToggleButton.ToggleButtonModel();
			model_move.setGroup(getButtonGroupImageToolsNorth());
			
			jToggleButtonMove = new MeToggleButton();
			jToggleButtonMove.setName("jToggleButtonMove");
			jToggleButtonMove.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/MoveIcon_black.png")));
			jToggleButtonMove.setMeLookEnabled(true);
			jToggleButtonMove.setFocusPainted(false);
			jToggleButtonMove.setToolTipText(UIBundle.getString("CardImage.tooltip.moveimage"));
			jToggleButtonMove.setMeLook(getButtonLookB_I_NWSE());
			jToggleButtonMove.setModel(model_move);
			jToggleButtonMove.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if(controller==null) return;
					// While the handler reports it is updating, state changes it makes to this
					// control are dropped rather than sent back into it.
					if(controller.isUpdating()) return;
					// Only SELECTED is forwarded. When crop is chosen, the DESELECTED event that
					// the group causes on move is ignored, so one click yields exactly one handler
					// call.
					if(e.getStateChange()==ItemEvent.SELECTED)
						controller.imageCard_jToggleButtonMove(CardImage.this);
				}
			});
		}
		return jToggleButtonMove;
	}


	/**
	 * CROP CANVAS BUTTON
	 */
	public MeToggleButton getJToggleButtonCrop() {
		if (jToggleButtonCrop == null) {
			
			JToggleButton.ToggleButtonModel model_crop = new JToggleButton.ToggleButtonModel();
			model_crop.setGroup(getButtonGroupImageToolsNorth());
			
			jToggleButtonCrop = new MeToggleButton();
			jToggleButtonCrop.setName("jToggleButtonCrop");
			jToggleButtonCrop.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/CropIcon_black.png")));
			jToggleButtonCrop.setMeLookEnabled(true);
			jToggleButtonCrop.setFocusPainted(false);
			// This toggle gets a new look of its own instead of the shared ButtonLookB_I_NWSE used
			// by the other buttons.
			jToggleButtonCrop.setMeLook(new ButtonLookB_I_NSE());
			jToggleButtonCrop.setToolTipText(UIBundle.getString("CardImage.tooltip.cropimage"));
			jToggleButtonCrop.setModel(model_crop);
			jToggleButtonCrop.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if(controller==null) return;
					if(controller.isUpdating()) return;
					// As with move, only the selection of crop reaches the handler. Losing
					// selection to move is handled by move's own listener.
					if(e.getStateChange()==ItemEvent.SELECTED)
						controller.imageCard_jToggleButtonCrop(CardImage.this);
				}
			});
		}
		return jToggleButtonCrop;
	}

	
	/**
	 * GROUP FOR JTOGGLES
	 */
	private ButtonGroup getButtonGroupImageToolsNorth() {
		// Both toggle getters call this method, and the lazy creation guarantees they share one
		// group instance.
		if (buttonGroupImageToolsNorth == null) {
			buttonGroupImageToolsNorth = new ButtonGroup();
		}
		return buttonGroupImageToolsNorth;
	}
	
	
	/**
	 * RESIZE TO EXACT HEIGHT BUTTON
	 */
	protected MeButton getJButtonResizeHeight() {
		// This button and the six getters that follow share one pattern: a named MeButton with the
		// shared look, a localized tooltip, an icon loaded from the classpath and a listener that
		// calls the matching handler method.
		if (jButtonResizeHeight == null) {
			
			jButtonResizeHeight = new MeButton();
			jButtonResizeHeight.setName("jButtonResizeHeight");
			jButtonResizeHeight.setMeLookEnabled(true);
			jButtonResizeHeight.setFocusPainted(false);
			jButtonResizeHeight.setToolTipText(UIBundle.getString("CardImage.tooltip.settoheight"));
			jButtonResizeHeight.setMeLook(getButtonLookB_I_NWSE());
			// getResource returns null if the icon file is missing from the classpath, and the
			// ImageIcon constructor would then fail, which aborts creation of the whole toolbar.
			jButtonResizeHeight.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/VResizeIcon_black.png")));
			jButtonResizeHeight.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonResizeHeight(CardImage.this);
				}
			});
		}
		return jButtonResizeHeight;
	}
	
	
	/**
	 * RESIZE TO EXACT WIDTH BUTTON
	 */
	protected MeButton getJButtonResizeWidth() {
		if (jButtonResizeWidth == null) {
			
			jButtonResizeWidth = new MeButton();
			jButtonResizeWidth.setName("jButtonResizeWidth");
			jButtonResizeWidth.setMeLookEnabled(true);
			jButtonResizeWidth.setFocusPainted(false);
			jButtonResizeWidth.setToolTipText(UIBundle.getString("CardImage.tooltip.settowidth"));
			jButtonResizeWidth.setMeLook(getButtonLookB_I_NWSE());
			jButtonResizeWidth.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/HResizeIcon_black.png")));
			jButtonResizeWidth.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonResizeWidth(CardImage.this);
				}
			});
		}
		return jButtonResizeWidth;
	}
	
	
	/**
	 * CENTER IMAGE BUTTON
	 */
	protected MeButton getJButtonCenter() {
		if (jButtonCenter == null) {
			
			jButtonCenter = new MeButton();
			jButtonCenter.setName("jButtonCenter");
			jButtonCenter.setMeLookEnabled(true);
			jButtonCenter.setFocusPainted(false);
			jButtonCenter.setToolTipText(UIBundle.getString("CardImage.tooltip.centerimage"));
			jButtonCenter.setMeLook(getButtonLookB_I_NWSE());
			jButtonCenter.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/CenterIcon_black.png")));
			jButtonCenter.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonCenter(CardImage.this);
				}
			});
		}
		return jButtonCenter;
	}
	
	
	/**
	 * FILL PAGE BUTTON
	 */
	protected MeButton getJButtonFillPage() {
		// Column 4 places this button before the resize buttons (columns 5 and 6) even though it
		// is added after them.
		if (jButtonFillPage == null) {
			
			jButtonFillPage = new MeButton();
			jButtonFillPage.setName("jButtonFillPage");
			jButtonFillPage.setMeLookEnabled(true);
			jButtonFillPage.setFocusPainted(false);
			jButtonFillPage.setToolTipText(UIBundle.getString("CardImage.tooltip.autoresize"));
			jButtonFillPage.setMeLook(getButtonLookB_I_NWSE());
			jButtonFillPage.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/FillPageIcon_black.png")));
			jButtonFillPage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonFillPage(CardImage.this);
				}
			});
		}
		return jButtonFillPage;
	}
	
	
	/**
	 * SCALE DOWN IMAGE BUTTON
	 */
	protected MeButton getJButtonMinus() {
		// Sits in column 10, directly left of the slider. The 10-pixel left inset separates the
		// scale group from the center button.
		if (jButtonMinus == null) {
			
			jButtonMinus = new MeButton();
			jButtonMinus.setName("jButtonMinus");
			jButtonMinus.setMeLookEnabled(true);
			jButtonMinus.setFocusPainted(false);
			jButtonMinus.setToolTipText(UIBundle.getString("CardImage.tooltip.decreasesize"));
			jButtonMinus.setMeLook(getButtonLookB_I_NWSE());
			jButtonMinus.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/MinusIcon_black.png")));
			jButtonMinus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonMinus(CardImage.this);
				}
			});
		}
		return jButtonMinus;
	}
	
	
	/**
	 * SCALE UP IMAGE BUTTON
	 */
	protected MeButton getJButtonPlus() {
		// Sits in column 12, right of the slider. Its 2-pixel right inset keeps it close to the
		// 100% button in column 13.
		if (jButtonPlus == null) {
			
			jButtonPlus = new MeButton();
			jButtonPlus.setName("jButtonPlus");
			jButtonPlus.setMeLookEnabled(true);
			jButtonPlus.setFocusPainted(false);
			jButtonPlus.setToolTipText(UIBundle.getString("CardImage.tooltip.increasesize"));
			jButtonPlus.setMeLook(getButtonLookB_I_NWSE());
			jButtonPlus.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/PlusIcon_black.png")));
			jButtonPlus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonPlus(CardImage.this);
				}
			});
		}
		return jButtonPlus;
	}
	

	/**
	 * RESTORE ORIGINAL SIZE BUTTON
	 */
	protected MeButton getJButton100Percent() {
		if (jButton100Percent == null) {
			
			jButton100Percent = new MeButton();
			jButton100Percent.setName("jButton100Percent");
			jButton100Percent.setMeLookEnabled(true);
			jButton100Percent.setFocusPainted(false);
			jButton100Percent.setToolTipText(UIBundle.getString("CardImage.tooltip.setoriginalsize"));
			jButton100Percent.setMeLook(getButtonLookB_I_NWSE());
			jButton100Percent.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/1on1Icon_black.png")));
			jButton100Percent.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButton100Percent(CardImage.this);
				}
			});
		}
		return jButton100Percent;
	}
	
	
	/**
	 * UNDO BUTTON
	 */
	protected MeButton getJButtonRevertImage() {
		// Column 15 is the last one used, so this button ends the row. It keeps 10-pixel insets on
		// both sides.
		if (jButtonRevertImage == null) {
			
			jButtonRevertImage = new MeButton();
			jButtonRevertImage.setName("jButtonRevertImage");
			jButtonRevertImage.setMeLookEnabled(true);
			jButtonRevertImage.setFocusPainted(false);
			jButtonRevertImage.setToolTipText(UIBundle.getString("CardImage.tooltip.undo"));
			jButtonRevertImage.setMeLook(getButtonLookB_I_NWSE());
			jButtonRevertImage.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon24_black.png")));
			jButtonRevertImage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(controller==null)
						return;
					controller.imageCard_jButtonRevertImage(CardImage.this);
				}
			});
		}
		return jButtonRevertImage;
	}
	
	
	/**
	 * SCALE SLIDER
	 */
	public JSlider getJSliderScale() {
		// A new JSlider has the range 0 to 100 and the value 50. Raising the maximum to 300 gives
		// 0 to 300 with the value still 50. The listener is attached afterwards, so this setup
		// never reaches the handler.
		if (jSliderScale == null) {
			jSliderScale = new JSlider();
			jSliderScale.setOpaque(false);
			jSliderScale.setMaximumSize(new Dimension(300, 16));
			jSliderScale.setMaximum(300);
			jSliderScale.setName("jSliderScale");
			jSliderScale.setToolTipText(UIBundle.getString("CardImage.tooltip.resizeimage"));
			jSliderScale.setMinimumSize(new Dimension(20, 16));
			jSliderScale.addChangeListener(new ChangeListener() {
				// A change event fires for each value change, including every step of a drag, so
				// the handler can be called many times per gesture. It can check
				// getValueIsAdjusting on the slider to tell when the drag has ended.
				public void stateChanged(ChangeEvent e) {
					if(controller==null) return;
					if(controller.isUpdating()) return;
					controller.imageCard_jSliderScale(CardImage.this);
				}
			});
		}
		return jSliderScale;
	}
	
	
	/**
	 * CROP CARD
	 */	
	public JPanel getJPanelCropCard() {
		// The name "CropCard" is also the CardLayout key. Column 1 with weightx 1.0 and WEST
		// anchoring keeps the check box at the left edge, 10 pixels in, instead of centring it in
		// the spare width.
		if (jPanelCropCard == null) {
			
			GridBagConstraints gbcjCheckBoxAspectRatio = new GridBagConstraints();	
			gbcjCheckBoxAspectRatio.gridx = 1;
			gbcjCheckBoxAspectRatio.weightx = 1.0;
			gbcjCheckBoxAspectRatio.anchor = GridBagConstraints.WEST;
			gbcjCheckBoxAspectRatio.insets = new Insets(4, 10, 4, 0);
			gbcjCheckBoxAspectRatio.gridy = 0;
			
			jPanelCropCard = new JPanel();
			jPanelCropCard.setLayout(new GridBagLayout());
			jPanelCropCard.setName("CropCard");
			jPanelCropCard.setOpaque(false);
			jPanelCropCard.add(getJCheckBoxAspectRatio(), gbcjCheckBoxAspectRatio);
		}
		return jPanelCropCard;
	}
	
	
	/**
	 * EMPTY CARD
	 */	
	public JPanel getJPanelEmptyCard() {
		// Holds no components. Its name "EmptyCard" is the key for showing a blank body, which
		// hides the crop options.
		if (jPanelEmptyCard == null) {
			
			jPanelEmptyCard = new JPanel();
			jPanelEmptyCard.setLayout(new GridBagLayout());
			jPanelEmptyCard.setName("EmptyCard");
			jPanelEmptyCard.setOpaque(false);
		}
		return jPanelEmptyCard;
	}
	
	
	/**
	 * CHECK BOX ASPECT RATIO
	 */
	public MeCheckBox getJCheckBoxAspectRatio() {
		if (jCheckBoxAspectRatio == null) {
			
			jCheckBoxAspectRatio = new MeCheckBox();
			jCheckBoxAspectRatio.setOpaque(false);
			jCheckBoxAspectRatio.setMeCustomIconSet(true);
			jCheckBoxAspectRatio.setText(UIBundle.getString("CardImage.jLabelAspectRatio"));
			jCheckBoxAspectRatio.setMeIconSet(getCheckBoxSetB());
			jCheckBoxAspectRatio.setName("jCheckBoxAspectRatio");
			jCheckBoxAspectRatio.addItemListener(new ItemListener() {
				// There is no getStateChange filter, so both checking and unchecking call the
				// handler. The handler must read the box's state itself to know which happened.
				public void itemStateChanged(ItemEvent e) {
					if(controller==null) return;
					if(controller.isUpdating()) return;
					controller.imageCard_jCheckBoxAspectRatio(CardImage.this);
				}
			});
		}
		return jCheckBoxAspectRatio;
	}
	
	
	@Override
	public void cleanUp() {
		// initialize runs every getter, so all thirteen listened-to components exist by the time
		// this method can be called. Afterwards the card no longer forwards events to its handler.
		MeSwingUtilities.detachButtonListeners(jButton100Percent);
		MeSwingUtilities.detachButtonListeners(jButtonCenter);
		MeSwingUtilities.detachButtonListeners(jButtonFillPage);
		MeSwingUtilities.detachButtonListeners(jButtonMinus);
		MeSwingUtilities.detachButtonListeners(jButtonOpenImage);
		MeSwingUtilities.detachButtonListeners(jButtonPlus);
		MeSwingUtilities.detachButtonListeners(jButtonResizeHeight);
		MeSwingUtilities.detachButtonListeners(jButtonResizeWidth);
		MeSwingUtilities.detachButtonListeners(jButtonRevertImage);
		MeSwingUtilities.detachJCheckBoxListeners(jCheckBoxAspectRatio);
		MeSwingUtilities.detachJSliderListeners(jSliderScale);
		MeSwingUtilities.detachButtonListeners(jToggleButtonCrop);
		MeSwingUtilities.detachButtonListeners(jToggleButtonMove);
	}
	
	/**
	 * ===============================================
	 * MISCELLANEOUS
	 * ===============================================
	 */
	
	private CheckBoxSetB getCheckBoxSetB() {
		// One icon set is created lazily and reused. Only the aspect-ratio check box requests it.
		if (checkBoxSetB == null) {
			checkBoxSetB = new CheckBoxSetB();
		}
		return checkBoxSetB;
	}
	
	/**
	 * The plain 10-point SansSerif font is set once, when the look is created. Because the look is
	 * shared, this font applies to every button that uses it, including the text of the open
	 * button.
	 */
	private ButtonLookB_I_NWSE getButtonLookB_I_NWSE() {
		if (buttonLookB_I_NWSE == null) {
			buttonLookB_I_NWSE = new ButtonLookB_I_NWSE();
			buttonLookB_I_NWSE.setMeFont(new Font("SansSerif", Font.PLAIN, 10));
		}
		return buttonLookB_I_NWSE;
	}

}
