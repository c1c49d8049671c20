/*
 * Lets any Swing control start a database-file change on one DialogHost that is fixed when the
 * listener is built.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event, whatever its source, calls changeDatabaseFile on the owner.
 */
class DialogHostChangeDatabaseFileListener implements ActionListener {
	/**
	 * Set once by the constructor; a null host would make every event throw NullPointerException.
	 */
	final DialogHost owner;

	DialogHostChangeDatabaseFileListener(DialogHost host) {
		owner = host;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.changeDatabaseFile();
	}

}
