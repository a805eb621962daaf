/*
 * Persists the options as an XML properties file in a directory under the user's home. load copies
 * stored colours into the shared Options object, and save writes the current colours back. Read
 * and write failures are passed to the ErrorHandler. A missing file on load is not reported and
 * leaves the defaults untouched.
 */
package de.lormetia.gameoflife.logic;

import de.lormetia.basics.io.FileHelper;
import de.lormetia.basics.logic.ErrorHandler;
import de.lormetia.gameoflife.data.Options;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SessionManager {
	private final Options options;
	private final ErrorHandler error;
	protected final String sessionFilename;

	public SessionManager(ErrorHandler error, Options options) {
		this.error = error;
		this.options = options;
		sessionFilename = FileHelper.getAndPerhapsCreateDirectoryAtHome(".GameOfLife") + File.separator + "gameOfLifeSession.xml";
	}

	public void load() {
		Properties props = readProperties();
		if (null != props)
			loadOptions(props);
	}

	private void loadOptions(Properties props) {
		// A key that is absent from the file keeps its current value.
		if (props.containsKey("options.livingCellColor")) {
			String colorAsString = props.getProperty("options.livingCellColor");
			options.setLivingCellColor(colorAsString);
		}
		if (props.containsKey("options.deadCellColor")) {
			String colorAsString = props.getProperty("options.deadCellColor");
			options.setDeadCellColor(colorAsString);
		}
	}

	private Properties readProperties() {
		Properties props = new Properties();
		try {
			props.loadFromXML(new FileInputStream(sessionFilename));
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			error.error("Sessionfile IOException beim Lesen: " + e.getMessage());
			props = null;
		}
		return props;
	}

	public void save() {
		// Because a fresh Properties object is used, the file holds exactly the two colour keys
		// after each save.
		Properties props = new Properties();
		saveOptions(props);
		writeProperties(props);
	}

	private void saveOptions(Properties props) {
		// setProperty rejects null values, so both colours must be non-null at this point.
		props.setProperty("options.livingCellColor", options.getLivingCellColor());
		props.setProperty("options.deadCellColor", options.getDeadCellColor());
	}

	private void writeProperties(Properties props) {
		try (FileOutputStream out = new FileOutputStream(sessionFilename)) {
			props.storeToXML(out, "");
		} catch (FileNotFoundException e) {
			error.error("Sessionfile " + sessionFilename + " wurde  nicht gefunden: " + e.getMessage());
		} catch (IOException e) {
			error.error("Sessionfile " + sessionFilename + " konnte nicht geschrieben werden: " + e.getMessage());
		}
	}
}
