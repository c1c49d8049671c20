package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event, whatever its source, calls changeDatabaseFile on the owner.
 */
class OwnerActionListener5 implements ActionListener {
	final DialogHost owner;

	OwnerActionListener5(DialogHost host) {
		owner = host;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.changeDatabaseFile();
	}

}
