/*
 * Checks the built-in 101 themes end to end. A new diary is painted into an image and its pixels
 * are counted for each theme's colours. A themed diary is saved and dropped back into the program.
 * The themes dialog is opened from the menu or from the theme card to choose or remove themes.
 * Helpers run Swing calls on the event thread and flush before asserting, and teardown disposes
 * leftover dialogs and recycles the themes a test removed.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.model.ThemeC101;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.model.ThemedDoc;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.CardTheme;
import com.dalvefen.calme.view.STBTheme;
import com.dalvefen.calme.view.ThemesDialog;
import com.dalvefen.java.swing.MeButton;

import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The built-in themes: 101 documents draw, save and open with a theme; the themes dialog. */
class ThemesTest extends ProgramTest {

	/** Banner and Saturday/Sunday colours of the built-in placeholder themes. */
	private static final int FLOWERS1_BANNER = 0xf4d6e0, FLOWERS1_SAT = 3046706, FLOWERS1_SUN = 12986408;
	private static final int FRUITS_BANNER = 0xffe0b2, FRUITS_SAT = 15690752, FRUITS_SUN = 12000284;

	/**
	 * Tests compare themes from this collection by identity with assertSame, so the dialog, the
	 * combos and the document must hold these same objects.
	 */
	private final ThemeCollectionC101 themes = ThemeCollectionC101.getCollection();

