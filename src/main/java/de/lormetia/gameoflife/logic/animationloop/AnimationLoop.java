/*
 * Computes generations of one GameField on its own thread, at most one step per speed
 * milliseconds, and notifies an optional watcher after each step.
 */
package de.lormetia.gameoflife.logic.animationloop;

import de.lormetia.gameoflife.logic.field.GameField;

public class AnimationLoop implements Runnable {
	private AnimationStepWatcher watcher;
	/**
	 * These fields are volatile so that setSpeed and stop calls from other threads are seen by the
	 * loop.
	 */
	private volatile int speed;
	private volatile boolean running;
	private volatile GameField field;

	public AnimationLoop(GameField field) {
		this.field = field;
	}

	public void setAnimationStepWatcher(AnimationStepWatcher watcher) {
		this.watcher = watcher;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		long lastStepTime = System.currentTimeMillis();
		while (running) {
			long nowTime = System.currentTimeMillis();
			// The loop polls every 10 ms. With speed 100, a step runs once 100 ms have passed, so
			// intervals are 100 to about 110 ms; with speed 0, a step runs on every poll.
			if (nowTime - lastStepTime >= speed) {
				lastStepTime = nowTime;
				animationLoopStep();
			}
			sleep();
		}
	}

	private void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void animationLoopStep() {
		field.calculateNextGeneration();
		if (watcher != null)
			watcher.nextGenerationCalculated();
	}
}
