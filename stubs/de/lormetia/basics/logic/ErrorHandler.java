// Small replacement of the maker's library de.lormetia.basics, written for this project from its callers.
package de.lormetia.basics.logic;

public interface ErrorHandler {
	public void warning(String message);
	public void error(String message);
	public void error(String message, Exception e);
}
