/*
 * Checks that SessionManager.load keeps an Options object at its defaults both when no session
 * file exists and when the file is not XML, and that only the second case reports anything. The
 * anonymous handler puts messages of all three kinds into one list, so reports are counted
 * whatever their severity. The before-method points user.home at a fresh temporary folder, so each
 * run starts without a session file.
 */
package de.lormetia.gameoflife.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lormetia.basics.logic.ErrorHandler;
import de.lormetia.gameoflife.data.Options;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SessionManagerTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private final List<String> errors = new ArrayList<>();
	private final ErrorHandler errorHandler = new ErrorHandler() {
		@Override
		public void warning(String message) {
			errors.add(message);
		}

		@Override
		public void error(String message) {
			errors.add(message);
		}

		@Override
		public void error(String message, Exception e) {
			errors.add(message);
		}
	};

	@Before
	public void pointHomeAtTemporaryFolder() {
		System.setProperty("user.home", home.getRoot().getPath());
	}

	@Test
	public void missingOrUnreadableFileKeepsTheDefaults() throws Exception {
		Options options = new Options();
		new SessionManager(errorHandler, options).load();
		assertEquals(new Options().getLivingCellColor(), options.getLivingCellColor());
		assertTrue(errors.isEmpty());

		// Files.writeString creates no folders, so .GameOfLife must already exist here; the fresh
		// temporary home gets it only from the SessionManager used just before.
		Files.writeString(new File(home.getRoot(), ".GameOfLife/gameOfLifeSession.xml").toPath(), "kein XML");
		new SessionManager(errorHandler, options).load();
		assertEquals(new Options().getLivingCellColor(), options.getLivingCellColor());
		assertEquals(new Options().getDeadCellColor(), options.getDeadCellColor());
		assertEquals(1, errors.size());
	}
}
