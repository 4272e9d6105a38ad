package com.dalvefen.calme.presenter;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.LocalePrefs;
import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.handler.AppFrameHandler;
import com.dalvefen.calme.handler.HomeCardHandler;
import com.dalvefen.calme.handler.PrintPreviewCardHandler;
import com.dalvefen.calme.i18n.DocBundle;
import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.model.AppTransferHandler;
import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.calme.model.Doc_101_001_xxxx;
import com.dalvefen.calme.model.HolidayCollection;
import com.dalvefen.calme.model.SimpleEventMap;
import com.dalvefen.calme.model.ThemeC101;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.view.AboutDialog;
import com.dalvefen.calme.view.AppFrame;
import com.dalvefen.calme.view.HomeCard;
import com.dalvefen.calme.view.PrintPreviewCard;
import com.dalvefen.java.swing.MeFilter;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeThumbButton;
import com.dalvefen.java.swing.MeThumbButtonController;
import com.dalvefen.java.util.DebugMe;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;

import javax.print.PrintService;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

public class AppPresenter extends Presenter implements AppFrameHandler, HomeCardHandler,
		PrintPreviewCardHandler,MeThumbButtonController {
	
	/**
	 * die Datenstruktur zur Verwaltung der geoeffneten Dokumente
	 * <ul>
	 * <li>Objekte von DocumentPresenter, Schluessel ist die ID des Presenters
	 * </ul>
	 * @see 		DocumentPresenter
	 */
	private TreeMap<Integer,DocumentPresenter> docPresenterMap;
	
	/**
	 * die ID des aktuellen Dokuments, auf dem die Operation stattfindet
	 * <ul>
	 * <li><code>-1</code>, wenn kein Dokument geoeffnet ist
	 * </ul> 
	 */
	private int activeDocument;
	
	/**
	 * ob die Druckvorschau momentan angezeigt wird
	 */
	private boolean previewActive;
	
	/**
	 * referenzierter PrintPreviewCard
	 * <ul>
	 * <li>die gerade angezeigte Druckvorschau, sonst immer <code>null</code>
	 * </ul>
	 */
	private PrintPreviewCard previewCard;
	
	/**
	 * die Datenstruktur zur Verwaltung der Thumbnail-Buttons
	 */
	private LinkedList<MeThumbButton> thumbMap;
	
	/**
	 * HelpMap fuer LiveHelp
	 */
	private Properties liveHelpMap;
	
	/**
	 * das Main Window
	 */
	private AppFrame appFrame;
	
	/**
	 * die Basis Card fuer die Uebersicht ueber die Dokumenten-Thumb-Buttons
	 */
	private HomeCard homeCard;
	
	/**
	 * das Directory, in dem zuletzt operiert wurde, sei es im Open- oder im Save-Dialog
	 */
	private File currentDir;
	
	/**
	 * der file-filter für load und save
	 *
	 * @see		AppPresenter#getFileChooser()
	 */
	private static MeFilter fileFilter;
	
	/**
	 * der filechooser für load und save
	 *
	 * @see		AppPresenter#getFileChooser()
	 */
	private JFileChooser fileChooser;
	
	/**
	 * lokaler Platzhalter für Look and Feels
	 */
	private UIManager.LookAndFeelInfo[] lookAndFeels = null;
	
	/**
	 * lokaler Platzhalter für Locales
	 */
	private  Locale[] locales = null;
	
	/**
	 * Constructor
	 */
	public AppPresenter() {
		docPresenterMap = new TreeMap<Integer, DocumentPresenter>();
		activeDocument = -1;
		previewActive = false;
		previewCard = null;
		thumbMap = new LinkedList<MeThumbButton>();
		liveHelpMap = new Properties();
		currentDir = null;
		DebugMe.print("default locale: "+Locale.getDefault().toString());
		// init objects
		initModels();
		initViews();
	}
	
	/**
	 * Constructor
	 * 
	 * @param file
	 */
	public AppPresenter(File file) {
		// this() builds and shows the frame first, so a file given here is opened like a dropped
		// file, including the existence and save checks.
		this();
		if (file != null && file.exists()) {
			fileDropped(file);
		}
	}
	
	/**
	 * Gib den fileChooser zurück
	 *<ul>
	 * <li>erzeuge gegebenenfalls file-filter und file-chooser
	 * </ul>
	 * 
	 * @return	"our" filechooser
	 */
	private JFileChooser getFileChooser() {
		// The chooser is created lazily on first use; it shows only ".cme" files because the
		// accept-all filter is disabled.
		if (fileChooser == null) {
			fileFilter = new MeFilter(PresentersBundle.getString("AppPresenter.FileFilterName"));
			fileFilter.addFilter(".cme");
			fileChooser = new JFileChooser();
			fileChooser.setFileFilter(fileFilter);
			fileChooser.setAcceptAllFileFilterUsed(false);
		}
		return fileChooser;
	}
	
	/**
	 * derzeit keine Model-Initialisierungen
	 */
	private void initModels() {}
	
	/**
	 * Initialisierungen, die direkt was mit Views zu tun haben
	 * <ul>
	 * <li>appFrame wird per getAppFrame initialisiert
	 * <li>lade Thumbnail-Buttons
	 * <li>erzeuge home-Card und fuelle Thumbnail-Buttons ein
	 * <li>setze Look And Feel des Betriebssystems
	 * <li>erzeuge LookAndFeel-Menue
	 * <li>setze Sprachenmenue und Transfer Handler
	 * <li>setze Tooltips
	 * <li>setze Toggle Buttons
	 * <li>setze Menues auf passiv
	 * <li>zentriere und zeige frame
	 * </ul>
	 */
	private void initViews() {
		// While updating, the event handlers guarded by isUpdating return at once. Programmatic
		// selection of menu items and toggles during setup therefore triggers no actions.
		updateStart();
		MeThumbButton mtb;
		/*
		 * 	Thumbnail-Buttons
		 * Die Button-Namen bestehen aus dem Dokumenten-Typ
		 * 
		 */
		// ------------------112-------------------------------
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C112_001_0101.jpg"));
		// The button name is the document type passed to createDoc, the suffix of the tooltip key
		// "docinfo."+name, and, through its first digit, the filter for the 1xx/2xx toggles. For
		// example, "1120010101" is shown under Type1xx.
		mtb.setName("1120010101");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryYearDiary")+"<br>"+"112-1-1-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C112_001_0201.jpg"));
		mtb.setName("1120010201");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryYearDiary")+"<br>"+"112-1-2-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		// ------------------106-------------------------------
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C106_001_0201.jpg"));
		mtb.setName("1060010201");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategory6MonthDiary")+"<br>"+"106-1-2-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		// ------------------101-------------------------------
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C101_001_0101.jpg"));
		mtb.setName("1010010101");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryMonthDiary")+"<br>"+"101-1-1-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C101_001_0201.jpg"));
		mtb.setName("1010010201");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryMonthDiary")+"<br>"+"101-1-2-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C101_001_0301.jpg"));
		mtb.setName("1010010301");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryMonthDiary")+"<br>"+"101-1-3-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C101_001_0401.jpg"));
		mtb.setName("1010010401");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryMonthDiary")+"<br>"+"101-1-4-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		// ---------------------------201--------------------------
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C201_001_0101.jpg"));
		mtb.setName("2010010101");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryPictureCalendar")+"<br>"+"201-1-1-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C201_001_0102.jpg"));
		mtb.setName("2010010102");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryPictureCalendar")+"<br>"+"201-1-1-2"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C201_001_0103.jpg"));
		mtb.setName("2010010103");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryPictureCalendar")+"<br>"+"201-1-1-3"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C201_001_0201.jpg"));
		mtb.setName("2010010201");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryPictureCalendar")+"<br>"+"201-1-2-1"+"</p>"+"</html>");
		thumbMap.add(mtb);
		mtb = new MeThumbButton(getClass().getResource("/resources/thumbnails/C201_001_0401.jpg"));
		mtb.setName("2010010401");
		mtb.setMeText("<html><p style='text-align:center'>"+PresentersBundle.getString("AppPresenter.DocCategoryPictureCalendar")+"<br>"+"201-1-4-1"+"</p>"+"</html>");
		thumbMap.add(mtb);			
		/*
		 * erzeuge home-Card
		 */
		homeCard = new HomeCard(this);
		homeCard.getMeScrollPane().setHGap(10);
		homeCard.getMeScrollPane().setVGap(10);
		// -----------Bestuecke MeScrollPane mit MeThumbButtons-------
		if (homeCard != null) {
			Cursor c = new Cursor(Cursor.HAND_CURSOR);
			homeCard.setName("HomeCard");
			Iterator<MeThumbButton> i = thumbMap.iterator();
			while(i.hasNext()) {
				MeThumbButton m = i.next();
				m.setCursor(c);
				m.setPreferredSize(AppData.MEDIUMTHUMBSIZE);
				m.setMeMargin(new Insets(10,10,10,10));
				m.setContentAreaFilled(false);
				m.setMeTextColor(Color.white);
				m.setBorderPainted(false);
				m.setController(this);
				m.setActive(true);
				m.setToolTipText(DocBundle.getString("docinfo."+m.getName()));
				homeCard.getMeScrollPane().addElement(m);
			}
			getAppFrame().addPanel(homeCard, homeCard.getName());
			getAppFrame().showPanel(homeCard.getName());
		}
		/*
		 * setze Look And Feel
		 */
		String lookAndFeelName = UIManager.getSystemLookAndFeelClassName();
		try {
			UIManager.setLookAndFeel(lookAndFeelName);
			// Components created before the look-and-feel switch have to be refreshed explicitly,
			// and this includes the file chooser.
			if (appFrame != null) { SwingUtilities.updateComponentTreeUI(appFrame); }
			if (getFileChooser() != null) { SwingUtilities.updateComponentTreeUI(getFileChooser()); }
			getAppFrame().invalidate(); }
		catch (Exception e) {
			e.printStackTrace();
		}
		/*
		 * erzeuge LookAndFeel-Menue
		 */
		lookAndFeels = UIManager.getInstalledLookAndFeels();
		for (int i=0; i<lookAndFeels.length;i++) {
			// A final copy of the loop index is needed for the anonymous listener.
			final int index = i;
			UIManager.LookAndFeelInfo lf = lookAndFeels[i];
			final JRadioButtonMenuItem b;
			JToggleButton.ToggleButtonModel m = new JToggleButton.ToggleButtonModel();
			// All items share one button group, so only one look and feel is selected at a time.
			m.setGroup(getAppFrame().getButtonGroupLookNFeelMenu());
			b = new JRadioButtonMenuItem();
			b.setText(lf.getName());
			b.setModel(m);
			b.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Is "this" at the end of its lifetime?
						if (AppPresenter.this == null) {
							return;
						}
						// The switch is deferred until the item event has been fully dispatched.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								evt_jRadioMenuItemLookAndFeel(index); }
						});
					}
				}
			});
			getAppFrame().getJMenuLookNFeel().add(b);
			// The item matching the system look and feel set above starts out selected.
			if (lookAndFeelName.equals(lookAndFeels[i].getClassName())) {
				b.setSelected(true);
			}
		}
		// Sprachenmenue einstellen
		if (LocalePrefs.getInstance().isAutoAppLanguage()) {
			getAppFrame().getJCheckBoxMenuItemAutoAppLanguage().setSelected(true);
		} else {
			String lang = LocalePrefs.getInstance().getAppLanguage().getLanguage(); 
			if (lang.equals("en")) {
				getAppFrame().getJCheckBoxMenuItemEN().setSelected(true);
			} else if (lang.equals("de")) {
				getAppFrame().getJCheckBoxMenuItemDE().setSelected(true);
			}
		}
		
		/*
		 * setze Transfer Handler (für drag and drop)
		 */
		AppTransferHandler appTransferHandler = new AppTransferHandler(this);
		getAppFrame().setTransferHandler(appTransferHandler);
		updateEnd();
		/*
		 * Tooltips eingeschaltet
		 */
		getAppFrame().getJCheckBoxMenuItemTooltips().setSelected(true);
		/*
		 * setze Toggle Buttons und Menues auf defaults
		 * 
		 */
		homeCard.getJToggleButtonAll().setSelected(true);
		homeCard.getJToggleButtonSmallSize().setSelected(true);
		getAppFrame().setMenuActive(false);
		/*
		 * Frame zentrieren und anzeigen
		 */
		MeSwingUtilities.resizeAndCenterWindow(getAppFrame(), 0.87, 0.92);
		getAppFrame().setVisible(true);
	}
	
	/**
	 * 
	 * @param localeIndex
	 */
	protected void evt_jRadioMenuItemLocale(int localeIndex) {
		// Indexes past the end of locales are ignored.
		if (localeIndex < locales.length) {
			Locale.setDefault(locales[localeIndex]);
		}
	}
	
	/**
	 * bei Wechsel ins neue Look and Feel
	 * 
	 * @param index
	 */
	private void evt_jRadioMenuItemLookAndFeel(int index) {
		// Programmatic selection of a look-and-feel item while updating does not switch the look
		// and feel.
		if (isUpdating()) {
			return;
		}
		try {
			UIManager.setLookAndFeel(lookAndFeels[index].getClassName());
			if (appFrame != null) { SwingUtilities.updateComponentTreeUI(appFrame); }
			if (getFileChooser() != null) { SwingUtilities.updateComponentTreeUI(getFileChooser()); }
			getAppFrame().invalidate(); }
		catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Hole den DocumentPresenter vom aktuellen Dokument ab
	 */
	private DocumentPresenter getActiveDocPresenter() {
		// This returns null when no presenter is registered under activeDocument, as after
		// closeDocument.
		return docPresenterMap.get(activeDocument);
	}
	
	/**
	 * Zentrale Schlie&szlig;pr&uuml;fung
	 * <ul>
	 * <li>ist das Dokument ge&auml;ndert, wird nachgefragt, ob gespeichert werden soll
	 * <li>schlie&szlig;e das Dokument nur, wenn nicht abgebrochen wurde
	 * </ul>
	 * @param	docPresenter
	 * @return	<code>1</code>: geschlossen, <code>-1</code>: abgebrochen
	 */
	public int closeRequest(DocumentPresenter docPresenter) {
		/*
		 * Status Document-Presenter und Document-Daten
		 * bisher erfolgreich
		 */
		int canClose = 1;
		/*
		 * Fehlerfall 1:
		 * das Document ist _nicht_ gespeichert
		 * Frage nach Alternativen.
		 */
		if (docPresenter.getDocument().isModified()) {
			// Only YES and CANCEL are treated specially. NO, or closing the dialog, leaves
			// canClose at 1 and closes without saving.
			int answer = JOptionPane.showConfirmDialog(null, PresentersBundle.getString("AppPresenter.OptionPaneConfirmSave"),
					PresentersBundle.getString("AppPresenter.OptionPaneTitleSave"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (answer == JOptionPane.YES_OPTION) {
				fileChooser.setCurrentDirectory(getCurrentDir());
				// Cancelling the save dialog counts as an abort (-1), and the document stays open.
				int r = fileChooser.showSaveDialog(getAppFrame());
				if (r== JFileChooser.APPROVE_OPTION) {
					File saveas = fileChooser.getSelectedFile();
					if (docPresenter.getDocument().saveData(saveas) == 1) {
						canClose = 1;
						setCurrentDir(saveas);
					} else {
						// FEHLER: Speichern fehlgeschlagen
						canClose = -1;
					}
				} else {
					// FEHLER: Abbruch vom Anwender
					canClose = -1;
				}
			}
			if (answer == JOptionPane.CANCEL_OPTION) {
				// FEHLER: Abbruch vom Anwender
				canClose = -1;
			}
		}
		/*
		 * THE Close-Operation
		 */
		if (canClose == 1) {
			closeDocument(docPresenter);
		}
		return canClose;
	}
	
	/**
	 * Der "do-it-all"-Schlie&szlig;mechanismus
	 * <ul>
	 * <li>entferne die Dokument-Card und r&auml;ume den Presenter auf
	 * <li>zeige wieder die home-Card, kein Dokument ist mehr aktiv
	 * </ul>
	 * @param docPresenter
	 */
	private void closeDocument(DocumentPresenter docPresenter) {
		// The card is removed and the presenter unregistered before cleanUp. activeDocument goes
		// back to -1 last, so getActiveDocPresenter then returns null.
		getAppFrame().removePanel(docPresenter.getDocBaseCard());
		docPresenterMap.remove(docPresenter.getID());
		docPresenter.cleanUp();
		getAppFrame().showPanel(homeCard.getName());
		getAppFrame().setTitle("Calme 2010");
		getAppFrame().setMenuActive(false);
		activeDocument = -1;
	}
	/**
	 * erzeuge das Dokument aus einer Datei
	 */
	private void createDoc(File file) {
		if (file != null) {
			// The wait cursor covers the loading and is reset afterwards even if no presenter was
			// created.
			getAppFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			DocumentPresenter dp = DocumentPresenter.createDocument(this,file);
			presentDoc(dp);
			getAppFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * erzeuge ein neues Dokument
	 */
	private void createDoc(String docType) {
		getAppFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		DocumentPresenter dp = null;
		dp = DocumentPresenter.createDocument(this, docType);
		presentDoc(dp);
		getAppFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * registriere das Dokument und zeige es als aktives Dokument an
	 * @param dp
	 */
	private void presentDoc(DocumentPresenter dp) {
		if (dp != null) {
			// activeDocument and the map key are the presenter ID; the card is registered under
			// the ID string, which showPanel uses to switch back to it.
			activeDocument = dp.getID();
			docPresenterMap.put(dp.getID(), dp);
			getAppFrame().addPanel(dp.getDocBaseCard(), dp.getIDString());
			getAppFrame().showPanel(dp.getIDString());
			getAppFrame().setMenuActive(true);
			getAppFrame().setTitle("Calme 2010 - " + dp.getDocument().getDocName());
			// A freshly created or loaded document starts unmodified, so closing it right away
			// does not prompt for saving.
			dp.getDocument().setModified(false);
			dp.getDocPane().updateView();
		}
	}

	/**
	 * zeige die Druckvorschau f&uuml;r das Dokument an
	 */
	public void printPreviewRequest(DocumentPresenter docPresenter) {
		if(docPresenter == null) {
			return;
		}
		/*
		 * erzeuge PrintPreview Card
		 */
		updateStart();
		PrintPreviewCard ppCard = new PrintPreviewCard(this, docPresenter);
		getAppFrame().addPanel(ppCard, ppCard.getName());
		getAppFrame().showPanel(ppCard.getName());
		// The menu bar stays hidden while the preview is shown; both ways back (back button and
		// window close) make it visible again.
		getAppFrame().getCalmeMenuBar().setVisible(false);
		updateEnd();
		ppCard.requestFocusInWindow();
		previewActive = true;
		// previewCard is non-null exactly while a preview is shown; windowClosing uses it to
		// return to the document instead of closing.
		previewCard = ppCard;
	}
	
	/*
	 * =======================================================================
	 * Standard Getters and Setters 
	 * =======================================================================
	 */
	public AppFrame getAppFrame() {
		if (appFrame == null) {
			// The AppFrame constructor is bracketed by updateStart/updateEnd so that callbacks it
			// may cause are ignored by the guarded handlers.
			updateStart();
			appFrame = new AppFrame(this);
			updateEnd();
		}
		return appFrame;
	}

	/*
	 * =======================================================================
	 * --- Der allgemeine Controller-Interface ---------------------------- 
	 * =======================================================================
	 */
	/**
	 * Behandle die Auswahl eines Dokument-Typs über einen Button
	 * <ul>
	 * <li>das Dokument wird anschliessend im Event-Thread erzeugt
	 * </ul>
	 * @param 	button
	 */
	public void meThumbButtonPressed(final MeThumbButton button) {
		/*
		 * Fehler falls...
		 */
		if (isUpdating()) {
			return;
		}
		if (button == null) {
			return;
		}
		// The document is created later on the event thread, after the button event has finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The button name is the document type.
				createDoc(button.getName());
			}
		});
	}
	/*
	 *  =============================================================
	 *  --- Der MainFrame-Controller-Interface -------------- 
	 * ============================================================= 
	 */
	/**
	 * setzt die Thumbnail-Buttons in die angemessene Gr&ouml;&szlig;e
	 * @param size
	 */
	private void adjustThumbButtonSize(final Dimension size) {
		// Hidden buttons are resized too, so toggling the type filter keeps them at the current
		// size.
		Iterator<MeThumbButton> i = thumbMap.iterator();
		while(i.hasNext()) { i.next().setPreferredSize(size); }
		homeCard.getMeScrollPane().setElementDimension(size);
		homeCard.getMeScrollPane().update();
	}
	
	public void evt_HomeCard_jToggleButtonLargeSize() {
		if (isUpdating()) {
			return;
		}
		adjustThumbButtonSize(AppData.LARGETHUMBSIZE);
	}
	public void evt_HomeCard_jToggleButtonMediumSize() {
		if (isUpdating()) {
			return;
		}
		adjustThumbButtonSize(AppData.MEDIUMTHUMBSIZE);
	}
	public void evt_HomeCard_jToggleButtonSmallSize() {
		if (isUpdating()) {
			return;
		}
		adjustThumbButtonSize(AppData.SMALLTHUMBSIZE);
	}
	public void evt_HomeCard_jToggleButtonType1xx() {
		if (isUpdating()) {
			return;
		}
		if(thumbMap == null) { return; }
		Iterator<MeThumbButton> i = thumbMap.iterator();
		while(i.hasNext()) {
			MeThumbButton m = i.next();
			// Only the first character of the button name decides the group, so "1060010201"
			// counts as 1xx.
			m.setVisible(m.getName().startsWith("1"));
		}
		homeCard.getMeScrollPane().update();
	}
	public void evt_HomeCard_jToggleButtonType2xx() {
		if (isUpdating()) {
			return;
		}
		if(thumbMap == null) { return; }
		Iterator<MeThumbButton> i = thumbMap.iterator();
		while(i.hasNext()) {
			MeThumbButton m = i.next();
			m.setVisible(m.getName().startsWith("2"));
		}
		homeCard.getMeScrollPane().update();
	}
	public void evt_HomeCard_jToggleButtonAll() {
		if (isUpdating()) {
			return;
		}
		if(thumbMap == null) { return; }
		Iterator<MeThumbButton> i = thumbMap.iterator();
		while(i.hasNext()) {
			MeThumbButton m = i.next();
			m.setVisible(true);
		}
		homeCard.getMeScrollPane().update();
	}
	/**
	 * das WINDOW-Close Event muss auch abgefangen werden
	 * <ul>
	 * <li>ist die Druckvorschau aktiv, wird nur zum Dokument zur&uuml;ckgekehrt
	 * <li>sonst wird das Dokument geschlossen bzw. das Programm beendet
	 * </ul>
	 */
	public void evt_AppFrame_windowClosing() {
		DocumentPresenter docPresenter = getActiveDocPresenter();
		/*
		 * wenn Druckvorschau aktiv ist,
		 * kehre zum Dokument zurueck
		 */
		if(previewCard != null) {
			/*
			 * aktiviere das Dokumentenfenster und das Menue wieder
			 */
			getAppFrame().showPanel(docPresenter.getIDString());
			getAppFrame().getCalmeMenuBar().setVisible(true);
			getAppFrame().removePanel(previewCard);
			previewCard.cleanUp();
			previewCard.setVisible(false);
			previewCard = null;
			previewActive = false;
		} else { 
			/*
			 * Pr&uuml;fe:
			 * gibt es ein Dokument?
			 */				
			if (docPresenter != null) {
				// With a document open, closing the window closes only that document (after the
				// save check) and the program stays on the home card.
				closeRequest(docPresenter);
			} else {
				/*
				 * es gibt kein Dokument,
				 * die Absicht kann also nur darin bestehen, dass man das Programm verlassen will
				 */
				cleanUp();
			}
		}
	}
	/**
	 * Erzeuge Dialog für Program Info.
	 */
	public void evt_AppFrame_jMenuItemAbout() {
		AboutDialog ad = new AboutDialog(getAppFrame());
		ad.pack();
		ad.setLocationRelativeTo(getAppFrame());
		ad.setVisible(true);
	}
	/** 
	 * Schlie&szlig;en-Request
	 */
	public void evt_AppFrame_jMenuItemClose() {
		DocumentPresenter docPresenter = getActiveDocPresenter();
		/*
		 * wenn es ein Document gibt, starte "Schlie&szlig;en-Request"
		 */
		if(docPresenter != null) {
			closeRequest(docPresenter);
		}
	}

	/**
	 * Drag and Drop Ereignis für file
	 * 
	 * @param 	file
	 */
	public void fileDropped(File file) {
		DebugMe.print("File dropped: " + file.getAbsolutePath());
		/*
		 * Sicherheitsabfrage, 
		 * sollte ein File nachweisbar sein. 
		 */
		if(!file.exists()) {
			return;
		}
		/*
		 * Prüfe, ob ein Dokument vorliegt, das gespeichert werden muss
		 */
		if(checkCurrentDocumentSaved() == -1) {
			return;
		}
		/*
		 * Das Programm braucht nur ein Dokument-Fenster
		 */
		DocumentPresenter docPresenter = getActiveDocPresenter();
		// Only one document window is kept, so the active document is closed before the dropped
		// file is loaded.
		if (docPresenter != null) {
			closeDocument(docPresenter);
		}
		/*
		 * Dokument mit file erzeugen
		 */
		createDoc(file);
	}

	
	/**
	 * lade Dokument, das ausgewählt wurde
	 * 
	 */
	public void evt_AppFrame_jMenuItemOpen() {
		/*
		 * merke das alte (aktuelle) Dokument
		 */
		DocumentPresenter docPresenter = getActiveDocPresenter();
		/*
		 * Prüfe, ob ein Dokument vorliegt, das gespeichert werden muss
		 */
		if(checkCurrentDocumentSaved() == -1) {
			return;
		}
		/*
		 * voreinstellen CUR-Dir und Zeige File-Selektor 
		 */
		getFileChooser().setCurrentDirectory(getCurrentDir());
		int result = getFileChooser().showOpenDialog(getAppFrame());
		if (result != JFileChooser.APPROVE_OPTION) {
			return;
		}
		/*
		 * Wenn ein vorhandenes Fenster, dann schließe es
		 */
		if (docPresenter != null) {
			closeDocument(docPresenter);
		}
		/*
		 * Wenn keine Datei da ist, dann fertig
		 */
		if(!getFileChooser().getSelectedFile().exists()) {
			return;
		}
		/*
		 * Merke aktuelles Verzeichnis
		 * Erzeuge schlie&szlig;lich das neue Fenster
		 */
		setCurrentDir(getFileChooser().getSelectedFile());
		createDoc(getFileChooser().getSelectedFile());
	}
	/**
	 * <ul>
	 * <li>fragt bei ge&auml;ndertem Dokument, ob gespeichert werden soll
	 * <li>tue nichts, solange kein Dokument da ist. 
	 * </ul>
	 * @return	<code>1</code>: gespeichert, <code>0</code>: nicht gespeichert, <code>-1</code>: Speicherdialog abgebrochen oder Speichern fehlgeschlagen
	 */
	private int checkCurrentDocumentSaved() {
		/*
		 * Pr&uuml;fe, ob ein Dokument vorliegt, das gespeichert werden muss
		 */
		DocumentPresenter docPresenter = getActiveDocPresenter();
		if(docPresenter == null) {
			return 0;
		}
		/*
		 * vor dem erneuten Speichern checken, ob Speichern n&ouml;tig ist 
		 */
		if (docPresenter.getDocument().isModified()) {
			/*
			 * Document wurde ge&auml;ndert: 
			 */
			int answer = JOptionPane.showConfirmDialog(null, PresentersBundle.getString("AppPresenter.OptionPaneConfirmSave"),
					PresentersBundle.getString("AppPresenter.OptionPaneTitleSave"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (answer == JOptionPane.YES_OPTION) {
				/*
				 * schlage den Dokumentnamen im zuletzt benutzten Verzeichnis vor
				 */	
				File tempFile = null;
				// currentDir may hold a saved file rather than a directory, so its parent is used
				// then. For example, with /x/a.cme stored and doc name b.cme, the suggestion is
				// /x/b.cme.
				if (getCurrentDir() == null) {
					tempFile = new File(docPresenter.getDocument().getDocName());
				} else if (getCurrentDir().isDirectory()) {
					tempFile = new File(getCurrentDir(), docPresenter.getDocument().getDocName());
				} else {
					tempFile = new File(getCurrentDir().getParent(), docPresenter.getDocument().getDocName());
				}
				getFileChooser().setCurrentDirectory(tempFile);
				getFileChooser().setSelectedFile(tempFile);
				int r = getFileChooser().showSaveDialog(getAppFrame());
				/* 
				 * w&auml;hle einen Dateinamen aus
				 */
				if(r != JFileChooser.APPROVE_OPTION) {
					return -1;
				}
				File saveas = getFileChooser().getSelectedFile();
				int result = docPresenter.getDocument().saveData(saveas);
				/* 
				 * das System ist in einem definierten Zustand weil gespeichert war
				 */
				if (result == 1) {
					setCurrentDir(saveas);
					return 1;
				}
				return -1;
			}
			// 0 covers a NO answer; callers then proceed.
			return 0;
		} // Modified?
		return 0;
	}

	/**
	 * erzeuge Dialog um Druckvorschau einzubinden
	 */
	public void evt_AppFrame_jMenuItemPrint() {
		DocumentPresenter docPresenter = getActiveDocPresenter();
		if(docPresenter != null) {
			printPreviewRequest(docPresenter);
		}
	}
	/**
	 * Close Document Request, der auch das Programm verlässt
	 */
	public void evt_AppFrame_jMenuItemQuit() {
		DocumentPresenter docPresenter = getActiveDocPresenter();
		int canclose = 1;
		if (docPresenter != null) {
			canclose = closeRequest(docPresenter);
		}
		// The program ends only if the document was closed or none was open; a cancelled save
		// keeps everything running.
		if (canclose == 1) {
			cleanUp();
		}
	}
	/**
	 * speichere das Dokument in seine Datei
	 * <ul>
	 * <li>gibt es noch keine Datei, wird wie bei "Speichern unter" verfahren
	 * </ul>
	 */
	public void evt_AppFrame_jMenuItemSave() {
		DocumentPresenter docPresenter = getActiveDocPresenter();
		// The document is saved in place only when its file still exists; otherwise the user is
		// asked for a name as in "save as".
		if (docPresenter.getDocFile() != null && docPresenter.getDocFile().exists()) {
			File saveFile = docPresenter.getDocFile();
			int r = docPresenter.getDocument().saveData(saveFile);
			if(r == 1) {
				// Name and title are updated only when saveData reports 1.
				docPresenter.setDocFile(saveFile);
				docPresenter.getDocument().setDocName(saveFile.getName());
				getAppFrame().setTitle("Calme 2010 - " + docPresenter.getDocument().getDocName());
			}
		} else {
			evt_AppFrame_jMenuItemSaveAs();
		}
	}

	/**
	 * speichere das Dokument unter berücksichtigung des Vorgabe Dateinamens
	 * <ul>
	 * <li>eine neue Datei erh&auml;lt die Endung ".cme", falls sie fehlt
	 * <li>eine vorhandene Datei wird erst nach R&uuml;ckfrage &uuml;berschrieben
	 * </ul>
	 */
	public void evt_AppFrame_jMenuItemSaveAs() {
		DocumentPresenter docPresenter = getActiveDocPresenter();
		if (docPresenter != null) {
			File tempFile = null;
			if (getCurrentDir() == null) {
				tempFile = new File(docPresenter.getDocument().getDocName());
			} else if (getCurrentDir().isDirectory()) {
				tempFile = new File(getCurrentDir(), docPresenter.getDocument().getDocName());
			} else {
				tempFile = new File(getCurrentDir().getParent(), docPresenter.getDocument().getDocName());
			}
			getFileChooser().setCurrentDirectory(tempFile);
			getFileChooser().setSelectedFile(tempFile);
			int result = getFileChooser().showSaveDialog(getAppFrame());
			/* 
			 * w&auml;hle einen Dateinamen aus
			 */
			if(result == JFileChooser.APPROVE_OPTION) {
				File saveFile = getFileChooser().getSelectedFile();
				/*
				 * Abfolge: erst Dateiname checken, dann OVERWRITE Option behandeln
				 */
				if(!saveFile.exists() && !saveFile.getName().endsWith(".cme")) {
					String filename = saveFile.getName()+".cme";
					saveFile = new File(saveFile.getParentFile(), filename);
				}
				if (saveFile.exists()) {
					int overWrite = JOptionPane.showConfirmDialog(getAppFrame(), PresentersBundle.getString("AppPresenter.OptionPaneOverwriteFile"),
							PresentersBundle.getString("AppPresenter.OptionPaneTitleOverwriteFile"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

					/* 
					 * bei Abbruch nicht speichern
					 */
					if (overWrite == JOptionPane.CANCEL_OPTION || overWrite == JOptionPane.CLOSED_OPTION) {
						return;
					}
				}
				int r = docPresenter.getDocument().saveData(saveFile);
				/*
				 * das System ist in einem definierten Zustand weil gespeichert war
				 */
				if (r == 1) {
					docPresenter.setDocFile(saveFile);
					docPresenter.getDocument().setDocName(saveFile.getName());
					getAppFrame().setTitle("Calme 2010 - " + docPresenter.getDocument().getDocName());
					// The saved file itself is stored as current directory; the save dialogs
					// resolve it to its parent.
					setCurrentDir(saveFile);
				}
			}
		}
	}

	/**
	 * Bringe Dialog zum nachladen von Updates.
	 */
	public void evt_AppFrame_jMenuItemUpdate() {
		UpdatePresenter.showUpdateDialog(this);
	}

	/**
	 * Bringe Dialog für Holidays
	 * <ul>
	 * <li>Muss auch Dokumentenfarben updaten
	 * </ul>
	 */
	public void evt_AppFrame_jMenuItemHolidays() {
		/*
		 * hole die Collection vom globalen Singleton Object.
		 */
		HolidaysPresenter.showHolidaysDialog(getAppFrame(), HolidayCollection.getCollection());
		DocumentPresenter docPresenter = getActiveDocPresenter();
		if (docPresenter != null) {
			docPresenter.getDocPane().updateView();
		}
	}

	/**
	 * Bringe Dialog für die Themen der 101er Dokumente.
	 */
	public void evt_AppFrame_jMenuItemThemes101() {
		/*
		 * 1. Argument ist ein Frame
		 * 2. Theme
		 * 3. Index Scene
		 * 4. Theme Collection
		 * 5. Flag isEditingPrefs
		 */
		DocumentPresenter dp = getActiveDocPresenter();
		// The theme dialog edits the document only for types starting with the 101 base type;
		// otherwise it opens with no theme in preference-editing mode.
		if (dp != null && dp.getDocument().getDocType().startsWith(Doc_101_001_xxxx.BASETYPE)) {
			Doc_101_001_xxxx mydoc = (Doc_101_001_xxxx)dp.getDocument();
			ThemeC101.Scene scene = ThemesPresenter.showThemesDialog(getAppFrame(), mydoc.getTheme(), mydoc.getSceneIndex(), ThemeCollectionC101.getCollection(), false);
			if (scene != null) {
				// This is a reference comparison, so only a different theme object replaces the
				// document's theme.
				if (scene.getTheme() != mydoc.getTheme()) {
					mydoc.setTheme(scene.getTheme());
				}
				// Only scene indexes 0 to 11 are applied; any other index leaves the scene
				// unchanged.
				if (scene.getIndex() >= 0 && scene.getIndex() < 12) {
					mydoc.setSceneIndex(scene.getIndex());
				}
			}
			dp.updateUI();
		} else {
			ThemesPresenter.showThemesDialog(getAppFrame(), null, 0, ThemeCollectionC101.getCollection(), true);
		}
	}

	/**
	 * Bringe Preferences.
	 */
	public void evt_AppFrame_jMenuItemPrefs() {
		// The preferences dialog is opened later on the event thread, after the menu event has
		// finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Prefs prefs = Prefs.getInstance();
				PreferencesPresenter.showPreferencesDialog(getAppFrame(), prefs);
			}
		});
	}

	/**
	 * "Schalter" für Tooltips
	 */
	public void evt_AppFrame_jCheckBoxMenuItemTooltips() {
		if (getAppFrame().getJCheckBoxMenuItemTooltips().isSelected()) {
			ToolTipManager.sharedInstance().setEnabled(true);
		} else {
			ToolTipManager.sharedInstance().setEnabled(false);
		}
	}

	/** Sprachauswahl: 
	 * 
	 *  automatische Sprache
	 * 
	 */
	public void evt_AppFrame_jCheckBoxMenuItemAutoAppLanguage() {
		if (this.isUpdating()) { 
			return; 
		}
		// Globale Einstellungen
		LocalePrefs.getInstance().setAppLanguage(AppData.DEFAULTLOCALE);
		LocalePrefs.getInstance().setAutoAppLanguage(true);
		// Speichern der Einstellungen
		Prefs.getInstance().storePrefs();
		languageChangeInfoMessage();
	}

	public void evt_AppFrame_jCheckBoxMenuItemDE() {
		if (this.isUpdating()) { 
			return; 
		}
		// Globale Einstellungen
		LocalePrefs.getInstance().setAppLanguage(new Locale("de"));
		LocalePrefs.getInstance().setAutoAppLanguage(false);
		// Speichern der Einstellungen
		Prefs.getInstance().storePrefs();
	    languageChangeInfoMessage();
	}

	public void evt_AppFrame_jCheckBoxMenuItemEN() {
		if (this.isUpdating()) {
			return;
		}
		// Globale Einstellungen
		LocalePrefs.getInstance().setAppLanguage(new Locale("en"));
		LocalePrefs.getInstance().setAutoAppLanguage(false);
		// Speichern der Einstellungen
		Prefs.getInstance().storePrefs();
		languageChangeInfoMessage();
	}

	public void evt_AppFrame_jMenuItemExamples() {
    }

	private void languageChangeInfoMessage() {
		JOptionPane.showMessageDialog(getAppFrame(), PresentersBundle.getString("AppPresenter.OptionPaneLanguageChange"), 
				PresentersBundle.getString("AppPresenter.OptionPaneTitleLanguageChange"), JOptionPane.INFORMATION_MESSAGE);
	}


	/*
	 *  =============================================================
	 *  --- Der PrintPreview-Controller-Interface -------------- 
	 * ============================================================= 
	 */	
	/**
	 * Haken für CropMarks
	 * <ul>
	 * <li>hole den Doc dazu vom PrintPreviewCard
	 * </ul>
	 *  
	 * @param 	card
	 */
	public void evt_PrintPreviewCard_jCheckBoxCropmarks(PrintPreviewCard card) {
		// The guard keeps programmatic updates from updatePrintPreviewControls from writing back
		// into the document.
		if(isUpdating()) { return; }
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setWithCropMarks(card.getJCheckBoxCropmarks().isSelected());
		// ganzes Dokument update!!
		PrintPreviewCard pp = card;
		pp.updateView();
	}
	/**
	 * Anzahl Kopien pro Seite
	 */
	public void evt_PrintPreviewCard_jSpinnerCopies(PrintPreviewCard card) {
		if(isUpdating()) { return; }
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setCopiesPerPage(((Integer)card.getJSpinnerCopies().getValue()));
		// Ansicht aktualisieren
		card.updateView();
	}
	/**
	 * zur&uuml;ck von der Druckvorschau zum Dokument
	 */
	public void evt_PrintPreviewCard_sButtonBack(PrintPreviewCard card) {
		if (card == null) { 
			return; 
		}
		// The document card is shown and the menu bar restored before the preview card is removed,
		// and the preview state is cleared.
		getAppFrame().showPanel(card.getDocPresenter().getIDString());
		getAppFrame().getCalmeMenuBar().setVisible(true);
		previewActive = false;
		previewCard = null;
		activeDocument = card.getDocPresenter().getID();
		getAppFrame().removePanel(card);
		card.cleanUp();
		card.setVisible(false);
	}
	/**
	 *  Seite einrichten
	 * @param 	card
	 */
	public void evt_PrintPreviewCard_sButtonPageSetup(final PrintPreviewCard card) {
		getAppFrame().setCursor(AppData.getWaitCursor());
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				DocCalme doc = card.getDocPresenter().getDocument();
				DocumentPresenter presenter = card.getDocPresenter();
				// This runs deferred on the event thread; the wait cursor set before it stays
				// until the dialog has been handled.
				PageFormat pf = presenter.getPrinterJob().pageDialog(doc.getMediaFormat());
				// PrinterJob.pageDialog returns the very same PageFormat object when the dialog is
				// cancelled, so an identity comparison is enough to detect a change.
				if (pf != doc.getMediaFormat()) {
					// hat sich geaendert!
					presenter.validatePageFormat(pf);
					card.updateView();
					updatePrintPreviewControls(card, presenter);
				}
				getAppFrame().setCursor(AppData.getDefaultCursor());
			}
		});
	}
	/**
	 *  Druck
	 * @param 	card
	 */
	public void evt_PrintPreviewCard_sButtonPrint(final PrintPreviewCard card) {
		final DocumentPresenter presenter = card.getDocPresenter();
		getAppFrame().setCursor(AppData.getWaitCursor());
		/*
		 * gib <code>printable</code> frei und setze die aktuelle mediaFormat-Variable
		 */
		presenter.getPrinterJob().setPrintable(presenter.getDocument(), presenter.getDocument().getMediaFormat());
		// Printing runs off the event thread so the print dialog and the print call do not block
		// the UI.
		new Thread(new Runnable() {
			public void run() {
				try {
					/*
					 *  merke den bisherigen Drucker, um ihn bei Abbruch wiederherzustellen
					 */
					PrintService service = presenter.getPrinterJob().getPrintService();
					if (presenter.getPrinterJob().printDialog()) {
						presenter.getPrinterJob().setJobName("Calme Document "+presenter.getDocument().getFriendlyID());
						/*
						 * Wurde der Printer gewechselt? Wenn ja, kalkuliere mal die MediaFormat usw.
						 */
						final PrintService newService = presenter.getPrinterJob().getPrintService();
						// After a printer change the page format is recalculated before printing,
						// so the job fits the new printer's media.
						if (service != newService) {
							DebugMe.print("service gewechselt");
							/*
							 *  Jetzt muss ich Seitenformat neu ermitteln.
							 */
							presenter.validatePageFormat();
							// This runs on a background thread, so the preview card and its
							// controls are updated through invokeLater on the event thread.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (card != null) {
										card.updateView();
										updatePrintPreviewControls(card, presenter);
										updateStart();
										card.getJComboBoxPrinter().setSelectedItem(newService);
										updateEnd();
									}
								}
							});
						}
						/*
						 * Starte jetzt den Drucker...
						 */
						presenter.getPrinterJob().print();
					} else {
						/*
						 * Dialog wurde mit CANCEL verlassen, stelle die vorherige Einstellung wieder her
						 */
						presenter.getPrinterJob().setPrintService(service);
					} 
				} catch (PrinterException e) { 
					e.printStackTrace();
				}
				getAppFrame().setCursor(AppData.getDefaultCursor());
			}
		}).start();
	}
	/** 
	 * Ausrichtung zentriert
	 * @param 		card
	 */
	public void evt_PrintPreviewCard_stButtonCenter(PrintPreviewCard card) {
		if (isUpdating()) { 
			return; 
		}
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setAlign(SwingConstants.CENTER);
		card.updateView();
	}
	/** 
	 * Ausrichtung oben rechts
	 * 
	 * @param 		card
	 */
	public void evt_PrintPreviewCard_stButtonNorthEast(PrintPreviewCard card) {
		if (isUpdating()) { 
			return; 
		}
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setAlign(SwingConstants.NORTH_EAST);
		card.updateView();
	}
	/** 
	 * Ausrichtung oben links
	 * 
	 * @param 		card
	 */
	public void evt_PrintPreviewCard_stButtonNorthWest(PrintPreviewCard card) {
		if (isUpdating()) { 
			return; 
		}
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setAlign(SwingConstants.NORTH_WEST);
		card.updateView();
	}
	/** 
	 * Ausrichtung unten rechts
	 * 
	 * @param 		card
	 */
	public void evt_PrintPreviewCard_stButtonSouthEast(PrintPreviewCard card) {
		if (isUpdating()) { 
			return; 
		}
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setAlign(SwingConstants.SOUTH_EAST);
		card.updateView();
	}
	/** 
	 * Ausrichtung unten links
	 * 
	 * @param 	card
	 */
	public void evt_PrintPreviewCard_stButtonSouthWest(PrintPreviewCard card) {
		if (isUpdating()) { 
			return; 
		}
		/*
		 * aktivieren 
		 */
		card.getDocPresenter().getDocument().setAlign(SwingConstants.SOUTH_WEST);
		card.updateView();
	}
	/** 
	 * Drucker wurde gewechselt
	 * 
	 * @param 	card
	 */
	public void evt_PrintPreviewCard_jComboBoxPrinter(PrintPreviewCard card) {
		PrintService ps = (PrintService)card.getJComboBoxPrinter().getSelectedItem();
		/*
		 * wenn es den Drucker gibt...
		 */
		try {
			card.getDocPresenter().getPrinterJob().setPrintService(ps);
		} catch (PrinterException e) {
			// If the job rejects the selected service, the printer job is reset. The page format
			// is revalidated in both cases.
			card.getDocPresenter().resetPrinterJob();
		}
		card.getDocPresenter().validatePageFormat();
		card.updateView();
		updatePrintPreviewControls(card, card.getDocPresenter());
	}

	/** 
	 * aktualisiere die Controls der Druckvorschau aus dem Dokument
	 * 
	 * @param 	card
	 * @param 	presenter
	 */
	public void updatePrintPreviewControls(PrintPreviewCard card, DocumentPresenter presenter) {
		if (card == null || presenter == null) {
			return;
		}
		updateStart();
		if (presenter.getDocument() != null) {
			/*
			 * Controls aktualisieren 
			 */
			DocCalme doc = presenter.getDocument();
			// The tool panel is hidden for documents that fit the page.
			card.setVisibleToolPanel(!doc.isFittingPage());
			card.getJCheckBoxCropmarks().setSelected(doc.isWithCropMarks());
			card.updateAlignButtons(doc.getAlign());
			/*
			 * JSpinnerCopies aktualisieren
			 */
			card.getJSpinnerCopies().setValue(doc.getMaxCopiesPerPage());
			// Kopien auf das Maximum begrenzen, bevor das Spinner-Model gesetzt wird
			if (doc.getCopiesPerPage() > doc.getMaxCopiesPerPage()) {
				doc.setCopiesPerPage(doc.getMaxCopiesPerPage());
			}
			// SpinnerNumberModel rejects a value outside min..max, so the copy count is clamped
			// first. For example, 6 copies with a maximum of 4 gives the model (4, 1, 4, 1).
			card.getJSpinnerCopies().setModel(new SpinnerNumberModel(doc.getCopiesPerPage(),1,doc.getMaxCopiesPerPage(),1));
		}
		updateEnd();
	}	
	/*
	 * =======================================================================
	 * cleanUp - Aufr&auml;umen
	 * =======================================================================
	 */
	
	public void cleanUp() {
		// All document presenters are cleaned up before the shared views are torn down and the
		// frame is disposed.
		Collection<DocumentPresenter> presenters = docPresenterMap.values();
		for (DocumentPresenter p : presenters) {
			p.cleanUp();
		}
		docPresenterMap.clear();
			
		Iterator<MeThumbButton> buttons = thumbMap.iterator();
		while(buttons.hasNext()) {
			buttons.next()._finalize();
		}
		thumbMap.clear();
		liveHelpMap.clear();
		getAppFrame().removePanel(homeCard);
		homeCard.cleanUp();
		homeCard = null;
		appFrame.cleanUp();
		appFrame.dispose();
		appFrame = null;
		fileChooser = null;
		currentDir = null;
		DebugMe.text("Programm wird beendet...");
		// EventMaps sichern
		SimpleEventMap[] mapList = HolidayCollection.getCollection().getMapList();
		// Only changed event maps are written back before the trash cans are emptied.
		for (SimpleEventMap map: mapList) {
			if (map.isMapChanged()) {
				map.saveEventMap();
			}
		}
		HolidayCollection.getCollection().emptyTrashCan();
		ThemeCollectionC101.getCollection().emptyDustBin();
	}

	public void updateUI() {
	}

	/*
	 * Getters and Setters
	 */

	public File getCurrentDir() {
		return currentDir;
	}

	public void setCurrentDir(File currentDirectory) {
		this.currentDir = currentDirectory;
	}

} // AppPresenter
