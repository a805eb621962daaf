// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.layout;

import java.awt.FlowLayout;

public class ExtendedFlowLayout extends FlowLayout {
	private static final long serialVersionUID = 1L;

	public ExtendedFlowLayout(int gap) {
		super(FlowLayout.CENTER, gap, gap);
	}
}
