/*
 * Builds a Swing card for editing margins. A top row holds two grouped radio buttons that choose
 * uniform or separate margins. A bottom row holds one "all" spinner, four per-side spinners with
 * labels, and a reset button. Components are created lazily by their getters and laid out once by
 * initialize, which the constructors run before any controller is set. Each user action is
 * deferred with SwingUtilities.invokeLater to a CardMarginsHandler method that receives this card.
 * Actions are dropped while no handler is set, and spinner and radio events are also dropped while
 * the handler reports isUpdating(). Selecting a radio button switches which spinners are visible,
 * and cleanUp detaches the listeners.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardMarginsHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.calme.view.design.RadioButtonSetB;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeRadioButton;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CardMargins extends CalmeCard {

	private static final long serialVersionUID = 1L;

	/**
	 * Handler that receives every forwarded action; it may be null, and each listener checks it
	 * first, so actions before setController are ignored.
	 */
	private CardMarginsHandler controller;

	private JLabel jLabelMarginBottom;
	private JLabel jLabelMarginTop;
	private JLabel jLabelMarginRight;
	private JLabel jLabelMarginLeft;
	private JSpinner jSpinnerMarginLeft;
	private JSpinner jSpinnerMarginRight;
	private JSpinner jSpinnerMarginTop;
	private JSpinner jSpinnerMarginBottom;
	private MeButton jButtonResetMargins;
	private JSpinner jSpinnerMarginAll = null;
	private JLabel jLabelMarginsAll = null;
	private MePanel jPanelMarginSingleAll = null;
	private ButtonGroup buttonGroupMargins = null;
	private JPanel jPaneMarginlSpinners = null;
	private MeRadioButton simpleToggleButtonUniformMargins = null;
	private MeRadioButton simpleToggleButtonSeparateMargins = null;
	private RadioButtonSetB radioButtonSetB = null;

	/**
	 * Leaves the controller null, so every control works visually but nothing is forwarded until
	 * setController is called.
	 */
	public CardMargins() {
		super();
		this.initialize();
	}

	/**
	 * The controller is assigned only after initialize, so any listener that fired while
	 * components were being built would see null and return.
	 */
	public CardMargins(CardMarginsHandler contr) {
		super();
		this.initialize();
		this.controller = contr;
	}

	/**
	 * @return the controller
	 */
	public CardMarginsHandler getController() {
		return this.controller;
	}

	/**
	 * @param controller
	 *            the controller to set
	 */
	public void setController(CardMarginsHandler controller) {
		this.controller = controller;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Row 1 fills both directions with weight 1 on each axis, so the spinner row takes all
		// space the card gets beyond the radio-button row.
		GridBagConstraints gridBagConstraintsPaneMarginlSpinners = new GridBagConstraints();
		gridBagConstraintsPaneMarginlSpinners.gridx = 0;
		gridBagConstraintsPaneMarginlSpinners.weightx = 1.0;
		gridBagConstraintsPaneMarginlSpinners.fill = GridBagConstraints.BOTH;
		gridBagConstraintsPaneMarginlSpinners.gridwidth = 1;
		gridBagConstraintsPaneMarginlSpinners.insets = new Insets(0, 0, 0, 0);
		gridBagConstraintsPaneMarginlSpinners.weighty = 1.0;
		gridBagConstraintsPaneMarginlSpinners.gridy = 1;

		// Row 0 holds the mode buttons; it stretches horizontally but has no vertical weight, and
		// ipady adds one pixel to its height.
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.weightx = 1.0;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.anchor = GridBagConstraints.CENTER;
		gridBagConstraints9.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints9.ipady = 1;
		gridBagConstraints9.gridy = 0;
		this.jLabelMarginsAll = new JLabel();
		this.jLabelMarginsAll.setForeground(Color.black);
		this.jLabelMarginsAll.setText(UIBundle.getString("CardMargins.jLabelMarginsAll"));
		this.setSize(661, 151);
		this.setLayout(new GridBagLayout());
		this.setOpaque(false);
		this.jLabelMarginBottom = new JLabel();
		this.jLabelMarginBottom.setText(UIBundle.getString("CardMargins.jLabelMarginBottom"));
		this.jLabelMarginBottom.setForeground(Color.black);
		this.jLabelMarginBottom.setVisible(true);
		this.jLabelMarginTop = new JLabel();
		this.jLabelMarginTop.setText(UIBundle.getString("CardMargins.jLabelMarginTop"));
		this.jLabelMarginTop.setForeground(Color.black);
		this.jLabelMarginTop.setVisible(true);
		this.jLabelMarginRight = new JLabel();
		this.jLabelMarginRight.setText(UIBundle.getString("CardMargins.jLabelMarginRight"));
		this.jLabelMarginRight.setForeground(Color.black);
		this.jLabelMarginRight.setVisible(true);
		this.jLabelMarginLeft = new JLabel();
		this.jLabelMarginLeft.setText(UIBundle.getString("CardMargins.jLabelMarginLeft"));
		this.jLabelMarginLeft.setForeground(Color.black);
		this.jLabelMarginLeft.setVisible(true);
		this.setLayout(new GridBagLayout());
		this.setName("CardMargins");
		// No radio button is selected here, so until one is, the "all" label and spinner and the
		// four per-side pairs are all visible together.
		this.add(this.getJPanelMarginSingleAll(), gridBagConstraints9);
		this.add(this.getJPaneMarginlSpinners(), gridBagConstraintsPaneMarginlSpinners);
	}

	/**
	 * This method initializes jButtonResetMargins
	 * 
	 * @return MeButton
	 */
	private MeButton getJButtonResetMargins() {
		if (this.jButtonResetMargins == null) {
			this.jButtonResetMargins = new MeButton();
			this.jButtonResetMargins.setName("jButtonResetMargins");
			this.jButtonResetMargins.setMeLook(new ButtonLookB_I_NWSE());
			this.jButtonResetMargins.setMeLookEnabled(true);

			this.jButtonResetMargins.setFocusPainted(false);
			this.jButtonResetMargins.setToolTipText(UIBundle.getString("CardMargins.tooltip.settodefaultmargins"));
			this.jButtonResetMargins.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
			this.jButtonResetMargins.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (CardMargins.this.controller == null) {
						return;
					}
					// Deferring the call lets the click finish its own event processing before the
					// handler changes the card, for example resetting the spinner values.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CardMargins.this.controller.marginsCard_jButtonResetMargins(CardMargins.this);
						}
					});
				}
			});
		}
		return this.jButtonResetMargins;
	}

	/**
	 * This method initializes jSpinnerMarginBottom
	 * 
	 * @return javax.swing.JSpinner
	 */
	public JSpinner getJSpinnerMarginBottom() {
		if (this.jSpinnerMarginBottom == null) {
			this.jSpinnerMarginBottom = new JSpinner();
			this.jSpinnerMarginBottom.setName("jSpinnerMarginBottom");
			this.jSpinnerMarginBottom.setVisible(true);
			this.jSpinnerMarginBottom.addChangeListener(new ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					if (CardMargins.this.controller == null) {
						return;
					}
					// When the handler sets spinner values itself, it reports isUpdating() so the
					// resulting change events are not sent back to it. The check happens when the
					// event fires, not when the deferred runnable runs.
					if (CardMargins.this.controller.isUpdating()) {
						return;
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CardMargins.this.controller.marginsCard_jSpinnerMarginBottom(CardMargins.this);
						}
					});
				}
			});
		}
		return this.jSpinnerMarginBottom;
	}

	/**
	 * This method initializes jSpinnerMarginTop
	 * 
	 * @return javax.swing.JSpinner
	 */
	public JSpinner getJSpinnerMarginTop() {
		if (this.jSpinnerMarginTop == null) {
			this.jSpinnerMarginTop = new JSpinner();
			this.jSpinnerMarginTop.setName("jSpinnerMarginTop");
			this.jSpinnerMarginTop.setVisible(true);
			this.jSpinnerMarginTop.addChangeListener(new ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					if (CardMargins.this.controller == null) {
						return;
					}
					if (CardMargins.this.controller.isUpdating()) {
						return;
					}

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CardMargins.this.controller.marginsCard_jSpinnerMarginTop(CardMargins.this);
						}
					});
				}
			});
		}
		return this.jSpinnerMarginTop;
	}

	/**
	 * This method initializes jSpinnerMarginRight
	 * 
	 * @return javax.swing.JSpinner
	 */
	public JSpinner getJSpinnerMarginRight() {
		if (this.jSpinnerMarginRight == null) {
			this.jSpinnerMarginRight = new JSpinner();
			this.jSpinnerMarginRight.setName("jSpinnerMarginRight");
			this.jSpinnerMarginRight.setVisible(true);
			this.jSpinnerMarginRight.addChangeListener(new ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					if (CardMargins.this.controller == null) {
						return;
					}
					if (CardMargins.this.controller.isUpdating()) {
						return;
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CardMargins.this.controller.marginsCard_jSpinnerMarginRight(CardMargins.this);
						}
					});
				}
			});
		}
		return this.jSpinnerMarginRight;
	}

	/**
	 * This method initializes jSpinnerMarginLeft
	 * 
	 * @return javax.swing.JSpinner
	 */
	public JSpinner getJSpinnerMarginLeft() {
		if (this.jSpinnerMarginLeft == null) {
			this.jSpinnerMarginLeft = new JSpinner();
			this.jSpinnerMarginLeft.setName("jSpinnerMarginLeft");
			this.jSpinnerMarginLeft.setVisible(true);
			this.jSpinnerMarginLeft.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (CardMargins.this.controller == null) {
						return;
					}
					if (CardMargins.this.controller.isUpdating()) {
						return;
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CardMargins.this.controller.marginsCard_jSpinnerMarginLeft(CardMargins.this);
						}
					});
				}
			});
		}
		return this.jSpinnerMarginLeft;
	}

	@Override
	public void cleanUp() {
		MeSwingUtilities.detachButtonListeners(this.jButtonResetMargins);
		MeSwingUtilities.detachJSpinnerListeners(this.jSpinnerMarginBottom);
		MeSwingUtilities.detachJSpinnerListeners(this.jSpinnerMarginLeft);
		MeSwingUtilities.detachJSpinnerListeners(this.jSpinnerMarginTop);
		MeSwingUtilities.detachJSpinnerListeners(this.jSpinnerMarginRight);
		MeSwingUtilities.detachJSpinnerListeners(this.jSpinnerMarginAll);
	}

	/**
	 * This method initializes jSpinnerMarginAll
	 * 
	 * @return javax.swing.JSpinner
	 */
	public JSpinner getJSpinnerMarginAll() {
		if (this.jSpinnerMarginAll == null) {
			this.jSpinnerMarginAll = new JSpinner();
			this.jSpinnerMarginAll.setName("jSpinnerMarginAll");
			this.jSpinnerMarginAll.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (CardMargins.this.controller == null) {
						return;
					}
					if (CardMargins.this.controller.isUpdating()) {
						return;
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CardMargins.this.controller.marginsCard_jSpinnerMarginAll(CardMargins.this);
						}
					});
				}
			});
		}
		return this.jSpinnerMarginAll;
	}

	/**
	 * This method initializes jPanelMarginSingleAll
	 * 
	 * @return MePanel
	 */
	public MePanel getJPanelMarginSingleAll() {
		if (this.jPanelMarginSingleAll == null) {
			GridBagConstraints gridBagConstraintsMarginModeSeparate = new GridBagConstraints();
			// Top and bottom insets of 6 pixels on both buttons give the row its vertical padding.
			gridBagConstraintsMarginModeSeparate.gridx = 3;
			gridBagConstraintsMarginModeSeparate.insets = new Insets(6, 12, 6, 0);
			gridBagConstraintsMarginModeSeparate.gridy = 0;
			GridBagConstraints gridBagConstraintsMarginModeAll = new GridBagConstraints();
			gridBagConstraintsMarginModeAll.gridx = 2;
			gridBagConstraintsMarginModeAll.insets = new Insets(6, 0, 6, 0);
			gridBagConstraintsMarginModeAll.gridy = 0;
			this.jPanelMarginSingleAll = new MePanel();
			this.jPanelMarginSingleAll.setLayout(new GridBagLayout());
			this.jPanelMarginSingleAll.setMeType(MePanel.STRETCHED);
			this.jPanelMarginSingleAll.setOpaque(false);
			this.jPanelMarginSingleAll.add(this.getSimpleToggleButtonUniformMargins(), gridBagConstraintsMarginModeAll);
			this.jPanelMarginSingleAll.add(this.getSimpleToggleButtonSeparateMargins(), gridBagConstraintsMarginModeSeparate);
		}
		return this.jPanelMarginSingleAll;
	}

	/**
	 * This method initializes buttonGroupMargins
	 * 
	 * @return ButtonGroup
	 */
	private ButtonGroup getButtonGroupMargins() {
		if (this.buttonGroupMargins == null) {
			this.buttonGroupMargins = new ButtonGroup();
		}
		return this.buttonGroupMargins;
	}

	/**
	 * Hides the four per-side spinners and labels and shows the "all" label and spinner; the reset
	 * button stays visible in both modes. The labels are read from fields, so initialize must
	 * already have run, which each constructor ensures.
	 */
	public void selectUniformMarginsMode() {
		this.getJSpinnerMarginBottom().setVisible(false);
		this.getJSpinnerMarginTop().setVisible(false);
		this.getJSpinnerMarginLeft().setVisible(false);
		this.getJSpinnerMarginRight().setVisible(false);
		this.jLabelMarginBottom.setVisible(false);
		this.jLabelMarginTop.setVisible(false);
		this.jLabelMarginLeft.setVisible(false);
		this.jLabelMarginRight.setVisible(false);
		this.jLabelMarginsAll.setVisible(true);
		this.getJSpinnerMarginAll().setVisible(true);
	}

	/**
	 * Mirror of selectUniformMarginsMode. It reads jSpinnerMarginAll from the field, which exists
	 * once getJPaneMarginlSpinners has run during initialize.
	 */
	public void selectSeparateMarginsMode() {
		this.getJSpinnerMarginBottom().setVisible(true);
		this.getJSpinnerMarginTop().setVisible(true);
		this.getJSpinnerMarginLeft().setVisible(true);
		this.getJSpinnerMarginRight().setVisible(true);
		this.jLabelMarginBottom.setVisible(true);
		this.jLabelMarginTop.setVisible(true);
		this.jLabelMarginLeft.setVisible(true);
		this.jLabelMarginRight.setVisible(true);
		this.jLabelMarginsAll.setVisible(false);
		this.jSpinnerMarginAll.setVisible(false);
	}

	/**
	 * This method initializes jPaneMarginlSpinners
	 * 
	 * @return JPanel
	 */
	private JPanel getJPaneMarginlSpinners() {
		if (this.jPaneMarginlSpinners == null) {

			GridBagConstraints gridBagConstraintsButtonReset = new GridBagConstraints();
			gridBagConstraintsButtonReset.anchor = GridBagConstraints.WEST;
			gridBagConstraintsButtonReset.gridx = 10;
			gridBagConstraintsButtonReset.gridy = 0;
			// A 20-pixel left inset sets the reset button apart from the last spinner.
			gridBagConstraintsButtonReset.insets = new Insets(0, 20, 0, 0);

			GridBagConstraints gridBagConstraintsBSpinner = new GridBagConstraints();
			gridBagConstraintsBSpinner.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsBSpinner.gridy = 0;
			gridBagConstraintsBSpinner.gridx = 9;

			GridBagConstraints gridBagConstraintsBLabel = new GridBagConstraints();
			// Per-side labels get a 10-pixel left inset to separate each pair from the one before;
			// the left label has only 5 pixels, since the "all" pair next to it is hidden whenever
			// the per-side pairs are shown.
			gridBagConstraintsBLabel.insets = new Insets(0, 10, 0, 5);
			gridBagConstraintsBLabel.gridy = 0;
			gridBagConstraintsBLabel.gridx = 8;

			GridBagConstraints gridBagConstraintsTSpinner = new GridBagConstraints();
			gridBagConstraintsTSpinner.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsTSpinner.gridy = 0;
			gridBagConstraintsTSpinner.gridx = 7;

			GridBagConstraints gridBagConstraintsTLabel = new GridBagConstraints();
			gridBagConstraintsTLabel.insets = new Insets(0, 10, 0, 5);
			gridBagConstraintsTLabel.gridy = 0;
			gridBagConstraintsTLabel.gridx = 6;

			GridBagConstraints gridBagConstraintsRSpinner = new GridBagConstraints();
			gridBagConstraintsRSpinner.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsRSpinner.gridy = 0;
			gridBagConstraintsRSpinner.gridx = 5;

			GridBagConstraints gridBagConstraintsRLabel = new GridBagConstraints();
			gridBagConstraintsRLabel.insets = new Insets(0, 10, 0, 5);
			gridBagConstraintsRLabel.gridy = 0;
			gridBagConstraintsRLabel.gridx = 4;

			GridBagConstraints gridBagConstraintsLSpinner = new GridBagConstraints();
			gridBagConstraintsLSpinner.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsLSpinner.gridy = 0;
			gridBagConstraintsLSpinner.gridx = 3;

			GridBagConstraints gridBagConstraintsLLabel = new GridBagConstraints();
			gridBagConstraintsLLabel.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsLLabel.gridy = 0;
			gridBagConstraintsLLabel.gridx = 2;

			GridBagConstraints gridBagConstraintsSpinnerMarginAll = new GridBagConstraints();
			gridBagConstraintsSpinnerMarginAll.gridx = 1;
			gridBagConstraintsSpinnerMarginAll.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsSpinnerMarginAll.gridy = 0;

			GridBagConstraints gridBagConstraintsMarginAll = new GridBagConstraints();
			gridBagConstraintsMarginAll.anchor = GridBagConstraints.CENTER;
			gridBagConstraintsMarginAll.gridy = 0;
			gridBagConstraintsMarginAll.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsMarginAll.gridx = 0;

			this.jPaneMarginlSpinners = new JPanel();
			this.jPaneMarginlSpinners.setLayout(new GridBagLayout());
			// Only the 30-pixel height matters in practice; the outer constraints fill both
			// directions with weight, so the parent decides the width.
			this.jPaneMarginlSpinners.setPreferredSize(new Dimension(10, 30));
			this.jPaneMarginlSpinners.setOpaque(false);

			Color darkLine = new Color(140, 140, 140);
			Color brightLine = new Color(200, 200, 200);

			// The compound border puts the outer dark line above the inner light line, giving a
			// two-pixel etched separator along the top edge only.
			Border squiggle = BorderFactory.createMatteBorder(1, 0, 0, 0, darkLine);
			Border gap = BorderFactory.createMatteBorder(1, 0, 0, 0, brightLine);

			this.jPaneMarginlSpinners.setBorder(BorderFactory.createCompoundBorder(squiggle, gap));
			// The labels are added by field, so they must already be created, as initialize does
			// before calling this.
			this.jPaneMarginlSpinners.add(this.jLabelMarginsAll, gridBagConstraintsMarginAll);
			this.jPaneMarginlSpinners.add(this.getJSpinnerMarginAll(), gridBagConstraintsSpinnerMarginAll);
			this.jPaneMarginlSpinners.add(this.jLabelMarginLeft, gridBagConstraintsLLabel);
			this.jPaneMarginlSpinners.add(this.getJSpinnerMarginLeft(), gridBagConstraintsLSpinner);
			this.jPaneMarginlSpinners.add(this.jLabelMarginRight, gridBagConstraintsRLabel);
			this.jPaneMarginlSpinners.add(this.getJSpinnerMarginRight(), gridBagConstraintsRSpinner);
			this.jPaneMarginlSpinners.add(this.jLabelMarginTop, gridBagConstraintsTLabel);
			this.jPaneMarginlSpinners.add(this.getJSpinnerMarginTop(), gridBagConstraintsTSpinner);
			this.jPaneMarginlSpinners.add(this.jLabelMarginBottom, gridBagConstraintsBLabel);
			this.jPaneMarginlSpinners.add(this.getJSpinnerMarginBottom(), gridBagConstraintsBSpinner);
			this.jPaneMarginlSpinners.add(this.getJButtonResetMargins(), gridBagConstraintsButtonReset);
		}
		return this.jPaneMarginlSpinners;
	}

	/**
	 * This method initializes simpleToggleButtonUniformMargins
	 * 
	 * @return MeRadioButton
	 */
	public MeRadioButton getSimpleToggleButtonUniformMargins() {
		if (this.simpleToggleButtonUniformMargins == null) {
			JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
			toggleButtonModel.setGroup(this.getButtonGroupMargins());
			this.simpleToggleButtonUniformMargins = new MeRadioButton();
			this.simpleToggleButtonUniformMargins.setText(UIBundle.getString("CardMargins.simpleToggleButtonUniformMargins"));

			this.simpleToggleButtonUniformMargins.setMeCustomIconSet(true);
			this.simpleToggleButtonUniformMargins.setContentAreaFilled(false);
			this.simpleToggleButtonUniformMargins.setFocusPainted(false);
			this.simpleToggleButtonUniformMargins.setToolTipText(UIBundle.getString("CardMargins.tooltip.uniformmargins"));
			this.simpleToggleButtonUniformMargins.setMeIconSet(this.getRadioButtonSetB());
			// setModel replaces the default model created with the button, so the group takes
			// effect only from this point.
			this.simpleToggleButtonUniformMargins.setModel(toggleButtonModel);
			this.simpleToggleButtonUniformMargins.addItemListener(new ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Only SELECTED events act; the DESELECTED event the other button receives
					// when the choice changes is ignored.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// The mode switch is queued even when the handler is null or updating. A
						// selection the handler makes itself still changes the view without
						// echoing back to it.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								CardMargins.this.selectUniformMarginsMode();
							}
						});

						if (CardMargins.this.controller == null) {
							return;
						}
						if (CardMargins.this.controller.isUpdating()) {
							return;
						}
						// Queued after the mode-switch runnable, so on the event thread the
						// spinners are already swapped when the handler is told the mode changed.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								CardMargins.this.controller.marginsCard_jRadioButtonUniformMargin(CardMargins.this);
							}
						});
					}
				}
			});
		}
		return this.simpleToggleButtonUniformMargins;
	}

	/**
	 * This method initializes simpleToggleButtonSeparateMargins
	 * 
	 * @return MeRadioButton
	 */
	public MeRadioButton getSimpleToggleButtonSeparateMargins() {
		if (this.simpleToggleButtonSeparateMargins == null) {
			JToggleButton.ToggleButtonModel toggleButtonModelSeparate = new JToggleButton.ToggleButtonModel();
			toggleButtonModelSeparate.setGroup(this.getButtonGroupMargins());
			this.simpleToggleButtonSeparateMargins = new MeRadioButton();
			this.simpleToggleButtonSeparateMargins.setMeCustomIconSet(true);
			this.simpleToggleButtonSeparateMargins.setContentAreaFilled(false);
			this.simpleToggleButtonSeparateMargins.setFocusPainted(false);
			this.simpleToggleButtonSeparateMargins.setToolTipText(UIBundle.getString("CardMargins.tooltip.separatemargins"));
			this.simpleToggleButtonSeparateMargins.setModel(toggleButtonModelSeparate);
			this.simpleToggleButtonSeparateMargins.setMeIconSet(this.getRadioButtonSetB());
			this.simpleToggleButtonSeparateMargins.setText(UIBundle.getString("CardMargins.simpleToggleButtonSeparateMargins"));
			this.simpleToggleButtonSeparateMargins.addItemListener(new ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// As with the uniform button, the view switch is queued before the handler
					// checks, so the visible spinners always follow the selected mode.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								CardMargins.this.selectSeparateMarginsMode();
							}
						});

						if (CardMargins.this.controller == null) {
							return;
						}
						if (CardMargins.this.controller.isUpdating()) {
							return;
						}
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								CardMargins.this.controller.marginsCard_jRadioButtonSeparateMargins(CardMargins.this);
							}
						});

					}
				}
			});
		}
		return this.simpleToggleButtonSeparateMargins;
	}

	/**
	 * This method initializes radioButtonSetB
	 * 
	 * @return RadioButtonSetB
	 */
	private RadioButtonSetB getRadioButtonSetB() {
		if (this.radioButtonSetB == null) {
			this.radioButtonSetB = new RadioButtonSetB();
		}
		return this.radioButtonSetB;
	}

}
