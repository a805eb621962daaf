// Small replacement of the maker's library de.lormetia.basics, written for this project from its callers.
package de.lormetia.basics.text;

public class Text {

	/**
	 * Breaks the text into lines of at most the given width, at spaces where there are any.
	 */
	public static String addLineBreaks(String text, int width) {
		StringBuilder result = new StringBuilder();
		for (String line : text.split("\n", -1)) {
			if (result.length() > 0)
				result.append("\n");
			while (line.length() > width) {
				int cut = line.lastIndexOf(' ', width);
				if (cut <= 0)
					cut = width;
				result.append(line, 0, cut).append("\n");
				line = line.substring(cut).trim();
			}
			result.append(line);
		}
		return result.toString();
	}
}
