/*
 * Builds a dialog that shows update progress: a header title, a center area with an info line, a
 * status message, a progress bar and a hidden website link, and a button row at the bottom.
 * Through MonitorUI, a progress-driving caller sets the bar's range and value, the message text,
 * and whether the bar and message are visible. Both constructors call initialize(), which builds
 * every component once through lazy getters before the handler field is assigned. Window-opened,
 * window-closing, cancel, install and close events are passed to the UpdateHandler when one is
 * set. Without a handler the three buttons do nothing and closing the window disposes it.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.handler.UpdateHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MonitorUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Frame;
import java.io.IOException;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Updates dialog. <br>
 * showing download progress and message.
 */
public class UpdateDialog extends JDialog implements MonitorUI {

  private static final long serialVersionUID = 1L;

  /**
   * When null, the listeners ignore events. They read this field when an event fires rather than
   * when they are created, so assigning it after initialize() still takes effect.
   */
  private UpdateHandler handler = null;
  private JPanel jContentPane = null;
  private MePanel mePanelSouth = null;
  private MeButton meButtonCancel = null;
  /**
   * Shared by the cancel and install buttons; the close button gets its own new instance instead.
   */
  private ButtonLookD_T_NWSE buttonLookD_T_NWSE = null;
  private MePanel mePanelCenter = null;
  private MePanel mePanelNorth = null;
  private JLabel jLabelTitle = null;
  private MeButton meButtonInstall = null;
  /**
   * Created inside getMePanelCenter() rather than by its own getter, so it is null until the
   * content pane has been built.
   */
  private JLabel jLabelMessage = null;
  private JProgressBar jProgressBar = null;
  private MePanel mePanelFiller = null;
  private MeButton meButtonClose = null;
  private MePanel mePanelCenterFiller = null;
  private JLabel jLabelInfoText = null;
  private JLabel jLabelWebsite = null;

  /**
   * Creates the dialog without a handler.
   * @param owner main frame
   */
  public UpdateDialog(Frame owner) {
    // The single-argument JDialog constructor makes a non-modal dialog with no handler, so events
    // other than closing are ignored.
    super(owner);
    initialize();
  }

