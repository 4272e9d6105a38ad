package com.dalvefen.java.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * The scroller class could be used to support a component with a scroll pane. This works just as a normal scroll pane with automatic
 * scroll bars.
 */
public class MeScrollPane extends JScrollPane {

	/**
	 * Generated id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This keeps track of the width of the elements in pixels.
	 */
	private int elementWidth = 1;

	/**
	 * This keeps track of the height of the elements in pixels.
	 */
	private int elementHeight = 1;

	/**
	 * This is the JPanel where all the elements will be put when adding an element.
	 */
	private JPanel jPanelContent = null;

	/**
	 * Default constructor
	 */
	public MeScrollPane() {
		super();
		this.initialize();
	}

	/** Removes all elements */
	public void removeAllElements() {
		this.getJPanelContent().removeAll();
		// Sizes reset to 1 rather than 0, so a cell stays at least 1 pixel wide when the gap is 0
		// and update never divides by zero. The preferred size is not updated here.
		this.elementWidth = 1;
		this.elementHeight = 1;
	}

	/**
	 * Adds an element with a dimension.
	 * 
	 * @param comp
	 *            The component to add.
	 */
	public void addElement(final Component comp) {
		this.getJPanelContent().add(comp);
		// The element size only grows, to the largest preferred size added. A smaller element
		// never shrinks it. The rows are recomputed for every element added.
		if (comp.getPreferredSize().width > this.getElementWidth()) {
			this.setElementWidth(comp.getPreferredSize().width);
		}
		if (comp.getPreferredSize().height > this.getElementHeight()) {
			this.setElementHeight(comp.getPreferredSize().height);
		}
		this.update();
	}

	/**
	 * @param vgap
	 *            The vgap to set in between the rows.
	 */
	public void setVGap(final int vgap) {
		((FlowLayout) this.getJPanelContent().getLayout()).setVgap(vgap);
	}

	/**
	 * @param hgap
	 *            The hgap to set in between the row elements.
	 */
	public void setHGap(final int hgap) {
		((FlowLayout) this.getJPanelContent().getLayout()).setHgap(hgap);
	}

	/**
	 * @return The height of a cell.
	 */
	private int getCellHeight() {
		return this.getElementHeight() + ((FlowLayout) this.jPanelContent.getLayout()).getVgap();
	}

	/**
	 * @return The width of a cell.
	 */
	private int getCellWidth() {
		return this.getElementWidth() + ((FlowLayout) this.jPanelContent.getLayout()).getHgap();
	}

	/** Initialization of this class */
	private void initialize() {

		// A non-opaque viewport and content panel let the parent's background show through.
		final JViewport jViewport = new JViewport();
		jViewport.setOpaque(false);

		this.setSize(300, 200);
		this.setViewport(jViewport);
		this.setOpaque(false);
		this.setViewportView(this.getJPanelContent());
		// Rows are recomputed on every resize, so elements reflow to the new width.
		this.addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(final ComponentEvent e) {
				MeScrollPane.this.update();
			}
		});
		this.getVerticalScrollBar().setUnitIncrement(20);
	}

	/**
	 * Updates the panel content and resizes when necessary.
	 */
	public void update() {
		final int viewPortWidth = this.getViewport().getWidth();

		// Determine the number of visible components
		final Component[] elements = this.getJPanelContent().getComponents();
		// Hidden components take no space in a FlowLayout, so only visible ones are counted.
		int componentCount = 0;

		for (final Component c : elements) {
			if (c.isVisible()) {
				componentCount++;
			}
		}

		// Determine the number of elements per row and rows
		int elementsPerRow = viewPortWidth / this.getCellWidth();
		// A viewport narrower than one cell, or not laid out yet with width 0, still gets one
		// column. This also keeps the row count below from dividing by zero.
		if (elementsPerRow <= 0) {
			elementsPerRow = 1;
		}

		// This rounds up: 10 visible elements at 4 per row give 3 rows.
		int rowCount = componentCount / elementsPerRow;
		if ((componentCount % elementsPerRow) != 0) {
			rowCount++;
		}

		// Set the preferred content size
		final int preferredContentWidth = this.getCellWidth() * elementsPerRow;

		// The extra vgap accounts for the gap FlowLayout puts above the first row. Element height
		// 50, vgap 5 and 3 rows give 55 * 3 + 5 = 170.
		final int preferredContentHeight = this.getCellHeight() * rowCount + ((FlowLayout) this.jPanelContent.getLayout()).getVgap();
		this.getJPanelContent().setPreferredSize(new Dimension(preferredContentWidth, preferredContentHeight));
		this.validate();
	}

	/**
	 * @return The Jpanel that contains the elements.
	 */
	public JPanel getJPanelContent() {
		if (this.jPanelContent == null) {
			this.jPanelContent = new JPanel();
			// setVGap, setHGap and the cell size methods cast this layout to FlowLayout, so a
			// different layout makes them throw.
			this.jPanelContent.setLayout(new FlowLayout());
			this.jPanelContent.setOpaque(false);
		}
		return this.jPanelContent;
	}

	/**
	 * @return the elementHeight
	 */
	public int getElementHeight() {
		return this.elementHeight;
	}

	/**
	 * @param elementHeight
	 *            the elementHeight to set
	 */
	public void setElementHeight(final int elementHeight) {
		this.elementHeight = elementHeight;
		this.update();
	}

	/**
	 * @return the elementWidth
	 */
	public int getElementWidth() {
		return this.elementWidth;
	}

	/**
	 * @param elementWidth
	 *            the elementWidth to set
	 */
	public void setElementWidth(final int elementWidth) {
		this.elementWidth = elementWidth;
		this.update();
	}

	/**
	 * Sets the element dimension.
	 * 
	 * @param dimension
	 *            The dimension of each component.
	 */
	public void setElementDimension(final Dimension dimension) {
		this.elementWidth = dimension.width;
		this.elementHeight = dimension.height;
		this.update();
	}

}
