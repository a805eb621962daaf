/*
 * Keeps the library colorizer's default colors but replaces the GENERAL color type with a black
 * and white pair.
 */
package de.lormetia.gameoflife.ui;

import de.lormetia.swing.ui.colors.Colorizer;
import de.lormetia.swing.ui.colors.ElementColors;

import java.awt.Color;

public class GameOfLifeColorizer extends Colorizer {

	@Override
	protected void initColors() {
		super.initColors();
		
		overwriteColortype("GENERAL", new ElementColors(Color.BLACK, Color.WHITE));
	}

}
