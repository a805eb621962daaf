package de.lormetia.gameoflife.ui;

public interface MouseWatcher {

	/**
	 * Callbacks for press, drag and release, each with position and mouse button.
	 */
	public void mousePressedAt(int xPercent, int yPercent, int mouseButton);
	public void mouseDraggedTo(int xPercent, int yPercent, int mouseButton);
	public void mouseReleasedAt(int xPercent, int yPercent, int mouseButton);
	
}
