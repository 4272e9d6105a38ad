/*
 * Checks that the program starts on its home card and that each of the twelve document types opens
 * in an editor with its own row of card buttons. It also checks that documents come back unchanged
 * from a saved .cme file. Documents are made with newDoc and closed with app.closeRequest, so each
 * loop pass starts again with no active document. Reopening goes through app.fileDropped, the path
 * a dropped file takes. The private buttonList field is read so the cards can be compared by class
 * name.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.model.Fontstyle;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.DocBaseCard;
import com.dalvefen.calme.view.HomeCard;
import com.dalvefen.calme.view.ImageEditorPanel;
import com.dalvefen.calme.view.STBImage;
import com.dalvefen.java.swing.MeThumbButton;
import com.dalvefen.java.swing.MeToggleButton;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program starts to its home screen, opens each document type, saves and opens documents. */
class BuildAndStartTest extends ProgramTest {

	/**
	 * Only visible buttons count, because the type filters hide thumbnails instead of removing
	 * them.
	 */
	private List<String> visibleThumbnails() {
		return edt(() -> findAll(app.getAppFrame(), MeThumbButton.class).stream()
				.filter(b -> b.isVisible()).map(b -> b.getName()).collect(Collectors.toList()));
	}

	@Test
	void homeScreenShowsTwelveThumbnailsAndFiltersThem() {
		HomeCard home = edt(() -> find(app.getAppFrame(), HomeCard.class));
		assertTrue(edt(home::isShowing));
		// Twelve thumbnails, one for each document type listed in the next test.
		assertEquals(12, visibleThumbnails().size());

		edt(() -> home.getJToggleButtonTypeC2xx().doClick());
		// Five types begin with 2 and the next filter shows seven beginning with 1, adding up to
		// the twelve of All.
		assertEquals(List.of("2010010101", "2010010102", "2010010103", "2010010201", "2010010401"), visibleThumbnails());
		edt(() -> home.getJToggleButtonTypeC1xx().doClick());
		assertEquals(7, visibleThumbnails().size());
		assertTrue(visibleThumbnails().stream().allMatch(n -> n.startsWith("1")));
		edt(() -> home.getJToggleButtonAll().doClick());
		assertEquals(12, visibleThumbnails().size());

		MeThumbButton thumb = edt(() -> find(home, MeThumbButton.class));
		edt(() -> home.getJToggleButtonLargeSize().doClick());
		// Each size button sets the thumbnails' preferred size to the matching AppData constant.
		assertEquals(AppData.LARGETHUMBSIZE, edt(thumb::getPreferredSize));
		edt(() -> home.getJToggleButtonMediumSize().doClick());
		assertEquals(AppData.MEDIUMTHUMBSIZE, edt(thumb::getPreferredSize));
		edt(() -> home.getJToggleButtonSmallSize().doClick());
		assertEquals(AppData.SMALLTHUMBSIZE, edt(thumb::getPreferredSize));
	}

	@Test
	void eachDocumentTypeOpensInItsEditorWithItsCards() {
		// Maps each type code to its card buttons in display order; 1010010101 and 1010010201 add
		// the columns card, and every type starting with 2 has image and border cards in place of
		// the theme card.
		Map<String, String> cards = Map.ofEntries(
				Map.entry("1120010101", "STBDate STBFormat STBMargins STBTheme STBFont"),
				Map.entry("1120010201", "STBDate STBFormat STBMargins STBTheme STBFont"),
				Map.entry("1060010201", "STBDate STBFormat STBMargins STBTheme STBFont"),
				Map.entry("1010010101", "STBDate STBFormat STBMargins STBTheme STBColumns STBFont"),
				Map.entry("1010010201", "STBDate STBFormat STBMargins STBTheme STBColumns STBFont"),
				Map.entry("1010010301", "STBDate STBFormat STBMargins STBTheme STBFont"),
				Map.entry("1010010401", "STBDate STBFormat STBMargins STBTheme STBFont"),
				Map.entry("2010010101", "STBDate STBFormat STBMargins STBImage STBBorder STBFont"),
				Map.entry("2010010102", "STBDate STBFormat STBMargins STBImage STBBorder STBFont"),
				Map.entry("2010010103", "STBDate STBFormat STBMargins STBImage STBBorder STBFont"),
				Map.entry("2010010201", "STBDate STBFormat STBMargins STBImage STBBorder STBFont"),
				Map.entry("2010010401", "STBDate STBFormat STBMargins STBImage STBBorder STBFont"));
		for (Map.Entry<String, String> type : cards.entrySet()) {
			DocumentPresenter dp = newDoc(app, type.getKey());
			assertEquals(type.getKey(), dp.getDocument().getDocType());
			assertTrue(edt(() -> dp.getDocBaseCard().isShowing()), type.getKey());
			@SuppressWarnings("unchecked")
			List<MeToggleButton> buttons = (List<MeToggleButton>) field(dp.getDocBaseCard(), "buttonList");
			// Buttons are compared by simple class name, joined with spaces in list order.
			assertEquals(type.getValue(), buttons.stream().map(b -> b.getClass().getSimpleName())
					.collect(Collectors.joining(" ")), type.getKey());
			// Closing before the next type keeps one document active at a time, which assertNull
			// confirms.
			edt(() -> app.closeRequest(dp));
			assertNull(activeDoc(app));
		}
	}

