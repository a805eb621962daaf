// Small replacement of the maker's library de.lormetia.swing, written for this project from its callers.
package de.lormetia.swing.ui.dialogs.base;

import de.lormetia.swing.ui.colors.Colorizer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * A modal dialog; the subclass fills it in populateDialog(), called by fillDialog().
 */
public abstract class ModalDialogBase extends JDialog {
	private static final long serialVersionUID = 1L;

	private final Colorizer colorizer;

	public ModalDialogBase(Point location, Image icon, String title, Colorizer colorizer) {
		super((JDialog) null, title, true);
		this.colorizer = colorizer;
		setIconImage(icon);
		setLocation(location);
		setLayout(new BorderLayout());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	protected abstract void populateDialog();

	protected void fillDialog() {
		populateDialog();
		pack();
	}

	protected void closeDialog() {
		setVisible(false);
		dispose();
	}

	public void setColors(Component component) {
		colorizer.setColors(component);
	}

	public Component getWindowAsComponent() {
		return getContentPane();
	}

	protected void setKeyBindingEscape(Runnable action) {
		setKeyBinding(KeyEvent.VK_ESCAPE, "escape", action);
	}

	protected void setKeyBindingEnter(Runnable action) {
		setKeyBinding(KeyEvent.VK_ENTER, "enter", action);
	}

	private void setKeyBinding(int keyCode, String name, Runnable action) {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), name);
		getRootPane().getActionMap().put(name, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent event) {
				action.run();
			}
		});
	}
}
