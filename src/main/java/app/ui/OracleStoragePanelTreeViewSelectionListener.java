/*
 * List selection listener that forwards each settled selection change to the storage panel's
 * onSchemaChanged, once per change.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class OracleStoragePanelTreeViewSelectionListener implements ListSelectionListener
{
	final OracleStoragePanel selectionTarget;
	
	OracleStoragePanelTreeViewSelectionListener(OracleStoragePanel p)
	{
		selectionTarget = p;
	}
	
    @Override
    public void valueChanged( ListSelectionEvent listSelectionEvent )
    {
		// Skips events fired while the selection is still changing, so the schema update runs once
		// for the settled selection.
		if(listSelectionEvent.getValueIsAdjusting() == false)
		{
			// Nothing from the event, such as its index range, is passed on, so the panel must
			// read the current selection itself.
			selectionTarget.onSchemaChanged();
		}
    }
	
}
