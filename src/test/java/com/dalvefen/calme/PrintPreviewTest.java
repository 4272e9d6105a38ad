/*
 * Drives the print preview in the running program. It picks A6 paper in the editor's format card
 * and opens the preview from the document presenter. It then sets copies, crop marks and alignment
 * through the card's controls, checking that each lands in the document, and goes back to the
 * editor. Each step runs on the event thread and is followed by flush, so the handlers have
 * finished before the document is read.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.calme.model.DocSize;
import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.CardFormat;
import com.dalvefen.calme.view.PrintPreviewCard;

import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

/** The print preview card and the AppPresenter handlers behind its controls. */
class PrintPreviewTest extends ProgramTest {

	/**
	 * Clicks a button that the view keeps in a private field, on the event thread. It then flushes
	 * so the handler's change to the document is visible to the next assertion.
	 */
	private static void click(Object owner, String button) {
		edt(() -> ((AbstractButton) field(owner, button)).doClick());
		flush();
	}

	@Test
	void previewControlsChangeThePrintSettingsAndBackReturnsToTheEditor() {
		DocumentPresenter dp = newDoc(app, "1120010101");
		DocCalme doc = dp.getDocument();
		// A6 on the printer's default page leaves room for more than one copy.
		edt(() -> find(dp.getDocBaseCard(), CardFormat.class).getJComboBoxDocumentFormat().setSelectedItem(DocSize.ISO_A6));
		flush();
		assertEquals(DocSize.ISO_A6, doc.getDocSize());

		edt(dp::docBaseCard_sButtonPreview);
		flush();
		// The app presenter holds the open preview in this private field, and the field is null
		// again after Back.
		PrintPreviewCard card = (PrintPreviewCard) field(app, "previewCard");
		assertNotNull(card);
		assertSame(dp, card.getDocPresenter());
		assertTrue(edt(card::isShowing));
		assertFalse(edt(() -> app.getAppFrame().getCalmeMenuBar().isVisible()));
		assertTrue(doc.getMaxCopiesPerPage() > 1, "copies " + doc.getMaxCopiesPerPage());

		edt(() -> card.getJSpinnerCopies().setValue(2));
		flush();
		assertEquals(2, doc.getCopiesPerPage());
		// Crop marks are on for a new document.
		assertTrue(edt(card.getJCheckBoxCropmarks()::isSelected));
		edt(() -> card.getJCheckBoxCropmarks().doClick());
		flush();
		assertFalse(doc.isWithCropMarks());
		edt(() -> card.getJCheckBoxCropmarks().doClick());
		flush();
		assertTrue(doc.isWithCropMarks());
		// North-west is selected on opening, so it comes last.
		Map<String, Integer> align = Map.of("stButtonNorthEast", SwingConstants.NORTH_EAST,
				"stButtonSouthEast", SwingConstants.SOUTH_EAST, "stButtonSouthWest", SwingConstants.SOUTH_WEST,
				"stButtonCenter", SwingConstants.CENTER, "stButtonNorthWest", SwingConstants.NORTH_WEST);
		// Iterates over a fixed array rather than the map's keys, because Map.of gives no
		// iteration order and the order of clicks matters here.
		for (String button : new String[] { "stButtonNorthEast", "stButtonSouthEast", "stButtonSouthWest",
				"stButtonCenter", "stButtonNorthWest" }) {
			click(card, button);
			assertEquals(align.get(button), doc.getAlign(), button);
		}

		click(card, "sButtonBack");
		assertNull(field(app, "previewCard"));
		assertFalse(edt(card::isShowing));
		assertTrue(edt(() -> dp.getDocBaseCard().isShowing()));
		assertTrue(edt(() -> app.getAppFrame().getCalmeMenuBar().isVisible()));
		assertSame(dp, activeDoc(app));
	}
}