  /**
   * Creates a modal dialog that forwards its events to the handler.
   * @param owner main frame
   * @param handler Handler
   */
  public UpdateDialog(Frame owner, UpdateHandler handler) {
    // Modal, so setVisible(true) blocks the caller until the dialog closes. The handler is
    // assigned after initialize(), which works because the window and button events that read it
    // fire only once the dialog is shown and used.
    super(owner, true);
    initialize();
    this.handler = handler;
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#getCancelButton()
   */
  @Override
  public JButton getCancelButton() {
    // Returns the same lazily created button that the dialog shows, so a monitor wiring up cancel
    // acts on the visible one.
    return getMeButtonCancel();
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#initializeUI(int, int, int)
   */
  @Override
  public void initializeUI(int min, int max, int value) {
    // Minimum, then maximum, then value: JProgressBar's range model clamps the value into the
    // range, so initializeUI(0, 100, 150) leaves the value at 100.
    getJProgressBar().setMinimum(min);
    getJProgressBar().setMaximum(max);
    getJProgressBar().setValue(value);
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#monitoringStarted()
   */
  @Override
  public void monitoringStarted() {
    // The bar and the message label are always shown together here and hidden together in
    // monitoringStopped().
    getJProgressBar().setVisible(true);
    getJLabelMessage().setVisible(true);
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#monitoringStopped()
   */
  @Override
  public void monitoringStopped() {
    getJProgressBar().setVisible(false);
    getJLabelMessage().setVisible(false);
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#setIndeterminate(boolean)
   */
  @Override
  public void setIndeterminate(boolean indeterminate) {
    // While indeterminate, the bar animates instead of showing the value set by updateValue().
    getJProgressBar().setIndeterminate(indeterminate);
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#updateMessage(java.lang.String)
   */
  @Override
  public void updateMessage(String message) {
    getJLabelMessage().setText(message);
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#updateUI(int, java.lang.String)
   */
  @Override
  public void updateUI(int value, String message) {
    // Sets the bar value and the message text in one call, for progress steps that change both.
    getJProgressBar().setValue(value);
    getJLabelMessage().setText(message);
  }

  /**
   * @see com.dalvefen.java.swing.MonitorUI#updateValue(int)
   */
  @Override
  public void updateValue(int value) {
    getJProgressBar().setValue(value);
  }

  /**
   * This method initializes this.
   */
  private void initialize() {
    // Fixed size in pixels; the dialog is not packed to its contents.
    this.setSize(444, 292);
    // Swing applies this after the windowClosing listener below has run, so the dialog is disposed
    // even on the path that calls the handler.
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle(UIBundle.getString("UpdateDialog.title"));
    this.setContentPane(getJContentPane());
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(java.awt.event.WindowEvent e) {
        if (handler == null) {
          return;
        }
        // Queued on the event thread, so the handler runs after this opened event has finished
        // dispatching rather than inside it.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            handler.evt_UpdateDialog_windowOpened(UpdateDialog.this);
          }
        });
      }

      public void windowClosing(java.awt.event.WindowEvent e) {
        // Without a handler there is nothing to notify, so the dialog closes itself.
        if (handler == null) {
          dispose();
          return;
        }

        // Called directly, within the closing event, before the default dispose happens.
        handler.evt_UpdateDialog_windowClosing(UpdateDialog.this);
      }
    });
  }

  /**
   * This method initializes jContentPane
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // Built once; the three regions fill BorderLayout's south, center and north slots, so the
    // order of the add calls does not matter.
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.add(getMePanelSouth(), java.awt.BorderLayout.SOUTH);
      jContentPane.add(getMePanelCenter(), java.awt.BorderLayout.CENTER);
      jContentPane.add(getMePanelNorth(), java.awt.BorderLayout.NORTH);
    }
    return jContentPane;
  }

  /**
   * This method initializes mePanelSouth
   * @return javax.swing.JPanel
   */
  private MePanel getMePanelSouth() {
    if (mePanelSouth == null) {
      // Column 0 holds a filler with weightx 1 that takes all spare width and pushes the buttons
      // right; install, cancel and close sit in columns 1, 2 and 3.
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 3;
      gridBagConstraints6.insets = new java.awt.Insets(4, 0, 4, 4);
      gridBagConstraints6.gridy = 0;
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints4.weightx = 1.0;
      gridBagConstraints4.gridy = 0;
      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.insets = new java.awt.Insets(4, 0, 4, 4);
      gridBagConstraints2.weightx = 0.0;
      gridBagConstraints2.anchor = java.awt.GridBagConstraints.CENTER;
      gridBagConstraints2.gridy = 0;
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.insets = new java.awt.Insets(4, 0, 4, 4);
      gridBagConstraints1.gridy = 0;
      mePanelSouth = new MePanel();
      mePanelSouth.setMeTileImage(new ImageIcon(getClass().getResource(
          "/resources/images/tiles/tilePanelD_h.png")));
      // Two 1-pixel top lines, black outside and light gray inside, separate the button row from
      // the center area.
      mePanelSouth.setBorder(javax.swing.BorderFactory.createCompoundBorder(
          javax.swing.BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black),
          javax.swing.BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray)));
      mePanelSouth.add(getMeButtonCancel(), gridBagConstraints1);
      mePanelSouth.add(getMeButtonInstall(), gridBagConstraints2);
      mePanelSouth.add(getMePanelFiller(), gridBagConstraints4);
      mePanelSouth.add(getMeButtonClose(), gridBagConstraints6);
    }
    return mePanelSouth;
  }

