/*
 * Builds the application: a 50 by 50 field, default options, an animation loop over that field,
 * the gui, and a session manager. The manager restores saved options before the window is shown
 * and saves them again on quit.
 */
package de.lormetia.gameoflife.logic;

import de.lormetia.basics.logic.Version;
import de.lormetia.gameoflife.data.Options;
import de.lormetia.gameoflife.logic.animationloop.AnimationLoop;
import de.lormetia.gameoflife.logic.field.GameField;
import de.lormetia.gameoflife.ui.GameOfLifeGui;
import de.lormetia.gameoflife.ui.Gui;

public class GameOfLifeLogic implements Logic {
	private final Version version;
	private final GameField field;
	private final Gui gui;
	private final AnimationLoop animationLoop;
	private final Options options;
	private final SessionManager sessionManager;

	public GameOfLifeLogic(Version version) {
		this.version = version;
		field = new GameField(50, 50);
		options = new Options();
		// The gui reads the loop while it builds itself on the event thread.
		animationLoop = new AnimationLoop(field);
		gui = new GameOfLifeGui(this);
		// The gui is passed as the error handler for session file problems, so it has to exist
		// before the manager is created.
		sessionManager = new SessionManager(gui, options);
		sessionManager.load();
		gui.show();
	}

	@Override
	public Version getVersion() {
		return version;
	}

	@Override
	public GameField getField() {
		return field;
	}

	@Override
	public void quit() {
		// If the user declines, nothing happens.
		if (gui.askUserToQuit())
			internalQuit();
	}

	private void internalQuit() {
		// stop only clears the loop's running flag, so a step already under way may still finish
		// while the save runs.
		animationLoop.stop();
		sessionManager.save();
		gui.quit();
	}

	@Override
	public AnimationLoop getAnimationLoop() {
		return animationLoop;
	}

	@Override
	public void clearGameField() {
		field.clear();
	}

	@Override
	public Options getOptions() {
		return options;
	}

	@Override
	public void showOptionDialog() {
		gui.showOptionDialog(options);
	}
}
