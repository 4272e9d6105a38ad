/*
 * Extends JButton with an optional custom look: while the look is enabled and set, updateLook
 * swaps in the look's border, font, foreground and content-area fill, and paintComponent draws a
 * tile image chosen by the button's state beneath the normal painting. The overridden setters keep
 * every value callers pass in saved fields, so turning the look off restores those values.
 */
package com.dalvefen.java.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

/**
 * 
 * Erweiterte Version eines ButtonIcon-Button mit eigenem Look
 * 
 */
public class MeButton extends JButton {
	private static final long serialVersionUID = -7006520909901166338L;
   
    private MeButtonLook meLook = null; 
	private boolean meLookEnabled = false;	
	private ImageIcon currentTile = null;
	private boolean pressed = false;
	private boolean rollover = false;	
	
	/**
	 * Last values callers passed to the overridden setters, or read at construction; updateLook
	 * falls back to them when the look is off or missing.
	 */
	private Border savedBorder = null;
	private Font savedFont = null;
	private Color savedForeground = null;
	private boolean savedContentAreaFilled = true;

   
    // Der Bau der Konstruktoren ist einfach. Grundsaetzlich werden alle Konstruktoren der geerbten
    // Klasse umgesetzt.
    
	/*
	 * Konstruktoren
	 */	
	
    public MeButton() {
        super();
        initialize();
    }

    public MeButton(Action a) {
        super(a);
        initialize();
    }

    public MeButton(Icon icon) {
        super(icon);
        initialize();
    }

    public MeButton(String text, Icon icon) {
        super(text, icon);
        initialize();
    }

    public MeButton(String text) {
        super(text);
        initialize();
    }

    /**
	 * Handelt Mouse-Events, primaer um das aktuelle Bild zu setzen
	 */
	protected void processMouseEvent(MouseEvent e) {
		// Enter and exit repaint so the rollover tile changes; press and release only set the flag
		// before the event reaches the normal listeners.
		if (e.getID() == MouseEvent.MOUSE_ENTERED) {
			rollover = true;
			repaint();
		}

		if (e.getID() == MouseEvent.MOUSE_EXITED) {
			rollover = false;
			repaint();
		}
		
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			pressed = true;
		}
		
		if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			pressed = false;
		}
		
		super.processMouseEvent(e);
		
	}

	/**
	 * Field initializers run after super(), so any values the overridden setters stored during the
	 * JButton constructor are wiped; this re-reads the current properties.
	 */
	private void initialize() {
		savedBorder = getBorder();
		savedFont = getFont();
		savedForeground = getForeground();
		savedContentAreaFilled = isContentAreaFilled();		
	}
    

	/**
	 * Each overridden setter records the value first and applies it only when the look is off;
	 * with the look on, the value waits until the look is disabled.
	 */
	public void setForeground(Color fg) {
		savedForeground = fg;
		if (!isMeLookEnabled()) {
			super.setForeground(fg);
		}
	}

	public void setBorder(Border border) {
		savedBorder = border;
		if (!isMeLookEnabled()) {
			super.setBorder(border);
		}
	}

	public void setFont(Font font) {
		savedFont = font;
		if (!isMeLookEnabled()) {
			super.setFont(font);
		}
	}

	public void setContentAreaFilled(boolean b) {
		savedContentAreaFilled = b;
		if (!isMeLookEnabled()) {
			super.setContentAreaFilled(b);
		}
	}

	public MeButtonLook getMeLook() {
		return meLook;
	}
	public void setMeLook(MeButtonLook meLook) {
		this.meLook = meLook;
		updateLook();
	}
	public boolean isMeLookEnabled() {
		return meLookEnabled;
	}
	public void setMeLookEnabled(boolean meLookEnabled) {
		this.meLookEnabled = meLookEnabled;
		updateLook();
	}
	
	public void updateLook() {
		
		// The look applies only when it is both enabled and set; otherwise each property is
		// restored from the saved fields.
		boolean enabled = isMeLookEnabled() && getMeLook() != null;
				
		super.setContentAreaFilled(enabled ? getMeLook().isMeContentAreaFilled() : savedContentAreaFilled);		
		super.setBorder(enabled ? getMeLook().getMeBorder() : savedBorder);		 
		super.setFont(enabled ? getMeLook().getMeFont() : savedFont);
		
		// A null foreground is skipped, leaving the current colour in place.
		Color fg = enabled ? getMeLook().getMeForeground() : savedForeground;
		if (fg != null) {
			super.setForeground(fg);
		}
		
		repaint();
	}
	
	public boolean isPressed() {
		return pressed;
	}
	/**
	 * @return Returns the rollover state.
	 */
	public boolean isRollover() {
		return rollover;
	}

	/**
	 * Hintergrundbild wird gezeichnet. Verwendet dazu das passende Tile aus dem
	 * gesetzten MeButtonLook, sofern der Look aktiviert ist.
	 * 
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		// Pressed wins over rollover, and rollover wins over the normal tile. The tile is
		// stretched to the full component size and drawn before super, so text and icon paint on
		// top of it. A disabled button gets no tile.
		if (isMeLookEnabled() && isEnabled() && getMeLook() != null) {
			currentTile = pressed ? getMeLook().getMePressedTile() : rollover ? getMeLook().getMeRolloverTile() : getMeLook().getMeTile();

			
			int cwidth = getWidth();
			int cheight = getHeight();
	
			if (currentTile != null) {
				g2.drawImage(currentTile.getImage(), 0, 0, cwidth, cheight, null);
			}
		}

		super.paintComponent(g);
	}
}
