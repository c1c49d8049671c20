/*
 * On each combo selection event, while the owner's suppressEvents flag is true, stores the box's
 * selected table on the owner and passes it to onTableChanged.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableComboListener implements ItemListener {
	final TableSelectorPanel owner;

	TableComboListener(TableSelectorPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		if (this.owner.suppressEvents) {
			this.owner.selectedTable = (Table) this.owner.tableBox
					.getSelectedItem();
			this.owner.onTableChanged(this.owner.selectedTable);
		}

	}
}
