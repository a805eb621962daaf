/*
 * Implements the boolean initializer with java.util.Random, so each getInitialValue call draws the
 * next random boolean; passing a seed makes the sequence repeatable.
 */
package de.lormetia.gameoflife.logic.randomBoolean;

import java.util.Random;

public class RandomBooleanInitializer implements BooleanInitializer {
	
	Random random;
	
	public RandomBooleanInitializer() {
		random = new Random();
	}
	
	public RandomBooleanInitializer(long seed) {
		random = new Random(seed);
	}
	
	@Override
	public boolean getInitialValue() {
		return random.nextBoolean();
	}

}
