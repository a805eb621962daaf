package de.lormetia.gameoflife.ui;

import de.lormetia.gameoflife.logic.Logic;
import de.lormetia.swing.ui.colors.Colorizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Das Men\u00fc des Game Of Life Programms.
 */
public class GameOfLifeMenu {

	private final Logic logic;

	private final Colorizer colorizer;
	private final Gui gui;

	public GameOfLifeMenu (Colorizer colorizer, Logic logic, JFrame frame, Gui gui) {
		this.colorizer = colorizer;
		this.logic = logic;
		this.gui = gui;

		JMenuBar menuBar = new JMenuBar();
		colorizer.setColors(menuBar);
		// Installing the bar first is harmless, since menus added afterwards still appear in it.
		frame.setJMenuBar(menuBar);

		menuBar.add(createTheFileMenu());
		menuBar.add(createTheExtraMenu());
		menuBar.add(createTheHelpMenu());
	}

	private JMenu createTheFileMenu() {
		JMenu fileMenu = new JMenu("Datei");
		colorizer.setColors(fileMenu);
		// Mnemonics open a menu with Alt plus its letter; the item mnemonics work inside the
		// opened menu.
		fileMenu.setMnemonic('d');

		JMenuItem exitItem = new JMenuItem("Programm beenden", 'b');
		// Alt+F4 triggers the exit item's action, which calls logic.quit.
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_DOWN_MASK));
		colorizer.setColors(exitItem);
		fileMenu.add(exitItem);

		exitItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				logic.quit();
			}
		});

		return fileMenu;
	}

	private JMenu createTheExtraMenu() {
		JMenu extraMenu = new JMenu("Extra");
		colorizer.setColors(extraMenu);
		extraMenu.setMnemonic('e');

		JMenuItem optionsItem = new JMenuItem("Optionen", 'o');
		// F5 with no modifier opens the options through the logic.
		optionsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		colorizer.setColors(optionsItem);
		extraMenu.add(optionsItem);

		optionsItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// The options are fetched and shown through the logic, not through the Gui.
				logic.showOptionDialog();
			}
		});

		return extraMenu;
	}

	private JMenu createTheHelpMenu() {
		JMenu helpMenu = new JMenu("Hilfe");
		colorizer.setColors(helpMenu);
		helpMenu.setMnemonic('h');

		JMenuItem infoToProgramm = new JMenuItem("\u00dcber das Programm ...", '\u00fc');
		colorizer.setColors(infoToProgramm);
		helpMenu.add(infoToProgramm);
		infoToProgramm.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				gui.about();
			}
		});

		JMenuItem help = new JMenuItem("Hilfe", 'h');
		// Only this help item has an accelerator, F1; the other three are reachable by mnemonic or
		// mouse.
		help.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		colorizer.setColors(help);
		helpMenu.add(help);
		help.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				gui.help();
			}
		});

		JMenuItem todo = new JMenuItem("Weiterentwicklung (todo)", 'w');
		colorizer.setColors(todo);
		helpMenu.add(todo);
		todo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				gui.todo();
			}
		});

		JMenuItem changesItem = new JMenuItem("Neuigkeiten / \u00c4nderungen", 'n');
		colorizer.setColors(changesItem);
		helpMenu.add(changesItem);
		changesItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				gui.changes();
			}
		});
		return helpMenu;
	}
}
