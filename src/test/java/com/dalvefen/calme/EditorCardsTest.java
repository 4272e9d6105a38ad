/*
 * Drives each editor card through its real Swing controls and checks the values that reach the
 * document model. presenter picks a card presenter by class out of DocumentPresenter's private
 * cardPresenterList, and the cards are reached through it. named finds a control by its component
 * name. click and set run the action and then flush, so an assertion sees the model after the
 * control's listeners have run. Dialogs and file choosers are answered from a helper thread that
 * is joined before asserting.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.model.C2Image;
import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.calme.model.DocSize;
import com.dalvefen.calme.model.Doc_101_001_xxxx;
import com.dalvefen.calme.model.Doc_1xx;
import com.dalvefen.calme.model.Doc_201_001_xxxx;
import com.dalvefen.calme.model.Fontstyle;
import com.dalvefen.calme.presenter.CardBorderPresenter;
import com.dalvefen.calme.presenter.CardColorSchemePresenter;
import com.dalvefen.calme.presenter.CardColumnsPresenter;
import com.dalvefen.calme.presenter.CardDatePresenter;
import com.dalvefen.calme.presenter.CardFontPresenter;
import com.dalvefen.calme.presenter.CardFormatPresenter;
import com.dalvefen.calme.presenter.CardImagePresenter;
import com.dalvefen.calme.presenter.CardMarginsPresenter;
import com.dalvefen.calme.presenter.CardPresenter;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.CardBorder;
import com.dalvefen.calme.view.CardColorScheme;
import com.dalvefen.calme.view.CardColumns;
import com.dalvefen.calme.view.CardCropConfirm;
import com.dalvefen.calme.view.CardDate;
import com.dalvefen.calme.view.CardFont;
import com.dalvefen.calme.view.CardImage;
import com.dalvefen.calme.view.CardMargins;
import com.dalvefen.calme.view.ImageEditorPanel;
import com.dalvefen.calme.view.LabelColumnsDialog;
import com.dalvefen.calme.view.STBImage;
import com.dalvefen.java.swing.MeButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The editor's cards, driven through their real controls and the presenters behind them. */
class EditorCardsTest extends ProgramTest {

	@SuppressWarnings("unchecked")
	private static <T extends CardPresenter> T presenter(DocumentPresenter dp, Class<T> type) {
		// Takes the first presenter of the given class; get throws if the document has no such
		// card.
		return type.cast(((List<CardPresenter>) field(dp, "cardPresenterList")).stream()
				.filter(type::isInstance).findFirst().get());
	}

	private static <T extends Component> T named(Component root, Class<T> type, String name) {
		// Fails with the missing name when no component of that type carries it.
		return findAll(root, type).stream().filter(c -> name.equals(c.getName())).findFirst()
				.orElseThrow(() -> new AssertionError("no " + name));
	}

	private static void click(AbstractButton b) {
		edt(() -> b.doClick());
		flush();
	}

	private static void set(Runnable r) {
		edt(r);
		flush();
	}

	@Test
	void dateCardSetsYearMonthAndTodayWithinMaxYearAndHalfYearRadiosSetTheStartMonth() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		DocCalme doc = dp.getDocument();
		CardDate card = presenter(dp, CardDatePresenter.class).getDateCard(doc.getDocType());

		// Shifting today's month by six, modulo 12, gives a different month, for example March (2)
		// becomes September (8), so the Today button must visibly change it back.
		int month = (Calendar.getInstance().get(Calendar.MONTH) + 6) % 12;
		set(() -> card.getJSpinnerYear().setValue(2005));
		set(() -> card.getJComboBoxMonth().setSelectedIndex(month));
		// The spinner and the combo write straight into the model: year 2005 and the chosen month.
		assertEquals(List.of(2005, month), List.of(doc.getYear(), doc.getMonth()));

		// The real year is past MAXYEAR, so Today gives MAXYEAR and the current month.
		click(named(card, MeButton.class, "jButtonToday"));
		assertEquals(List.of(AppData.MAXYEAR, Calendar.getInstance().get(Calendar.MONTH)),
				List.of(doc.getYear(), doc.getMonth()));
		// The spinner follows the model and shows MAXYEAR as well.
		assertEquals(AppData.MAXYEAR, edt(() -> card.getJSpinnerYear().getValue()));
		// The spinner's next arrow at MAXYEAR must leave the year unchanged.
		click(named(card.getJSpinnerYear(), JButton.class, "Spinner.nextButton"));
		assertEquals(AppData.MAXYEAR, doc.getYear());

