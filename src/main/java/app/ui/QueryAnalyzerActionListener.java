/*
 * Copies the selection of the owning panel's main table each time the action fires, always passing
 * the flags false, true, false.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueryAnalyzerActionListener implements ActionListener {
	final DataTablePanel owner;

	QueryAnalyzerActionListener(DataTablePanel owner) {
		this.owner=owner;
	}

	public void actionPerformed(ActionEvent e) {
           com.torsalor.datastudio.queryanalyzer.ResultsetTableActions.copySelection(owner._mainTable, false, true,
                   false);
	}
}
