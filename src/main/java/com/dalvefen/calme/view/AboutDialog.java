package com.dalvefen.calme.view;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.util.DebugMe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutDialog extends JDialog {


	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private MePanel mePanelTitle = null;
	private JLabel jLabelTitle = null;
	private MePanel mePanelCenter = null;
	private MePanel mePanelSouth = null;
	private JLabel jLabelVersion = null;
	private JLabel jLabelCopyright = null;
	private JLabel jLabelWebsite = null;
	private JLabel jLabelEmail = null;
	private JLabel jLabelAppName = null;
	private MeButton meButtonClose = null;

	public AboutDialog(Frame owner) {
		// Passing true makes the dialog modal, so showing it blocks input to the owner frame until
		// it is hidden or disposed.
		super(owner, true);
		initialize();
	}

	private void initialize() {
        this.setSize(396, 364);
        this.setTitle(UIBundle.getString("AboutDialog.aboutCalme"));
        // Closing from the title bar disposes the dialog, matching what the close button does.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setContentPane(getJContentPane());
	}

	/**
	 * Builds the content pane on the first call, filling the north, center and south regions from
	 * the three panel getters; later calls return the cached pane.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getMePanelTitle(), BorderLayout.NORTH);
			jContentPane.add(getMePanelCenter(), BorderLayout.CENTER);
			jContentPane.add(getMePanelSouth(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}


	private MePanel getMePanelTitle() {
		if (mePanelTitle == null) {
			GridBagConstraints titleConstraints = new GridBagConstraints();
			titleConstraints.gridx = 0;
			// The wide 70-pixel side insets keep the logo away from the edges, and 10 pixels above
			// and below set the strip's height around it.
			titleConstraints.insets = new Insets(10, 70, 10, 70);
			titleConstraints.gridy = 0;
			jLabelTitle = new JLabel();
			jLabelTitle.setIcon(new ImageIcon(getClass().getResource("/resources/images/logos/apptitle.png")));
			mePanelTitle = new MePanel();
			mePanelTitle.setBackground(new Color(48, 48, 48));
			mePanelTitle.add(jLabelTitle, titleConstraints);
		}
		return mePanelTitle;
	}

	private MePanel getMePanelCenter() {
		if (mePanelCenter == null) {
			GridBagConstraints appNameConstraints = new GridBagConstraints();
			appNameConstraints.gridx = 0;
			appNameConstraints.anchor = GridBagConstraints.WEST;
			appNameConstraints.insets = new Insets(10, 10, 0, 10);
			appNameConstraints.gridy = 0;
			jLabelAppName = new JLabel();
			jLabelAppName.setText("Calme");
			jLabelAppName.setForeground(Color.black);
			GridBagConstraints emailConstraints = new GridBagConstraints();
			emailConstraints.gridx = 0;
			emailConstraints.anchor = GridBagConstraints.WEST;
			emailConstraints.insets = new Insets(4, 10, 10, 10);
			emailConstraints.gridy = 4;
			jLabelEmail = new JLabel();
			jLabelEmail.setText("support@app.example");
			jLabelEmail.setForeground(new Color(17,115,159));
			jLabelEmail.setCursor(new Cursor(Cursor.HAND_CURSOR));
			// Acts on a full click; if the platform has no desktop support it does nothing, and
			// failures only print a stack trace, with no message to the user.
			jLabelEmail.addMouseListener(new MouseAdapter()  {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (Desktop.isDesktopSupported()) {
						try {
							URI uri = new URI("mailto:support@app.example");
							if (uri != null) {
								try {
									Desktop.getDesktop().mail(uri);
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
						} catch (URISyntaxException e2) {
							DebugMe.print("URISyntaxException");
							e2.printStackTrace();
						}
					}
				}
			});
			GridBagConstraints websiteConstraints = new GridBagConstraints();
			websiteConstraints.gridx = 0;
			websiteConstraints.anchor = GridBagConstraints.WEST;
			websiteConstraints.insets = new Insets(20, 10, 0, 10);
			websiteConstraints.gridy = 3;
			jLabelWebsite = new JLabel();
			jLabelWebsite.setText("http://www.app.example");
			jLabelWebsite.setForeground(new Color(17,115,159));
			jLabelWebsite.setCursor(new Cursor(Cursor.HAND_CURSOR));
			jLabelWebsite.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (Desktop.isDesktopSupported()) {
						// The browser opens the URI supplied by AppData rather than the label's
						// text; a null URI skips the call.
						URI uri = AppData.getWebsiteURI();
						if (uri != null) {
							try {
								Desktop.getDesktop().browse(uri);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}
				}
			});
			GridBagConstraints copyrightConstraints = new GridBagConstraints();
			copyrightConstraints.gridx = 0;
			// With no anchor set, this label keeps the default CENTER anchor, so it is centered in
			// its cell while the other lines sit at the west edge.
			copyrightConstraints.insets = new Insets(4, 10, 0, 10);
			copyrightConstraints.gridy = 2;
			jLabelCopyright = new JLabel();
			jLabelCopyright.setText("Copyright © 2010 Jane Doe. All rights reserved.");
			jLabelCopyright.setForeground(Color.black);
			GridBagConstraints versionConstraints = new GridBagConstraints();
			versionConstraints.gridx = 0;
			versionConstraints.anchor = GridBagConstraints.WEST;
			versionConstraints.insets = new Insets(4, 10, 0, 10);
			versionConstraints.gridy = 1;
			jLabelVersion = new JLabel();
			jLabelVersion.setText("Version: 2010.0");
			jLabelVersion.setForeground(Color.black);

			mePanelCenter = new MePanel();
			mePanelCenter.setMeTileImage( new ImageIcon(getClass().getResource("/resources/images/tiles/tileGreyTextPanel.png")));

			mePanelCenter.add(jLabelVersion, versionConstraints);
			mePanelCenter.add(jLabelCopyright, copyrightConstraints);
			mePanelCenter.add(jLabelWebsite, websiteConstraints);
			mePanelCenter.add(jLabelEmail, emailConstraints);
			mePanelCenter.add(jLabelAppName, appNameConstraints);
		}
		return mePanelCenter;
	}

	private MePanel getMePanelSouth() {
		if (mePanelSouth == null) {
			GridBagConstraints closeConstraints = new GridBagConstraints();
			closeConstraints.gridx = 0;
			// weightx 1 gives this single cell all the extra width, and the EAST anchor then
			// pushes the button to the right edge.
			closeConstraints.weightx = 1.0D;
			closeConstraints.anchor = GridBagConstraints.EAST;
			closeConstraints.insets = new Insets(4, 4, 4, 4);
			closeConstraints.gridy = 0;
			mePanelSouth = new MePanel();
			// A width of 0 does not matter because the SOUTH region of BorderLayout stretches to
			// the dialog's width; only the 30-pixel height counts.
			mePanelSouth.setPreferredSize(new Dimension(0, 30));
			// An outer black and an inner light grey one-pixel top line form a double rule between
			// the text area and the button bar.
			mePanelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black), BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray)));
			mePanelSouth.setMeTileImage( new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			mePanelSouth.add(getMeButtonClose(), closeConstraints);
		}
		return mePanelSouth;
	}

	private MeButton getMeButtonClose() {
		if (meButtonClose == null) {
			meButtonClose = new MeButton();
			meButtonClose.setText(UIBundle.getString("AboutDialog.close")); 
			meButtonClose.setMeLookEnabled(true);
			meButtonClose.setFocusPainted(false);
			meButtonClose.setMeLook(new ButtonLookD_T_NWSE());
			meButtonClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// dispose releases the dialog's native resources and ends the modal wait of
					// the code that showed it.
					dispose();
				}
			});
		}
		return meButtonClose;
	}

}