		DocumentPresenter half = newDoc(app, "1060010201");
		CardDate halfCard = presenter(half, CardDatePresenter.class).getDateCard("1060010201");
		// The half-year type sets its start month from radio buttons: July for the second half,
		// January for the first.
		click(halfCard.getMeRadioButtonSecondHalfYear());
		assertEquals(Calendar.JULY, half.getDocument().getMonth());
		click(halfCard.getMeRadioButtonFirstHalfYear());
		assertEquals(Calendar.JANUARY, half.getDocument().getMonth());
	}

	/** The default margin of a portrait page: 4.8 % of its width, at least the printer's margins. */
	private static double resetMargin(DocCalme doc) {
		// ceil on both terms gives a whole number, and Math.max keeps the result from falling
		// below the largest printer margin.
		return Math.max(Math.ceil(0.048 * doc.getWidth()), Math.ceil(doc.getMediaMarginsMaximum()));
	}

	@Test
	void choosingADocumentSizeChangesTheFormatAndResetsTheMargins() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		DocCalme doc = dp.getDocument();
		// Margins start at 30, so the reset to a smaller value is visible.
		edt(() -> doc.setMargins(30, 30, 30, 30));
		JComboBox<?> sizes = presenter(dp, CardFormatPresenter.class).getFormatCard().getJComboBoxDocumentFormat();

		set(() -> sizes.setSelectedItem(DocSize.ISO_A5));
		assertEquals(DocSize.ISO_A5, doc.getDocFormat().getDocSize());
		// The base card's format label shows the enum name of the new size.
		assertEquals("ISO_A5", edt(() -> dp.getDocBaseCard().getJLabelFormat().getText()));
		double reset = resetMargin(doc);
		assertEquals(8, reset); // 4.8 % of the 148 mm width, rounded up
		assertEquals(List.of(reset, reset, reset, reset), List.of(doc.getMarginTop(), doc.getMarginLeft(),
				doc.getMarginBottom(), doc.getMarginRight()));
	}

	@Test
	void marginsCardSetsUniformAndSeparateMarginsAndResets() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		DocCalme doc = dp.getDocument();
		CardMargins card = presenter(dp, CardMarginsPresenter.class).getMarginsCard();

		set(() -> card.getJSpinnerMarginAll().setValue(25.0));
		// The uniform spinner writes one value to all four margins.
		assertEquals(List.of(25.0, 25.0, 25.0, 25.0), List.of(doc.getMarginTop(), doc.getMarginLeft(),
				doc.getMarginBottom(), doc.getMarginRight()));

		click(card.getSimpleToggleButtonSeparateMargins());
		set(() -> card.getJSpinnerMarginTop().setValue(30.0));
		set(() -> card.getJSpinnerMarginLeft().setValue(20.0));
		// After the separate-margins toggle, each side spinner writes only its own side, so bottom
		// and right keep 25.
		assertEquals(List.of(30.0, 20.0, 25.0, 25.0), List.of(doc.getMarginTop(), doc.getMarginLeft(),
				doc.getMarginBottom(), doc.getMarginRight()));

		click(named(card, MeButton.class, "jButtonResetMargins"));
		double reset = resetMargin(doc);
		assertEquals(List.of(reset, reset, reset, reset), List.of(doc.getMarginTop(), doc.getMarginLeft(),
				doc.getMarginBottom(), doc.getMarginRight()));
		// Reset updates the spinners as well as the document.
		assertEquals(reset, edt(() -> card.getJSpinnerMarginTop().getValue()));
	}

	@Test
	void colourSlidersChangeTheSchemeAndDefaultRestoresIt() {
		DocumentPresenter dp = newDoc(app, "1120010101");
		Doc_1xx doc = (Doc_1xx) dp.getDocument();
		CardColorScheme card = presenter(dp, CardColorSchemePresenter.class).getCardColorScheme();
		List<JSlider> sliders = findAll(card, JSlider.class); // hue, saturation, brightness

		set(() -> sliders.get(0).setValue(20));
		set(() -> sliders.get(1).setValue(30));
		set(() -> sliders.get(2).setValue(70));
		// Slider values become HSB fractions: 20, 30 and 70 give hue 0.2, saturation 0.3 and
		// brightness 0.7 for colour A; colour B keeps hue and saturation with brightness 0.15
		// lower, at 0.55.
		assertEquals(Color.getHSBColor(0.2f, 0.3f, 0.7f), doc.getColorScheme().getColorA());
		assertEquals(Color.getHSBColor(0.2f, 0.3f, 0.55f), doc.getColorScheme().getColorB());

		// The first MeButton of the card restores colour A from the Prefs scheme colour.
		click(find(card, MeButton.class));
		assertEquals(Prefs.getInstance().getSchemeColor(), doc.getColorScheme().getColorA());
	}

	@Test
	void threeColumnsAndTheirHeadingsFromTheLabelDialog() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		Doc_101_001_xxxx doc = (Doc_101_001_xxxx) dp.getDocument();
		CardColumns card = presenter(dp, CardColumnsPresenter.class).getCardColumns();

		set(() -> card.getJComboBoxColumnCount().setSelectedItem("3"));
		assertEquals(3, doc.getColumnCount());
		// One fewer column button shows than there are columns: three columns show buttons 1 and
		// 2, four show 1 to 3.
		assertEquals(List.of(true, true, false), edt(() -> List.of(card.getStbColumn1().isVisible(),
				card.getStbColumn2().isVisible(), card.getStbColumn3().isVisible())));

		Thread t = answer(d -> {
			LabelColumnsDialog lcd = (LabelColumnsDialog) d;
			// The dialog hides the fourth label field while three columns are set.
			assertFalse(lcd.getJPanelLabelColumn4().isVisible());
			lcd.getJTextFieldColumn1().setText("Mon");
			lcd.getJTextFieldColumn2().setText("Tue");
			lcd.getJTextFieldColumn3().setText("Wed");
			// The OK button is found by its localized text from UIBundle.
			findAll(d, MeButton.class).stream()
					.filter(b -> UIBundle.getString("LabelColumnsDialog.jButtonOk").equals(b.getText()))
					.findFirst().get().doClick();
		});
		edt(() -> card.getJButtonLabelColumns().doClick());
		join(t);
		flush();
		// Headings are numbered from 1, whereas the column widths below are indexed from 0.
		assertEquals(List.of("Mon", "Tue", "Wed"), List.of(doc.getColumnHeading(1), doc.getColumnHeading(2),
				doc.getColumnHeading(3)));
	}

	private static List<Double> widths(Doc_101_001_xxxx doc) {
		return List.of(doc.getColumnModel().getColumnWidthRelative(0), doc.getColumnModel().getColumnWidthRelative(1),
				doc.getColumnModel().getColumnWidthRelative(2), doc.getColumnModel().getColumnWidthRelative(3));
	}

	@Test
	void openedDiaryShowsItsColumnButtonsAndSavedWidths(@TempDir Path dir) {
		DocumentPresenter dp = newDoc(app, "1010010201");
		CardColumns card = presenter(dp, CardColumnsPresenter.class).getCardColumns();
		set(() -> card.getJComboBoxColumnCount().setSelectedItem("4"));
		// Selecting the second column button makes the slider set column index 1, which
		// saved.get(1) checks within 0.5.
		click(card.getStbColumn2());
		set(() -> card.getJSliderColumnWidth().setValue(40));
		List<Double> saved = widths((Doc_101_001_xxxx) dp.getDocument());
		assertEquals(40.0, saved.get(1), 0.5);
		// A refresh of the cards (as after a new paper size) keeps column 2 on button and slider.
		set(dp::updateUI);
		assertTrue(edt(() -> card.getStbColumn2().isSelected()));
		// After the refresh the slider still reads 40.
		assertEquals(40, (int) edt(() -> card.getJSliderColumnWidth().getValue()));
		File file = dir.resolve("columns.cme").toFile();
		assertEquals(1, edt(() -> dp.getDocument().saveData(file)));
		edt(() -> app.closeRequest(dp));
		edt(() -> app.fileDropped(file));

		DocumentPresenter re = activeDoc(app);
		CardColumns reCard = presenter(re, CardColumnsPresenter.class).getCardColumns();
		// Reopened with four columns, buttons 1 to 3 and the south panel show and button 4 stays
		// hidden.
		assertEquals(List.of(true, true, true, false, true), edt(() -> List.of(reCard.getStbColumn1().isVisible(),
				reCard.getStbColumn2().isVisible(), reCard.getStbColumn3().isVisible(),
				reCard.getStbColumn4().isVisible(), reCard.getJPanelSouth().isVisible())));
		// A freshly opened document selects the first column button, and its slider shows column
		// 0's width cut to an int.
		assertTrue(edt(() -> reCard.getStbColumn1().isSelected()));
		assertEquals(saved, widths((Doc_101_001_xxxx) re.getDocument()));
		assertEquals((int) (double) saved.get(0), (int) edt(() -> reCard.getJSliderColumnWidth().getValue()));
	}

	@Test
	void fontCardSetsFamilyAndStyleAndDefaultRestoresThePreferenceFont() {
		DocumentPresenter dp = newDoc(app, "1010010101");
		DocCalme doc = dp.getDocument();
		CardFont card = presenter(dp, CardFontPresenter.class).getFontCard();
		// Picks a family other than the preference font, so the default button must visibly change
		// it back; with a single font the test fails here.
		String family = edt(() -> {
			JComboBox<?> fonts = card.getJComboBoxFont();
			for (int i = 0; i < fonts.getItemCount(); i++)
				if (!fonts.getItemAt(i).equals(Prefs.getInstance().getFontName()))
					return (String) fonts.getItemAt(i);
			throw new AssertionError("one font only");
		});

		set(() -> card.getJComboBoxFont().setSelectedItem(family));
		set(() -> card.getJComboBoxFontstyle().setSelectedItem(Fontstyle.BOLDITALIC));
		assertEquals(family, doc.getFontName());
		assertEquals(Fontstyle.BOLDITALIC, doc.getFontstyle());

		// The first MeButton restores family and style from Prefs and selects the restored family
		// in the combo.
		click(find(card, MeButton.class));
		assertEquals(Prefs.getInstance().getFontName(), doc.getFontName());
		assertEquals(Prefs.getInstance().getFontStyle(), doc.getFontstyle());
		assertEquals(doc.getFontName(), edt(() -> card.getJComboBoxFont().getSelectedItem()));
	}

	/** Sends a press, a drag and a release to the image editor, as the mouse does. */
	private static void drag(ImageEditorPanel p, int x0, int y0, int x1, int y1) {
		// Press, drag and release share one timestamp and are dispatched together in one edt call;
		// only press and release name button 1.
		edt(() -> {
			long now = System.currentTimeMillis();
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK,
					x0, y0, 1, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, now, InputEvent.BUTTON1_DOWN_MASK,
					x1, y1, 0, false, MouseEvent.NOBUTTON));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, now, 0, x1, y1, 1, false,
					MouseEvent.BUTTON1));
		});
		flush();
	}

	private static void assertCentred(C2Image c) {
		// Centred means an offset of half the free space on each axis, for example a 380-wide
		// image on a 400-wide canvas sits at x = 10; the offset is negative when the image is
		// larger.
		assertEquals((c.getCanvasWidth() - c.getWidth()) / 2, c.getXCoord(), 1e-6);
		assertEquals((c.getCanvasHeight() - c.getHeight()) / 2, c.getYCoord(), 1e-6);
	}

	@Test
	void pictureToolsResizeMoveRevertAndCropTheImage(@TempDir Path dir) throws Exception {
		File png = dir.resolve("picture.png").toFile();
		// A blank 400 by 200 PNG, so the sizes below are exact.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
		DocumentPresenter dp = newDoc(app, "2010010101");
		C2Image c = ((Doc_201_001_xxxx) dp.getDocument()).getC2Image();
		CardImage card = presenter(dp, CardImagePresenter.class).getImageCard();
		ImageEditorPanel editor = edt(() -> find(dp.getDocBaseCard(), ImageEditorPanel.class));
		// The image card is selected first, since the editor stays locked while another card is
		// selected.
		edt(() -> dp.getDocBaseCard().selectToggleButton(find(dp.getDocBaseCard(), STBImage.class)));
		Thread t = answerFile(png);
		click(card.getJButtonOpenImageT2());
		join(t);
		flush();
		assertEquals(400, c.getOriginalWidth());

		click(named(card, MeButton.class, "jButtonFillPage"));
		// Fill page makes the image cover the canvas on both axes, and the next check requires it
		// to match on at least one.
		assertTrue(c.getWidth() >= c.getCanvasWidth() - 1e-6 && c.getHeight() >= c.getCanvasHeight() - 1e-6);
		assertTrue(c.getWidth() < c.getCanvasWidth() + 1e-6 || c.getHeight() < c.getCanvasHeight() + 1e-6);
		assertCentred(c);

		click(named(card, MeButton.class, "jButton100Percent"));
		assertEquals(List.of(400.0, 200.0, 1.0), List.of(c.getWidth(), c.getHeight(), c.getResizeFactor()));
		assertCentred(c);
		click(named(card, MeButton.class, "jButtonPlus"));
		// Plus grows by 5 % of the original, 400 × 1.05 = 420 and 200 × 1.05 = 210; two Minus
		// steps from there give 0.95, that is 380 and 190.
		assertEquals(List.of(420.0, 210.0), List.of(c.getWidth(), c.getHeight()));
		assertCentred(c);
		click(named(card, MeButton.class, "jButtonMinus"));
		click(named(card, MeButton.class, "jButtonMinus"));
		assertEquals(List.of(380.0, 190.0), List.of(c.getWidth(), c.getHeight()));
		assertCentred(c);
		// Dragging the scale slider changes the picture, so closing must ask to save it.
		edt(() -> dp.getDocument().setModified(false));
		set(() -> {
			// setValueIsAdjusting(true) imitates a slider drag in progress; 50 gives half of the
			// 400-pixel width, and the change must still mark the document modified.
			card.getJSliderScale().setValueIsAdjusting(true);
			card.getJSliderScale().setValue(50);
		});
		assertEquals(200.0, c.getWidth(), 1e-6);
		assertTrue(dp.getDocument().isModified());

		// Moved by the mouse, then centred again.
		int x = editor.getXCoord(), y = editor.getYCoord();
		// The press lands 5 pixels inside the shown image's top-left corner and the drag moves 20
		// right and 10 down.
		drag(editor, x + 5, y + 5, x + 25, y + 15);
		// With a delta of 1, the x offset must have left the centred value by more than a pixel.
		assertNotEquals((c.getCanvasWidth() - c.getWidth()) / 2, c.getXCoord(), 1);
		click(named(card, MeButton.class, "jButtonCenter"));
		assertCentred(c);

		click(named(card, MeButton.class, "jButtonRevertImage"));
		// Revert restores size and resize factor 1.0 and centres the image again.
		assertEquals(List.of(400.0, 200.0, 1.0), List.of(c.getWidth(), c.getHeight(), c.getResizeFactor()));
		assertCentred(c);

		// A free crop of about the image's top left quarter, confirmed on the crop card.
		click(card.getJCheckBoxAspectRatio());
		click(card.getJToggleButtonCrop());
		int cx = editor.getXCoord(), cy = editor.getYCoord();
		BufferedImage shown = editor.getTempImage();
		// The drag runs from just inside the shown image to its middle, keeping about half of each
		// side: 200 by 100 of the original, within 10 pixels.
		drag(editor, cx + 1, cy + 1, cx + shown.getWidth() / 2, cy + shown.getHeight() / 2);
		CardCropConfirm confirm = presenter(dp, CardImagePresenter.class).getCropConfirmCard();
		// Releasing the crop drag brings up the confirm card; confirming returns to the image
		// card.
		assertTrue(edt(confirm::isShowing));
		click(named(confirm, MeButton.class, "jButtonConfirm"));
		assertEquals(200, c.getOriginalWidth(), 10);
		assertEquals(100, c.getOriginalHeight(), 10);
		assertTrue(edt(card::isShowing));
		click(named(card, MeButton.class, "jButtonRevertImage"));
		// Revert restores the uncropped 400-pixel original.
		assertEquals(400, c.getOriginalWidth());
	}

	@Test
	void borderWidthComboAndColourChooserChangeTheBorder() {
		DocumentPresenter dp = newDoc(app, "2010010101");
		Doc_201_001_xxxx doc = (Doc_201_001_xxxx) dp.getDocument();
		CardBorder card = presenter(dp, CardBorderPresenter.class).getBorderCard();

		set(() -> card.getJComboBoxBorderWidth().setSelectedItem(4));
		assertEquals(1.2, doc.getBorderWidth(), 1e-9);

		Thread t = answer(d -> {
			find(d, JColorChooser.class).setColor(Color.RED);
			// The colour is confirmed through the dialog's default button.
			d.getRootPane().getDefaultButton().doClick();
		});
		edt(() -> named(card, MeButton.class, "jButtonBorderColor").doClick());
		join(t);
		flush();
		assertEquals(Color.RED, doc.getBorderColor());
		// The chosen colour also shows as the background of the card's colour box.
		assertEquals(Color.RED, edt(() -> card.getJLabelBorderColorBox().getBackground()));
	}
}
