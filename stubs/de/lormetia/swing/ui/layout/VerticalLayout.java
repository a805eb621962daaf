// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.layout;

import java.awt.GridLayout;

/**
 * One column of components, one below the other.
 */
public class VerticalLayout extends GridLayout {
	private static final long serialVersionUID = 1L;

	public VerticalLayout(int horizontalGap, int verticalGap) {
		super(0, 1, horizontalGap, verticalGap);
	}
}
