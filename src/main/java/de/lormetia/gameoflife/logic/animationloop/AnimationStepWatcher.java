/*
 * Callback invoked on the animation thread after each generation.
 */
package de.lormetia.gameoflife.logic.animationloop;

public interface AnimationStepWatcher {
	public void nextGenerationCalculated();
}
