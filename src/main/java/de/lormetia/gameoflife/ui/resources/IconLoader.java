/*
 * Loads the program icon as an AWT image from a resource path, which this class's class loader
 * resolves from the classpath root.
 */
package de.lormetia.gameoflife.ui.resources;

import java.awt.Image;

import javax.swing.ImageIcon;

public class IconLoader {
	private final String programIconPath;

	public IconLoader(String programIconPath) {
		this.programIconPath = programIconPath;
	}

	public Image loadProgramIconImage() {
		return new ImageIcon(getClass().getClassLoader().getResource(programIconPath)).getImage();
	}
}