  /**
   * This method initializes meButtonCancel
   * @return com.dalvefen.java.swing.MeButton
   */
  public MeButton getMeButtonCancel() {
    // Public so the caller can change it, and also returned by getCancelButton() for MonitorUI.
    if (meButtonCancel == null) {
      meButtonCancel = new MeButton();
      meButtonCancel.setText(UIBundle.getString("UpdateDialog.cancel"));
      meButtonCancel.setMeLook(getButtonLookD_T_NWSE());
      meButtonCancel.setMeLookEnabled(true);
      meButtonCancel.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          if (handler == null) {
            return;
          }
          handler.evt_UpdateDialog_meButtonCancel(UpdateDialog.this);
        }
      });
    }
    return meButtonCancel;
  }

  /**
   * This method initializes buttonLookD_T_NWSE
   * @return com.dalvefen.calme.view.design.ButtonLookD_T_NWSE
   */
  private ButtonLookD_T_NWSE getButtonLookD_T_NWSE() {
    if (buttonLookD_T_NWSE == null) {
      buttonLookD_T_NWSE = new ButtonLookD_T_NWSE();
    }
    return buttonLookD_T_NWSE;
  }

  /**
   * This method initializes mePanelCenter
   * @return javax.swing.JPanel
   */
  private MePanel getMePanelCenter() {
    // The center stacks one column: row 0 info text, 1 message, 2 progress bar, 3 website link, 4
    // a filler with weighty 1 that takes spare height and keeps the rows above at the top.
    if (mePanelCenter == null) {
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.insets = new java.awt.Insets(20, 0, 0, 0);
      gridBagConstraints6.gridy = 3;
      jLabelWebsite = new JLabel();
      jLabelWebsite.setText("http://website.example");
      jLabelWebsite.setForeground(Color.blue);
      jLabelWebsite.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
      jLabelWebsite.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
      // Hidden at first; callers reach it through getJLabelWebsite() to show it.
      jLabelWebsite.setVisible(false);
      jLabelWebsite.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent e) {
          // Opens the site only when the platform supports Desktop and AppData supplies a non-null
          // URI; otherwise a click does nothing.
          if (Desktop.isDesktopSupported()) {
            URI uri = AppData.getWebsiteURI();
            if (uri != null) {
              try {
                Desktop.getDesktop().browse(uri);
                // Disposes only after browse() returns normally. On IOException the trace is
                // printed and the dialog stays open.
                dispose();
              } catch (IOException e1) {
                e1.printStackTrace();
              }
            }
          }
        }
      });
      // The hand cursor replaces the default one set above, marking the label as clickable.
      jLabelWebsite.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
      java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.insets = new java.awt.Insets(20, 10, 0, 10);
      gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints7.gridy = 0;
      jLabelInfoText = new JLabel();
      jLabelInfoText.setText(UIBundle.getString("UpdateDialog.checkForUpdates"));
      // Derived from the dialog's own font at 14 points, so it keeps that font's family and style.
      jLabelInfoText.setFont(getFont().deriveFont(14f));
      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints5.weightx = 1.0;
      gridBagConstraints5.weighty = 1.0;
      gridBagConstraints5.gridy = 4;
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.weightx = 1.0;
      gridBagConstraints3.insets = new java.awt.Insets(10, 10, 10, 10);
      gridBagConstraints3.weighty = 0.0;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTH;
      gridBagConstraints3.gridy = 2;
      java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new java.awt.Insets(30, 10, 0, 10);
      gridBagConstraints.gridy = 1;
      jLabelMessage = new JLabel();
      // Shown until the first updateMessage() or updateUI() replaces it.
      jLabelMessage.setText(UIBundle.getString("UpdateDialog.PleaseWait"));
      mePanelCenter = new MePanel();
      mePanelCenter.setBackground(new Color(209, 209, 212));
      mePanelCenter.add(jLabelMessage, gridBagConstraints);
      mePanelCenter.add(getJProgressBar(), gridBagConstraints3);
      mePanelCenter.add(getMePanelCenterFiller(), gridBagConstraints5);
      mePanelCenter.add(jLabelInfoText, gridBagConstraints7);
      mePanelCenter.add(jLabelWebsite, gridBagConstraints6);
    }
    return mePanelCenter;
  }

  /**
   * This method initializes mePanelNorth
   * @return javax.swing.JPanel
   */
  private MePanel getMePanelNorth() {
    // The header holds a single title label in white, 16 points, over the tiled header image.
    if (mePanelNorth == null) {
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.insets = new java.awt.Insets(6, 0, 6, 0);
      gridBagConstraints3.gridy = 0;
      jLabelTitle = new JLabel();
      jLabelTitle.setText(UIBundle.getString("UpdateDialog.titleLabel"));
      jLabelTitle.setFont(getFont().deriveFont(16f));
      jLabelTitle.setForeground(Color.white);
      mePanelNorth = new MePanel();
      mePanelNorth.setMeTileImage(new ImageIcon(getClass().getResource(
          "/resources/images/tiles/tileHeader_blue.png")));
      mePanelNorth.add(jLabelTitle, gridBagConstraints3);
    }
    return mePanelNorth;
  }

  /**
   * This method initializes meButtonInstall
   * @return com.dalvefen.java.swing.MeButton
   */
  public MeButton getMeButtonInstall() {
    // Hidden at first; the public getter lets the caller show it when an install is possible.
    if (meButtonInstall == null) {
      meButtonInstall = new MeButton();
      meButtonInstall.setText(UIBundle.getString("UpdateDialog.install"));
      meButtonInstall.setMeLook(getButtonLookD_T_NWSE());
      meButtonInstall.setMeLookEnabled(true);
      meButtonInstall.setVisible(false);
      meButtonInstall.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          if (handler == null) {
            return;
          }
          handler.evt_UpdateDialog_meButtonInstall(UpdateDialog.this);
        }
      });
    }
    return meButtonInstall;
  }

  /**
   * This method initializes jProgressBar
   * @return javax.swing.JProgressBar
   */
  private JProgressBar getJProgressBar() {
    // Until initializeUI() runs, the bar keeps JProgressBar's default range of 0 to 100.
    if (jProgressBar == null) {
      jProgressBar = new JProgressBar();
    }
    return jProgressBar;
  }

  /**
   * Getter for message label.
   * @return   JLabel
   */
  public JLabel getJLabelMessage() {
    // Returns the field without creating it; because initialize() builds the center panel during
    // construction, it is non-null once a constructor has returned.
    return jLabelMessage;
  }

  /**
   * This method initializes mePanelFiller
   * @return javax.swing.JPanel
   */
  private MePanel getMePanelFiller() {
    if (mePanelFiller == null) {
      mePanelFiller = new MePanel();
      // Not opaque, so the south panel's tiled image shows through the space it takes up.
      mePanelFiller.setOpaque(false);
    }
    return mePanelFiller;
  }

  /**
   * This method initializes meButtonClose
   * @return com.dalvefen.java.swing.MeButton
   */
  public MeButton getMeButtonClose() {
    // Hidden at first like install, and the only button styled with its own look instance rather
    // than the shared one.
    if (meButtonClose == null) {
      meButtonClose = new MeButton();
      meButtonClose.setText(UIBundle.getString("UpdateDialog.close"));
      meButtonClose.setMeLookEnabled(true);
      meButtonClose.setMeLook(new ButtonLookD_T_NWSE());
      meButtonClose.setVisible(false);
      meButtonClose.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          if (handler == null) {
            return;
          }
          handler.evt_UpdateDialog_meButtonClose(UpdateDialog.this);
        }
      });
    }
    return meButtonClose;
  }

  /**
   * This method initializes mePanelCenterFiller
   * @return javax.swing.JPanel
   */
  private MePanel getMePanelCenterFiller() {
    if (mePanelCenterFiller == null) {
      mePanelCenterFiller = new MePanel();
      // Not opaque, so the center panel's gray background shows through the rows it pushes up.
      mePanelCenterFiller.setOpaque(false);
    }
    return mePanelCenterFiller;
  }

  /**
   * Getter for info label.
   * @return   JLabel
   */
  public JLabel getJLabelInfoText() {
    // Like getJLabelMessage(), returns a label created inside getMePanelCenter(), set at
    // construction.
    return jLabelInfoText;
  }

  /**
   * Getter for website label.
   * @return   JLabel
   */
  public JLabel getJLabelWebsite() {
    // Returns the link label so a caller can show it once there is a site to point to.
    return jLabelWebsite;
  }

}
