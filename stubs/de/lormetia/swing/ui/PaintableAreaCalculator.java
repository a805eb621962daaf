// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui;

import java.awt.Insets;

import javax.swing.JComponent;

/**
 * The area of a component inside its insets; the lower right corner is its last pixel.
 */
public class PaintableAreaCalculator {
	private final int upperLeftX;
	private final int upperLeftY;
	private final int paintableWidth;
	private final int paintableHeight;

	public PaintableAreaCalculator(JComponent component) {
		Insets insets = component.getInsets();
		upperLeftX = insets.left;
		upperLeftY = insets.top;
		paintableWidth = component.getWidth() - insets.left - insets.right;
		paintableHeight = component.getHeight() - insets.top - insets.bottom;
	}

	public int getPaintableWidth() {
		return paintableWidth;
	}

	public int getPaintableHeight() {
		return paintableHeight;
	}

	public int getUpperLeftX() {
		return upperLeftX;
	}

	public int getUpperLeftY() {
		return upperLeftY;
	}

	public int getLowerRightX() {
		return upperLeftX + paintableWidth - 1;
	}

	public int getLowerRightY() {
		return upperLeftY + paintableHeight - 1;
	}
}
