/*
 * Builds the main application window: a menu bar, a card-switched centre area and a hidden status
 * bar. Every menu action goes through an AppFrameHandler. Each component is built lazily by its
 * own getter. initialize() builds the whole menu tree once by calling getCalmeMenuBar(), so every
 * item exists after construction. Item listeners read the shared handler field each time they
 * fire; they do nothing while it is null or while the handler reports isUpdating(). Most menu
 * events are queued with SwingUtilities.invokeLater, and cleanUp() drops the handler.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.AppFrameHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Swing frame whose content pane is a BorderLayout with the card panel in the centre and the
 * status bar at the bottom; callers add, remove and switch cards by name.
 */
public class AppFrame extends JFrame {

  private static final long serialVersionUID = 1L;
  /**
   * Shared target for every listener in this frame; null means events are ignored, which is the
   * state before a handler is set and after cleanUp().
   */
  private AppFrameHandler  handler     = null; 
  private JPanel           jContentPane       = null;
  /**
   * Holds one card per panel added through addPanel(); its layout is always the CardLayout set in
   * getSuperPanel(), which showPanel() relies on when it casts.
   */
  private JPanel           superPanel         = null;
  private JMenuBar         calmeMenuBar         = null;
  private JMenu            jMenuFile          = null;
  private JMenu            jMenuExtras        = null;
  private JMenu            jMenuHelp          = null;
  private JMenuItem        jMenuItemOpen      = null;
  private JMenuItem        jMenuItemSave      = null;
  private JMenuItem        jMenuItemSaveAs    = null;
  private JMenuItem        jMenuItemClose     = null;
  private JSeparator       jSeparator           = null;
  private JMenuItem        jMenuItemPrint     = null;
  private JSeparator       jSeparator2          = null;
  private JMenuItem        jMenuItemQuit      = null;
  private JMenu            jMenuLookNFeel     = null;
  private JMenuItem        jMenuItemPrefs     = null;
  private JMenuItem        jMenuItemExamples    = null;
  private JMenuItem        jMenuItemUpdate    = null;
  private JMenuItem        jMenuItemAbout       = null;
  /**
   * Created on demand and exposed publicly; no item is put into this group in this class.
   */
  private ButtonGroup      buttonGroupLookNFeelMenu = null;
  private JPanel      jPanelStatusBar              = null;
  private JLabel      jLabelStatusText               = null;
  private JMenuItem        jMenuItemHolidays      = null;
  private JMenuItem        jMenuItemThemes101       = null;
  private JMenu            jMenuLocales        = null;
  private ButtonGroup      buttonGroupLocalesMenu   = null;
  private JMenuItem        jMenuItemTooltips      = null; 
  private JCheckBoxMenuItem jCheckBoxMenuItemTooltips = null;
  private JMenu            jMenuLanguage        = null;
  private JCheckBoxMenuItem jCheckBoxMenuItemDE    = null;
  private JCheckBoxMenuItem jCheckBoxMenuItemEN    = null;
  /**
   * Shared by the automatic, DE and EN language items; each of their toggle models is assigned to
   * this group when the item is first built.
   */
  private ButtonGroup      buttonGroupLanguages   = null;
  private JCheckBoxMenuItem jCheckBoxMenuItemAutoAppLanguage             = null;
  private JMenuItem        jMenuItemCalendarLanguage               = null;
  private JSeparator       jSeparator1                       = null;
  private JSeparator       jSeparator3                       = null;
  
  /**
   * Builds the full window with no handler, so every menu action and the close request are ignored
   * until setHandler() is called.
   */
  public AppFrame() {
    super();
    initialize();
  }
  
  /**
   * Builds the window first and assigns the handler afterwards; this order is harmless because
   * listeners only read the handler when an event arrives.
   */
  public AppFrame(AppFrameHandler controller) {
    super();
    this.initialize();
    this.handler = controller;    
  }
  
