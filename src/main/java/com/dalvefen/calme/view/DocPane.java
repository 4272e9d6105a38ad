/*
 * Base panel that sizes a rendered document for display by keeping a view mode and a zoom factor
 * and turning them into a preferred size from the document's screen DPI and page size. The fit
 * modes measure the mother component, so it must be set and laid out before they can change the
 * zoom. Every mode or zoom change ends with revalidate, the subclass's updateView and a refresh of
 * the optional zoom label.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class DocPane extends MePanel {

	/**
	 * CUSTOMSIZE marks an explicitly set zoom; the fit modes recompute the zoom from the mother
	 * component's size.
	 */
	public static final int CUSTOMSIZE = -1;
	public static final int ORIGINALSIZE = 0;
	public static final int FITPAGE = 1;
	public static final int FITWIDTH = 2;
	public static final int FITHEIGHT = 3;

	private JComponent motherComponent;
	private JLabel zoomLabel;

	private double zoom = 1.0;
	private int viewMode = FITPAGE;
	/**
	 * Padding in pixels; the fit modes reserve it on both sides as inset << 1 = 28.
	 */
	private int inset = 14;

	public abstract void updateView();

	public abstract JPanel getPanel();

	public abstract void cleanUp();

	public abstract DocCalme getDocument();

	/**
	 * Re-applies the current mode, for example after the mother component is resized, so the fit
	 * modes recompute their zoom.
	 */
	public void updatePreferredSize() {
		int m = getViewMode();
		setViewMode(m);
	}

	public void setViewMode(int viewMode) {
		// Without a document nothing changes, not even the stored mode.
		if (getDocument() == null) {
			return;
		}

		double dpi = getDocument().getDpiScreen();
		switch (viewMode) {
		case CUSTOMSIZE:

			this.viewMode = viewMode;
			setPreferredSize(new Dimension((int) getDocument().getWidthInPixels(dpi, zoom) + inset, (int) getDocument()
					.getHeightInPixels(dpi, zoom) + inset));
			break;

		case ORIGINALSIZE:

			this.viewMode = viewMode;
			int w = (int) getDocument().getWidthInPixels(dpi, 1.0);
			int h = (int) getDocument().getHeightInPixels(dpi, 1.0);
			// The padding is doubled here, unlike CUSTOMSIZE: an 800x600 page at zoom 1 asks for
			// 828x628.
			setPreferredSize(new Dimension(w + 2 * inset, h + 2 * inset));
			zoom = 1.0;
			break;

		case FITPAGE:

			this.viewMode = viewMode;
			// The preferred size is cleared so the parent layout decides it; the zoom is the
			// fitted rectangle's width divided by the natural page width.
			setPreferredSize(null);

			// Without a mother component only the mode is stored and the zoom keeps its old value.
			if (getMotherComponent() != null) {
				int cWidth = getMotherComponent().getWidth();
				int cHeight = getMotherComponent().getHeight();
				Rectangle rect = MeSwingUtilities.fitToContainer(cWidth, cHeight, getDocument().getWidthInPixels(dpi,
						1.0), getDocument().getHeightInPixels(dpi, 1.0), inset);

				double zoom = rect.getWidth() / getDocument().getWidthInPixels(dpi, 1.0);
				this.zoom = zoom;
			}

			break;

		case FITWIDTH:

			this.viewMode = viewMode;
			if (getMotherComponent() != null) {
				int cWidth = getMotherComponent().getWidth();
				int cHeight = getMotherComponent().getHeight();
				// Example: an 858-pixel-wide container and an 800-pixel page give (858 - 28 - 30)
				// / 800 = 1.0, and a preferred width of 830.
				double tempscale = (((double) cWidth - (inset << 1) - 30) / getDocument().getWidthInPixels(dpi, 1.0));
				setPreferredSize(new Dimension((int) cWidth - (inset << 1), (int) getDocument().getHeightInPixels(dpi,
						tempscale)
						+ (inset << 1)));
				this.zoom = tempscale;
			}

			break;

		case FITHEIGHT:

			this.viewMode = viewMode;
			if (getMotherComponent() != null) {
				int cWidth = getMotherComponent().getWidth();
				int cHeight = getMotherComponent().getHeight();
				double tempscale = (((double) cHeight - (inset << 1)) / getDocument().getHeightInPixels(dpi, 1.0));
				setPreferredSize(new Dimension((int) getDocument().getWidthInPixels(dpi, tempscale), (int) cHeight
						- (inset << 1)));
				this.zoom = tempscale;
			}
			break;

		}
		// Runs for any mode value, including one not matched above, which leaves viewMode
		// unchanged.
		this.revalidate();
		this.updateView();
		updateZoomLabel();
	}

	public int getViewMode() {
		return viewMode;
	}

	public void scaleUp(double dScale) {
		// A step that crosses 100% stops there: 0.9 + 0.25 gives 1.0, not 1.15.
		if (zoom < 1 && zoom + dScale > 1) {
			setZoom(1);
		} else {
			setZoom(zoom + dScale);
		}

	}

	public void scaleDown(double dScale) {
		// Floors at 0.1 and stops at 100% when coming from above: 1.2 - 0.25 gives 1.0, and 0.2 -
		// 0.25 gives 0.1.
		if (zoom - dScale < 0.1) {
			setZoom(0.1);
		} else {
			if (zoom > 1 && zoom - dScale < 1) {
				setZoom(1);
			} else {
				setZoom(zoom - dScale);
			}
		}
	}

	public void setZoom(double newZoom) {
		// Any explicit zoom leaves the fit modes; non-positive values become 0.1.
		viewMode = CUSTOMSIZE;
		if (newZoom <= 0.0) {
			zoom = 0.1;
		} else {
			zoom = newZoom;
		}
		if (getDocument() != null) {
			double dpi = getDocument().getDpiScreen();
			setPreferredSize(new Dimension((int) getDocument().getWidthInPixels(dpi, zoom) + inset, (int) getDocument()
					.getHeightInPixels(dpi, zoom) + inset));
		}
		this.revalidate();
		this.updateView();
		updateZoomLabel();
	}

	public double getZoom() {
		return zoom;
	}

	public void setMotherComponent(JComponent motherComponent) {
		this.motherComponent = motherComponent;
	}

	public JComponent getMotherComponent() {
		return motherComponent;
	}

	public JLabel getZoomLabel() {
		return zoomLabel;
	}

	public void setZoomLabel(JLabel zoomLabel) {
		this.zoomLabel = zoomLabel;
	}

	private void updateZoomLabel() {
		if (getZoomLabel() != null) {
			// Rounds up, so a zoom of 0.333 shows 34%.
			getZoomLabel().setText("" + (int) Math.ceil(getZoom() * 100) + "%");
		}
	}

}
