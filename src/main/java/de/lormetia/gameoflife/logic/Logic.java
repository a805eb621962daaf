/*
 * Operations the gui can call on the application, plus quit inherited from Quitter;
 * GameOfLifeLogic implements them over one shared field, loop and options.
 */
package de.lormetia.gameoflife.logic;

import de.lormetia.basics.logic.Version;
import de.lormetia.gameoflife.data.Options;
import de.lormetia.gameoflife.logic.animationloop.AnimationLoop;
import de.lormetia.gameoflife.logic.field.GameField;
import de.lormetia.swing.logic.Quitter;

public interface Logic extends Quitter {
	public Version getVersion();
	public GameField getField();
	public AnimationLoop getAnimationLoop();
	public void clearGameField();
	public Options getOptions();
	public void showOptionDialog();
}
