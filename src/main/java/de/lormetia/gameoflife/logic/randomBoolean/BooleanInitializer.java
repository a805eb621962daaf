/*
 * Supplies a boolean starting value on each getInitialValue call; implementations decide how.
 */
package de.lormetia.gameoflife.logic.randomBoolean;

public interface BooleanInitializer {

	public boolean getInitialValue();
	
}
