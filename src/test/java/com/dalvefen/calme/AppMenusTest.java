/*
 * Checks the application menu handlers of AppPresenter against a running program, with app
 * supplied by ProgramTest. A test that opens a modal dialog starts a helper thread (answer,
 * answerOption or answerFile) before the menu event. That thread clicks the dialog or sets its
 * value, and the test joins it before asserting, because the triggering call does not return while
 * the dialog is open. Global Swing state that a test changes, the look and feel and the tooltip
 * manager, is restored in finally blocks. Several tests call modify first so that closing raises
 * the save question.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.AboutDialog;
import com.dalvefen.calme.view.CardDate;
import com.dalvefen.calme.view.HomeCard;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The application menus handled by AppPresenter: look and feel, tooltips, about, close, quit and a dropped file. */
class AppMenusTest extends ProgramTest {

	/** Changes the month on the date card, which marks the document modified. */
	private static void modify(DocumentPresenter dp) {
		// Moves the month one step forward modulo 12, so December (11) becomes January (0) and the
		// selection always changes, which is what marks the document modified.
		edt(() -> {
			CardDate card = find(dp.getDocBaseCard(), CardDate.class);
			card.getJComboBoxMonth().setSelectedIndex((card.getJComboBoxMonth().getSelectedIndex() + 1) % 12);
		});
		flush();
		assertTrue(dp.getDocument().isModified());
	}

	private boolean homeShowing() {
		// Read through edt, so the showing state is taken on the event thread.
		return edt(() -> find(app.getAppFrame(), HomeCard.class).isShowing());
	}

	@Test
	void lookAndFeelItemSwitchesTheLookAndFeel() throws Exception {
		LookAndFeel original = UIManager.getLookAndFeel();
		JMenu menu = app.getAppFrame().getJMenuLookNFeel();
		UIManager.LookAndFeelInfo[] installed = UIManager.getInstalledLookAndFeels();
		// The target always differs from the current look and feel: Metal when Nimbus is active,
		// otherwise Nimbus.
		String other = original.getName().equals("Nimbus") ? "Metal" : "Nimbus";
		// Assumes the menu lists its items in the order of getInstalledLookAndFeels; the first
		// assertion below checks that the index really addresses the target's item.
		int index = List.of(installed).stream().map(UIManager.LookAndFeelInfo::getName).collect(Collectors.toList()).indexOf(other);
		try {
			assertEquals(other, menu.getItem(index).getText());
			edt(() -> menu.getItem(index).doClick());
			flush();
			assertEquals(installed[index].getClassName(), UIManager.getLookAndFeel().getClass().getName());
			// A fresh JRootPane takes its UI from the new look and feel, so a matching UI class on
			// the frame's root pane shows the frame was updated as well as UIManager.
			assertSame(edt(() -> new JRootPane().getUI().getClass()),
					edt(() -> app.getAppFrame().getRootPane().getUI().getClass()), "the frame is updated");
		} finally {
			UIManager.setLookAndFeel(original);
		}
	}

	@Test
	void tooltipsItemSwitchesTooltipsOffAndOn() {
		JCheckBoxMenuItem item = app.getAppFrame().getJCheckBoxMenuItemTooltips();
		assertTrue(ToolTipManager.sharedInstance().isEnabled());
		try {
			edt(() -> item.doClick());
			assertFalse(ToolTipManager.sharedInstance().isEnabled());
			edt(() -> item.doClick());
			assertTrue(ToolTipManager.sharedInstance().isEnabled());
		} finally {
			ToolTipManager.sharedInstance().setEnabled(true);
		}
	}

	@Test
	void aboutDialogShowsTheVersion() {
		AtomicReference<JDialog> shown = new AtomicReference<>();
		AtomicReference<List<String>> texts = new AtomicReference<>();
		// The handler collects the label texts before clicking the private meButtonClose, because
		// the dialog is checked below as no longer displayable once closed.
		Thread t = answer(d -> {
			shown.set(d);
			texts.set(findAll(d, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList()));
			((AbstractButton) field(d, "meButtonClose")).doClick();
		});
		edt(app::evt_AppFrame_jMenuItemAbout);
		join(t);
		assertTrue(shown.get() instanceof AboutDialog);
		assertTrue(texts.get().contains("Version: " + AppData.INFO_VERSIONSTRING), texts.get().toString());
		assertFalse(edt(shown.get()::isDisplayable));
	}

