package de.lormetia.gameoflife.start;

import de.lormetia.basics.logic.Version;
import de.lormetia.gameoflife.logic.GameOfLifeLogic;

/**
 * The main class for starting the game of life program.
 */
public class GameOfLife {
	
	public static void main(String[] args) {
		// This version and date are what logic.getVersion() reports elsewhere.
		Version version = new Version("0.6.9", "Juli 2019");
		// Constructing the logic is all that main does; no reference is kept.
		new GameOfLifeLogic(version);	
	}
	
}
