/*
 * Presenter for the image card: it opens, drops, scales, crops and reverts the ImagedDoc's image,
 * and keeps the card's scale slider in step with the image's resize factor. The editor pane calls
 * back into it when a crop area is drawn or a file is dropped; it then swaps the
 * DocumentPresenter's base card to a crop-confirm card and back. Each size change goes through the
 * image, then updateImage on the editor panel, then a slider resync, then setModified. Slider
 * resyncs run under updateStart/updateEnd so the slider handler does not rescale the image.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.handler.CardCropConfirmHandler;
import com.dalvefen.calme.handler.CardImageHandler;
import com.dalvefen.calme.handler.ImageEditorHandler;
import com.dalvefen.calme.model.ImagedDoc;
import com.dalvefen.calme.view.C201EditorPane;
import com.dalvefen.calme.view.CardCropConfirm;
import com.dalvefen.calme.view.CardImage;
import com.dalvefen.calme.view.ImageEditorPanel;
import com.dalvefen.java.swing.MeFilter;
import com.dalvefen.java.swing.MeImageFileChooser;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

public class CardImagePresenter extends CardPresenter implements CardImageHandler,
		CardCropConfirmHandler, ImageEditorHandler {

	private DocumentPresenter documentPresenter;
	private CardImage cardImage;
	private CardCropConfirm cardCropConfirm;
	private ImagedDoc doc;
	private C201EditorPane editorPane;
	/**
	 * Static, so the last location an image was opened from is shared by every instance; null lets
	 * the file chooser start in its default directory.
	 */
	private static File currentDir = null;

	public CardImagePresenter(DocumentPresenter documentPresenter, ImagedDoc doc,
			C201EditorPane editorPane, AbstractButton selector) throws NullPointerException {
		if (documentPresenter == null || doc == null || editorPane == null)
			throw new NullPointerException();

		this.documentPresenter = documentPresenter;
		this.doc = doc;
		this.editorPane = editorPane;
		// Registers this presenter as the editor's handler, so crop-area creation and dropped
		// files reach the callbacks below.
		this.editorPane.setHandler(this);

		registerSelectorButton(selector);
	}

	/**
	 * Built once. The aspect-ratio box starts from the editor panel's setting, and the scale
	 * slider is set from the image under the update guard.
	 */
	public CardImage getImageCard() {
		if (cardImage == null) {
			cardImage = new CardImage(this);

			cardImage.getJCheckBoxAspectRatio().setSelected(
					editorPane.getImageEditorPanel().getAspectRatio());
			updateStart();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			updateEnd();
		}
		return cardImage;
	}

	public CardCropConfirm getCropConfirmCard() {
		if (cardCropConfirm == null)
			cardCropConfirm = new CardCropConfirm(this);
		return cardCropConfirm;
	}

	@Override
	public void cropConfirmCard_jButtonConfirm(CardCropConfirm card) {
		// The backup is taken before cropping, so revert restores the uncropped image. After
		// cropping and fitting, the editor returns to move mode and the base card buttons,
		// disabled when the crop area appeared, are re-enabled. The slider is then re-synced to
		// the new scale.
		doc.getC2Image().createBackup();

		// crop current image by croparea .. cropped image stored in image
		// object
		editorPane.getImageEditorPanel().cropC2Image();
		// resize cropped image to fit canvas
		doc.getC2Image().fitToCanvas();

		editorPane.getImageEditorPanel().updateImage();

		// set editor back to move mode
		cardImage.getJToggleButtonMove().setSelected(true);

		// show Card Image again
		documentPresenter.getDocBaseCard().setButtonsEnabled(true);

		updateJSliderScaleC2(cardImage.getJSliderScale());

		documentPresenter.getDocBaseCard().showCard(cardImage);
		doc.setModified(true);
	}

	@Override
	public void cropConfirmCard_jButtonDiscard(CardCropConfirm card) {
		// Drops the crop area without changing the image, then leaves crop-confirm mode.
		editorPane.getImageEditorPanel().resetCropping();

		// show Card Image again
		documentPresenter.getDocBaseCard().setButtonsEnabled(true);
		documentPresenter.getDocBaseCard().showCard(cardImage);
	}

	/**
	 * Skips a missing or empty image. The slider runs from 1 to the image's slider maximum and
	 * shows the resize factor as a percentage truncated to int, e.g. 1.257 gives 125.
	 */
	public void updateJSliderScaleC2(JSlider jSlider) {
		if (doc.getC2Image() == null || doc.getC2Image().isEmpty())
			return;

		updateStart();

		jSlider.setMinimum(1);
		jSlider.setMaximum(doc.getC2Image().getSliderMaximum());
		double rf = doc.getC2Image().getResizeFactor();
		int slidervalue = (int) (rf * 100.0);
		jSlider.setValue(slidervalue);

		updateEnd();
	}

	@Override
	public void imageCard_jButton100Percent(CardImage cardImage) {
		// Like the other sizing buttons, this does nothing on an empty image.
		if (!doc.getC2Image().isEmpty()) {
			doc.getC2Image().resizeToOriginal();
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonCenter(CardImage cardImage) {
		if (!doc.getC2Image().isEmpty()) {
			doc.getC2Image().centerImage();
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonFillPage(CardImage cardImage) {
		if (!doc.getC2Image().isEmpty()) {
			doc.getC2Image().fillCanvas();
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonMinus(CardImage cardImage) {
		if (!doc.getC2Image().isEmpty()) {
			// Plus and minus pass a step of 20 to the image; the slider is then re-read from the
			// new resize factor rather than moved here.
			doc.getC2Image().scaleDownImage(20);
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonOpenImage(CardImage cardImage) {
		if (isUpdating())
			return;

		// The chooser opens later on the event thread, offering only .jpg and .png, under a wait
		// cursor that is reset whether or not a file is chosen.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				documentPresenter.getAppPresenter().getAppFrame()
						.setCursor(AppData.getWaitCursor());
				MeFilter mf = new MeFilter();
				mf.addFilter(".jpg");
				mf.addFilter(".png");
				MeImageFileChooser fc = new MeImageFileChooser();
				fc.setFileFilter(mf);
				fc.setCurrentDirectory(getCurrentDir());
				int result = fc.showImageOpenDialog(editorPane);
				if (result == JFileChooser.APPROVE_OPTION) {
					// The slider is refreshed after any load attempt. Only a result of 1 takes a
					// backup, redraws, marks the doc modified and remembers the file;
					// JFileChooser.setCurrentDirectory uses a file's parent when given a
					// non-directory.
					int loaded = doc.getC2Image().loadImage(fc.getSelectedFile());
					updateStart();
					updateJSliderScaleC2(cardImage.getJSliderScale());
					updateEnd();
					if (loaded == 1) {
						doc.getC2Image().createBackup();
						editorPane.getImageEditorPanel().updateImage();
						doc.setModified(true);
						setCurrentDir(fc.getSelectedFile());
					}
					fc = null;
				}
				documentPresenter.getAppPresenter().getAppFrame()
						.setCursor(AppData.getDefaultCursor());
			}
		});

	}

	@Override
	public void imageCard_jButtonPlus(CardImage cardImage) {
		if (!doc.getC2Image().isEmpty()) {
			doc.getC2Image().scaleUpImage(20);
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonResizeHeight(CardImage cardImage) {
		if (!doc.getC2Image().isEmpty()) {
			doc.getC2Image().fitToHeight();
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonResizeWidth(CardImage cardImage) {
		if (!doc.getC2Image().isEmpty()) {
			doc.getC2Image().fitToWidth();
			editorPane.getImageEditorPanel().updateImage();
			updateJSliderScaleC2(cardImage.getJSliderScale());
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jButtonRevertImage(CardImage cardImage) {
		// Restores the last backup, taken on load, crop or drop; the doc is not marked modified
		// here.
		doc.getC2Image().restoreBackup();
		editorPane.getImageEditorPanel().updateImage();
		updateJSliderScaleC2(cardImage.getJSliderScale());
	}

	@Override
	public void imageCard_jCheckBoxAspectRatio(CardImage cardImage) {
		editorPane.getImageEditorPanel().setAspectRatio(
				cardImage.getJCheckBoxAspectRatio().isSelected());
	}

	@Override
	public void imageCard_jSliderScale(CardImage cardImage) {
		if (isUpdating())
			return;
		// Scales only while the user is still dragging; the final event, with adjusting false, is
		// ignored, and setValue calls made by code are blocked by the update guard.
		if (cardImage.getJSliderScale().getValueIsAdjusting()) {
			doc.getC2Image().scaleImage(cardImage.getJSliderScale().getValue());
			editorPane.getImageEditorPanel().updateImage();
			doc.setModified(true);
		}
	}

	@Override
	public void imageCard_jToggleButtonCrop(CardImage cardImage) {
		// Each mode button switches the editor mode and flips the south tool panel by component
		// name: crop tools for crop mode, an empty card for move mode.
		editorPane.getImageEditorPanel().setMode(ImageEditorPanel.CROPMODE);
		CardLayout cl = (CardLayout) cardImage.getJPanelImageToolsSouth().getLayout();
		cl.show(cardImage.getJPanelImageToolsSouth(), cardImage.getJPanelCropCard()
				.getName());
	}

	@Override
	public void imageCard_jToggleButtonMove(CardImage cardImage) {
		editorPane.getImageEditorPanel().setMode(ImageEditorPanel.DRAGMODE);
		CardLayout cl = (CardLayout) cardImage.getJPanelImageToolsSouth().getLayout();
		cl.show(cardImage.getJPanelImageToolsSouth(), cardImage.getJPanelEmptyCard()
				.getName());
	}

	@Override
	public void c2imageEditor_CropAreaCreated() {
		// While a crop area waits for confirmation, the base card buttons stay disabled; confirm
		// and discard re-enable them.
		documentPresenter.getDocBaseCard().setButtonsEnabled(false);
		documentPresenter.getDocBaseCard().showCard(getCropConfirmCard());
	}

	@Override
	// dropped file ends in imageEditorPanel
	public void imageFileDropped(File imageFile, ImagedDoc doc, ImageEditorPanel editor) {
		documentPresenter.getAppPresenter().getAppFrame()
				.setCursor(AppData.getWaitCursor());
		// The doc parameter shadows the field. The backup comes before loading, so revert returns
		// to the previous image. Fill page then scales the new image to the canvas, and
		// getImageCard builds the card if needed.
		doc.getC2Image().createBackup();
		doc.getC2Image().loadImage(imageFile);
		imageCard_jButtonFillPage(getImageCard());
		doc.setModified(true);
		documentPresenter.getAppPresenter().getAppFrame()
				.setCursor(AppData.getDefaultCursor());
	}

	@Override
	public void updateUI() {
		updateStart();
		updateJSliderScaleC2(cardImage.getJSliderScale());
		updateEnd();
	}

	@Override
	public void selectorButtonPressed(ItemEvent e) {
		// lock/unlock editor
		if (editorPane == null)
			return;
		// Deselecting this card's selector locks the editor panel and selecting it unlocks it;
		// other state changes only repaint.
		if (e.getStateChange() == ItemEvent.DESELECTED)
			editorPane.getImageEditorPanel().lock();
		else if (e.getStateChange() == ItemEvent.SELECTED)
			editorPane.getImageEditorPanel().unlock();
		editorPane.getImageEditorPanel().repaint();
	}

	@Override
	public void cleanUp() {
		// Cleans up the editor pane and each card that was built.
		if (editorPane != null)
			editorPane.cleanUp();
		if (cardImage != null)
			cardImage.cleanUp();
		if (cardCropConfirm != null)
			cardCropConfirm.cleanUp();
	}

	public static File getCurrentDir() {
		return currentDir;
	}

	public static void setCurrentDir(File currentDir) {
		CardImagePresenter.currentDir = currentDir;
	}

}
