// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.colors;

import java.awt.Color;

/**
 * Colours as hex strings of the form #rrggbb.
 */
public class ColorTool {

	public String javaColorToHexColor(Color color) {
		return String.format("#%06x", color.getRGB() & 0xffffff);
	}

	public Color hexColorToJavaColor(String hexColor) {
		return Color.decode(hexColor);
	}
}
