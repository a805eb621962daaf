// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.colors;

import java.awt.Color;

public class ElementColors {
	private final Color foreground;
	private final Color background;

	public ElementColors(Color foreground, Color background) {
		this.foreground = foreground;
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public Color getBackground() {
		return background;
	}
}
