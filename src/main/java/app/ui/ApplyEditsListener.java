/*
 * Commits any in-progress cell edit in the shared monitor table, removes the owner panel's process
 * from ExecMonitor, and then refreshes the owner's buttons to match the new state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.CellEditor;

class ApplyEditsListener implements ActionListener {
	final QueryTaskPanel owner;

    
	/**
	 * Constructor
	 */
	ApplyEditsListener(final QueryTaskPanel owner) {
    this.owner = owner;
	}

	
	/**
	 * Processes action 
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		CellEditor cellEdit = ExecMonitorDialog._table.getCellEditor();
		if (cellEdit != null) {
			cellEdit.stopCellEditing();
		}
		
		ExecMonitor.remove(owner.getProcess(), true);
		owner.updateButtons();
	}
}
