/*
 * Whenever the selection in the data-files table settles, loads the data-file growth settings for
 * the selected row.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*default*/ class SelectedRowListener implements ListSelectionListener {
	final DatabasePropertiesDialog owner;

	SelectedRowListener(DatabasePropertiesDialog owner) {
		this.owner = owner;
	}
	
  	public void valueChanged(ListSelectionEvent e) {
		// Events that are still adjusting are skipped, so loading runs once the selection is
		// final.
		if (!e.getValueIsAdjusting()) {
			owner.loadDataFileGrowth(owner.dataFilesTable.getSelectedRow());
		}
  	}
}
