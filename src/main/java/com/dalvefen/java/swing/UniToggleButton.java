/*
 * JToggleButton subclass that declares per-state tile images, three state flags and one Dimension
 * field per tile position. Its constructors only forward to the matching JToggleButton
 * constructors. Its mouse-event, component-event and paint overrides pass straight to the
 * superclass without changing anything. So input handling, selection and painting are those of a
 * standard JToggleButton under the current look-and-feel.
 */
package com.dalvefen.java.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * UniToggleButton : a JToggleButton subclass holding tile fields
 * for the normal, rollover and selected states
 */

public class UniToggleButton extends JToggleButton {

	private static final long serialVersionUID = -4532321943341470109L;
	
	
	private boolean meCustomContent = false;
	
	private int meType;
	private int meOrientation;
	
	private int meTileAnchor;
	private ImageIcon meTileCenter;  // non selected and non pressed
	private ImageIcon meTileNorth;
	private ImageIcon meTileSouth;
	private ImageIcon meTileEast;
	private ImageIcon meTileWest;
	private ImageIcon meCornerTileNW;  // non selected and non pressed
	private ImageIcon meCornerTileNE;
	private ImageIcon meCornerTileSW;
	private ImageIcon meCornerTileSE;
	private ImageIcon meTileCenterOver; // mouse entered and non pressed
	private ImageIcon meTileNorthOver;
	private ImageIcon meTileSouthOver;
	private ImageIcon meTileEastOver;
	private ImageIcon meTileWestOver;
	private ImageIcon meCornerTileNWOver;  // mouse entered and non pressed
	private ImageIcon meCornerTileNEOver;
	private ImageIcon meCornerTileSWOver;
	private ImageIcon meCornerTileSEOver;
	private ImageIcon meTileCenterSelected; // selected non pressed
	private ImageIcon meTileNorthSelected;
	private ImageIcon meTileSouthSelected;
	private ImageIcon meTileEastSelected;
	private ImageIcon meTileWestSelected;
	private ImageIcon meCornerTileNWSelected; // selected non pressed
	private ImageIcon meCornerTileNESelected;
	private ImageIcon meCornerTileSWOSelected;
	private ImageIcon meCornerTileSESelected;
	
	/**
	 * Separate from the ButtonModel, which holds the selected, pressed and rollover state that
	 * JToggleButton itself reads.
	 */
	private boolean selected = false;
	private boolean pressed = false;
	private boolean mouseOver = false;
	
	
	private Dimension dimTileC;
	private Dimension dimTileN;
	private Dimension dimTileS;
	private Dimension dimTileE;
	private Dimension dimTileW;
	private Dimension dimTileNW;
	private Dimension dimTileNE;
	private Dimension dimTileSW;
	private Dimension dimTileSE;
	
	
	
	public UniToggleButton() {
		super();
		
	}
	
	public UniToggleButton(Icon icon) {
		super(icon);
		
	}
	
	public UniToggleButton(String text) {
		super(text);
		
	}
	
	public UniToggleButton(Action a) {
		super(a);
		
	}
	
	public UniToggleButton(Icon icon, boolean selected) {
		super(icon, selected);
		
	}
	
	public UniToggleButton(String text, boolean selected) {
		super(text, selected);
		
	}
	
	public UniToggleButton(String text, Icon icon) {
		super(text, icon);

		}
	
	public UniToggleButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		
	}
	
	
	@Override
	protected void processMouseEvent(MouseEvent e) {
		
		
		super.processMouseEvent(e);
	}
	
	@Override
	protected void processComponentEvent(ComponentEvent e) {		
		
		super.processComponentEvent(e);
	}
	
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}



}
