/*
 * Ends any cell edit in the monitor dialog's static table before clearing every entry through
 * ExecMonitor.clearAll.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.CellEditor;

class ClearAllListener implements ActionListener {
		final ExecMonitorDialog owner;
		ClearAllListener(ExecMonitorDialog owner) {
			this.owner = owner;
		}
        public void actionPerformed(ActionEvent e)
        {
			CellEditor ce = ExecMonitorDialog._table.getCellEditor();
			// The editor is stopped first so no edit stays open over rows that are about to be
			// cleared.
			if (ce != null)
				ce.stopCellEditing();
			ExecMonitor.clearAll();
        }
}
