/*
 * Refreshes the export dialog's time preview on every item state change, formatting into
 * timeValueLabel with the pattern currently selected in timeFormat.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConnectionSelectionListener implements ItemListener 
{
	final ExportDialog panel;
	
	ConnectionSelectionListener(ExportDialog panel)
	{
		this.panel = panel;
	}
	
	public void itemStateChanged(ItemEvent theEvent) 
    {
		panel.showFormattedDate((String)panel.timeFormat.getSelectedItem(), panel.timeValueLabel);
    }
}
