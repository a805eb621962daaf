// Small replacement of the maker's library de.lormetia.basics, written for this project from its callers.
package de.lormetia.basics.logic;

public class Version {
	private final String version;
	private final String date;

	public Version(String version, String date) {
		this.version = version;
		this.date = date;
	}

	public String getVersion() {
		return version;
	}

	public String getDate() {
		return date;
	}
}
