/*
 * Checks the zoom and fit controls of the document editor and the drawing done by the document
 * itself. The zoom test calls the DocumentPresenter event handlers directly. It compares DocPane's
 * view mode, zoom, zoom label and preferred size with values worked out from the document's pixel
 * size at screen resolution. The drawing tests paint onto a white BufferedImage and count the
 * pixels that changed, so they check that something is drawn and where, not its exact look.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.calme.model.Doc_201_001_xxxx;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.DocBaseCard;
import com.dalvefen.calme.view.DocPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

/** The editor's view controls (DocumentPresenter) and the document's Printable. */
class DocumentViewTest extends ProgramTest {

	@Test
	void zoomButtonsScaleThePreviewAndFitButtonsSetTheViewMode() {
		DocumentPresenter dp = newDoc(app, "1120010101");
		DocBaseCard card = dp.getDocBaseCard();
		DocPane pane = dp.getDocPane();
		DocCalme doc = dp.getDocument();
		JComponent mother = pane.getMotherComponent();
		double dpi = doc.getDpiScreen();

		edt(() -> dp.evt_docBaseCard_stbOriginalPageSize(card));
		assertEquals(DocPane.ORIGINALSIZE, pane.getViewMode());
		assertEquals(1.0, pane.getZoom());
		// At original size the pane's preferred size is the page at zoom 1.0 plus 28 pixels on
		// each axis.
		assertEquals(new Dimension((int) doc.getWidthInPixels(dpi, 1.0) + 28, (int) doc.getHeightInPixels(dpi, 1.0) + 28),
				edt(pane::getPreferredSize));

		edt(() -> dp.evt_docBaseCard_sbZoomIn(card));
		assertEquals(DocPane.CUSTOMSIZE, pane.getViewMode());
		// Each zoom step is 0.05: one step in gives 1.05 and two steps out from there give 0.95,
		// shown as a whole percent.
		assertEquals(1.05, pane.getZoom(), 1e-9);
		assertEquals("105%", edt(() -> pane.getZoomLabel().getText()));
		edt(() -> dp.evt_docBaseCard_sbZoomOut(card));
		edt(() -> dp.evt_docBaseCard_sbZoomOut(card));
		assertEquals(0.95, pane.getZoom(), 1e-9);
		assertEquals("95%", edt(() -> pane.getZoomLabel().getText()));

		edt(() -> dp.evt_docBaseCard_stbFitToWidth(card));
		assertEquals(DocPane.FITWIDTH, pane.getViewMode());
		// Fit to width makes the pane 28 pixels narrower than the mother component.
		assertEquals(edt(mother::getWidth) - 28, edt(pane::getPreferredSize).width);

		edt(() -> dp.evt_docBaseCard_stbFitToPage(card));
		assertEquals(DocPane.FITPAGE, pane.getViewMode());
		double zoom = pane.getZoom();
		// Fit to page only guarantees that both sides of the page fit; the zoom must also stay
		// above 0.1.
		assertTrue(doc.getWidthInPixels(dpi, zoom) <= edt(mother::getWidth), "page fits the width");
		assertTrue(doc.getHeightInPixels(dpi, zoom) <= edt(mother::getHeight), "page fits the height");
		assertTrue(zoom > 0.1);
	}

	@Test
	void printableDrawsPageZeroOnlyAndAnswersPageExists() throws Exception {
		DocCalme doc = newDoc(app, "1120010101").getDocument();
		PageFormat pf = doc.getMediaFormat();
		BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());

		// Page 1 must be refused and leave the page untouched, which the still-white centre pixel
		// checks.
		assertEquals(Printable.NO_SUCH_PAGE, edt(() -> doc.print(g, pf, 1)));
		assertEquals(Color.white.getRGB(), page.getRGB(page.getWidth() / 2, page.getHeight() / 2), "page 1 draws nothing");
		assertEquals(Printable.PAGE_EXISTS, edt(() -> doc.print(g, pf, 0)));
		long drawn = 0;
		for (int x = 0; x < page.getWidth(); x++)
			for (int y = 0; y < page.getHeight(); y++)
				if (page.getRGB(x, y) != Color.white.getRGB())
					drawn++;
		// Page 0 must change more than a tenth of all pixels, for example over 48,000 on a 600 by
		// 800 image.
		assertTrue(drawn > page.getWidth() * page.getHeight() / 10, "page 0 is drawn, " + drawn + " pixels");
	}

	@Test
	void pictureCalendarDrawsItsHeaderBelowTheTopMarginWhateverTheLeftMargin() {
		DocCalme doc = newDoc(app, "2010010102").getDocument();
		// A left margin of 40 against 10 elsewhere; the header must still fall in the band
		// starting at getHeaderYInPixels.
		edt(() -> doc.setMargins(10, 40, 10, 10));
		double dpi = doc.getDpiScreen();
		BufferedImage page = new BufferedImage((int) doc.getWidthInPixels(dpi, 1), (int) doc.getHeightInPixels(dpi, 1),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		edt(() -> ((Doc_201_001_xxxx) doc).paint201Core(g, dpi, 1, true));
		int top = (int) doc.getHeaderYInPixels(dpi, 1, true);
		long dark = 0;
		for (int y = top; y < top + (int) doc.getHeaderHeightInPixels(dpi, 1); y++)
			for (int x = 0; x < page.getWidth(); x++)
				if ((page.getRGB(x, y) & 0xff) < 128)
					dark++;
		assertTrue(dark > 50, "month and year drawn in the header band, " + dark + " dark pixels");
	}
}
