// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows an error message and, when there is one, the exception's stack trace.
 */
public class ErrorDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public ErrorDialog(String message, Exception e, Image icon, Window owner, Color foreground, Color background,
			Point location) {
		super(owner, "Fehler", ModalityType.APPLICATION_MODAL);
		setIconImage(icon);
		setLocation(location);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		StringBuilder text = new StringBuilder(message);
		if (e != null) {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			text.append("\n\n").append(trace);
		}
		JTextArea textArea = new JTextArea(text.toString(), 8, 60);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setForeground(foreground);
		textArea.setBackground(background);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(event -> dispose());
		add(okButton, BorderLayout.SOUTH);
		pack();
	}
}