  /**
   * Releases the frame's links to the handler before it is discarded. It passes ten of the menu
   * items and the frame itself to the MeSwingUtilities detach helpers, then clears the handler.
   * After this call, any listener that still fires returns at its null check.
   */
  public void cleanUp() {
    MeSwingUtilities.detachButtonListeners(this.jMenuItemAbout);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemClose);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemExamples);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemOpen);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemPrefs);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemPrint);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemQuit);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemSave);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemSaveAs);
    MeSwingUtilities.detachButtonListeners(this.jMenuItemUpdate);
    MeSwingUtilities.detachWindowListeners(this);
    // Clearing the handler is what makes any remaining listener a no-op.
    this.handler = null;   
  }
  
  /**
   * Enables or disables the document actions (Save, Save As, Close, Print) together; Open, Quit
   * and the Extras and Help items are never changed here. For example, setMenuActive(false) greys
   * out those four while Open stays usable.
   */
  public void setMenuActive(boolean active) {
    getJMenuItemSave().setEnabled(active);
    getJMenuItemSaveAs().setEnabled(active);
    getJMenuItemClose().setEnabled(active); 
    getJMenuItemPrint().setEnabled(active);
  }
  
  /**
   * The panel name becomes the CardLayout key that showPanel() later uses; a null panel or a null
   * name is silently ignored rather than added.
   */
  public void addPanel(JPanel panel, String panelName) {
    if ((panel == null) || (panelName == null)) return;
    this.getSuperPanel().add(panel, panelName);
  }
  
  /**
   * Removes the card from the CardLayout container; a null panel is ignored.
   */
  public void removePanel(JPanel panel) {
    if (panel == null) return;
    this.getSuperPanel().remove(panel);
  }
  
  /**
   * Brings the card registered under this name to the front. A null name is ignored, and
   * CardLayout.show does nothing when no card has that name.
   */
  public void showPanel(String name) {
    if (name == null) return;
    // The cast holds because superPanel's layout is only ever set to a CardLayout in
    // getSuperPanel().
    CardLayout cl = (CardLayout)this.getSuperPanel().getLayout();
    cl.show(this.getSuperPanel(), name);
  }
  
  
  /**
   * Sets the window size, colours and icon, then builds the menu bar and content pane through the
   * lazy getters. It routes the close button to the handler instead of letting Swing close the
   * frame.
   */
  private void initialize() {
    this.setSize(619, 495);
     this.setBackground(Color.black);
     this.setJMenuBar(getCalmeMenuBar());
     this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/resources/images/logos/calmeicon256.png")));
    // With DO_NOTHING_ON_CLOSE the frame stays open when the user clicks the close button; only
    // the windowClosing listener below reacts, so the handler decides whether the application
    // ends.
    this.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
    this.setContentPane(getJContentPane());
    this.setTitle("Calme 2010");
    // If no handler is set yet, closing the window does nothing at all.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {   
        if (handler == null) return;
        // Queues the handler call to run after the current window event has finished processing,
        // instead of running it inside the event dispatch.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {          
            handler.evt_AppFrame_windowClosing();
          }
        });
      }
    });    
  }

  /**
   * Lazily assembles the content pane: the card panel fills the centre and the status bar takes
   * the south edge at its preferred height.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.add(this.getSuperPanel(), BorderLayout.CENTER);
      jContentPane.add(this.getJPanelStatusBar(), BorderLayout.SOUTH);
    }
    return jContentPane;
  }

  /**
   * Creates the CardLayout container on first use; later calls return the same instance, so
   * addPanel, removePanel and showPanel all work on one container.
   */
  public JPanel getSuperPanel() {
    if (superPanel == null) {
      superPanel = new JPanel();
      superPanel.setLayout(new CardLayout());
    }
    return superPanel;
  }

  public AppFrameHandler getHandler() {
    return handler;
  }

  public void setHandler(AppFrameHandler handler) {
    this.handler = handler;
  }

  /**
   * Builds the menu bar once with the File, Extras and Help menus in that order; initialize()
   * calls this, so the whole menu tree is created at construction time.
   */
  public JMenuBar getCalmeMenuBar() {
    if (calmeMenuBar == null) {
      calmeMenuBar = new JMenuBar();
      calmeMenuBar.setName("jMenuBar");
      // Installs the basic menu bar UI delegate explicitly instead of the one the current look and
      // feel would supply.
      calmeMenuBar.setUI(new javax.swing.plaf.basic.BasicMenuBarUI());
      calmeMenuBar.add(this.getJMenuFile());
      calmeMenuBar.add(this.getJMenuExtras());
      calmeMenuBar.add(this.getJMenuHelp());
    }
    return calmeMenuBar;
  }

  /**
   * Order of items: Open, Save, Save As, Close, a separator, Print, a separator, Quit; each item
   * comes from its own lazy getter.
   */
  private JMenu getJMenuFile() {
    if (jMenuFile == null) {
      jMenuFile = new JMenu();
      jMenuFile.setText(UIBundle.getString("AppFrame.jMenuFile"));
      jMenuFile.setName("jMenuFile");
      jMenuFile.add(this.getJMenuItemOpen());
      jMenuFile.add(this.getJMenuItemSave());
      jMenuFile.add(this.getJMenuItemSaveAs());
      jMenuFile.add(this.getJMenuItemClose());
      jMenuFile.add(this.getJSeparator());
      jMenuFile.add(this.getJMenuItemPrint());
      jMenuFile.add(this.getJSeparator2());
      jMenuFile.add(this.getJMenuItemQuit());
    }
    return jMenuFile;
  }

  /**
   * Language submenu and calendar-language item first, then a separator. These are followed by the
   * look-and-feel submenu, holidays and themes, and then another separator before preferences.
   */
  private JMenu getJMenuExtras() {
    if (jMenuExtras == null) {
      jMenuExtras = new JMenu();
      jMenuExtras.setText(UIBundle.getString("AppFrame.jMenuExtras"));
      jMenuExtras.setName("jMenuExtras");
      jMenuExtras.add(this.getJMenuLanguage());
      // This item calls the same handler method as the Preferences item,
      // evt_AppFrame_jMenuItemPrefs.
      jMenuExtras.add(this.getJMenuItemCalendarLanguage());
      jMenuExtras.add(this.getJSeparator1());
      jMenuExtras.add(this.getJMenuLookNFeel());
      jMenuExtras.add(this.getJMenuItemHolidays());
      jMenuExtras.add(this.getJMenuItemThemes101());
      jMenuExtras.add(this.getJSeparator3());
      jMenuExtras.add(this.getJMenuItemPrefs());
    }
    return jMenuExtras;
  }

  /**
   * Holds the tooltips toggle, the Examples item (built hidden), Update and About.
   */
  private JMenu getJMenuHelp() {
    if (jMenuHelp == null) {
      jMenuHelp = new JMenu();
      jMenuHelp.setName("jMenuHelp");
      jMenuHelp.setText(UIBundle.getString("AppFrame.jMenuHelp"));
      jMenuHelp.add(this.getJCheckBoxMenuItemTooltips());
      jMenuHelp.add(this.getJMenuItemExamples());
      jMenuHelp.add(this.getJMenuItemUpdate());
      jMenuHelp.add(this.getJMenuItemAbout());
    }
    return jMenuHelp;
  }

  /**
   * Open and the other document items share one pattern: ignore the click when there is no handler
   * or when the handler reports isUpdating(), otherwise queue the matching handler method with
   * invokeLater.
   */
  public JMenuItem getJMenuItemOpen() {
    if (jMenuItemOpen == null) {
      jMenuItemOpen = new JMenuItem();
      jMenuItemOpen.setText(UIBundle.getString("AppFrame.jMenuItemOpen"));
      jMenuItemOpen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          // A busy handler makes the click a silent no-op; the action is dropped, not queued for
          // later.
          if (handler.isUpdating()) return;
          // Deferring lets the menu's own action event finish before the handler runs.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemOpen();
            }
          });
        }
      });
    }
    return jMenuItemOpen;
  }

  /**
   * Save follows the Open pattern; setMenuActive() toggles whether it can be clicked at all.
   */
  public JMenuItem getJMenuItemSave() {
    if (jMenuItemSave == null) {
      jMenuItemSave = new JMenuItem();
      jMenuItemSave.setText(UIBundle.getString("AppFrame.jMenuItemSave"));
      jMenuItemSave.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemSave();
            }
          });
        }
      });
    }
    return jMenuItemSave;
  }

  public JMenuItem getJMenuItemSaveAs() {
    if (jMenuItemSaveAs == null) {
      jMenuItemSaveAs = new JMenuItem();
      jMenuItemSaveAs.setText(UIBundle.getString("AppFrame.jMenuItemSaveAs"));
      jMenuItemSaveAs.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {   
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemSaveAs();
            }
          });
        }
      });
    }
    return jMenuItemSaveAs;
  }

  public JMenuItem getJMenuItemClose() {
    if (jMenuItemClose == null) {
      jMenuItemClose = new JMenuItem();
      jMenuItemClose.setText(UIBundle.getString("AppFrame.jMenuItemClose"));
      jMenuItemClose.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemClose();
            }
          });
        }
      });
    }
    return jMenuItemClose;
  }

  /**
   * Separators are built lazily like the other components so each menu gets exactly one instance.
   */
  private JSeparator getJSeparator() {
    if (jSeparator == null) {
      jSeparator = new JSeparator();
    }
    return jSeparator;
  }

  public JMenuItem getJMenuItemPrint() {
    if (jMenuItemPrint == null) {
      jMenuItemPrint = new JMenuItem();
      jMenuItemPrint.setText(UIBundle.getString("AppFrame.jMenuItemPrint"));
      jMenuItemPrint.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemPrint();
            }
          });
        }
      });
    }
    return jMenuItemPrint;
  }

  private JSeparator getJSeparator2() {
    if (jSeparator2 == null) {
      jSeparator2 = new JSeparator();
    }
    return jSeparator2;
  }

  private JMenuItem getJMenuItemQuit() {
    if (jMenuItemQuit == null) {
      jMenuItemQuit = new JMenuItem();
      jMenuItemQuit.setText(UIBundle.getString("AppFrame.jMenuItemQuit"));
      jMenuItemQuit.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemQuit();
            }
          });
        }
      });
    }
    return jMenuItemQuit;
  }

  /**
   * Created with only a title and no items here; the public getter gives access to the menu.
   */
  public JMenu getJMenuLookNFeel() {
    if (jMenuLookNFeel == null) {
      jMenuLookNFeel = new JMenu();
      jMenuLookNFeel.setText(UIBundle.getString("AppFrame.jMenuLookNFeel"));
    }
    return jMenuLookNFeel;
  }

  /**
   * Unlike most items, Preferences calls the handler directly inside the action event rather than
   * through invokeLater.
   */
  private JMenuItem getJMenuItemPrefs() {
    if (jMenuItemPrefs == null) {
      jMenuItemPrefs = new JMenuItem();
      jMenuItemPrefs.setText(UIBundle.getString("AppFrame.jMenuItemPrefs"));
      jMenuItemPrefs.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          // Runs synchronously on the event dispatch thread, so the menu's event completes only
          // after the handler returns.
          handler.evt_AppFrame_jMenuItemPrefs();
        }
      });
    }
    return jMenuItemPrefs;
  }

  private JMenuItem getJMenuItemExamples() {
    if (jMenuItemExamples == null) {
      jMenuItemExamples = new JMenuItem();
      jMenuItemExamples.setText(UIBundle.getString("AppFrame.jMenuItemExamples"));
      // Built hidden, so the Examples entry does not appear in the Help menu even though its
      // listener is attached.
      jMenuItemExamples.setVisible(false);
      jMenuItemExamples.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemExamples();
            }
          });
        }
      });
    }
    return jMenuItemExamples;
  }

  private JMenuItem getJMenuItemUpdate() {
    if (jMenuItemUpdate == null) {
      jMenuItemUpdate = new JMenuItem();
      jMenuItemUpdate.setText(UIBundle.getString("AppFrame.jMenuItemUpdate"));
      jMenuItemUpdate.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {  
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemUpdate();
            }
          });
        }
      });
    }
    return jMenuItemUpdate;
  }

  private JMenuItem getJMenuItemAbout() {
    if (jMenuItemAbout == null) {
      jMenuItemAbout = new JMenuItem();
      jMenuItemAbout.setText(UIBundle.getString("AppFrame.jMenuItemAbout"));
      jMenuItemAbout.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {          
              handler.evt_AppFrame_jMenuItemAbout();
            }
          });
        }
      });
    }
    return jMenuItemAbout;
  }

  /**
   * Returns the same lazily created group on every call.
   */
  public ButtonGroup getButtonGroupLookNFeelMenu() {
    if (buttonGroupLookNFeelMenu == null) {
      buttonGroupLookNFeelMenu = new ButtonGroup();
    }
    return buttonGroupLookNFeelMenu;
  }

  /**
   * Builds the status strip: one label stretched across a black GridBagLayout panel. The panel
   * starts hidden, so it takes no space in the BorderLayout until it is made visible.
   */
  private JPanel getJPanelStatusBar() {
    if (jPanelStatusBar == null) {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Weights of 1 with BOTH fill let the single label take all spare space in the bar.
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 1;
      // Leaves a 1-pixel margin above and below and 2 pixels left and right around the label.
      gridBagConstraints.insets = new Insets(1, 2, 1, 2);
      gridBagConstraints.gridy = 0;
      jLabelStatusText = new JLabel();
      jLabelStatusText.setText(UIBundle.getString("AppFrame.jLabelStatusText"));
      jLabelStatusText.setForeground(new Color(204, 204, 204));
      jPanelStatusBar = new JPanel();
      jPanelStatusBar.setLayout(new GridBagLayout());
      // Only the 20-pixel height counts here, because BorderLayout stretches a south component to
      // the full width whatever its preferred width is.
      jPanelStatusBar.setPreferredSize(new Dimension(0, 20));
      jPanelStatusBar.setBackground(Color.black);
      // Hidden from the start; nothing in this class shows it.
      jPanelStatusBar.setVisible(false);
      jPanelStatusBar.add(jLabelStatusText, gridBagConstraints);        
    }
    return jPanelStatusBar;
  }

  private JMenuItem getJMenuItemHolidays() {
    if (jMenuItemHolidays == null) {
      jMenuItemHolidays = new JMenuItem();
      jMenuItemHolidays.setText(UIBundle.getString("AppFrame.jMenuItemHolidays"));
      jMenuItemHolidays.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {   
              handler.evt_AppFrame_jMenuItemHolidays();
            }
          });
        }
      });
    }
    return jMenuItemHolidays;
  }

  private JMenuItem getJMenuItemThemes101() {
    if (jMenuItemThemes101 == null) {
      jMenuItemThemes101 = new JMenuItem();
      jMenuItemThemes101.setText(UIBundle.getString("AppFrame.jMenuItemThemes101"));
      jMenuItemThemes101.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {    
          if (handler == null) return;
          if (handler.isUpdating()) return;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {   
              handler.evt_AppFrame_jMenuItemThemes101();
            }
          });  
        }
      });
    }
    return jMenuItemThemes101;
  }

  /**
   * Title is a fixed string rather than a bundle lookup; the menu is lazily created and returned
   * publicly, and this class adds it to no menu.
   */
  public JMenu getJMenuLocales() {
    if (jMenuLocales == null) {
      jMenuLocales = new JMenu();
      jMenuLocales.setText("Locales");
    }
    return jMenuLocales;
  }

  public ButtonGroup getButtonGroupLocalesMenu() {
    if (buttonGroupLocalesMenu == null) {
      buttonGroupLocalesMenu = new ButtonGroup();
    }
    return buttonGroupLocalesMenu;
  }

  /**
   * Toggle for tooltips that reports each state change to the handler.
   */
  public JCheckBoxMenuItem getJCheckBoxMenuItemTooltips() {
    if (jCheckBoxMenuItemTooltips == null) {
      jCheckBoxMenuItemTooltips = new JCheckBoxMenuItem();
      jCheckBoxMenuItemTooltips.setText(UIBundle.getString("AppFrame.showTooltips"));
      // An ItemListener fires on both select and deselect, so the handler is called on every
      // toggle. Unlike the other items, this listener does not check isUpdating().
      jCheckBoxMenuItemTooltips.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {    
          if (handler == null) return;
          // The handler gets no selected state in the call; it would have to read it from the item
          // itself.
          handler.evt_AppFrame_jCheckBoxMenuItemTooltips();
        }
      });
    }
    return jCheckBoxMenuItemTooltips;
  }

  private JMenu getJMenuLanguage() {
    if (jMenuLanguage == null) {
      jMenuLanguage = new JMenu();
      jMenuLanguage.setText(UIBundle.getString("AppFrame.language"));
      jMenuLanguage.add(getJCheckBoxMenuItemAutoAppLanguage());
      jMenuLanguage.add(getJCheckBoxMenuItemDE());
      jMenuLanguage.add(getJCheckBoxMenuItemEN());
    }
    return jMenuLanguage;
  }

  /**
   * German language choice. Its toggle model is assigned to the shared languages group, and it
   * notifies the handler only when the item becomes selected.
   */
  public JCheckBoxMenuItem getJCheckBoxMenuItemDE() {
    if (jCheckBoxMenuItemDE == null) {
      // A fresh ToggleButtonModel is created so it can be assigned to the group before it is
      // installed on the item.
      JToggleButton.ToggleButtonModel toggleButtonModelDE = new JToggleButton.ToggleButtonModel();
      toggleButtonModelDE.setGroup(getButtonGroupLanguages());
      jCheckBoxMenuItemDE = new JCheckBoxMenuItem();
      jCheckBoxMenuItemDE.setName("languageDE");
      jCheckBoxMenuItemDE.setText(UIBundle.getString("AppFrame.jCheckBoxMenuItemDE"));
      // Replacing the model makes the item use the model that carries the group assignment.
      jCheckBoxMenuItemDE.setModel(toggleButtonModelDE);
      jCheckBoxMenuItemDE.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {   
          if (handler == null) return;
          if (handler.isUpdating()) return;
          // Deselect events are ignored, so only the item turning on triggers the handler. For
          // example, switching from EN to DE calls only evt_AppFrame_jCheckBoxMenuItemDE.
          if (e.getStateChange() == ItemEvent.SELECTED) {
            handler.evt_AppFrame_jCheckBoxMenuItemDE();
          }
        }
      });
    }
    return jCheckBoxMenuItemDE;
  }

  /**
   * English language choice, built the same way as the German item with the same group and the
   * same selected-only rule.
   */
  public JCheckBoxMenuItem getJCheckBoxMenuItemEN() {
    if (jCheckBoxMenuItemEN == null) {
      JToggleButton.ToggleButtonModel toggleButtonModelEN = new JToggleButton.ToggleButtonModel();
      toggleButtonModelEN.setGroup(getButtonGroupLanguages());
      jCheckBoxMenuItemEN = new JCheckBoxMenuItem();
      jCheckBoxMenuItemEN.setName("languageEN");
      jCheckBoxMenuItemEN.setText(UIBundle.getString("AppFrame.jCheckBoxMenuItemEN"));
      jCheckBoxMenuItemEN.setModel(toggleButtonModelEN);
      jCheckBoxMenuItemEN.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {   
          if (handler == null) return;
          if (handler.isUpdating()) return;
          if (e.getStateChange() == ItemEvent.SELECTED) {
            handler.evt_AppFrame_jCheckBoxMenuItemEN();
          }            
        }
      });
    }
    return jCheckBoxMenuItemEN;
  }

  private ButtonGroup getButtonGroupLanguages() {
    if (buttonGroupLanguages == null) {
      buttonGroupLanguages = new ButtonGroup();
    }
    return buttonGroupLanguages;
  }

  /**
   * Automatic-language choice, placed first in the language submenu. It uses the shared group and
   * calls the handler only on selection, and only while the handler is not updating.
   */
  public JCheckBoxMenuItem getJCheckBoxMenuItemAutoAppLanguage() {
    if (jCheckBoxMenuItemAutoAppLanguage == null) {
      JToggleButton.ToggleButtonModel toggleButtonModelAutoAppLanguage = new JToggleButton.ToggleButtonModel();
      toggleButtonModelAutoAppLanguage.setGroup(this.getButtonGroupLanguages());
      jCheckBoxMenuItemAutoAppLanguage = new JCheckBoxMenuItem();
      jCheckBoxMenuItemAutoAppLanguage.setText(UIBundle.getString("AppFrame.jCheckBoxMenuItemAutoAppLanguage"));
      jCheckBoxMenuItemAutoAppLanguage.setModel(toggleButtonModelAutoAppLanguage);
      jCheckBoxMenuItemAutoAppLanguage.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {   
          if (handler == null) return;
          if (handler.isUpdating()) return;
          if (e.getStateChange() == ItemEvent.SELECTED) {
            handler.evt_AppFrame_jCheckBoxMenuItemAutoAppLanguage();
          }
        }
      });
    }
    return jCheckBoxMenuItemAutoAppLanguage;
  }

  /**
   * Calendar-language entry in Extras; it reuses the Preferences handler method and, like
   * Preferences, calls it directly rather than through invokeLater.
   */
  private JMenuItem getJMenuItemCalendarLanguage() {
    if (jMenuItemCalendarLanguage == null) {
      jMenuItemCalendarLanguage = new JMenuItem();
      jMenuItemCalendarLanguage.setText(UIBundle.getString("AppFrame.jMenuItemCalendarLanguage"));
      jMenuItemCalendarLanguage.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {   
          if (handler == null) return;
          if (handler.isUpdating()) return;
          // Same call as the Preferences item, so both entries reach one handler method.
          handler.evt_AppFrame_jMenuItemPrefs();
        }
      });
    }
    return jMenuItemCalendarLanguage;
  }

  /**
   * Separates the language entries from the look-and-feel and other display entries in Extras.
   */
  private JSeparator getJSeparator1() {
    if (jSeparator1 == null) {
      jSeparator1 = new JSeparator();
    }
    return jSeparator1;
  }

  private JSeparator getJSeparator3() {
    if (jSeparator3 == null) {
      jSeparator3 = new JSeparator();
    }
    return jSeparator3;
  }

}
