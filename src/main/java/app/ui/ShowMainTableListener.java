/*
 * On any action, passes the panel's _mainTable to ResultsetTableActions.copyColumnNames and
 * ignores the event's source and details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

/**
 * Copies only the column names of the owner's main table.
 */
class ShowMainTableListener implements ActionListener {
	final DataTablePanel owner;

	ShowMainTableListener(DataTablePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ResultsetTableActions.copyColumnNames(owner._mainTable);
	}
}
