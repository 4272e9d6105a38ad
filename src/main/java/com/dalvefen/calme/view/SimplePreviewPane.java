/*
 * Paints a document's simple preview image at the pane's zoom, centered in the pane, and caches it
 * until updateView or setCalendarRenderer clears it. A component listener refreshes the preferred
 * size on resize when the view mode is above 0. An icon is held in a static field, so all panes
 * share it. The inner Runnable debounces bursts of resize calls on its own thread: after a quiet
 * period of the given delay it drops the cached image and repaints, so the next paint asks the
 * document again.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.model.DocCalme;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/*
 * A light panel for simple previews.
 */

public class SimplePreviewPane extends DocPane {

	private static final long serialVersionUID = 8321962168405398098L;
	
	// cached resources
	private static BufferedImage resizeArrowsIcon;
	public static boolean showWhileResizing = false;
	
	private DocCalme docCalme = null;

	private BufferedImage resizedImage = null;

	private ResizeListenerThread resizerThread = new ResizeListenerThread(500);

	public SimplePreviewPane(DocCalme docCalme, int viewMode) {
		this.docCalme  = docCalme;
		initialize();
		setViewMode(viewMode);
	}
	
	public SimplePreviewPane() {
		this(null, 1);
	}
	
	private void initialize() {
		
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				
				// check for zoom/scaled view mode
				if(getViewMode()>0)
					updatePreferredSize();
				
			}
		});
		
		// Because the field is static, the icon is read once for all panes; a failed read leaves
		// it null, so the next pane that is created tries again.
		if(resizeArrowsIcon == null) {
			try {
				resizeArrowsIcon = ImageIO.read(getClass().getResource("/resources/images/iconset/ResizeArrows.png"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
	}

	protected void paintComponent(Graphics g) {
		
		int panelWidth = getWidth();
		int panelHeight = getHeight();
		
		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(Color.white);

		// paint preview
		if(getResizedPreviewImage()!=null)
			g2.drawImage(getResizedPreviewImage(), 
					(panelWidth-getResizedPreviewImage().getWidth())/2,
					(panelHeight-getResizedPreviewImage().getHeight())/2, null);
		
	}

	/**
	 * The document is asked for a preview at the current zoom only on a cache miss; with no
	 * document nothing is cached and null is returned, so paint draws nothing.
	 */
	private BufferedImage getResizedPreviewImage() {
		if(resizedImage!=null)
			return resizedImage;
		
		if(getDocument()!=null)
			resizedImage = getDocument().getSimplePreviewImage(getZoom());
		
		return resizedImage;
	}

	@Override
	public DocCalme getDocument() {
		return docCalme;
	}

	@Override
	public void updateView() {
		resizedImage = null;
		repaint();
	}

	public void setCalendarRenderer(DocCalme _calmeDocument) {
		this.docCalme = _calmeDocument;
		updateView();
	}

	@Override
	public void cleanUp() {
		MeSwingUtilities.detachJComponentListeners(this);
		this.docCalme  = null;
		resizedImage = null;
		resizerThread.stop();
	}
	
	@Override
	public JPanel getPanel() {
		return this;
	}
	
	// manage resizing while window is being resized
	private class ResizeListenerThread implements Runnable {

		private boolean resizing = false;
		private boolean resizeOccured = false;
		private boolean stopped = true;
		private int delay = 500;

		private ResizeListenerThread(int delay) {
			this.delay = delay;
		}

		/**
		 * The debounce thread is started only when none is running, so a burst of calls shares one
		 * thread and only extends its wait.
		 */
		public void resizingOccured() {
			resizing = true;
			resizeOccured = true;
			if(stopped) {
				repaint();
				stopped = false;
				new Thread(this).start();
			}
		}

		public boolean isResizing() {
			return resizing;
		}

		public void stop() {
			stopped = true;
		}

		@Override
		public void run() {
			// Each pass clears the flag before sleeping, and a resize during the sleep sets it
			// again to keep the loop going; with a delay of 500 the cache is dropped only after
			// 500 ms with no new resize.
			while (resizeOccured) {
				try {
					resizeOccured = false; // reset flag before sleeping (avoid concurrency)
					Thread.sleep(delay);
					if(!resizeOccured) {
						resizing = false;
						resizedImage = null;
						repaint();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Clearing this lets the next resizingOccured call start a fresh thread.
			stopped = true; // exiting...
		}

	}

}
