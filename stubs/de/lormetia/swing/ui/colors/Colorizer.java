// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.colors;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

/**
 * Colours for kinds of elements; "GENERAL" is the one used for every component.
 */
public class Colorizer extends ColorTool {
	private final Map<String, ElementColors> colortypes = new HashMap<>();

	public Colorizer() {
		initColors();
	}

	protected void initColors() {
		colortypes.put("GENERAL", new ElementColors(Color.BLACK, new Color(238, 238, 238)));
	}

	public void overwriteColortype(String colortype, ElementColors colors) {
		colortypes.put(colortype, colors);
	}

	public void setColors(Component component) {
		component.setForeground(getForegroundColor());
		component.setBackground(getBackgroundColor());
	}

	public Color getForegroundColor() {
		return colortypes.get("GENERAL").getForeground();
	}

	public Color getBackgroundColor() {
		return colortypes.get("GENERAL").getBackground();
	}

	/**
	 * Black on light colours, white on dark ones.
	 */
	public Color anticolor(Color color) {
		int brightness = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000;
		return brightness >= 128 ? Color.BLACK : Color.WHITE;
	}
}