	@Test
	void closingAModifiedDocumentAsksToSaveAndNoShowsTheHomeCard() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		modify(dp);
		AtomicReference<String> asked = new AtomicReference<>();
		Thread t = answer(d -> {
			asked.set(d.getTitle());
			// Setting the pane's value to NO_OPTION answers the save question with No, so the
			// document closes without saving.
			find(d, JOptionPane.class).setValue(JOptionPane.NO_OPTION);
		});
		edt(app::evt_AppFrame_jMenuItemClose);
		join(t);
		assertEquals(PresentersBundle.getString("AppPresenter.OptionPaneTitleSave"), asked.get());
		assertNull(activeDoc(app));
		assertTrue(homeShowing());
		// With no document open, the title carries no file name; compare the title after the drop
		// below.
		assertEquals("Calme 2010", edt(app.getAppFrame()::getTitle));
	}

	@Test
	void quitWithAModifiedDocumentStaysOnCancelAndEndsOnNo() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		modify(dp);
		JFrame frame = app.getAppFrame();
		// Cancel on the first quit must keep the same document active and the frame on screen.
		Thread t = answerOption(JOptionPane.CANCEL_OPTION);
		edt(app::evt_AppFrame_jMenuItemQuit);
		join(t);
		assertSame(dp, activeDoc(app));
		assertTrue(edt(frame::isShowing));

		t = answerOption(JOptionPane.NO_OPTION);
		edt(app::evt_AppFrame_jMenuItemQuit);
		join(t);
		// After No, the presenter has cleared its appFrame field and the old frame is disposed.
		assertNull(field(app, "appFrame"));
		assertFalse(edt(frame::isDisplayable));
	}

	@Test
	void closingWithASaveThatFailsKeepsTheDocumentOpen(@TempDir Path dir) {
		DocumentPresenter dp = newDoc(app, "1010010101");
		modify(dp);
		// Uses invokeLater rather than edt, because this close raises two dialogs in turn, the
		// save question and then a file chooser, and each is answered while the event is still
		// running.
		SwingUtilities.invokeLater(app::evt_AppFrame_jMenuItemClose);
		join(answerOption(JOptionPane.YES_OPTION));
		// The chosen file lies in a directory that does not exist, so the save fails; the document
		// must then stay open and modified.
		join(answerFile(dir.resolve("missing").resolve("plan.cme").toFile()));
		flush();
		assertSame(dp, activeDoc(app));
		assertTrue(dp.getDocument().isModified());
	}

	@Test
	void saveAsWithoutTheExtensionAsksBeforeReplacingTheCmeFile(@TempDir Path dir) throws Exception {
		newDoc(app, "1010010101");
		Path existing = Files.writeString(dir.resolve("plan.cme"), "kept");
		SwingUtilities.invokeLater(app::evt_AppFrame_jMenuItemSaveAs);
		// The name is given without an extension; the presenter adds .cme, finds plan.cme already
		// there and asks before replacing it.
		join(answerFile(dir.resolve("plan").toFile()));
		AtomicReference<String> asked = new AtomicReference<>();
		join(answer(d -> {
			asked.set(d.getTitle());
			find(d, JOptionPane.class).setValue(JOptionPane.CANCEL_OPTION);
		}));
		flush();
		assertEquals(PresentersBundle.getString("AppPresenter.OptionPaneTitleOverwriteFile"), asked.get());
		// Cancel on the overwrite question leaves the existing file's contents untouched.
		assertEquals("kept", Files.readString(existing));
	}

	@Test
	void cmeFileDroppedOnTheFrameIsPresented(@TempDir Path dir) throws Exception {
		DocumentPresenter dp = newDoc(app, "1060010201");
		File file = dir.resolve("dropped.cme").toFile();
		// The tests treat 1 from saveData as a successful save.
		assertEquals(1, edt(() -> dp.getDocument().saveData(file)));
		edt(() -> app.closeRequest(dp));
		assertTrue(homeShowing());

		dropFile(file, app.getAppFrame());
		// waitFor polls until a document is active, since the dropped file is not presented at
		// once.
		waitFor(() -> activeDoc(app) != null);
		DocumentPresenter dropped = activeDoc(app);
		assertEquals("1060010201", dropped.getDocument().getDocType());
		assertEquals(file, dropped.getDocFile());
		assertTrue(edt(() -> dropped.getDocBaseCard().isShowing()));
		// The title now carries the file name after a dash, unlike the bare title with no
		// document.
		assertEquals("Calme 2010 - dropped.cme", edt(app.getAppFrame()::getTitle));
	}
}
