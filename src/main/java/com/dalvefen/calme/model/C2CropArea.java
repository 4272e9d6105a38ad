/*
 * Tracks a crop rectangle that is edited with the mouse over an image shown in an
 * ImageEditorPanel. The inherited Rectangle bounds hold the committed area, while cropX, cropY,
 * cropDX and cropDY hold a working copy that draw, move and the resize methods change.
 * finalizeArea commits the working copy, and restore discards it. updateBorders should run before
 * any drag, so that positions are clamped to the part of the image lying inside the panel. When
 * aspect locking is on, sizes follow getCanvasRatio() of the panel's image.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.view.ImageEditorPanel;

import java.awt.Rectangle;
import java.awt.geom.Area;

public class C2CropArea extends Rectangle {
	private static final long serialVersionUID = 6404632590365559211L;

	private ImageEditorPanel c2ie;

	/**
	 * Working copy; the inherited x, y, width and height change only through setBounds.
	 */
	public int cropX;
	public int cropY;
	public int cropDX;
	public int cropDY;

	/**
	 * Set by setMoveStartPoint; move measures the drag offset from here.
	 */
	private int startMouseX;
	private int startMouseY;

	/**
	 * Clamp limits filled in by updateBorders; they stay zero until it runs.
	 */
	public int borderN;
	public int borderS;
	public int borderE;
	public int borderW;

	private boolean isActive = false;
	private boolean aspectRatio = true;

	/**
	 * Edge and corner hit strips, rebuilt by computeAreas on every setBounds and tested by
	 * getPlace.
	 */
	private Rectangle nw;
	private Rectangle ne;
	private Rectangle sw;
	private Rectangle se;
	private Rectangle n;
	private Rectangle s;
	private Rectangle w;
	private Rectangle e;
	private static final int sWidth = 5;
	private static final int sHeight = 5;

	/**
	 * Codes returned by getPlace; -1 means the point lies outside the area.
	 */
	public static final int CENTER = 13;
	public static final int NORTHWEST = 6;
	public static final int NORTH = 8;
	public static final int NORTHEAST = 7;
	public static final int EAST = 11;
	public static final int SOUTHEAST = 5;
	public static final int SOUTH = 9;
	public static final int SOUTHWEST = 4;
	public static final int WEST = 10;

	/**
	 * Private; createCropArea builds an empty, inactive area.
	 */
	private C2CropArea(ImageEditorPanel c2ie, int x, int y, int width, int height) {
		this.c2ie = c2ie;
		setBounds(x, y, width, height);
	}

	public void setActive(boolean flag) {
		isActive = flag;
	}

	public boolean isActive() {
		return isActive;
	}

	/**
	 * Every change to the bounds must go through here so that the working copy and the hit strips
	 * stay in step with them.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		cropX = x;
		cropY = y;
		cropDX = width;
		cropDY = height;
		computeAreas();
	}

	public void delete() {
		cropDY = cropDX = cropY = cropX = 0;
		setBounds(0, 0, 0, 0);
		setActive(false);
	}

	/**
	 * Drops uncommitted edits by reloading the working copy from the committed bounds.
	 */
	public void restore() {
		cropX = x; 
		cropY = y;
		cropDX = width;
		cropDY = height;
	}

	private void computeAreas() {
		// An empty area shares one zero rectangle across all strips, and an empty Rectangle
		// contains no point, so getPlace returns -1.
		if (isEmpty()) {
			Rectangle rectangle = new Rectangle(0, 0, 0, 0);
			w = (sw = s = (se = e = (ne = n = (nw = rectangle))));
		}
		else {
			// For bounds (10,20,100,50), nw is (10,20,5,5), n is (15,20,90,5), ne is (105,20,5,5)
			// and e is (105,25,5,40).
			nw = new Rectangle(x, y, 5, 5);
			n = new Rectangle(x + 5, y, width - 5 - 5, 5);
			ne = new Rectangle((x + width) - 5, y, 5, 5);
			e = new Rectangle((x + width) - 5, y + 5, 5, height - 5 - 5);
			se = new Rectangle((x + width) - 5, (y + height) - 5, 5, 5);
			s = new Rectangle(x + 5, (y + height) - 5, width - 5 - 5, 5);
			sw = new Rectangle(x, (y + height) - 5, 5, 5);
			w = new Rectangle(x, y + 5, 5, height - 5 - 5);
		}
	}

	/**
	 * The strips do not overlap, so a point in a strip never reaches the interior test and yields
	 * CENTER only inside them.
	 */
	public int getPlace(int x, int y) {
		if (nw.contains(x, y)) {
			return 6;
		}
		if (n.contains(x, y)) {
			return 8;
		}
		if (ne.contains(x, y)) {
			return 7;
		}
		if (e.contains(x, y)) {
			return 11;
		}
		if (se.contains(x, y)) {
			return 5;
		}
		if (s.contains(x, y)) {
			return 9;
		}
		if (sw.contains(x, y)) {
			return 4;
		}
		if (w.contains(x, y)) {
			return 10;
		}
		if (contains(x, y)) {
			return 13;
		}
		return -1;
	}

	public void finalizeArea() {
		setBounds(cropX, cropY, cropDX, cropDY);
	}

	/**
	 * The corner handles follow the working copy, not the committed bounds, so they track a drag
	 * live; the result is an empty Area unless both sizes are positive.
	 */
	public Area getHandles() {
		Area temp = new Area();
		if (cropDX > 0 && cropDY > 0) {
			temp.add(new Area(new Rectangle(cropX, cropY, 5, 5)));
			temp.add(new Area(new Rectangle((cropX + cropDX) - 5, cropY, 5, 5)));
			temp.add(new Area(new Rectangle(cropX, (cropY + cropDY) - 5, 5, 5)));
			temp.add(new Area(new Rectangle((cropX + cropDX) - 5, (cropY + cropDY) - 5, 5, 5)));
		}
		return temp;
	}

	/**
	 * Shrinks the area by offset on every side; a crop of (10,10,100,60) with offset 2 gives
	 * (12,12,96,56). An empty crop is returned unshrunk.
	 */
	public Rectangle getCropRectangle(int offset) {
		Rectangle rect;
		rect = new Rectangle(cropX, cropY, cropDX, cropDY);
		if (!rect.isEmpty()) {
			rect = new Rectangle(cropX + offset, cropY + offset, cropDX - (offset * 2), cropDY - offset * 2);
		}
		return rect;
	}

	public static C2CropArea createCropArea(ImageEditorPanel c2ie) {
		return new C2CropArea(c2ie, 0, 0, 0, 0);
	}

	//Computes the Edit boundaries which we are allowed to work within
	public void updateBorders() {
		// For xCoord -30, image width 400 and panel width 300, borderW is 0 and borderE is
		// min(370,300)=300. An empty panel leaves the old limits in place.
		if (!c2ie.isEmpty()) {
			borderN = Math.max(0, c2ie.getYCoord());
			borderS = Math.min(c2ie.getYCoord() + c2ie.getTempImage().getHeight(), c2ie.getPanelheight());
			borderE = Math.min(c2ie.getXCoord() + c2ie.getTempImage().getWidth(), c2ie.getPanelwidth());
			borderW = Math.max(0, c2ie.getXCoord());
		}
	}

	public void setMoveStartPoint(int mousex, int mousey) {
		startMouseX = mousex;
		startMouseY = mousey;
	}

	/**
	 * The start point is clamped only against the image's top-left corner, not against the border
	 * limits.
	 */
	public void setCropStartPoint(int mousex, int mousey) {
		if (mousex < c2ie.getXCoord()) {
			cropX = c2ie.getXCoord();
		}
		else {
			cropX = mousex;
		}

		if (mousey < c2ie.getYCoord()) {
			cropY = c2ie.getYCoord();
		}
		else {
			cropY = mousey;
		}
	}

	private int delimitEndPointX(int tx) {
		if (tx > borderE) {
			tx = borderE;
		}
		else if (tx < borderW) {
			tx = borderW;
		}
		return tx;
	}

	private int delimitEndPointY(int ty) {
		if (ty > borderS) {
			ty = borderS;
		}
		else if (ty < borderN) {
			ty = borderN;
		}
		return ty;
	}

	/**
	 * With aspect locking on, height is derived from width; if that passes borderS, height is
	 * pinned there and width is recomputed. For ratio 2.0, cropY 0, width 200 and borderS 80,
	 * height 100 becomes 80 and width becomes 160.
	 */
	public void draw(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		int tempDX = tx - cropX;
		int tempDY = ty - cropY;

		if (aspectRatio) {
			tempDY = (int)((double)(tempDX) / c2ie.getC2Image().getCanvasRatio());
			if ((cropY + tempDY) > borderS) {
				tempDY = borderS - cropY;
				tempDX = (int)((double)(tempDY) * c2ie.getC2Image().getCanvasRatio());
			}
		}

		cropDX = tempDX;
		cropDY = tempDY;

		setActive(true);
	}

	/**
	 * With locking on, the bottom edge stays fixed and width follows the new height; if the right
	 * edge reaches borderE, width is pinned there, height is recomputed and the top is moved so
	 * that the bottom stays put.
	 */
	public void resizeN(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDY += cropY - ty;
			cropY = ty;
		}
		else {
			int tempX = cropX;
			int tempY = ty;
			int tempDY = cropDY + (cropY - tempY);
			int tempDX = (int)((double)tempDY * c2ie.getC2Image().getCanvasRatio());
			if (borderE - (tempX + tempDX) <= 0) {
				tempDX = borderE - cropX;
				tempDY = (int)((double)tempDX / c2ie.getC2Image().getCanvasRatio());
				tempY = cropY + (cropDY - tempDY);
			}
			cropX = tempX;
			cropY = tempY;
			cropDX = tempDX;
			cropDY = tempDY;
		}
	}

	/**
	 * The top-left corner stays fixed; width follows height and is capped at borderE.
	 */
	public void resizeS(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDY = ty - cropY;
		}
		else {
			int tempX = cropX;
			int tempY = cropY;
			int tempDY = ty - cropY;
			int tempDX = (int)((double)tempDY * c2ie.getC2Image().getCanvasRatio());
			if (borderE - (tempX + tempDX) <= 0) {
				tempDX = borderE - cropX;
				tempDY = (int)((double)tempDX / c2ie.getC2Image().getCanvasRatio());
			}
			cropX = tempX;
			cropY = tempY;
			cropDX = tempDX;
			cropDY = tempDY;
		}
	}

	/**
	 * The left edge stays fixed; height follows width and is capped at borderS.
	 */
	public void resizeE(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDX = tx - cropX;
		}
		else {
			int tempX = cropX;
			int tempY = cropY;
			int tempDX = tx - cropX;
			int tempDY = (int)((double)tempDX / c2ie.getC2Image().getCanvasRatio());
			if (borderS - (tempY + tempDY) <= 0) {
				tempDY = borderS - cropY;
				tempDX = (int)((double)tempDY * c2ie.getC2Image().getCanvasRatio());
			}
			cropX = tempX;
			cropY = tempY;
			cropDX = tempDX;
			cropDY = tempDY;
		}
	}

	/**
	 * The right edge stays fixed; when the derived height reaches borderS, width is recomputed and
	 * the left edge is moved back to keep the right edge in place.
	 */
	public void resizeW(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDX += cropX - tx;
			cropX = tx;
		}
		else {
			int tempX = tx;
			int tempY = cropY;
			int tempDX = (cropX + cropDX) - tempX;
			int tempDY = (int)((double)tempDX / c2ie.getC2Image().getCanvasRatio());
			if (borderS - (tempY + tempDY) <= 0) {
				tempDY = borderS - cropY;
				tempDX = (int)((double)tempDY * c2ie.getC2Image().getCanvasRatio());
				tempX = (cropX + cropDX) - tempDX;
			}
			cropX = tempX;
			cropY = tempY;
			cropDX = tempDX;
			cropDY = tempDY;
		}
	}

	/**
	 * With locking on, this delegates to resizeN, so tx is ignored and width follows height;
	 * resizeSE and resizeSW delegate to resizeE and resizeW the same way.
	 */
	public void resizeNE(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDX = tx - cropX;
			cropDY += cropY - ty;
			cropY = ty;
		}
		else {
			resizeN(tx, ty);
		}
	}

	/**
	 * With locking on, the bottom-right corner stays fixed; if the left edge would pass borderW,
	 * it is pinned there and height is recomputed from the width.
	 */
	public void resizeNW(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDY += cropY - ty;
			cropDX += cropX - tx;
			cropX = tx;
			cropY = ty;
		}
		else {
			int tempY = ty;
			int tempDY = cropDY + (cropY - tempY);
			int tempDX = (int)((double)tempDY * c2ie.getC2Image().getCanvasRatio());
			int tempX = (cropX + cropDX) - tempDX;
			if (tempX < borderW) {
				tempDX = (cropX + cropDX) - borderW;
				tempX = borderW;
				tempDY = (int)((double)tempDX / c2ie.getC2Image().getCanvasRatio());
				tempY = cropY + (cropDY - tempDY);
			}
			cropX = tempX;
			cropY = tempY;
			cropDX = tempDX;
			cropDY = tempDY;
		}
	}

	public void resizeSE(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDY = ty - cropY;
			cropDX = tx - cropX;
		}
		else {
			resizeE(tx, ty);
		}
	}

	public void resizeSW(int tx, int ty) {
		tx = delimitEndPointX(tx);
		ty = delimitEndPointY(ty);

		if (!aspectRatio) {
			cropDY = ty - cropY;
			cropDX += cropX - tx;
			cropX = tx;
		}
		else {
			resizeW(tx, ty);
		}
	}

	/**
	 * The offset is added to the committed x and y, not the working copy, so each call during a
	 * drag measures from the drag's start; x 50, start 100 and tx 130 give cropX 80. Size is kept,
	 * and the whole area is held inside the borders.
	 */
	public void move(int tx, int ty) {
		int tmpX = x + (tx - startMouseX);
		int tmpY = y + (ty - startMouseY);

		if (tmpX + width > borderE) {
			tmpX = borderE - width;
		}
		else if (tmpX < borderW) {
			tmpX = borderW;
		}
		if (tmpY + height > borderS) {
			tmpY = borderS - height;
		}
		else if (tmpY < borderN) {
			tmpY = borderN;
		}

		cropX = tmpX;
		cropY = tmpY;
	}

	/**
	 * Turning locking on trims the committed area to the ratio while keeping x and y; with ratio
	 * 2.0, a 100x100 area becomes 100x50. Because this goes through setBounds, the working copy is
	 * overwritten.
	 */
	public void setAspectRatio(boolean aspectratio) {
		this.aspectRatio = aspectratio;
		if (this.aspectRatio && !isEmpty()) {
			double ratio = (double)width / (double)height;
			if (ratio < c2ie.getC2Image().getCanvasRatio()) {
				int tempDX = width;
				int tempDY = (int)((double)tempDX / c2ie.getC2Image().getCanvasRatio());
				setBounds(x, y, tempDX, tempDY);
			}
			else {
				int tempDY = height;
				int tempDX = (int)((double)height * c2ie.getC2Image().getCanvasRatio());
				setBounds(x, y, tempDX, tempDY);
			}
		}
	}

	public boolean getAspectRatio() {
		return aspectRatio;
	}

	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("(").append(cropX).append(", ").append(cropY).append(" ,").append(cropDX).append(" ,")
		.append(cropDY).append(")\n").append("BorderN: ").append(borderN).append(" BorderS: ")
		.append(borderS).append(" BorderE: ").append(borderE).append(" BorderW: ").append(borderW)
		.append("\n");
		return result.toString();
	}
}
