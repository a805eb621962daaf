/*
 * Starts the whole program through GameOfLifeLogic with a fixed Version and drives its Swing
 * window through its real components. Helpers find components by walking the container tree, fire
 * clicks and mouse and key events on the event dispatch thread, and poll for windows and states
 * that arrive later. Each test first points user.home at a fresh temporary folder, so session
 * files are read and written there, and then calls startProgram, which keeps the logic, its field
 * and the main frame in fields for the helpers. After each test the animation is stopped and every
 * window is disposed.
 */
package de.lormetia.gameoflife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.lormetia.basics.logic.Version;
import de.lormetia.gameoflife.data.Options;
import de.lormetia.gameoflife.logic.GameOfLifeLogic;
import de.lormetia.gameoflife.logic.SessionManager;
import de.lormetia.gameoflife.logic.field.GameField;
import de.lormetia.gameoflife.ui.panel.GameOfLifePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the program as GameOfLife.main starts it; needs a display (Xvfb on CI).
 */
public class GameOfLifeGuiTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private GameOfLifeLogic logic;
	private GameField field;
	private JFrame frame;

	@Before
	public void pointHomeAtTemporaryFolder() {
		System.setProperty("user.home", home.getRoot().getPath());
	}

	@After
	public void closeWindows() throws Exception {
		// logic stays null when a test failed before startProgram assigned it.
		if (logic != null)
			logic.getAnimationLoop().stop();
		onEdt(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	@Test
	public void startShowsTheWindowInTheSessionsColours() throws Exception {
		Options saved = new Options();
		saved.setLivingCellColor("#00ff00");
		// A session saved before start, with no error handler, is what the program reads the
		// living colour from.
		new SessionManager(null, saved).save();
		startProgram();
		assertNotNull(frame.getIconImage());
		assertEquals("#00ff00", logic.getOptions().getLivingCellColor());
		assertEquals(50, field.getWidth());
		assertNotNull(find(frame, GameOfLifePanel.class, panel -> panel.isShowing()));
		for (String text : new String[] { "compute next", "edit", "run", "color of living cells", "color of dead cells" })
			assertNotNull(button(text));
		assertNotNull(slider());
		JMenuBar menuBar = frame.getJMenuBar();
		// The German menu titles are joined with spaces, so one assertion checks all three and
		// their order.
		assertEquals("Datei Extra Hilfe", menuBar.getMenu(0).getText() + " " + menuBar.getMenu(1).getText() + " "
				+ menuBar.getMenu(2).getText());
	}

	@Test
	public void stepButtonComputesTheNextGeneration() throws Exception {
		startProgram();
		addBlinker();
		// The horizontal blinker on row 11 turns vertical on column 11, rows 10 to 12.
		onEdt(() -> button("compute next").doClick());
		assertTrue(field.isCellAlive(11, 10) && field.isCellAlive(11, 12));
		assertFalse(field.isCellAlive(10, 11) || field.isCellAlive(12, 11));
	}

	@Test
	public void editModeDrawsLivingAndDeadCells() throws Exception {
		startProgram();
		JButton edit = button("edit");
		// The edit button gets only a MOUSE_RELEASED event, so it must react to the release
		// itself; the left button toggles edit mode.
		releaseMouse(edit, MouseEvent.BUTTON1);
		assertEquals(Color.RED, edit.getForeground());
		assertFalse(button("compute next").isEnabled() || button("run").isEnabled() || slider().isEnabled());
		stroke(MouseEvent.BUTTON1, MouseEvent.BUTTON1_DOWN_MASK);
		assertTrue(livingCells() >= 3);
		// Dragging with the right button makes the crossed cells dead again.
		stroke(MouseEvent.BUTTON3, MouseEvent.BUTTON3_DOWN_MASK);
		assertEquals(0, livingCells());
		releaseMouse(edit, MouseEvent.BUTTON1);
		assertTrue(button("compute next").isEnabled() && button("run").isEnabled() && slider().isEnabled());
		// Outside edit mode the same stroke changes nothing.
		stroke(MouseEvent.BUTTON1, MouseEvent.BUTTON1_DOWN_MASK);
		assertEquals(0, livingCells());
	}

	@Test
	public void rightClickOnEditClearsTheFieldOnlyInEditMode() throws Exception {
		startProgram();
		addBlinker();
		// Outside edit mode a right release on edit leaves the blinker alone.
		releaseMouse(button("edit"), MouseEvent.BUTTON3);
		assertEquals(3, livingCells());
		releaseMouse(button("edit"), MouseEvent.BUTTON1);
		releaseMouse(button("edit"), MouseEvent.BUTTON3);
		assertEquals(0, livingCells());
	}

	@Test
	public void runButtonAnimatesUntilClickedAgain() throws Exception {
		startProgram();
		addRPentomino();
		String before = field.toString();
		runFastest();
		assertFalse(button("compute next").isEnabled() || button("edit").isEnabled());
		// This release hits the disabled edit button; run staying enabled shows that edit mode was
		// not entered.
		releaseMouse(button("edit"), MouseEvent.BUTTON1);
		assertTrue(button("run").isEnabled());
		// Waits until at least one generation has been drawn while running.
		waitUntil(() -> !field.toString().equals(before));
		onEdt(() -> button("run").doClick());
		assertTrue(button("compute next").isEnabled() && button("edit").isEnabled());
		assertAnimationStopped();
	}

	@Test
	public void sliderFurtherRightIsFaster() throws Exception {
		startProgram();
		addRPentomino();
		String before = field.toString();
		// At the slowest setting no generation appears within 500 ms; moving the slider while
		// running must speed up the animation without a new click on run.
		onEdt(() -> slider().setValue(slider().getMinimum()));
		onEdt(() -> button("run").doClick());
		Thread.sleep(500);
		assertEquals(before, field.toString());
		onEdt(() -> slider().setValue(slider().getMaximum()));
		waitUntil(() -> !field.toString().equals(before));
	}

	@Test
	public void toolbarColourButtonsChangeTheCellColours() throws Exception {
		startProgram();
		Options options = logic.getOptions();
		String deadColor = options.getDeadCellColor();
		// invokeLater, not invokeAndWait, because the click opens a modal colour chooser that
		// blocks the event thread until closed.
		EventQueue.invokeLater(() -> button("color of living cells").doClick());
		chooseColour("Eine neue Farbe für lebende Zellen wählen:", "ColorChooser.okText");
		waitUntil(() -> "#00ff00".equals(options.getLivingCellColor()));
		EventQueue.invokeLater(() -> button("color of dead cells").doClick());
		chooseColour("Eine neue Farbe für tote Zellen wählen:", "ColorChooser.cancelText");
		// An empty task waits until all events queued so far, the cancel handling included, have
		// run.
		onEdt(() -> {});
		assertEquals(deadColor, options.getDeadCellColor());
	}

	@Test
	public void optionDialogWritesTheColoursOnlyOnApply() throws Exception {
		startProgram();
		Options options = logic.getOptions();
		String livingColor = options.getLivingCellColor();
		// Same steps twice: cancelling must keep the old colour, applying must write the green
		// one.
		for (String closing : new String[] { "Abbrechen", "Änderungen übernehmen" }) {
			EventQueue.invokeLater(() -> menuItem("Optionen").doClick());
			JDialog dialog = waitFor(JDialog.class, "Optionen");
			JButton change = find(dialog, JButton.class, button -> "ändern".equals(button.getText()));
			EventQueue.invokeLater(() -> change.doClick());
			chooseColour("Eine neue Farbe für die lebendigen Zellen wählen:", "ColorChooser.okText");
			// The dialog's change button shows the picked colour before anything is written to the
			// options.
			waitUntil(() -> Color.GREEN.equals(change.getBackground()));
			onEdt(() -> find(dialog, JButton.class, button -> closing.equals(button.getText())).doClick());
			waitUntil(() -> !dialog.isShowing());
			assertEquals(closing.equals("Abbrechen") ? livingColor : "#00ff00", options.getLivingCellColor());
		}
	}

	@Test
	public void quitAsksThenSavesTheSessionAndCloses() throws Exception {
		startProgram();
		logic.getOptions().setDeadCellColor("#123456");
		addRPentomino();
		// Sent through invokeLater because closing asks a modal question that would block the test
		// thread.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		// Escape declines the question, so the frame stays open.
		pressKey(waitFor(JDialog.class, "Game of Life beenden?"), KeyEvent.VK_ESCAPE);
		assertTrue(frame.isShowing());
		// The animation runs at the real quit, so quitting must stop it.
		runFastest();
		EventQueue.invokeLater(() -> menuItem("Programm beenden").doClick());
		// Enter confirms; the session file is then read back into fresh Options from the temporary
		// home.
		pressKey(waitFor(JDialog.class, "Game of Life beenden?"), KeyEvent.VK_ENTER);
		waitUntil(() -> !frame.isDisplayable());
		Options loaded = new Options();
		new SessionManager(null, loaded).load();
		assertEquals("#123456", loaded.getDeadCellColor());
		assertAnimationStopped();
	}

	@Test
	public void aboutShowsVersionAndDate() throws Exception {
		startProgram();
		EventQueue.invokeLater(() -> menuItem("Über das Programm ...").doClick());
		JDialog about = waitFor(JDialog.class, "Über Game Of Life");
		String message = find(about, JOptionPane.class, pane -> true).getMessage().toString();
		assertTrue(message.contains("Version: 0.6.9 vom Juli 2019"));
	}

	@Test
	public void pagesOpenInWindowsOfTheirOwn() throws Exception {
		startProgram();
		String[][] pages = { { "Hilfe", "Hilfe" }, { "Weiterentwicklung (todo)", "Weiterentwicklung - Todos" },
				{ "Neuigkeiten / Änderungen", "Änderungen" } };
		for (String[] page : pages) {
			// Page windows are plain frames, not modal, so onEdt returns right after the click.
			onEdt(() -> menuItem(page[0]).doClick());
			JFrame pageFrame = waitFor(JFrame.class, page[1]);
			JEditorPane pane = find(pageFrame, JEditorPane.class, editorPane -> true);
			assertNotNull(pane.getPage());
			// The editor pane loads its page in the background, so the text is waited for.
			waitUntil(() -> pane.getDocument().getLength() > 0);
			onEdt(() -> pageFrame.dispatchEvent(new WindowEvent(pageFrame, WindowEvent.WINDOW_CLOSING)));
			assertFalse(pageFrame.isDisplayable());
			assertTrue(frame.isShowing());
		}
	}

	private void startProgram() throws Exception {
		// Building the logic opens the main window, whose title joins version and date as waitFor
		// matches it.
		logic = new GameOfLifeLogic(new Version("0.6.9", "Juli 2019"));
		field = logic.getField();
		frame = waitFor(JFrame.class, "Game of Life 0.6.9 vom Juli 2019");
		GameOfLifePanel panel = find(frame, GameOfLifePanel.class, component -> true);
		// One synchronous paint, so the panel has drawn its cells before mouse events are fired at
		// it.
		onEdt(() -> panel.paintImmediately(panel.getVisibleRect()));
	}

	private void addBlinker() {
		for (int x = 10; x <= 12; x++)
			field.setCellLiving(x, 11, true);
	}

	/**
	 * Changes in every generation for far longer than the tests run.
	 */
	private void addRPentomino() {
		// Indexed [x][y], so the pentomino's columns start at x 24.
		field.insertSubField(new boolean[][] { { false, true, false }, { true, true, true }, { true, false, false } }, 24, 24);
	}

	private void runFastest() throws Exception {
		onEdt(() -> slider().setValue(slider().getMaximum()));
		onEdt(() -> button("run").doClick());
	}

	private void assertAnimationStopped() throws Exception {
		// The first pause lets a generation already under way finish; two snapshots 100 ms apart
		// must then match.
		Thread.sleep(50);
		String stopped = field.toString();
		Thread.sleep(100);
		assertEquals(stopped, field.toString());
	}

	private long livingCells() {
		// Only living cells print as '#' in toString, so their count is the number of living
		// cells.
		return field.toString().chars().filter(character -> character == '#').count();
	}

	private JButton button(String text) {
		// Matches part of the button text and returns the first match in tree order.
		return find(frame, JButton.class, button -> button.getText().contains(text));
	}

	private JSlider slider() {
		return find(frame, JSlider.class, slider -> true);
	}

	/**
	 * find does not reach menu items, since they are not children of the frame until a menu opens,
	 * so the menu bar is walked instead.
	 */
	private JMenuItem menuItem(String text) {
		JMenuBar menuBar = frame.getJMenuBar();
		for (int menu = 0; menu < menuBar.getMenuCount(); menu++)
			for (int item = 0; item < menuBar.getMenu(menu).getItemCount(); item++)
				if (text.equals(menuBar.getMenu(menu).getItem(item).getText()))
					return menuBar.getMenu(menu).getItem(item);
		throw new AssertionError("no menu item " + text);
	}

	private void releaseMouse(Component component, int button) throws Exception {
		// A release at 5,5 inside the component with click count 1 and no modifiers.
		onEdt(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, button)));
	}

	/**
	 * Presses, drags diagonally across several cells and releases.
	 */
	private void stroke(int button, int downMask) throws Exception {
		GameOfLifePanel panel = find(frame, GameOfLifePanel.class, component -> true);
		onEdt(() -> {
			long now = System.currentTimeMillis();
			// Drags go from 104 to 160 in steps of 4 pixels along the diagonal; the down mask
			// marks which button is held, as Swing reports it in drag events.
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, now, downMask, 100, 100, 1, false, button));
			for (int at = 104; at <= 160; at += 4)
				panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, now, downMask, at, at, 0, false,
						MouseEvent.NOBUTTON));
			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, now, 0, 160, 160, 1, false, button));
		});
	}

	private void chooseColour(String title, String buttonTextKey) throws Exception {
		JDialog chooser = waitFor(JDialog.class, title);
		onEdt(() -> {
			find(chooser, JColorChooser.class, colorChooser -> true).setColor(Color.GREEN);
			// The button text comes from the look and feel's localized OK or Cancel string, so the
			// match works in any locale.
			find(chooser, JButton.class, button -> UIManager.getString(buttonTextKey).equals(button.getText())).doClick();
		});
		waitUntil(() -> !chooser.isShowing());
	}

	private void pressKey(JDialog dialog, int keyCode) throws Exception {
		JComponent rootPane = dialog.getRootPane();
		// Sent straight to the dialog's root pane, where its key bindings can act without the
		// dialog having focus.
		onEdt(() -> rootPane.dispatchEvent(new KeyEvent(rootPane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				keyCode, KeyEvent.CHAR_UNDEFINED)));
		waitUntil(() -> !dialog.isShowing());
	}

	private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component component : container.getComponents()) {
			// Depth-first, in component order; gives null when nothing matches.
			if (type.isInstance(component) && test.test(type.cast(component)))
				return type.cast(component);
			if (component instanceof Container) {
				T found = find((Container) component, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Polls every 50 ms, 100 times, so about 5 seconds; the window must be showing and its title
	 * must match exactly.
	 */
	private static <T extends Window> T waitFor(Class<T> type, String title) throws Exception {
		for (int tries = 0; tries < 100; tries++) {
			for (Window window : Window.getWindows()) {
				String windowTitle = window instanceof Frame ? ((Frame) window).getTitle() : ((Dialog) window).getTitle();
				if (type.isInstance(window) && window.isShowing() && title.equals(windowTitle))
					return type.cast(window);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + title);
	}

	private static void waitUntil(BooleanSupplier condition) throws Exception {
		for (int tries = 0; tries < 100 && !condition.getAsBoolean(); tries++)
			Thread.sleep(50);
		// Checked once more, so a condition still false after the polling fails the test.
		assertTrue(condition.getAsBoolean());
	}

	private static void onEdt(Runnable runnable) throws Exception {
		// Blocks until the runnable has run; a click that opens a modal dialog would block here.
		EventQueue.invokeAndWait(runnable);
	}
}
