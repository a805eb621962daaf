// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.logic;

public interface Quitter {
	public void quit();
}
