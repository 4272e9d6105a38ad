/*
 * Builds and runs one open document: a static factory turns a type string into a document model,
 * registers a fixed set of option cards for that model's family on a base card, and picks the pane
 * that shows the document. A second factory reads the type from a properties entry inside a zip
 * file, builds through the first factory, then loads the data. Page formats come from a lazily
 * created printer job and are made borderless and validated before the document stores them. Base
 * card events go to the app presenter or the pane, while updateUI and cleanUp fan out over every
 * card presenter.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.DocBaseCardHandler;
import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.calme.model.Doc_101_001_0101;
import com.dalvefen.calme.model.Doc_101_001_0201;
import com.dalvefen.calme.model.Doc_101_001_0301;
import com.dalvefen.calme.model.Doc_101_001_03xx;
import com.dalvefen.calme.model.Doc_101_001_0401;
import com.dalvefen.calme.model.Doc_101_001_04xx;
import com.dalvefen.calme.model.Doc_101_001_xxxx;
import com.dalvefen.calme.model.Doc_106_001_0201;
import com.dalvefen.calme.model.Doc_106_001_xxxx;
import com.dalvefen.calme.model.Doc_112_001_0101;
import com.dalvefen.calme.model.Doc_112_001_0201;
import com.dalvefen.calme.model.Doc_112_001_xxxx;
import com.dalvefen.calme.model.Doc_1xx;
import com.dalvefen.calme.model.Doc_201_001_0101;
import com.dalvefen.calme.model.Doc_201_001_0102;
import com.dalvefen.calme.model.Doc_201_001_0103;
import com.dalvefen.calme.model.Doc_201_001_0201;
import com.dalvefen.calme.model.Doc_201_001_0401;
import com.dalvefen.calme.model.Doc_201_001_xxxx;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.view.C201EditorPane;
import com.dalvefen.calme.view.DocBaseCard;
import com.dalvefen.calme.view.DocPane;
import com.dalvefen.calme.view.STBBorder;
import com.dalvefen.calme.view.STBColumns;
import com.dalvefen.calme.view.STBDate;
import com.dalvefen.calme.view.STBFont;
import com.dalvefen.calme.view.STBFormat;
import com.dalvefen.calme.view.STBImage;
import com.dalvefen.calme.view.STBMargins;
import com.dalvefen.calme.view.STBTheme;
import com.dalvefen.calme.view.SimplePreviewPane;
import com.dalvefen.java.util.DebugMe;
import com.dalvefen.java.util.MeUtilities;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.print.PrintService;
import javax.swing.SwingUtilities;

/**
 * Implements DocBaseCardHandler, and getDocBaseCard passes this presenter to the DocBaseCard it
 * creates, so the base card's button and toolbar events arrive in the docBaseCard_ and
 * evt_docBaseCard_ methods below.
 */
public class DocumentPresenter extends Presenter implements DocBaseCardHandler{

	/**
	 * Shared by all instances and only ever incremented, so the first presenter gets ID 1, the
	 * second ID 2, and so on; the ID feeds the default document name.
	 */
	private static int counter=0;
	/**
	 * Filled on the first call to getPrintServices and then reused by every caller.
	 */
	private static PrintService[] printServices = null;

	private DocCalme document;
	private AppPresenter appPresenter;
	/**
	 * Created on first use by getPrinterJob and replaced by resetPrinterJob; all page format
	 * validation goes through it.
	 */
	private PrinterJob pJob = null;
	private int docID;
	/**
	 * Stays null for newly created documents; the file-loading factory sets it to the source file.
	 */
	private File docFile = null;
	/**
	 * Created lazily by getDocBaseCard, so code inside this class goes through that getter rather
	 * than the field.
	 */
	private DocBaseCard docBaseCard;
	private DocPane docPane;
	/**
	 * Holds card presenters in the order the factory registers them; updateUI and cleanUp walk
	 * this list in that order.
	 */
	private ArrayList<CardPresenter> cardPresenterList = new ArrayList<CardPresenter>();

