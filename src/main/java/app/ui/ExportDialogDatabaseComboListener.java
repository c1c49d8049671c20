/*
 * On each new selection in its combo, asks the dialog to reload its combo items with the argument
 * 1; the two sibling combo listeners pass 2 and 3.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExportDialogDatabaseComboListener implements ItemListener
{
	final ExportDialog panel;
	
	ExportDialogDatabaseComboListener(ExportDialog panel)
	{
		this.panel = panel;
	}
	
	public void itemStateChanged(ItemEvent e)
	{
		// Deselect events are ignored so the combo items are reloaded once per change, not twice.
		if(e.getStateChange()==ItemEvent.SELECTED)
		{
			panel.loadComboItems(1);
		}		
	}
}
