package de.lormetia.gameoflife.ui;

import de.lormetia.basics.logic.ErrorHandler;
import de.lormetia.gameoflife.data.Options;

public interface Gui extends ErrorHandler {
	
	/**
	 * Zeigt die GUI-Elemente an.
	 */
	public void show();
	
	/**
	 * Returns true, when the user really wants to quit. 
	 */
	public boolean askUserToQuit();
	/**
	 * Closes the GUI without asking; askUserToQuit() is the separate question.
	 */
	public void quit();
	
	public void showOptionDialog(Options options);
	
	public void about();
	
	public void help();
	public void changes();
	public void todo();
}
