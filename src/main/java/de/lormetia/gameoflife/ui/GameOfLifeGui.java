/*
 * Builds and drives the Swing window for the simulation: a top bar with step, edit, speed, run and
 * color controls sits above the board panel, plus dialogs for quitting, options, errors and help
 * pages. The constructor creates the components and then queues three things onto the event
 * dispatch thread: layout, menu creation and hooking the board panel to the animation loop. show()
 * queues packing and display behind that work. Edit and run modes are two flags toggled by their
 * buttons, and each mode disables the other's button, so both are never active together. Cell
 * colors live as hex strings in the logic's options and are converted for the color chooser.
 */
package de.lormetia.gameoflife.ui;

import de.lormetia.basics.logic.ErrorHandler;
import de.lormetia.basics.logic.Version;
import de.lormetia.basics.text.Text;
import de.lormetia.gameoflife.data.Options;
import de.lormetia.gameoflife.logic.Logic;
import de.lormetia.gameoflife.logic.animationloop.AnimationLoop;
import de.lormetia.gameoflife.ui.dialogs.OptionDialog;
import de.lormetia.gameoflife.ui.dialogs.QuitDialog;
import de.lormetia.gameoflife.ui.panel.GameOfLifePanel;
import de.lormetia.gameoflife.ui.resources.IconDefinitions;
import de.lormetia.swing.ui.colors.Colorizer;
import de.lormetia.swing.ui.dialogs.ErrorDialog;
import de.lormetia.swing.ui.dialogs.html.ShowHTMLFrame;
import de.lormetia.swing.ui.layout.ExtendedFlowLayout;
import de.lormetia.swing.ui.layout.VerticalLayout;
import de.lormetia.swing.ui.listener.ClosingWindowListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The administration class for the graphical user interface of the game of life
 * program.
 */
public class GameOfLifeGui implements Gui, ErrorHandler {

	/**
	 * Source of the board, options, version and animation loop; controls either delegate here or
	 * to the board panel.
	 */
	private final Logic logic;
	private final Colorizer colorizer;

	private final JFrame frame;

	/**
	 * Loaded once and reused as the frame icon and as the icon of the quit, option, error, about
	 * and HTML windows.
	 */
	private final Image programImage;

	private final GameOfLifePanel gameOfLifePanel;

	/**
	 * Both start false, so the window opens in neither mode; only switchEditMode and switchRunMode
	 * change them.
	 */
	private boolean editMode;
	private boolean runMode;

	private final JButton editButton;
	private final JButton nextGenerationButton;
	private final JButton runButton;

	private final JSlider slider;

