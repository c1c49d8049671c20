/*
 * Action that copies the owning panel's main table selection through
 * ResultsetTableActions.copySelection with the flags false, true, true, while
 * DataTablePanelCopyListener passes all three as false.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataTablePanelCopyHeaderRowCountListener implements ActionListener {

	final DataTablePanel owner;

	DataTablePanelCopyHeaderRowCountListener(DataTablePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Needs owner._mainTable to be set when the action fires.
		ResultsetTableActions.copySelection(owner._mainTable, false, true, true);
	}

}
