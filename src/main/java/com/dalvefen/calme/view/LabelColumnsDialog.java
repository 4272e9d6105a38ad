/*
 * Builds a modal Swing dialog with eight rows, each a label beside a text field, stacked above a
 * bar holding OK and Cancel buttons. The constructor calls initialize, which sets the window
 * properties and asks getJContentPane for the content. That call pulls in getBasePanelCenter and
 * getJPanelSouth, and they in turn build every row, text field and button through lazy getters
 * that create a component on first call and return the cached one afterwards. Button clicks and
 * window closing are passed to the LabelColumnsDialogHandler given at construction, with the
 * dialog itself as the argument. The handler can then read the values through the public
 * text-field getters, so any reaction to OK, Cancel or closing lives in the handler and not here.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.LabelColumnsDialogHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class LabelColumnsDialog extends JDialog {

        /**
         * Receives every user action of this dialog. The anonymous listeners read this field when
         * an event fires, not when they are created, so it must hold the handler before the dialog
         * can be shown.
         */
        private LabelColumnsDialogHandler controller;         

		private static final long serialVersionUID = 1L;
	
		/**
		 * Every component field starts as null, and its getter treats null as "not built yet".
		 * Each row owns three fields: a panel, its label and its text field. These fields are
		 * filled during initialize and are not rebuilt later.
		 */
		private JPanel jContentPane = null;
     	private MePanel basePanelCenter = null;
		private MePanel jPanelLabelColumn1 = null;
		private JLabel jLabelColumn1 = null;
		private JTextField jTextFieldColumn1 = null;
		private MePanel jPanelLabelColumn2 = null;
		private JLabel jLabelColumn2 = null;
		private JTextField jTextFieldColumn2 = null;
		private MePanel jPanelLabelColumn3 = null;
		private JLabel jLabelColumn3 = null;
		private JTextField jTextFieldColumn3 = null;
		private MePanel jPanelLabelColumn4 = null;
		private JLabel jLabelColumn4 = null;
		private JTextField jTextFieldColumn4 = null;
		private MePanel jPanelLabelColumn5 = null;
		private JLabel jLabelColumn5 = null;
		private JTextField jTextFieldColumn5 = null;
		private MePanel jPanelSouth = null;
		private MeButton jButtonCancel = null;
		private MeButton jButtonOk = null;
		private MePanel jPanelLabelColumn6 = null;
		private JLabel jLabelColumn6 = null;
		private JTextField jTextFieldColumn6 = null;
		private MePanel jPanelLabelColumn7 = null;
		private JLabel jLabelColumn7 = null;
		private JTextField jTextFieldColumn7 = null;
		private MePanel jPanelLabelColumn8 = null;
		private JLabel jLabelColumn8 = null;
		private JTextField jTextFieldColumn8 = null;

		/**
		 * One look object shared by the OK and Cancel buttons. getButtonLookD_T_NWSE creates it
		 * once and returns the same instance on each call.
		 */
		private ButtonLookD_T_NWSE buttonLookD_T_NWSE = null;
		/**
		 * Creates the modal dialog for the given owner frame
		 */
		public LabelColumnsDialog(LabelColumnsDialogHandler controller, Frame owner) {
			// Passing true makes the dialog modal, so in Swing a setVisible(true) call blocks its
			// caller until the dialog is hidden or disposed. Input to the owner frame is also
			// blocked while it is open.
			super(owner, true);
			// The handler is stored before initialize runs, because initialize registers listeners
			// that call it.
			this.controller = controller;
			initialize();
		}

		/**
		 * This method initializes this
		 * 
		 * @return void
		 */
		private void initialize() {
			// The size is fixed at 409 by 422 pixels instead of being computed by pack(). The
			// eight rows and the button bar are laid out inside that space, whatever their
			// preferred sizes add up to.
			this.setSize(409, 422);
			// When the user closes the window from its frame, Swing first notifies the window
			// listeners added below and then disposes the dialog. The handler therefore sees
			// windowClosing, but it cannot keep the dialog open through this path.
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);	
			// The title and every label and button text come from UIBundle by key, so changing a
			// key here needs a matching entry in the bundle.
			this.setTitle(UIBundle.getString("LabelColumnsDialog.DialogTitle"));
	        this.setContentPane(getJContentPane());
			// Passes the dialog itself to the handler, so the handler can read the text fields or
			// dispose this instance without holding its own reference.
			this.addWindowListener(
					new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							controller.labelColumnsDialogController_windowClosing(LabelColumnsDialog.this);
						}
					});
		}

		/**
		 * This method initializes jContentPane
		 * 
		 * @return javax.swing.JPanel
		 */
		private JPanel getJContentPane() {
			if (jContentPane == null) {				
				jContentPane = new JPanel();
				// BorderLayout gives the row area all the extra space in CENTER. The button bar in
				// SOUTH keeps its preferred height and stretches only in width.
				jContentPane.setLayout(new BorderLayout());			
				jContentPane.add(getBasePanelCenter(), BorderLayout.CENTER);
				jContentPane.add(getJPanelSouth(),BorderLayout.SOUTH);
			}
			return jContentPane;
		}
		/**
		 * This method initializes basePanelCenter	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		private MePanel getBasePanelCenter() {
			if (basePanelCenter == null) {
				// One constraint per row, all in column 0 with horizontal fill and weightx 1, so
				// each row spans the full width. ipady 4 adds 4 pixels to each row's height, and
				// zero insets keep the rows touching. The numbers are shifted by one against the
				// rows: gridBagConstraints (gridy 0) positions row 1, and gridBagConstraints7
				// (gridy 7) positions row 8.
				GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints7.ipady=4;
				gridBagConstraints7.insets = new Insets(0,0,0,0);
				gridBagConstraints7.weightx=1;
				gridBagConstraints7.gridy = 7;
				

				GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				gridBagConstraints6.gridx = 0;
				gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints6.ipady=4;
				gridBagConstraints6.insets = new Insets(0,0,0,0);
				gridBagConstraints6.weightx=1;
				gridBagConstraints6.gridy = 6;
				

				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				gridBagConstraints5.gridx = 0;
				gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints5.ipady=4;
				gridBagConstraints5.insets = new Insets(0,0,0,0);
				gridBagConstraints5.weightx=1;
				gridBagConstraints5.gridy = 5;
				

				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridx = 0;
				gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints4.ipady=4;
				gridBagConstraints4.insets = new Insets(0,0,0,0);
				gridBagConstraints4.weightx=1;
				gridBagConstraints4.gridy = 4;
				

				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.gridx = 0;
				gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints3.ipady=4;
				gridBagConstraints3.insets = new Insets(0,0,0,0);
				
				gridBagConstraints3.weightx=1;
				gridBagConstraints3.gridy = 3;
				

				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints2.ipady=4;
				gridBagConstraints2.insets = new Insets(0,0,0,0);
				
				gridBagConstraints2.weightx=1;
				gridBagConstraints2.gridy = 2;

				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints1.weightx=1;
				gridBagConstraints1.ipady=4;
				gridBagConstraints1.insets = new Insets(0,0,0,0);
				gridBagConstraints1.gridy = 1;
								

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.weightx=1;
				gridBagConstraints.ipady=4;
				gridBagConstraints.insets = new Insets(0,0,0,0);
				gridBagConstraints.gridy = 0;

				// Container for the eight rows. Its grey background shows wherever the non-opaque
				// row panels leave it uncovered.
				basePanelCenter = new MePanel();				
				basePanelCenter.setBackground(new Color(189,189,189));
				
                // The gridy value in each constraint decides where a row appears, not the order of
                // these add calls. Row 1 goes to gridy 0 and each later row to the next index, up
                // to row 8 at gridy 7.
                basePanelCenter.add(getJPanelLabelColumn1(), gridBagConstraints);
                basePanelCenter.add(getJPanelLabelColumn2(), gridBagConstraints1);
                basePanelCenter.add(getJPanelLabelColumn3(), gridBagConstraints2);
                basePanelCenter.add(getJPanelLabelColumn4(), gridBagConstraints3);
                basePanelCenter.add(getJPanelLabelColumn5(), gridBagConstraints4);
                basePanelCenter.add(getJPanelLabelColumn6(), gridBagConstraints5);
                basePanelCenter.add(getJPanelLabelColumn7(), gridBagConstraints6);
                basePanelCenter.add(getJPanelLabelColumn8(), gridBagConstraints7);
			}
			return basePanelCenter;
		}

		/**
		 * This method initializes jPanelLabelColumn1	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn1() {
			// Row 1: the label sits in column 0 with weightx 0 and is anchored east, so it hugs
			// the field. The text field sits in column 1 with weightx 1 and horizontal fill, so
			// all extra width goes to the field. For example, widening the dialog by 50 pixels
			// widens only the field. Both cells get 5 pixels of insets on every side.
			if (jPanelLabelColumn1 == null) {
				GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
				gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints8.gridy = 0;
				gridBagConstraints8.weightx = 1.0;
				gridBagConstraints8.anchor= GridBagConstraints.WEST;
				
				gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints8.gridx = 1;

				GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				gridBagConstraints9.gridx = 0;
				gridBagConstraints9.anchor= GridBagConstraints.EAST;
				gridBagConstraints9.weightx=0.0;
				gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints9.gridy = 0;
				jLabelColumn1 = new JLabel();
				jLabelColumn1.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn1"));
				jLabelColumn1.setForeground(Color.black);
				// GridBagLayout falls back to minimum sizes when there is less room than the
				// preferred sizes need. This line keeps the label at least 77 by 16 pixels in that
				// case.
				jLabelColumn1.setMinimumSize(new Dimension(77, 16));
				jPanelLabelColumn1 = new MePanel();
				jPanelLabelColumn1.setLayout(new GridBagLayout());
				// Being non-opaque, Swing does not fill the panel's background itself, and the
				// tile image set on the next lines is left to MePanel to draw.
				jPanelLabelColumn1.setOpaque(false);
				jPanelLabelColumn1.setMeType(MePanel.STRETCHED);
				// The leading slash resolves the path from the classpath root. If the image is
				// missing, getResource returns null and creating the ImageIcon fails, so the
				// dialog cannot be built.
				jPanelLabelColumn1.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn1.add(jLabelColumn1, gridBagConstraints9);
				// getJTextFieldColumn1 is called here, so the field exists by the time the row
				// panel is first returned.
				jPanelLabelColumn1.add(getJTextFieldColumn1(), gridBagConstraints8);
            }
			return jPanelLabelColumn1;
		}
		
		/**
		 * This method initializes jTextFieldColumn1	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn1() {
			// Public so the handler can read or prefill row 1. The field starts empty and is
			// created only once, so text typed into it stays there while this dialog instance
			// lives.
			if (jTextFieldColumn1 == null) {
				jTextFieldColumn1 = new JTextField();
				// Thirty columns sets the field's preferred width from the width of the font's
				// characters. The row layout can still stretch the field wider through its fill
				// and weight.
				jTextFieldColumn1.setColumns(30);
			}
			return jTextFieldColumn1;
		}
		/**
		 * This method initializes jPanelLabelColumn2	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn2() {
			// Row 2 uses the same layout as row 1: the label anchored east in column 0 and the
			// field filling column 1. Only the bundle key and the field it owns differ.
			if (jPanelLabelColumn2 == null) {
				GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
				gridBagConstraints10.anchor= GridBagConstraints.WEST;
				gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints10.gridx = 1;
				gridBagConstraints10.gridy = 0;
				gridBagConstraints10.weightx = 1.0;
				gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				gridBagConstraints11.anchor= GridBagConstraints.EAST;
				gridBagConstraints11.gridx = 0;
				gridBagConstraints11.gridy = 0;
				gridBagConstraints11.weightx=0.0;
				gridBagConstraints11.insets = new Insets(5,5,5,5);
				jLabelColumn2 = new JLabel();
				jLabelColumn2.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn2"));
				jLabelColumn2.setForeground(Color.black);
				jLabelColumn2.setMinimumSize(new Dimension(77, 16));
				jPanelLabelColumn2 = new MePanel();
				jPanelLabelColumn2.setLayout(new GridBagLayout());
				jPanelLabelColumn2.setOpaque(false);
				jPanelLabelColumn2.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn2.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn2.add(jLabelColumn2, gridBagConstraints11);
				jPanelLabelColumn2.add(getJTextFieldColumn2(), gridBagConstraints10);
				
			}
			return jPanelLabelColumn2;
		}
		/**
		 * This method initializes jTextFieldColumn2	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn2() {
			// Public accessor for row 2's field, built once with 30 columns and starting empty.
			if (jTextFieldColumn2 == null) {
				jTextFieldColumn2 = new JTextField();
				jTextFieldColumn2.setColumns(30);
			}
			return jTextFieldColumn2;
		}
		/**
		 * This method initializes jPanelLabelColumn3	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn3() {
			// Row 3 follows the row 1 pattern, with its label text from its own bundle key.
			if (jPanelLabelColumn3 == null) {
				GridBagConstraints gridBagConstraints12 = new GridBagConstraints();				
				gridBagConstraints12.anchor= GridBagConstraints.WEST;
				gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints12.gridx = 1;
				gridBagConstraints12.gridy = 0;
				gridBagConstraints12.weightx = 1.0;
				gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				gridBagConstraints13.anchor= GridBagConstraints.EAST;
				gridBagConstraints13.gridx = 0;
				gridBagConstraints13.gridy = 0;
				gridBagConstraints13.weightx=0.0;
				gridBagConstraints13.insets = new Insets(5,5,5,5);
				jLabelColumn3 = new JLabel();
				jLabelColumn3.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn3"));
				jLabelColumn3.setForeground(Color.black);
				jLabelColumn3.setMinimumSize(new Dimension(77, 16));
				jPanelLabelColumn3 = new MePanel();
				jPanelLabelColumn3.setLayout(new GridBagLayout());
				jPanelLabelColumn3.setOpaque(false);
				jPanelLabelColumn3.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn3.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn3.add(jLabelColumn3, gridBagConstraints13);
				jPanelLabelColumn3.add(getJTextFieldColumn3(), gridBagConstraints12);
			}
			return jPanelLabelColumn3;
		}
		/**
		 * This method initializes jTextFieldColumn3	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn3() {
			// Public accessor for row 3's field. It is created once, so every call returns the
			// same JTextField.
			if (jTextFieldColumn3 == null) {
				jTextFieldColumn3 = new JTextField();
				jTextFieldColumn3.setColumns(30);
			}
			return jTextFieldColumn3;
		}
		/**
		 * This method initializes jPanelLabelColumn4	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn4() {
			// Row 4 follows the same pattern. Here the label's size and colour are set before its
			// text, which does not change the result.
			if (jPanelLabelColumn4 == null) {
				GridBagConstraints gridBagConstraints14 = new GridBagConstraints();				
				gridBagConstraints14.anchor= GridBagConstraints.WEST;
				gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints14.gridx = 1;
				gridBagConstraints14.gridy = 0;
				gridBagConstraints14.weightx = 1.0;
				gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
				gridBagConstraints15.anchor= GridBagConstraints.EAST;
				gridBagConstraints15.gridx = 0;
				gridBagConstraints15.gridy = 0;
				gridBagConstraints15.weightx=0.0;
				gridBagConstraints15.insets = new Insets(5,5,5,5);
				jLabelColumn4 = new JLabel();
				jLabelColumn4.setMinimumSize(new Dimension(77, 16));
				jLabelColumn4.setForeground(Color.black);
				jLabelColumn4.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn4"));
				jPanelLabelColumn4 = new MePanel();
				jPanelLabelColumn4.setLayout(new GridBagLayout());
				jPanelLabelColumn4.setOpaque(false);
				jPanelLabelColumn4.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn4.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn4.add(jLabelColumn4, gridBagConstraints15);
				jPanelLabelColumn4.add(getJTextFieldColumn4(), gridBagConstraints14);
			}
			return jPanelLabelColumn4;
		}
		/**
		 * This method initializes jTextFieldColumn4	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn4() {
			// Public accessor for row 4's field, with the same 30-column setup as the other rows.
			if (jTextFieldColumn4 == null) {
				jTextFieldColumn4 = new JTextField();
				jTextFieldColumn4.setColumns(30);
			}
			return jTextFieldColumn4;
		}
		/**
		 * This method initializes jPanelLabelColumn5	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn5() {
			// Row 5 follows the same two-cell layout: the label is fixed width and the field takes
			// all the remaining width.
			if (jPanelLabelColumn5 == null) {
				GridBagConstraints gridBagConstraints16 = new GridBagConstraints();				
				gridBagConstraints16.anchor= GridBagConstraints.WEST;
				gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints16.gridx = 1;
				gridBagConstraints16.gridy = 0;
				gridBagConstraints16.weightx = 1.0;
				gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
				gridBagConstraints17.anchor= GridBagConstraints.EAST;
				gridBagConstraints17.gridx = 0;
				gridBagConstraints17.gridy = 0;
				gridBagConstraints17.weightx=0.0;
				gridBagConstraints17.insets = new Insets(5,5,5,5);
				jLabelColumn5 = new JLabel();
				jLabelColumn5.setMinimumSize(new Dimension(77, 16));
				jLabelColumn5.setForeground(Color.black);
				jLabelColumn5.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn5"));
				jPanelLabelColumn5 = new MePanel();
				jPanelLabelColumn5.setLayout(new GridBagLayout());
				jPanelLabelColumn5.setOpaque(false);
				jPanelLabelColumn5.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn5.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn5.add(jLabelColumn5, gridBagConstraints17);
				jPanelLabelColumn5.add(getJTextFieldColumn5(), gridBagConstraints16);
			}
			return jPanelLabelColumn5;
		}
		/**
		 * This method initializes jTextFieldColumn5	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn5() {
			// Public accessor for row 5's field, built once on first call.
			if (jTextFieldColumn5 == null) {
				jTextFieldColumn5 = new JTextField();
				jTextFieldColumn5.setColumns(30);
			}
			return jTextFieldColumn5;
		}

		/**
		 * This method initializes jPanelSouth	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		private MePanel getJPanelSouth() {
			if (jPanelSouth == null) {

				// The OK button sits in column 0 with weightx 1 and anchor EAST, so the spare
				// width is added to its cell and OK is pushed right, next to Cancel. Cancel sits
				// in column 1 with no weight, so it stays at the right edge with a 4-pixel right
				// inset. On screen OK therefore appears left of Cancel, even though Cancel is
				// added first.
				GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
				gridBagConstraints28.gridx = 0;
				gridBagConstraints28.insets = new Insets(2, 2, 2, 0);
				gridBagConstraints28.weightx = 1.0D;
				gridBagConstraints28.anchor = GridBagConstraints.EAST;
				gridBagConstraints28.gridy = 0;

				GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
				gridBagConstraints18.gridx = 1;
				gridBagConstraints18.insets = new Insets(2, 2, 2, 4);
				gridBagConstraints18.gridy = 0;


				jPanelSouth = new MePanel();
				jPanelSouth.setLayout(new GridBagLayout());
				jPanelSouth.setMeType(MePanel.STRETCHED);
				jPanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			
			// A compound border draws the outer border first and the inner one inside it. The
			// result is a one-pixel black line over a one-pixel light grey line along the top edge
			// of the button bar.
			Border b1 = BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black);
			Border b2 = BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray);
			Border b3 = BorderFactory.createCompoundBorder(b1,b2);
			jPanelSouth.setBorder(b3);
			
				// The grid positions in the constraints set the visual order of the two buttons;
				// the order of these add calls does not matter.
				jPanelSouth.add(getJButtonCancel(), gridBagConstraints18);
				jPanelSouth.add(getJButtonOk(), gridBagConstraints28);

			}
			return jPanelSouth;
		}
		/**
		 * This method initializes jButtonCancel	
		 * 	
		 * @return com.dalvefen.java.swing.MeButton	
		 */
		private MeButton getJButtonCancel() {
			if (jButtonCancel == null) {
				jButtonCancel = new MeButton();
				jButtonCancel.setText(UIBundle.getString("LabelColumnsDialog.jButtonCancel"));
				jButtonCancel.setMeLookEnabled(true);
				jButtonCancel.setMeLook(getButtonLookD_T_NWSE());
	    		// Cancel only notifies the handler. Nothing here hides, disposes or clears the
	    		// dialog, so the handler has to do that.
	    		jButtonCancel.addActionListener(
	    				new ActionListener() {
	    					public void actionPerformed(ActionEvent e) {
                                // LabelColumnsDialog.this refers to the dialog, since a plain this
                                // inside the anonymous listener would refer to the listener.
                                controller.labelColumnsDialogController_jButtonCancel(LabelColumnsDialog.this);
	    					}
	    				});
			}
			return jButtonCancel;
		}
		/**
		 * This method initializes jButtonOk	
		 * 	
		 * @return com.dalvefen.java.swing.MeButton	
		 */
		private MeButton getJButtonOk() {
			if (jButtonOk == null) {
				jButtonOk = new MeButton();
				jButtonOk.setText(UIBundle.getString("LabelColumnsDialog.jButtonOk"));		
                // Both buttons get the same look instance from getButtonLookD_T_NWSE. Enabling the
                // look is a separate call from setting it.
                jButtonOk.setMeLook(getButtonLookD_T_NWSE());
				jButtonOk.setMeLookEnabled(true);
	    		jButtonOk.addActionListener(
	    				new ActionListener() {
	    					public void actionPerformed(ActionEvent e) {
                                // OK also just forwards to the handler, which can read the eight
                                // fields through their public getters before closing.
                                controller.labelColumnsDialogController_jButtonOk(LabelColumnsDialog.this);
	    					}
	    				});
			}
			return jButtonOk;
		}

		/**
		 * This method initializes jPanelLabelColumn6	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn6() {
			// Row 6 follows the same pattern: the label takes its text from its own bundle key,
			// and the field fills the remaining width.
			if (jPanelLabelColumn6 == null) {
				GridBagConstraints gridBagConstraints20 = new GridBagConstraints();				
				gridBagConstraints20.anchor= GridBagConstraints.WEST;
				gridBagConstraints20.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints20.gridx = 1;
				gridBagConstraints20.gridy = 0;
				gridBagConstraints20.weightx = 1.0;
				gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
				gridBagConstraints21.anchor= GridBagConstraints.EAST;
				gridBagConstraints21.gridx = 0;
				gridBagConstraints21.gridy = 0;
				gridBagConstraints21.weightx=0.0;
				gridBagConstraints21.insets = new Insets(5,5,5,5);

				jLabelColumn6 = new JLabel();
				jLabelColumn6.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn6"));
				jLabelColumn6.setForeground(Color.black);
				jLabelColumn6.setMinimumSize(new Dimension(77, 16));

				jPanelLabelColumn6 = new MePanel();
				jPanelLabelColumn6.setLayout(new GridBagLayout());
				jPanelLabelColumn6.setOpaque(false);
				jPanelLabelColumn6.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn6.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn6.add(jLabelColumn6, gridBagConstraints21);
				jPanelLabelColumn6.add(getJTextFieldColumn6(), gridBagConstraints20);
			}
			return jPanelLabelColumn6;
		}
		/**
		 * This method initializes jTextFieldColumn6	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn6() {
			// Public accessor for row 6's field, created once with 30 columns.
			if (jTextFieldColumn6 == null) {
				jTextFieldColumn6 = new JTextField();
				jTextFieldColumn6.setColumns(30);
			}
			return jTextFieldColumn6;
		}
		/**
		 * This method initializes jPanelLabelColumn7	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn7() {
			// Row 7 follows the row 1 layout, with its own label key and field.
			if (jPanelLabelColumn7 == null) {
				GridBagConstraints gridBagConstraints22 = new GridBagConstraints();				
				gridBagConstraints22.anchor= GridBagConstraints.WEST;
				gridBagConstraints22.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints22.gridx = 1;
				gridBagConstraints22.gridy = 0;
				gridBagConstraints22.weightx = 1.0;
				gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
				gridBagConstraints23.anchor= GridBagConstraints.EAST;
				gridBagConstraints23.gridx = 0;
				gridBagConstraints23.gridy = 0;
				gridBagConstraints23.weightx=0.0;
				gridBagConstraints23.insets = new Insets(5,5,5,5);

				jLabelColumn7 = new JLabel();
				jLabelColumn7.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn7"));
				jLabelColumn7.setForeground(Color.black);
				jLabelColumn7.setMinimumSize(new Dimension(77, 16));

				jPanelLabelColumn7 = new MePanel();
				jPanelLabelColumn7.setLayout(new GridBagLayout());
				jPanelLabelColumn7.setOpaque(false);
				jPanelLabelColumn7.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn7.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn7.add(jLabelColumn7, gridBagConstraints23);
				jPanelLabelColumn7.add(getJTextFieldColumn7(), gridBagConstraints22);
			}
			return jPanelLabelColumn7;
		}
		/**
		 * This method initializes jTextFieldColumn7	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn7() {
			// Public accessor for row 7's field, cached after the first call.
			if (jTextFieldColumn7 == null) {
				jTextFieldColumn7 = new JTextField();
				jTextFieldColumn7.setColumns(30);
			}
			return jTextFieldColumn7;
		}
		/**
		 * This method initializes jPanelLabelColumn8	
		 * 	
		 * @return com.dalvefen.java.swing.MePanel	
		 */
		public MePanel getJPanelLabelColumn8() {
			// Row 8 is the last row. basePanelCenter places it at gridy 7, at the bottom of the
			// row area.
			if (jPanelLabelColumn8 == null) {
				GridBagConstraints gridBagConstraints24 = new GridBagConstraints();				
				gridBagConstraints24.anchor= GridBagConstraints.WEST;
				gridBagConstraints24.insets = new Insets(5, 5, 5, 5);
				gridBagConstraints24.gridx = 1;
				gridBagConstraints24.gridy = 0;
				gridBagConstraints24.weightx = 1.0;
				gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
				gridBagConstraints25.anchor= GridBagConstraints.EAST;
				gridBagConstraints25.gridx = 0;
				gridBagConstraints25.gridy = 0;
				gridBagConstraints25.weightx=0.0;
				gridBagConstraints25.insets = new Insets(5,5,5,5);

				jLabelColumn8 = new JLabel();
				jLabelColumn8.setText(UIBundle.getString("LabelColumnsDialog.jLabelColumn8"));
				jLabelColumn8.setForeground(Color.black);
				jLabelColumn8.setMinimumSize(new Dimension(77, 16));

				jPanelLabelColumn8 = new MePanel();
				jPanelLabelColumn8.setLayout(new GridBagLayout());
				jPanelLabelColumn8.setOpaque(false);
				jPanelLabelColumn8.setMeType(MePanel.STRETCHED);
				jPanelLabelColumn8.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));	
				jPanelLabelColumn8.add(jLabelColumn8, gridBagConstraints25);
				jPanelLabelColumn8.add(getJTextFieldColumn8(), gridBagConstraints24);
			}
			return jPanelLabelColumn8;
		}

		/**
		 * This method initializes jTextFieldColumn8	
		 * 	
		 * @return javax.swing.JTextField	
		 */
		public JTextField getJTextFieldColumn8() {
			// Public accessor for row 8's field, built once and returned on every later call.
			if (jTextFieldColumn8 == null) {
				jTextFieldColumn8 = new JTextField();
				jTextFieldColumn8.setColumns(30);
			}
			return jTextFieldColumn8;
		}
		
		/**
		 * Creates the shared look on first call only, so both buttons end up holding the same
		 * object.
		 */
		private ButtonLookD_T_NWSE getButtonLookD_T_NWSE() {
			if (buttonLookD_T_NWSE == null) {
				buttonLookD_T_NWSE = new ButtonLookD_T_NWSE();
			}
			return buttonLookD_T_NWSE;
		}		  
     }
