// Small replacement of the maker's library de.lormetia.basics, written for this project from its callers.
package de.lormetia.basics.io;

import java.io.File;

public class FileHelper {

	/**
	 * Returns the path of the named folder in the user's home, creating it when missing.
	 */
	public static String getAndPerhapsCreateDirectoryAtHome(String directoryName) {
		File directory = new File(System.getProperty("user.home"), directoryName);
		directory.mkdirs();
		return directory.getPath();
	}
}