	/**
	 * Private, so instances come only from the factories; the ID is taken here, before the type
	 * string is checked.
	 */
	private DocumentPresenter(AppPresenter appPresenter)
	{
		docID = ++counter;
		this.appPresenter= appPresenter;
	}


	/**
	 * Returns null for a null argument, for a type outside the three families, or for an unknown
	 * exact type inside a family. In each family an exact string match such as "1120010201" picks
	 * the model, and a string that only shares the prefix returns null.
	 */
	public static DocumentPresenter createDocument(AppPresenter appPresenter, String docType)
	{
		if (appPresenter==null || docType ==null)
			return null;
		DocumentPresenter docPresenter = new DocumentPresenter(appPresenter);
		if (docType.startsWith (Doc_112_001_xxxx.BASETYPE) || docType.startsWith (Doc_106_001_xxxx.BASETYPE)) {
			Doc_1xx doc1xx = null;
			if (docType.startsWith (Doc_112_001_xxxx.BASETYPE))
			{
				if ("1120010201".equals(docType))
					doc1xx = new Doc_112_001_0201();
				else if ("1120010101".equals(docType))
					doc1xx = new Doc_112_001_0101();
				else 
					return null;
			}
			else if (docType.startsWith (Doc_106_001_xxxx.BASETYPE))
			{
				if ("1060010201".equals(docType))
					doc1xx = new Doc_106_001_0201();
				else 
					return null;
			}
			if (doc1xx != null && docPresenter != null)
			{
				// The document is assigned before the paper format call so getDefaultPaperFormat
				// can copy its orientation, and before the first getDocBaseCard call so the type
				// label is filled in.
				docPresenter.document = doc1xx;

				docPresenter.getDocument().setMediaFormat(docPresenter.getDefaultPaperFormat());

				// Each step pairs a toolbar toggle button with the panel of a new card presenter
				// and records the presenter for later updates. Here they are registered in the
				// order date, format, margins, colour scheme, font.
				STBDate stbDate = new STBDate();
				CardDatePresenter cardDatePresenter = new CardDatePresenter(docPresenter, doc1xx, stbDate);
				docPresenter.cardPresenterList.add(cardDatePresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbDate, cardDatePresenter.getDateCard(doc1xx.getDocType()));


				STBFormat stbFormat = new STBFormat();
				CardFormatPresenter cardFormatPresenter = new CardFormatPresenter(docPresenter, doc1xx, stbFormat);
				docPresenter.cardPresenterList.add(cardFormatPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbFormat, cardFormatPresenter.getFormatCard());

				STBMargins stbMargins = new STBMargins();
				CardMarginsPresenter cardMarginsPresenter = new CardMarginsPresenter(docPresenter, doc1xx, stbMargins);
				docPresenter.cardPresenterList.add(cardMarginsPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbMargins, cardMarginsPresenter.getMarginsCard());

				STBTheme stbTheme= new STBTheme();
				// Only this family relabels the theme button from the resource bundle and uses the
				// colour scheme card; the 101 family keeps the button's own text and uses a theme
				// card fed by the C101 theme collection.
				stbTheme.setText(PresentersBundle.getString( "DocumentPresenter.STBColors"));
				CardColorSchemePresenter cardColorSchemePresenter=new
						CardColorSchemePresenter (docPresenter,doc1xx, stbTheme);
				docPresenter.cardPresenterList.add(cardColorSchemePresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbTheme,
						cardColorSchemePresenter.getCardColorScheme());

				STBFont stbFont = new STBFont();
				CardFontPresenter cardFontPresenter = new CardFontPresenter(docPresenter, doc1xx, stbFont);
				docPresenter.cardPresenterList.add(cardFontPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbFont, cardFontPresenter.getFontCard());




				// view mode 1: fit to page
				docPresenter.docPane  = new SimplePreviewPane(docPresenter.getDocument(), 1);
				// A non-opaque Swing component lets its parent's background show through where it
				// paints nothing.
				docPresenter.docPane.setOpaque(false); 


				// Selects the date button so that its card is the active one when the document
				// opens.
				docPresenter.getDocBaseCard().selectToggleButton(stbDate);
				docPresenter.getDocument().setModified(false);
			}
			else 
				docPresenter =null;
		}		
		else if (docType.startsWith (Doc_101_001_xxxx.BASETYPE))
		{
			Doc_101_001_xxxx doc101 = null;
			if ("1010010101".equals(docType)) {
				doc101 = new Doc_101_001_0101();
			}
			else if ("1010010201".equals(docType)) {
				doc101 = new Doc_101_001_0201();
			}
			else if ("1010010301".equals(docType)) {
				doc101 = new Doc_101_001_0301();
			}
			else if ("1010010401".equals(docType)) {
				doc101 = new Doc_101_001_0401();
			}
			else 
				return null;

			if (doc101 !=null) {
				docPresenter.document = doc101;

				docPresenter.getDocument().setMediaFormat(docPresenter.getDefaultPaperFormat());

				STBDate stbDate = new STBDate();
				CardDatePresenter cardDatePresenter = new CardDatePresenter(docPresenter, doc101, stbDate);
				docPresenter.cardPresenterList.add(cardDatePresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbDate,
						cardDatePresenter.getDateCard(doc101.getDocType()));


				STBFormat stbFormat = new STBFormat();
				CardFormatPresenter cardFormatPresenter = new CardFormatPresenter(docPresenter, doc101, stbFormat);
				docPresenter.cardPresenterList.add(cardFormatPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbFormat, cardFormatPresenter.getFormatCard());

				STBMargins stbMargins = new STBMargins();
				CardMarginsPresenter cardMarginsPresenter = new CardMarginsPresenter(docPresenter, doc101, stbMargins);
				docPresenter.cardPresenterList.add(cardMarginsPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbMargins, cardMarginsPresenter.getMarginsCard());

				STBTheme stbTheme= new STBTheme();
				CardThemePresenter cardThemePresenter=new CardThemePresenter(docPresenter, doc101,
						ThemeCollectionC101.getCollection(), stbTheme);
				docPresenter.cardPresenterList.add(cardThemePresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbTheme, cardThemePresenter.getCardTheme());
				// The columns card is left out for types that start with the 04xx or 03xx subtype
				// prefix, so those documents get one option card fewer.
				if (!(docType.startsWith(Doc_101_001_04xx.SUBTYPE) || docType.startsWith(Doc_101_001_03xx.SUBTYPE))) {
					STBColumns stbColumns= new STBColumns();
					CardColumnsPresenter cardColumnsPresenter = new CardColumnsPresenter(docPresenter, doc101,stbColumns);
					docPresenter.cardPresenterList.add(cardColumnsPresenter);
					docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbColumns, cardColumnsPresenter.getCardColumns());
				}


				STBFont stbFont = new STBFont();
				CardFontPresenter cardFontPresenter = new CardFontPresenter(docPresenter, doc101, stbFont);
				docPresenter.cardPresenterList.add(cardFontPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbFont, cardFontPresenter.getFontCard());



				// view mode 1: fit to page
				docPresenter.docPane = new SimplePreviewPane(docPresenter.getDocument(), 1);
				docPresenter.docPane.setOpaque(false); 

				docPresenter.getDocBaseCard().selectToggleButton(stbDate);
			}
			else 
				docPresenter =null;
		}
		else if (docType.startsWith (Doc_201_001_xxxx.BASETYPE))
		{
			Doc_201_001_xxxx doc201 = null;
			if (docType.equals("2010010101")) {
				doc201 = new Doc_201_001_0101();
			}
			else if (docType.equals("2010010102")) {
				doc201 = new Doc_201_001_0102();
			}
			else if (docType.equals("2010010103")) {
				doc201 = new Doc_201_001_0103();
			}
			else if (docType.equals("2010010201")) {
				doc201 = new Doc_201_001_0201();
			}
			else if (docType.equals("2010010401")) {
				doc201 = new Doc_201_001_0401();
			}
			else 
				return null;

			if (doc201 !=null) {
				docPresenter.document = doc201;

				docPresenter.getDocument().setMediaFormat(docPresenter.getDefaultPaperFormat());

				STBDate stbDate = new STBDate();
				CardDatePresenter cardDatePresenter = new CardDatePresenter(docPresenter, doc201, stbDate);
				docPresenter.cardPresenterList.add(cardDatePresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbDate,
						cardDatePresenter.getDateCard(doc201.getDocType()));


				STBFormat stbFormat = new STBFormat();
				CardFormatPresenter cardFormatPresenter =
						new CardFormatPresenter(docPresenter, doc201, stbFormat);
				docPresenter.cardPresenterList.add(cardFormatPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbFormat,
						cardFormatPresenter.getFormatCard());

				STBMargins stbMargins = new STBMargins();
				CardMarginsPresenter cardMarginsPresenter = new CardMarginsPresenter(docPresenter, doc201, stbMargins);
				docPresenter.cardPresenterList.add(cardMarginsPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbMargins, cardMarginsPresenter.getMarginsCard());

				// This editor pane is given to the image card presenter and later becomes the
				// document pane, so image tools act on the same pane the user sees.
				C201EditorPane c2EditorPane = new C201EditorPane(doc201);
				
				STBImage stbImage = new STBImage();
				CardImagePresenter cardImagePresenter = new CardImagePresenter(docPresenter, doc201, c2EditorPane, stbImage);
				
				docPresenter.cardPresenterList.add(cardImagePresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbImage, cardImagePresenter.getImageCard());
				// The crop confirm card is added without a toggle button of its own, unlike the
				// other cards.
				docPresenter.getDocBaseCard().addCard(cardImagePresenter.getCropConfirmCard());

				STBBorder stbBorder= new STBBorder();
				CardBorderPresenter cardBorderPresenter= new CardBorderPresenter(docPresenter, doc201, stbBorder);
				docPresenter.cardPresenterList.add(cardBorderPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbBorder, cardBorderPresenter.getBorderCard());

				STBFont stbFont = new STBFont();
				CardFontPresenter cardFontPresenter = new CardFontPresenter(docPresenter, doc201, stbFont);
				docPresenter.cardPresenterList.add(cardFontPresenter);
				docPresenter.getDocBaseCard().addMeToggleButtonPanelPair(stbFont, cardFontPresenter.getFontCard());




				// The 201 family shows the document in its editor pane instead of a preview pane
				// built with view mode 1, so fit-to-page is marked below through the base card's
				// toggle button.
				docPresenter.docPane = c2EditorPane; 

				docPresenter.getDocBaseCard().selectToggleButton(stbDate);
				// Starts with the image card's move button and the fit-to-page button marked as
				// selected.
				cardImagePresenter.getImageCard().getJToggleButtonMove().setSelected(true);
				docPresenter.getDocBaseCard().getStbFitToPage().setSelected(true);
			}
			else 
				docPresenter =null;
		}
		else 
			docPresenter =null;