	/** Saves the active document, closes it and opens the file as a dropped file. */
	private DocumentPresenter saveAndReopen(DocumentPresenter dp, File file) {
		// The original is closed first, so the active document afterwards must be the reopened
		// one; assertNotSame proves a new presenter was built.
		assertEquals(1, edt(() -> dp.getDocument().saveData(file)));
		edt(() -> app.closeRequest(dp));
		edt(() -> app.fileDropped(file));
		DocumentPresenter reopened = activeDoc(app);
		assertNotNull(reopened);
		assertNotSame(dp, reopened);
		return reopened;
	}

	@Test
	void documentsOfEachFamilySaveAndOpenWithTheSameValues(@TempDir Path dir) throws Exception {
		// One type from each of the three families in the table above.
		for (String type : new String[] { "1120010101", "1060010201", "2010010101" }) {
			DocumentPresenter dp = newDoc(app, type);
			edt(() -> {
				dp.getDocument().setYear(2010);
				dp.getDocument().setMonth(4);
				dp.getDocument().setMargins(12, 13, 14, 15);
				dp.getDocument().setFontName("Serif");
				dp.getDocument().setFontstyle(Fontstyle.BOLD);
			});
			DocumentPresenter re = saveAndReopen(dp, dir.resolve(type + ".cme").toFile());
			assertEquals(type, re.getDocument().getDocType());
			assertEquals(2010, re.getDocument().getYear());
			assertEquals(4, re.getDocument().getMonth());
			// setMargins takes top, left, bottom, right, and the values are read back in that same
			// order as doubles.
			assertEquals(List.of(12.0, 13.0, 14.0, 15.0), List.of(re.getDocument().getMarginTop(),
					re.getDocument().getMarginLeft(), re.getDocument().getMarginBottom(), re.getDocument().getMarginRight()));
			assertEquals("Serif", re.getDocument().getFontName());
			assertEquals(Fontstyle.BOLD, re.getDocument().getFontstyle());
			edt(() -> app.closeRequest(re));
		}
	}

	@Test
	void selectingTheImageCardUnlocksTheImageEditor() {
		DocumentPresenter dp = newDoc(app, "2010010101");
		DocBaseCard card = dp.getDocBaseCard();
		ImageEditorPanel editor = edt(() -> find(card, ImageEditorPanel.class));
		// field reads the editor's private locked flag; a new picture document starts with the
		// editor locked.
		assertEquals(true, field(editor, "locked"));
		STBImage stbImage = edt(() -> find(card, STBImage.class));
		// Selecting the image card unlocks the editor, and selecting another card, here the font
		// card, locks it again.
		edt(() -> card.selectToggleButton(stbImage));
		flush();
		assertEquals(false, field(editor, "locked"));
		edt(() -> card.selectToggleButton(findAll(card, MeToggleButton.class).stream()
				.filter(b -> b.getClass().getSimpleName().equals("STBFont")).findFirst().get()));
		flush();
		assertEquals(true, field(editor, "locked"));
	}
}
