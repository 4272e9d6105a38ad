package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.model.C2Image;
import com.dalvefen.calme.model.Doc_201_001_xxxx;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.ImageEditorPanel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An image dropped on a picture calendar is saved with it and printed whole at any page scale. */
class PictureCalendarImageTest extends ProgramTest {

	private static final int RED = 0xffff0000, BLUE = 0xff0000ff;

	/**
	 * Drops the file on the document's image editor, so it arrives through the editor's
	 * C2ImageTransferHandler, and waits for the image.
	 */
	private void drop(DocumentPresenter dp, File file) throws Exception {
		ImageEditorPanel editor = edt(() -> find(dp.getDocBaseCard(), ImageEditorPanel.class));
		dropFile(file, editor);
		C2Image image = ((Doc_201_001_xxxx) dp.getDocument()).getC2Image();
		waitFor(() -> !image.isEmpty());
	}

	/** Writes a PNG of the given type: red, with its bottom-right quarter in the given colour. */
	private File png(Path dir, int width, int height, int type, int corner) throws Exception {
		BufferedImage image = new BufferedImage(width, height, type);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, x >= width / 2 && y >= height / 2 ? corner : RED);
		File file = dir.resolve("picture.png").toFile();
		ImageIO.write(image, "png", file);
		return file;
	}

	@Test
	void aDroppedTransparentPngIsSavedWithTheDocument(@TempDir Path dir) throws Exception {
		DocumentPresenter dp = newDoc(app, "2010010101");
		drop(dp, png(dir, 120, 80, BufferedImage.TYPE_INT_ARGB, 0x000000ff));

		File file = dir.resolve("picture.cme").toFile();
		assertEquals(1, edt(() -> dp.getDocument().saveData(file)));
		edt(() -> app.closeRequest(dp));
		edt(() -> app.fileDropped(file));
		C2Image image = ((Doc_201_001_xxxx) activeDoc(app).getDocument()).getC2Image();
		assertFalse(image.isEmpty());
		assertEquals(List.of(120, 80), List.of(image.getOriginal().getWidth(), image.getOriginal().getHeight()));
		// The transparent quarter is kept as the white of the page it was shown on.
		Color corner = new Color(image.getOriginal().getRGB(100, 70));
		assertTrue(corner.getRed() > 230 && corner.getGreen() > 230 && corner.getBlue() > 230, corner.toString());
	}

	@Test
	void aPagePrintedAtHalfSizeShowsTheWholeImageInItsBox(@TempDir Path dir) throws Exception {
		DocumentPresenter dp = newDoc(app, "2010010101");
		Doc_201_001_xxxx doc = (Doc_201_001_xxxx) dp.getDocument();
		double dpi = doc.getDpiPrinter();
		int height = (int) Math.round(400 * doc.getImageHeightInPixels(dpi, 1) / doc.getImageWidthInPixels(dpi, 1));
		drop(dp, png(dir, 400, height, BufferedImage.TYPE_INT_RGB, BLUE));

		// Paper half the document's size: the print path shrinks the document to docScale 0.5.
		Paper paper = new Paper();
		double w = doc.getWidthInPixels(72, 1) / 2, h = doc.getHeightInPixels(72, 1) / 2;
		paper.setSize(w, h);
		paper.setImageableArea(0, 0, w, h);
		PageFormat format = new PageFormat();
		format.setPaper(paper);
		BufferedImage page = new BufferedImage((int) w, (int) h, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, (int) edt(() -> doc.print(page.createGraphics(), format, 0)));

		// The image box: where the red of the image starts, and as large as the box at docScale.
		int left = -1, top = -1;
		for (int y = 0; y < page.getHeight() && left < 0; y++)
			for (int x = 0; x < page.getWidth() && left < 0; x++)
				if (page.getRGB(x, y) == RED) {
					left = x;
					top = y;
				}
		int right = left + (int) doc.getImageWidthInPixels(72, 0.5), bottom = top + (int) doc.getImageHeightInPixels(72, 0.5);
		assertEquals(BLUE, page.getRGB(right - 3, bottom - 3));
		assertEquals(BLUE, page.getRGB((left + right) / 2 + 3, (top + bottom) / 2 + 3));
		assertEquals(RED, page.getRGB((left + right) / 2 - 3, (top + bottom) / 2 - 3));
	}
}
