package app.ui;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowWindowAction extends AbstractAction {
// .end ShowWindowAction declarations

// .begin ShowWindowAction variable
	final WatchPanel owner;
// .end ShowWindowAction variable

// .begin ShowWindowAction constructor
	ShowWindowAction(WatchPanel owner) {
		super();
		this.owner = owner;
	}
// .end ShowWindowAction constructor

// .begin ShowWindowAction method
	public void actionPerformed(ActionEvent e) {
		// The dialog is parented to the window that holds the table.
		Window parent = SwingUtilities.getWindowAncestor(owner.table);
		// Opens the dialog in replace mode for the watch table.
		FindReplaceDialog.showReplace(parent, owner.table, owner.helper);
	}
// .end ShowWindowAction method
}