	public GameOfLifeGui(Logic logic) {
		this.logic = logic;
		this.colorizer = new GameOfLifeColorizer();
		programImage = loadProgrammImage();

		frame = new JFrame();
		gameOfLifePanel = new GameOfLifePanel(logic.getField(), logic.getOptions());
		nextGenerationButton = new JButton();
		editButton = new JButton();
		slider = new JSlider();
		runButton = new JButton();

		// Layout and the menu are built later on the event dispatch thread; the final fields are
		// already assigned, so the queued task can use them.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				createGui();

				// Registers the board panel with the animation loop as its step watcher.
				logic.getAnimationLoop().setAnimationStepWatcher(gameOfLifePanel);

				new GameOfLifeMenu(colorizer, logic, frame, GameOfLifeGui.this);
			}
		});
	}

	private Image loadProgrammImage() {
		return new IconDefinitions().createIconLoader().loadProgramIconImage();
	}

	private void createGui() {
		// The colorizer is applied to each component as it is created; any new component needs the
		// same call to match.
		colorizer.setColors(frame);
		// Closing the window does nothing by itself; the listener added below, which is given the
		// logic, receives the close request.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setIconImage(programImage);
		frame.setLayout(new BorderLayout());

		frame.addWindowListener(new ClosingWindowListener(logic));

		String title = "Game of Life " + logic.getVersion().getVersion() + " vom " + logic.getVersion().getDate();
		frame.setTitle(title);
		// pack() in show() uses this preferred size, so the frame opens at 800 by 840.
		Dimension dimension = new Dimension(800, 840);
		frame.setPreferredSize(dimension);
		frame.setLocation(300, 200);

		// Controls go in the north strip, and the board fills the remaining center.
		frame.add(createUperPart(), BorderLayout.NORTH);
		frame.add(createCenterPart(), BorderLayout.CENTER);
	}

	private Component createUperPart() {
		JPanel panel = new JPanel();
		panel.setLayout(new ExtendedFlowLayout(10));
		colorizer.setColors(panel);

		addNextGenerationButton(panel);

		addEditButton(panel);

		addSlider(panel);

		addRunButton(panel);

		addColorButtons(panel);

		return panel;
	}

	private void addNextGenerationButton(JPanel panel) {
		// HTML text lets the label wrap into two centered lines.
		nextGenerationButton.setText("<html><center><small>compute next<br>generation</small></center></html>");
		colorizer.setColors(nextGenerationButton);
		// The buttons don't take focus, so clicking them leaves keyboard focus where it was.
		nextGenerationButton.setFocusable(false);
		nextGenerationButton.setVerticalAlignment(SwingConstants.CENTER);
		nextGenerationButton.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(nextGenerationButton);
		nextGenerationButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				nextGeneration();
			}
		});
	}

	private void addEditButton(JPanel panel) {
		editButton.setText("<html><center>edit<br>game field</center></html>");
		colorizer.setColors(editButton);
		editButton.setFocusable(false);
		editButton.setToolTipText("Wenn aktiv, Feld per Rechtsklick auf diesen Schalter l\u00f6schen.");
		panel.add(editButton);
		// A mouse listener instead of an action listener lets the button tell left from right
		// clicks: left toggles edit mode, and right asks clearField to clear the board, which it
		// does only while edit mode is on.
		editButton.addMouseListener(new MouseListener() {
			@Override
			public void mouseReleased(MouseEvent event) {
				// A disabled button still gets mouse events, so they are ignored while it is disabled.
				if (!editButton.isEnabled())
					return;
				if (MouseEvent.BUTTON1 == event.getButton()) {
					switchEditMode();
				} else if (MouseEvent.BUTTON3 == event.getButton()) {
					clearField();
				}
			}

			@Override
			public void mousePressed(MouseEvent event) {
			}

			@Override
			public void mouseExited(MouseEvent event) {
			}

			@Override
			public void mouseEntered(MouseEvent event) {
			}

			@Override
			public void mouseClicked(MouseEvent event) {
			}
		});
	}

	private void addSlider(JPanel panel) {
		slider.setMinimum(0);
		slider.setMaximum(2000);
		slider.setValue(1000);
		// Sets the loop to match the slider's start value, since the change listener only fires on
		// later moves; 1000 is the midpoint, where the inversion below gives 1000 too.
		logic.getAnimationLoop().setSpeed(1000);
		colorizer.setColors(slider);
		slider.setToolTipText("Geschwindigkeit");
		slider.setPaintTicks(true);
		slider.setMajorTickSpacing(1000);
		slider.setMinorTickSpacing(100);
		slider.setPaintTrack(false);
		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				int sliderValue = slider.getValue();
				int minimum = slider.getMinimum();
				int maximum = slider.getMaximum();
				// Inverts the slider: speed = 2000 + 0 - value, so value 1500 gives 500, the right
				// end gives 0 and the left end gives 2000.
				int speed = maximum + minimum - sliderValue;
				logic.getAnimationLoop().setSpeed(speed);
			}
		});
		panel.add(slider);
	}

	private void addRunButton(JPanel panel) {
		runButton.setText("<html><center>run<br>animation</center></html>");
		colorizer.setColors(runButton);
		runButton.setFocusable(false);
		panel.add(runButton);
		runButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				switchRunMode();
			}
		});
	}

	private void addColorButtons(JPanel panel) {
		JPanel buttonPanel = new JPanel();
		// The two color buttons stack vertically inside one slot of the top bar.
		buttonPanel.setLayout(new VerticalLayout(2, 3));
		colorizer.setColors(buttonPanel);

		JButton changeLivingCellColorButton = new JButton("color of living cells");
		colorizer.setColors(changeLivingCellColorButton);
		changeLivingCellColorButton.setFocusable(false);
		buttonPanel.add(changeLivingCellColorButton);
		changeLivingCellColorButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				changeLivingCellColor();
			}
		});

		JButton changeDeadCellColorButton = new JButton("color of dead cells");
		colorizer.setColors(changeDeadCellColorButton);
		changeDeadCellColorButton.setFocusable(false);
		buttonPanel.add(changeDeadCellColorButton);
		changeDeadCellColorButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				changeDeadCellColor();
			}
		});

		panel.add(buttonPanel);
	}

	private void changeLivingCellColor() {
		Options options = logic.getOptions();
		String livingCellColor = options.getLivingCellColor();
		// The option stores the color as a hex string, so it is converted to a Color for the
		// chooser and converted back before saving.
		Color currentColor = colorizer.hexColorToJavaColor(livingCellColor);
		Color selectedColor = JColorChooser.showDialog(frame, "Eine neue Farbe f\u00fcr lebende Zellen w\u00e4hlen:",
				currentColor);
		// showDialog returns null when the user cancels, so the option then stays unchanged and
		// nothing is redrawn.
		if (null != selectedColor) {
			options.setLivingCellColor(colorizer.javaColorToHexColor(selectedColor));
			gameOfLifePanel.repaint();
		}
	}

	private void changeDeadCellColor() {
		Options options = logic.getOptions();
		String deadCellColor = options.getDeadCellColor();
		Color currentColor = colorizer.hexColorToJavaColor(deadCellColor);
		// Same flow as changeLivingCellColor, using the dead cell option.
		Color selectedColor = JColorChooser.showDialog(frame, "Eine neue Farbe f\u00fcr tote Zellen w\u00e4hlen:", currentColor);
		if (null != selectedColor) {
			options.setDeadCellColor(colorizer.javaColorToHexColor(selectedColor));
			gameOfLifePanel.repaint();
		}
	}

	private void nextGeneration() {
		// Stepping goes through the board panel, not straight to the logic.
		gameOfLifePanel.nextGeneration();
	}

	private void switchEditMode() {
		editMode = !editMode;
		gameOfLifePanel.setEditMode(editMode);
		// While editing, stepping, running and the speed slider are disabled so the board can't
		// change under the user's edits; the red text marks the active mode.
		if (editMode) {
			editButton.setForeground(Color.RED);
			nextGenerationButton.setEnabled(false);
			runButton.setEnabled(false);
			slider.setEnabled(false);
		} else {
			// Reapplying the colorizer's colors undoes the red foreground.
			colorizer.setColors(editButton);
			nextGenerationButton.setEnabled(true);
			runButton.setEnabled(true);
			slider.setEnabled(true);
		}
	}

	private void clearField() {
		// Ignored outside edit mode, so a right click never wipes a board that isn't being edited.
		if (editMode) {
			logic.clearGameField();
			gameOfLifePanel.repaint();
		}
	}

	private void switchRunMode() {
		runMode = !runMode;
		AnimationLoop animationLoop = logic.getAnimationLoop();
		// A run disables stepping and editing but leaves the slider on, so speed can change while
		// the loop runs; stopping re-enables both buttons.
		if (runMode) {
			runButton.setForeground(Color.RED);
			nextGenerationButton.setEnabled(false);
			editButton.setEnabled(false);
			animationLoop.start();
		} else {
			// Reapplying the colorizer's colors undoes the red foreground set when the run
			// started.
			colorizer.setColors(runButton);
			nextGenerationButton.setEnabled(true);
			editButton.setEnabled(true);
			animationLoop.stop();
		}
	}

	private Component createCenterPart() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		colorizer.setColors(panel);

		colorizer.setColors(gameOfLifePanel);
		panel.add(gameOfLifePanel, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Zeigt den GUI-Frame.
	 */
	@Override
	public void show() {
		// Queued after the constructor's layout task, so when show follows construction on the
		// same thread, pack sees the finished component tree.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				frame.pack();
				frame.setVisible(true);
			}
		});
	}

	@Override
	public boolean askUserToQuit() {
		// The answer is read from doQuit once setVisible(true) returns.
		QuitDialog quitDialog = new QuitDialog(colorizer, frame, programImage);
		quitDialog.setVisible(true);
		return quitDialog.doQuit();
	}

	/**
	 * Beendet das Programm.
	 */
	@Override
	public void quit() {
		frame.setVisible(false);
		frame.dispose();
	}

	@Override
	public void showOptionDialog(Options options) {
		new OptionDialog(options, frame, colorizer, programImage).setVisible(true);
		// Redraws the board after the dialog call, so changed options such as cell colors are
		// picked up.
		gameOfLifePanel.repaint();
	}

	@Override
	public void about() {
		// The message shows the version string and its date from the logic, with the program icon.
		Version version = logic.getVersion();
		String ver = version.getVersion();
		String date = version.getDate();
		StringBuilder message = new StringBuilder();
		message.append("Game of Life nach Conway\n\n");
		message.append("Autor: Erika Beispiel\n");
		message.append("Version: " + ver + " vom " + date + "\n\n");
		String messageText = message.toString();
		ImageIcon icon = new ImageIcon(programImage);
		JOptionPane.showMessageDialog(frame, messageText, "\u00dcber Game Of Life", JOptionPane.INFORMATION_MESSAGE, icon);
	}

	@Override
	public void help() {
		// Loads the page from the classpath; getResource gives null if the file is absent. The
		// window opens at the main frame's current location.
		URL url = this.getClass().getClassLoader().getResource("de/lormetia/gameoflife/documents/help/hilfe.html");
		ShowHTMLFrame showHTMLFrame = new ShowHTMLFrame("Hilfe", programImage, frame.getLocation());
		showHTMLFrame.showHtml(url);
		showHTMLFrame.setVisible(true);
	}

	@Override
	public void changes() {
		// Same pattern as help(), with the changes page and its own title.
		URL url = this.getClass().getClassLoader().getResource("de/lormetia/gameoflife/documents/changes.html");
		ShowHTMLFrame showHTMLFrame = new ShowHTMLFrame("\u00c4nderungen", programImage, frame.getLocation());
		showHTMLFrame.showHtml(url);
		showHTMLFrame.setVisible(true);
	}

	@Override
	public void todo() {
		URL url = this.getClass().getClassLoader().getResource("de/lormetia/gameoflife/documents/todo.html");
		ShowHTMLFrame showHTMLFrame = new ShowHTMLFrame("Weiterentwicklung - Todos", programImage, frame.getLocation());
		showHTMLFrame.showHtml(url);
		showHTMLFrame.setVisible(true);
	}

	@Override
	public void warning(final String message) {
		// Showing the dialog is queued to the event dispatch thread, so warning can be called from
		// any thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				String textWithLinebreaks = Text.addLineBreaks(message, 80);
				JOptionPane.showMessageDialog(frame, textWithLinebreaks, "Warnung", JOptionPane.WARNING_MESSAGE);
			}
		});
	}

	@Override
	public void error(String message) {
		// Delegates with no exception attached.
		error(message, null);
	}

	@Override
	public void error(String message, Exception e) {
		// The dialog is built on the calling thread with the colorizer's colors and the frame's
		// position; only showing it is queued to the event dispatch thread.
		final ErrorDialog errorDialog = new ErrorDialog(message, e, programImage, null, colorizer.getForegroundColor(),
				colorizer.getBackgroundColor(), frame.getLocation());

		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				errorDialog.setVisible(true);
			}
		});
	}

}
