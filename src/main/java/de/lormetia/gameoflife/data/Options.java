/*
 * Holds the two cell colours as strings, starting from fixed RGB defaults converted by ColorTool;
 * SessionManager overwrites and persists them by key.
 */
package de.lormetia.gameoflife.data;

import de.lormetia.swing.ui.colors.ColorTool;

import java.awt.Color;

public class Options {
	private String livingCellColor;
	private String deadCellColor;

	/**
	 * The defaults stay in place until SessionManager.load finds stored values.
	 */
	public Options() {
		ColorTool colorTool = new ColorTool();
		livingCellColor = colorTool.javaColorToHexColor(new Color(255, 0, 51));
		deadCellColor = colorTool.javaColorToHexColor(new Color(17, 0, 153));
	}

	public String getLivingCellColor() {
		return livingCellColor;
	}

	public void setLivingCellColor(String livingCellColor) {
		this.livingCellColor = livingCellColor;
	}

	public String getDeadCellColor() {
		return deadCellColor;
	}

	public void setDeadCellColor(String deadCellColor) {
		this.deadCellColor = deadCellColor;
	}
}
