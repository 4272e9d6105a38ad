package com.dalvefen.java.util;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class LiveHelper {

	/**
	 * Shows the help text for the component's name whenever the mouse enters it.
	 * Returns the added listener, or null if any argument is null.
	 */
	public static MouseListener add(final Component c, final LiveHelpSource liveHelpSource, final LiveHelpDisplay liveHelpDisplay) {
		MouseListener mouseListener = null;
		// Keep the returned listener to remove it later with removeMouseListener.
		if (c != null && liveHelpSource != null && liveHelpDisplay != null)
			c.addMouseListener(mouseListener = new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					super.mouseEntered(e);
					if (liveHelpDisplay != null && liveHelpSource != null)
						liveHelpDisplay.display(liveHelpSource.getLiveHelp(c.getName()));
				}
			});
		return mouseListener;
		
	}
}
