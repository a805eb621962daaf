// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.dialogs.html;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * A window of its own showing one HTML page; closing it leaves the program running.
 */
public class ShowHTMLFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private final JEditorPane editorPane;

	public ShowHTMLFrame(String title, Image icon, Point location) {
		super(title);
		setIconImage(icon);
		setLocation(location);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		editorPane = new JEditorPane();
		editorPane.setEditable(false);
		add(new JScrollPane(editorPane));
		setPreferredSize(new Dimension(600, 500));
		pack();
	}

	public void showHtml(URL url) {
		try {
			editorPane.setPage(url);
		} catch (IOException e) {
			editorPane.setText("Seite konnte nicht geladen werden: " + url);
		}
	}
}
