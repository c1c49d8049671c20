/*
 * A split button whose main face mirrors one of its menu items. The first item added has its icon,
 * action command and text (as tooltip) copied onto the button, and the button takes over that
 * item's action listeners, so clicking the face acts like the item. Removing the mirrored item
 * makes the button copy whichever item is now first, or clear itself when none remain.
 */
package app.ui;

import com.jidesoft.swing.JideSplitButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;

public class MenuSplitButton extends JideSplitButton {

	public MenuSplitButton() {
	}

	public MenuSplitButton(ArrayList<JMenuItem> items) {
		setFocusable(false);
		addItems(items);
	}

	public void fireAction() {
		ActionListener[] listeners = getActionListeners();
		for (int i = 0; i < listeners.length; ++i) {
			// A fresh event per listener, with the button as source, its hashCode as the event id
			// and its current action command.
			listeners[i].actionPerformed(new ActionEvent(this, hashCode(), getActionCommand()));
		}
	}

	private void addItems(ArrayList<JMenuItem> items) {
		for (JMenuItem item : items) {
			addMenuItem(item);
		}
	}

	final void copyFromItem(JMenuItem item) {
		setIcon(item.getIcon());
		setActionCommand(item.getActionCommand());
		setToolTipText(item.getText());

		ActionListener[] listeners = getActionListeners();
		for (int i = 0; i < listeners.length; ++i) {
			removeActionListener(listeners[i]);
		}

		listeners = item.getActionListeners();
		for (int i = 0; i < listeners.length; ++i) {
			addActionListener(listeners[i]);
		}
	}

	public void addMenuItem(JMenuItem item) {
		final JMenuItem menuItem = item;
		if (getMenuComponentCount() == 0) {
			copyFromItem(menuItem);
		}
		menuItem.addActionListener(new MenuSplitButtonItemActionListener(this, menuItem));
		add(menuItem);
	}

	public void removeMenuItem(JMenuItem item) {
		remove(item);

		if (getActionCommand() != null && item.getActionCommand() != null && getActionCommand().equals(item.getActionCommand())) {
			if (getMenuComponentCount() == 0) {
				setToolTipText("");

				ActionListener[] listeners = getActionListeners();
				for (int i = 0; i < listeners.length; ++i) {
					removeActionListener(listeners[i]);
				}

			} else {
				copyFromItem((JMenuItem) getMenuComponent(0));
			}
		}
	}
}