		// Runs for every family: attaches the chosen pane, shows the media name, and names the
		// document, e.g. the third presenter gets "newdocument3.cme". The modified flag is cleared
		// last so that the setup calls above leave a new document unmodified.
		if (docPresenter !=null) {
			docPresenter.getDocBaseCard().setDocPane(docPresenter.docPane);
			docPresenter.getDocBaseCard().getJLabelFormat().setText(docPresenter.getDocument().getDocFormat().getMediaName());
			docPresenter.getDocument().setDocName("newdocument" + docPresenter.getID() + ".cme");
			docPresenter.getDocument().setModified(false);
		}
		return docPresenter;
	}


	/**
	 * Returns null when the file is null or missing, when the archive has no "docdata.prop" entry,
	 * when that entry has no "doctype" property, when the type is unknown, or when loadData
	 * returns anything but 1. Zip and IO errors are printed and also end in null.
	 */
	public static DocumentPresenter createDocument(AppPresenter appPresenter, File file)
	{
		if (file!=null && file.exists())
		{
			ZipFile zipfile = null;
			try {
				zipfile = new ZipFile(file);
				
				ZipEntry entry = zipfile.getEntry("docdata.prop");
				if (entry==null) {
					return null;
				}
				
				InputStream is = zipfile.getInputStream(entry);
				Properties docData=new Properties();
				docData.load(is);
				is.close();
				String doctype=docData.getProperty("doctype");
				if (doctype==null) {
					return null;
				}
				// The model and cards are built from the stored type first; only then is the
				// file's content loaded into that model.
				DocumentPresenter docPresenter = createDocument (appPresenter, doctype);
				if (docPresenter ==null) {
					DebugMe.print("docType nicht gültig");
					return null;
				}
				// loadData receives the whole archive file, not the properties stream, so the
				// model reads its own entries.
				int result = docPresenter.getDocument().loadData(file);
				// 1: data loaded successfully
				if (result != 1)
					return null;
				

				// The name taken from the file replaces the generated "newdocumentN.cme" name set
				// by the factory.
				docPresenter.getDocument().setDocName(file.getName());
				docPresenter.setDocFile(file);
				docPresenter.getDocument().updateMetrics();

				// Refreshes all cards and the pane from the loaded data; the modified flag is
				// cleared afterwards so the document opens unmodified.
				docPresenter.updateUI();
				docPresenter.getDocument().setModified(false);
				return docPresenter;
			} catch (ZipException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, including the early returns inside the try, so the archive
				// is closed once it has been opened.
				if (zipfile != null) {
					try {
						zipfile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return null;
		}
		return null;
	}



	/**
	 * The lookup runs only while the cache is null, so later calls return the same array without
	 * querying again.
	 */
	public static PrintService[] getPrintServices()
	{
		if (printServices == null) {
			printServices = PrinterJob.lookupPrintServices();
		}
		return printServices;

	}

	/**
	 * Replaces the job unconditionally; later format validation then uses the new job's defaults
	 * and limits.
	 */
	public void resetPrinterJob(  )
	{
		pJob=PrinterJob.getPrinterJob();
	}
	public PrinterJob getPrinterJob( )
	{
		if (pJob == null) 
			pJob=PrinterJob.getPrinterJob();
		return pJob;
	}

	/**
	 * Takes the printer job's default page, makes it borderless through MeUtilities and lets the
	 * job validate it, which can adjust the paper and imageable area to what the job accepts.
	 * Orientation is copied from the document only when one is set, which is why the factories
	 * assign the document first.
	 */
	public PageFormat getDefaultPaperFormat() 
	{

		PageFormat pf = getPrinterJob().defaultPage();
		PageFormat validPageFormat = MeUtilities.createBorderlessPageFormat(pf);
		validPageFormat = getPrinterJob().validatePage(validPageFormat);
		
		if (getDocument() != null)
				validPageFormat.setOrientation(getDocument().getOrientation());

		return validPageFormat;
	}
	
	/**
	 * Same borderless-then-validate steps as getDefaultPaperFormat but starting from the given
	 * format; the result replaces the document's media format and the whole UI is refreshed, so
	 * the document must already be set.
	 */
	public void validatePageFormat(PageFormat pageFormat)
	{
		PageFormat validPageFormat = MeUtilities.createBorderlessPageFormat(pageFormat);
		validPageFormat = getPrinterJob().validatePage(validPageFormat);
		document.setMediaFormat(validPageFormat);
		updateUI();
	}
	/**
	 * Re-runs validation on the document's current media format, for instance after the printer
	 * job has been reset.
	 */
	public void validatePageFormat()
	{
		validatePageFormat(document.getMediaFormat());
	}

	public AppPresenter getAppPresenter() {return appPresenter;}
	public int getID() {return docID;}
	public String getIDString() {return String.valueOf(docID);}
	public File getDocFile() {return docFile;}
	public void setDocFile(File docFile) {this.docFile = docFile;}
	public DocCalme getDocument() {return document;}

	/**
	 * The type label is set only when the document exists at the first call; later calls return
	 * the cached card unchanged.
	 */
	public DocBaseCard getDocBaseCard() 
	{
		if (docBaseCard==null){
			docBaseCard = new DocBaseCard(this);
			if (getDocument() != null) {
				docBaseCard.getJLabelDocumentType().setText(getDocument().getFriendlyID());
			}
		}
		return docBaseCard;
	}
	public DocPane getDocPane() {return docPane;}

	/**
	 * Ignored while isUpdating() is true; updateUI brackets its refresh with updateStart and
	 * updateEnd. Otherwise asks the app presenter to close this document.
	 */
	@Override
	public void docBaseCard_sButtonGotoHome() {
		if (isUpdating()) return;
		getAppPresenter().closeRequest(this);

	}

	/**
	 * invokeLater defers the request until the current event has finished, so the preview opens
	 * after the button's own handling completes.
	 */
	@Override
	public void docBaseCard_sButtonPreview() {
		if (isUpdating()) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getAppPresenter().printPreviewRequest(DocumentPresenter.this);
			}
		});

	}

	/**
	 * Makes the same deferred print preview request as the preview button.
	 */
	@Override
	public void docBaseCard_sButtonPrint() {
		if (isUpdating()) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getAppPresenter().printPreviewRequest(DocumentPresenter.this);
			}
		});

	}
	/**
	 * Each click changes the pane's scale by a fixed step of 0.05.
	 */
	@Override
	public void evt_docBaseCard_sbZoomIn(DocBaseCard card) {
		getDocPane().scaleUp(0.05);

	}
	@Override
	public void evt_docBaseCard_sbZoomOut(DocBaseCard card) {
		getDocPane().scaleDown(0.05);

	}
	@Override
	public void evt_docBaseCard_stbFitToHeight(DocBaseCard card) {
		// view mode 3: fit to height
		getDocPane().setViewMode(3);	
	}

	@Override
	public void evt_docBaseCard_stbFitToWidth(DocBaseCard card) {
		// view mode 2: fit to width
		getDocPane().setViewMode(2);	
	}

	@Override
	public void evt_docBaseCard_stbFitToPage(DocBaseCard card) {
		// view mode 1: fit to page
		getDocPane().setViewMode(1);	
	}
	@Override
	public void evt_docBaseCard_stbOriginalPageSize(DocBaseCard card) {
		// view mode 0: original size
		getDocPane().setViewMode(0);	
	}
	

	/**
	 * Redraws only the pane, without refreshing the cards or the format label as updateUI does.
	 */
	public void updateView()
	{
		if (docPane!=null)
			docPane.updateView();
	}


	/**
	 * Refreshes each card presenter in registration order, then the pane, then the format label,
	 * so the label shows the media name of the document's current format.
	 */
	@Override
	public void updateUI() 
	{
		updateStart();

		for (CardPresenter cp : cardPresenterList){
			cp.updateUI();
		}
		
		if (docPane!=null)
			docPane.updateView();
		
		getDocBaseCard().getJLabelFormat().setText(getDocument().getDocFormat().getMediaName());
		updateEnd();
	}

	/**
	 * Cleans up every card presenter first, then the base card and pane if they were created.
	 */
	@Override
	public void cleanUp() {
		for (CardPresenter cp : cardPresenterList){
			cp.cleanUp();
		}
		if (docBaseCard != null)
			docBaseCard.cleanUp();
		if (docPane != null)
			docPane.cleanUp();
	}


}
