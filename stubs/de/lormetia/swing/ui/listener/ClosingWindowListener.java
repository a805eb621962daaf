// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.listener;

import de.lormetia.swing.logic.Quitter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ClosingWindowListener extends WindowAdapter {
	private final Quitter quitter;

	public ClosingWindowListener(Quitter quitter) {
		this.quitter = quitter;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		quitter.quit();
	}
}
