package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionSyncListener implements ItemListener
{
	final ColumnPermissionDialogBase owner;

	SelectionSyncListener(ColumnPermissionDialogBase owner0)
	{
		owner = owner0;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		// update the table based on the selection of all-columns radio button
		if ( owner.allColumnsRadio.isSelected() ) owner.refreshTable(true);
		else owner.refreshTable(false);
	}
}
