package com.dalvefen.calme.view;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.Resources;
import com.dalvefen.calme.handler.ImageEditorHandler;
import com.dalvefen.calme.model.C2CropArea;
import com.dalvefen.calme.model.C2Image;
import com.dalvefen.calme.model.C2ImageTransferHandler;
import com.dalvefen.calme.model.ImagedDoc;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the document's image scaled to the panel width. The user can drag the image or draw and
 * adjust a crop rectangle, depending on mode. Image files dropped on the panel are passed to the
 * handler.
 */
public class ImageEditorPanel extends JPanel implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = -5872668621362847166L;

	public final static int NEUTRALMODE = 0;
	public final static int DRAGMODE = 1;
	public final static int CROPMODE = 2;

	
	private ImagedDoc c2Document;
	private ImageEditorHandler handler = null;
	private BufferedImage tempImage = null;
	private int xCoord = 0;
	private int yCoord = 0;
	private int panelwidth;
	private int panelheight;
	private double scale;
	private boolean blocked = false;


	/**
	 * While locked, lockedMode holds the mode to restore on unlock, and setMode only updates it.
	 */
	private int mode = NEUTRALMODE;
	private int lockedMode = mode;
	private boolean locked = false; // external states lock (mode changes are kept until unlock)
	
	private boolean startDragging = false;
	private int mouseX, mouseY, mouseDX, mouseDY;
	private C2CropArea cropArea;

	private Cursor actualCursor;
	private int cursorType = -1; // no cursor

	private ComponentAdapter cAdapter; // listener in order to resize when panel is resized

	public ImageEditorPanel(ImagedDoc c2Doc) {
		
		super();
		c2Document = c2Doc;
		
		actualCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		
		this.addComponentListener(cAdapter = new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				panelResized();
			}
		});
		addMouseListener(this);
		addMouseMotionListener(this);
		cropArea = C2CropArea.createCropArea(this);	
		// Starting locked keeps the mode neutral until unlock. It also suppresses the drop image
		// while the panel is empty.
		lock(); // lock the editor at initialization

		C2ImageTransferHandler th = new C2ImageTransferHandler(this, c2Document);
		this.setTransferHandler(th);
	}
	
	/**
	 * After this, getC2Image returns null, so paint and mouse handlers return early.
	 */
	public void cleanUp() {
		// remove mouse listeners
		this.removeMouseListener(this);
		this.removeMouseMotionListener(this);

		// remove component listener
		this.removeComponentListener(cAdapter);
		cAdapter = null;
		
		// clean image
		if(tempImage!=null)
			tempImage.flush();
		
		MeSwingUtilities.detachJComponentListeners(this);
		
		// other
		c2Document = null;
		handler = null;
	}
	
	public void setRenderer(ImagedDoc c2Doc) {
		this.c2Document = c2Doc;
	}
	
	public void setHandler(ImageEditorHandler controller) {
		handler = controller;
	}

	/**
	 * The scale is derived from the panel width only. The image is then re-rendered for the new
	 * width.
	 */
	private void panelResized() {
		panelwidth = this.getWidth();
		panelheight = this.getHeight();
		if (getC2Image() != null) {
			scale = getC2Image().getScale(panelwidth);
			updateImage();
		}
	}

	public void updateImage() {

		// no image to show, so nothing to do
		if (getC2Image() == null || getC2Image().isEmpty())
			return;

		// The previous rendering is flushed before it is replaced, so its pixel data is released.
		if (tempImage != null)
			tempImage.flush();

		// update image dimensions
		tempImage = getC2Image().getModifiedImage(panelwidth);

		// update other data
		xCoord = getC2Image().getXCoord(scale);
		yCoord = getC2Image().getYCoord(scale);
		
		// Crop borders are recomputed only in crop mode. setMode refreshes them when crop mode is
		// entered later.
		if(mode==CROPMODE)
			cropArea.updateBorders(); // update cropping rectangle stuff
		
		repaint();

	}

	protected void paintComponent(Graphics g) {

		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;

		// there is no image inside the panel
		if ((isEmpty() || blocked)) {
			if(!locked) {
				MeSwingUtilities.paintToFit(g2d, Resources.getDropImage(), getWidth(), getHeight(), true, 20);
			}
			return;
		}

		// Set for the duration of drawing. A paint arriving meanwhile takes the early return
		// above.
		block(); // protection from some threads

		// draw the image
		if (mode == DRAGMODE && startDragging) {
			// While dragging, the offset is applied only when drawing. The model is moved on mouse
			// release.
			g2d.drawImage(tempImage, xCoord + mouseDX, yCoord + mouseDY, null);
		} else {
			g2d.drawImage(tempImage, xCoord, yCoord, null);
		}

		// display cropping rectangle when needed
		if (mode == CROPMODE && cropArea.isActive()) {
			g2d.setColor(Color.BLACK);
			g2d.draw(cropArea.getCropRectangle(0));
			g2d.setColor(Color.WHITE);
			g2d.draw(cropArea.getCropRectangle(1));
			g2d.fill(cropArea.getHandles());
		}

		unblock(); // pair of block()

	}

	public C2Image getC2Image() {
		if(c2Document!=null)
			return c2Document.getC2Image();
		else
			return null;
	}

	public void block() {
		// block repainting
		blocked = true;
	}

	public void unblock() {
		// unblock repainting
		blocked = false;
	}

	public void setAspectRatio(boolean aspectratio) {
		cropArea.setAspectRatio(aspectratio);
		repaint();
	}

	public boolean getAspectRatio() {
		return cropArea.getAspectRatio();
	}

	/**
	 * When locked, only the pending mode and its cursor are stored, and the cursor is applied on
	 * unlock. NEUTRALMODE then leaves the stored cursor unchanged. Unknown values are ignored.
	 */
	public void setMode(int mode) {
		
		if (locked) { // external control over mode: lock
			lockedMode = mode;
			if (lockedMode == DRAGMODE)
				actualCursor = AppData.getMoveCursor();
			else if (lockedMode == CROPMODE)
				actualCursor = AppData.getCropCursor();
			return;
		}

		if (mode == NEUTRALMODE) {
			this.mode = NEUTRALMODE;
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if (mode == DRAGMODE) {
			this.mode = DRAGMODE;
			// Deactivating the crop area stops paintComponent from drawing the rectangle in drag
			// mode.
			cropArea.setActive(false);
			this.setCustomCursor(AppData.getMoveCursor());
		}
		else if (mode == CROPMODE) {
			this.mode = CROPMODE;
			cropArea.updateBorders();
			this.setCustomCursor(AppData.getCropCursor());
		}
	}
	
	public void lock() {
		// lock the view (special status): the current mode is kept
		// and restored on unlock
		if(locked)
			return;
		lockedMode = mode;
		mode = NEUTRALMODE;
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		locked = true;
	}
	
	public void unlock() {
		// cancel locked flag
		if(!locked)
			return;
		mode = lockedMode;
		if(mode==CROPMODE)
			cropArea.updateBorders();
		this.setCursor(actualCursor);
		locked = false;
	}

	public void resetCropping() {
		cropArea.delete();
		// Setting cursorType to -1 makes the next press start a new area instead of moving or
		// resizing the old one.
		cursorType = -1;
		this.setCursor(actualCursor);
		repaint();
	}

	/**
	 * This only acts in crop mode with a non-empty area. The order matters: crop first, then clear
	 * the area, centre and re-render. The borders are rebuilt last so they match the new image
	 * size.
	 */
	public void cropC2Image() {

		// no image to crop, so nothing to do
		if (getC2Image() == null || getC2Image().isEmpty())
			return;

		// crop area must be defined
		if (mode == CROPMODE && !cropArea.isEmpty()) {

			// crop and render new image
			getC2Image().crop(cropArea, panelwidth);

			// clear crop area
			resetCropping(); // this one repaints too

			// center the image
			getC2Image().centerImage();

			// update image
			updateImage(); // repaints too

			// create new cropping rectangle with new image size
			cropArea.updateBorders();

		}
	}

	public void setCustomCursor(Cursor c) {
		actualCursor = c;
		this.setCursor(c);
	}

	public void restoreCursor() {
		// While locked, the default cursor is shown instead of the stored mode cursor.
		if(locked)
			this.setCursor(AppData.getDefaultCursor());
		else
			this.setCursor(actualCursor);
	}
	
	// MOUSE HANDLING

	@Override
	public void mouseClicked(MouseEvent me) {

	}

	@Override
	public void mouseEntered(MouseEvent me) {

	}

	@Override
	public void mouseExited(MouseEvent me) {

	}

	@Override
	public void mousePressed(MouseEvent me) {
		// when no image is displayed, do nothing
		if (getC2Image() == null || getC2Image().isEmpty())
			return;
		mouseX = me.getX();
		mouseY = me.getY();
		// The deltas are reset so that a click without dragging moves the image by zero.
		mouseDX = 0;
		mouseDY = 0;
		if (mode == DRAGMODE) {
			startDragging = true;
		} else if (mode == CROPMODE) {
			// A cursorType of -1 means the pointer was outside the existing area. The press then
			// starts a new area; otherwise it begins a move or resize.
			if (cursorType == -1)
				cropArea.setCropStartPoint(me.getX(), me.getY());
			else
				cropArea.setMoveStartPoint(me.getX(), me.getY());
		}
		
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		// when no image is displayed, do nothing
		if (getC2Image() == null || getC2Image().isEmpty())
			return;
		if (mode == DRAGMODE) {
			block();
			// The drag offset is committed to the model, and the coordinates are re-read from it.
			// Clearing startDragging stops paint from adding the offset twice.
			getC2Image().moveImage(mouseDX, mouseDY, panelwidth);
			xCoord = getC2Image().getXCoord(scale);
			yCoord = getC2Image().getYCoord(scale);
			startDragging = false;
			unblock();
			repaint();
		} else if (mode == CROPMODE) {
			// Both extents must be positive. Zero or negative extents, from dragging up or left,
			// bring back the previous area.
			if (cropArea.cropDX > 0 && cropArea.cropDY > 0) {
				// mouse released at the same position it has been mouse
				// pressed: no selection!
				if (mouseX == me.getX() && mouseY == me.getY()) {
					cropArea.restore();
				} else {
					cropArea.finalizeArea();
					// The handler is notified after this event finishes. It is re-checked for null
					// because cleanUp may have run in between.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if(handler != null) {
								handler.c2imageEditor_CropAreaCreated();
							}
						}
					});

					
				}
			} else { // bottom-up selection -> not possible!
				cropArea.restore();
			}
			repaint();
		}
	}

	@Override
	public void mouseDragged(MouseEvent me) {
		// when no image is displayed, do nothing
		if (getC2Image() == null || getC2Image().isEmpty())
			return;
		if (mode == DRAGMODE) {
			mouseDX = me.getX() - mouseX;
			mouseDY = me.getY() - mouseY;
			repaint();
		} else if (mode == CROPMODE) {

			int tx = me.getX();
			int ty = me.getY();

			if (cropArea.isEmpty() || cursorType == -1) { // in case empty or on outside
				cropArea.draw(tx, ty);
			} else {
				if (!cropArea.isEmpty()) { // handle drag on cropping area
					// The edge or corner is the one mouseMoved last detected under the pointer.
					if (cursorType == Cursor.N_RESIZE_CURSOR) {
						cropArea.resizeN(tx, ty);
					} else if (cursorType == Cursor.S_RESIZE_CURSOR) {
						cropArea.resizeS(tx, ty);
					} else if (cursorType == Cursor.E_RESIZE_CURSOR) {
						cropArea.resizeE(tx, ty);
					} else if (cursorType == Cursor.W_RESIZE_CURSOR) {
						cropArea.resizeW(tx, ty);
					} else if (cursorType == Cursor.NE_RESIZE_CURSOR) {
						cropArea.resizeNE(tx, ty);
					} else if (cursorType == Cursor.NW_RESIZE_CURSOR) {
						cropArea.resizeNW(tx, ty);
					} else if (cursorType == Cursor.SE_RESIZE_CURSOR) {
						cropArea.resizeSE(tx, ty);
					} else if (cursorType == Cursor.SW_RESIZE_CURSOR) {
						cropArea.resizeSW(tx, ty);
					} else if (cursorType == Cursor.MOVE_CURSOR) {
						cropArea.move(tx, ty);
					}
				}
			}
			repaint();

		}
	}

	@Override
	public void mouseMoved(MouseEvent me) {

		// updating cursor (in) according to mouse position
		if (mode == CROPMODE && !cropArea.isEmpty()) {
			int x = me.getX();
			int y = me.getY();
			if (cropArea.contains(x, y)) {
				cursorType = cropArea.getPlace(x, y); // updating cursor type
				if(cursorType!=-1)
					this.setCursor(new Cursor(cursorType));
			} else {
				cursorType = -1;
				this.setCursor(actualCursor);
			}
		}
	}

	public int getPanelheight() {
		return panelheight;
	}

	public int getPanelwidth() {
		return panelwidth;
	}

	public BufferedImage getTempImage() {
		return tempImage;
	}

	public int getXCoord() {
		return xCoord;
	}

	public int getYCoord() {
		return yCoord;
	}

	public boolean isEmpty() {
		// This is also true until updateImage has produced a rendering.
		return getC2Image() == null || getC2Image().isEmpty() || tempImage == null;
	}

	public void imageDropped(File imageFile) {

		// Drops are ignored without a handler. The wait cursor is shown while the handler runs
		// synchronously.
		if(handler == null)
			return;
		
		setCursor(AppData.getWaitCursor());
		handler.imageFileDropped(imageFile, this.c2Document, this);
		restoreCursor();

	}
	


}