	@AfterEach
	void closeDialogsAndBringBackTheThemes() {
		// A failed test may leave a dialog open.
		edt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
				.forEach(Window::dispose));
		// Removed themes wait in the dust bin, whose files are deleted when the program stops: bring
		// them back.
		for (String name : new String[] { "Flowers1", "Fruits", "Flowers5" })
			themes.recycleTheme(name);
	}

	/**
	 * Paints the document pane into an off-screen RGB image at the pane's current size. The pane
	 * must already be laid out with a non-zero size, or the BufferedImage constructor throws.
	 */
	private static BufferedImage render(DocumentPresenter dp) {
		return edt(() -> {
			BufferedImage img = new BufferedImage(dp.getDocPane().getWidth(), dp.getDocPane().getHeight(),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			dp.getDocPane().paint(g);
			g.dispose();
			return img;
		});
	}

	/** Counts the pixels within a few levels of the given colour. */
	private static int count(BufferedImage img, int rgb) {
		// Compares red, green and blue separately with a tolerance of 3. For example, target
		// 0xf4d6e0 matches 0xf1d9e3 (each channel off by 3) but not 0xf0d6e0 (red off by 4).
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				int p = img.getRGB(x, y);
				if (Math.abs((p >> 16 & 255) - (rgb >> 16 & 255)) <= 3 && Math.abs((p >> 8 & 255) - (rgb >> 8 & 255)) <= 3
						&& Math.abs((p & 255) - (rgb & 255)) <= 3)
					n++;
			}
		return n;
	}

	/** Waits for a showing dialog holding a component of the given type and returns that component. */
	private static <T> T showing(Class<T> type) {
		AtomicReference<T> found = new AtomicReference<>();
		// waitFor polls this condition. The reference carries the component out of the lambda, and
		// the first matching dialog in Window.getWindows order wins.
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !findAll(w, type).isEmpty()) {
					found.set(findAll(w, type).get(0));
					return true;
				}
			return false;
		});
		return found.get();
	}

	/** Runs the opener as a later event, as the menu does, and returns the themes dialog it shows. */
	private static ThemesDialog openThemesDialog(Runnable opener) {
		// The opener is queued, not awaited, so this thread stays free to poll for the dialog with
		// showing() while the opener runs.
		SwingUtilities.invokeLater(opener);
		ThemesDialog d = showing(ThemesDialog.class);
		flush();
		return d;
	}

	private static List<String> listed(ThemesDialog d) {
		// Reads the offline list's model on the event thread and keeps each entry's toString,
		// which the tests compare with theme names.
		return edt(() -> {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < d.getJListThemesOffline().getModel().getSize(); i++)
				names.add(d.getJListThemesOffline().getModel().getElementAt(i).toString());
			return names;
		});
	}

	/** Selects the theme and picture in the dialog and presses OK. */
	private void choose(ThemesDialog d, String theme, int picture) {
		// Selection is by theme object, so it works only if the list holds the collection's own
		// instances. The flush lets the selection's listeners run before the picture index is set.
		edt(() -> d.getJListThemesOffline().setSelectedValue(themes.getTheme(theme), true));
		flush();
		edt(() -> d.getJListThemeImages().setSelectedIndex(picture));
		edt(() -> d.getJButtonOk().doClick());
		flush();
		assertFalse(edt(d::isShowing));
	}

	private static CardTheme themeCard(DocumentPresenter dp) {
		CardTheme card = edt(() -> find(dp.getDocBaseCard(), CardTheme.class));
		// Selecting the STBTheme toggle button brings the theme card forward, as a user would,
		// before its controls are used.
		edt(() -> dp.getDocBaseCard().selectToggleButton(find(dp.getDocBaseCard(), STBTheme.class)));
		flush();
		return card;
	}

	@Test
	void newDiaryPaintsTheDefaultThemeAndFollowsTheThemeCard() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		ThemedDoc doc = (ThemedDoc) dp.getDocument();
		assertEquals("Flowers1", doc.getTheme().getName());
		CardTheme card = themeCard(dp);

		// Pressing the with-image button turns on theme drawing, which the pixel counts below rely
		// on.
		edt(() -> card.getStbWithImage().doClick());
		flush();
		assertTrue(doc.isUsingTheme());
		BufferedImage img = render(dp);
		// The counts are lower bounds, not exact areas. Any banner area over 500 pixels and any
		// weekend colouring over 100 pixels each pass.
		assertTrue(count(img, FLOWERS1_BANNER) > 500, "banner");
		assertTrue(count(img, FLOWERS1_SAT) > 100 && count(img, FLOWERS1_SUN) > 100, "weekend colours");

		edt(() -> card.getJComboBoxTheme().setSelectedItem(themes.getTheme("Fruits")));
		flush();
		img = render(dp);
		assertEquals("Fruits", doc.getTheme().getName());
		// After switching to Fruits, no pixel may still match any Flowers1 colour within the
		// tolerance of count.
		assertEquals(0, count(img, FLOWERS1_BANNER) + count(img, FLOWERS1_SAT) + count(img, FLOWERS1_SUN));
		assertTrue(count(img, FRUITS_BANNER) > 500 && count(img, FRUITS_SAT) > 100 && count(img, FRUITS_SUN) > 100);

		// The placeholder pictures of a theme share one colour, so the painted picture is told by
		// the scene the document drew.
		edt(() -> card.getJComboBoxImages().setSelectedIndex(4));
		flush();
		// Rendering runs first so the document has painted and set its private scene field. That
		// field is then read by reflection and its index is compared with the combo choice.
		render(dp);
		assertEquals(4, doc.getSceneIndex());
		assertEquals(4, ((ThemeC101.Scene) field(doc, "scene")).getIndex());
	}

	@Test
	void diaryWithThemeAndPictureSavesAndOpensAgain(@TempDir Path dir) {
		DocumentPresenter dp = newDoc(app, "1010010101");
		CardTheme card = themeCard(dp);
		// All three edits run in one event-thread task, so the document holds them all before
		// saveData is called.
		edt(() -> {
			card.getStbWithImage().doClick();
			card.getJComboBoxTheme().setSelectedItem(themes.getTheme("Flowers5"));
			card.getJComboBoxImages().setSelectedIndex(7);
		});
		File file = dir.resolve("diary.cme").toFile();
		assertEquals(1, edt(() -> dp.getDocument().saveData(file)));
		// The old document is closed before the drop, so the file opens as a new document, which
		// assertNotSame checks against the old one.
		edt(() -> app.closeRequest(dp));
		edt(() -> app.fileDropped(file));

		ThemedDoc re = (ThemedDoc) activeDoc(app).getDocument();
		assertNotSame(dp.getDocument(), re);
		// The reopened diary must point at the very theme instance in the collection, not an equal
		// copy.
		assertSame(themes.getTheme("Flowers5"), re.getTheme());
		assertEquals(7, re.getSceneIndex());
		assertTrue(re.isUsingTheme());
	}

	@Test
	void themesDialogListsTheThemesAndOkAppliesTheChoiceToTheDiary() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		ThemedDoc doc = (ThemedDoc) dp.getDocument();
		CardTheme card = themeCard(dp);

		// The dialog is opened from two places, the menu item and the card's list button. Both
		// must list the same themes and apply the choice to the diary and to the card's combos.
		ThemesDialog d = openThemesDialog(app::evt_AppFrame_jMenuItemThemes101);
		assertEquals(List.of("Flowers1", "Flowers5", "Fruits"), listed(d));
		choose(d, "Fruits", 5);
		assertSame(themes.getTheme("Fruits"), doc.getTheme());
		assertEquals(5, doc.getSceneIndex());
		assertSame(doc.getTheme(), edt(() -> card.getJComboBoxTheme().getSelectedItem()));
		assertEquals(5, (int) edt(() -> card.getJComboBoxImages().getSelectedIndex()));

		// The list button is found among the card's MeButtons by its component name.
		MeButton listButton = edt(() -> findAll(card, MeButton.class).stream()
				.filter(b -> "jButtonThemesList".equals(b.getName())).findFirst().get());
		d = openThemesDialog(listButton::doClick);
		assertEquals(List.of("Flowers1", "Flowers5", "Fruits"), listed(d));
		choose(d, "Flowers5", 9);
		assertSame(themes.getTheme("Flowers5"), doc.getTheme());
		assertEquals(9, doc.getSceneIndex());
		assertSame(doc.getTheme(), edt(() -> card.getJComboBoxTheme().getSelectedItem()));
	}

	@Test
	void withoutDiaryTheDialogHasNoOkAndLeavesThePreferredTheme() {
		// With no diary open, OK is hidden. Closing the dialog after selecting another theme must
		// leave the saved preferred theme as it was.
		String preferred = Prefs.getInstance().getTheme();
		ThemesDialog d = openThemesDialog(app::evt_AppFrame_jMenuItemThemes101);
		assertFalse(edt(() -> d.getJButtonOk().isVisible()));
		assertEquals(List.of("Flowers1", "Flowers5", "Fruits"), listed(d));
		edt(() -> d.getJListThemesOffline().setSelectedValue(themes.getTheme("Fruits"), true));
		// A WINDOW_CLOSING event goes through the dialog's own close handling, as the title-bar
		// button would.
		edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		flush();
		assertFalse(edt(d::isShowing));
		assertEquals(preferred, Prefs.getInstance().getTheme());
	}

	@Test
	void removeAsksFirstAndKeepsTheLastTheme() {
		ThemesDialog d = openThemesDialog(app::evt_AppFrame_jMenuItemThemes101);
		JList<?> list = d.getJListThemesOffline();
		edt(() -> list.setSelectedValue(themes.getTheme("Fruits"), true));
		// Remove is pressed twice and answered No, then Yes. Each round waits through showing()
		// for the confirmation pane and answers it by setting its value, and only the state after
		// both rounds is asserted.
		for (int answer : new int[] { JOptionPane.NO_OPTION, JOptionPane.YES_OPTION }) {
			edt(() -> d.getJButtonRemoveTheme().doClick());
			JOptionPane pane = showing(JOptionPane.class);
			edt(() -> pane.setValue(answer));
			flush();
		}
		assertEquals(List.of("Flowers1", "Flowers5"), listed(d));
		assertFalse(themes.contains("Fruits"));

		// With one theme left, Remove does nothing and asks nothing.
		themes.deleteTheme("Flowers5");
		edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		flush();
		ThemesDialog last = openThemesDialog(app::evt_AppFrame_jMenuItemThemes101);
		assertEquals(List.of("Flowers1"), listed(last));
		edt(() -> last.getJButtonRemoveTheme().doClick());
		flush();
		// No showing window may hold an option pane, which shows that Remove asked nothing when
		// one theme was left.
		assertTrue(edt(() -> Arrays.stream(Window.getWindows())
				.noneMatch(w -> w.isShowing() && !findAll(w, JOptionPane.class).isEmpty())));
		assertEquals(List.of("Flowers1"), listed(last));
		assertTrue(themes.contains("Flowers1"));
		edt(() -> last.dispatchEvent(new WindowEvent(last, WindowEvent.WINDOW_CLOSING)));
		flush();
	}
}
