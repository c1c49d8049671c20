/*
 * Opens the copy dialog for the owning panel's main table whenever the action fires.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.FancyCopyDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Main table action performed
 */
class MainTableAction implements ActionListener {
	final DataTablePanel owner;
	
	MainTableAction(DataTablePanel owner)	{
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		FancyCopyDialog.show(owner._mainTable);
	}
}
