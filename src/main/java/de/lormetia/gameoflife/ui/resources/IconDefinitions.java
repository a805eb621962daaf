package de.lormetia.gameoflife.ui.resources;

/**
 * Where the program's icons lie on the classpath.
 */
public class IconDefinitions {
	private static final String PROGRAM_ICON = "de/lormetia/gameoflife/ui/resources/gameoflife.png";

	public IconLoader createIconLoader() {
		return new IconLoader(PROGRAM_ICON);
	}
}
