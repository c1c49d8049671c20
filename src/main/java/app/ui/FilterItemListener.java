/*
 * On selection, but not on deselection, refreshes the storage panel's objects view. When a schema
 * is selected, it also passes index 3 to refreshRows.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilterItemListener implements ItemListener 

{
	final OracleStoragePanel owner;
	
	FilterItemListener(OracleStoragePanel owner) 
	{
		this.owner = owner;
	}
	
	
	public void itemStateChanged(ItemEvent e) 
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		{
			owner.refreshObjectsView();
			if (owner.selectedSchema() != null)
				owner.refreshRows(new int [] {3});
		}
	}
	
}
