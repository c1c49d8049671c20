/*
 * Action listener that asks its owning ShrinkDatabaseDialog to refresh the data file names each
 * time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataFileNamesUpdateListener implements ActionListener {
	final ShrinkDatabaseDialog owner;

	DataFileNamesUpdateListener(final ShrinkDatabaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent ev) {
		owner.updateDataFileNames();
	}
}
