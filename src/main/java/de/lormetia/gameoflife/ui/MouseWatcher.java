/*
 * Callbacks for mouse presses, drags and releases, each with position and button.
 */
package de.lormetia.gameoflife.ui;

public interface MouseWatcher {

	public void mousePressedAt(int x, int y, int mouseButton);
	public void mouseDraggedTo(int x, int y, int mouseButton);
	public void mouseReleasedAt(int x, int y, int mouseButton);
	
}
