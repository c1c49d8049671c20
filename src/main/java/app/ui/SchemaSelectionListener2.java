package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Deselection events are ignored, so each role change triggers exactly one reload of both panes.
 */
class SchemaSelectionListener2 implements ItemListener
{
	final ChangePanel panel2;

	SchemaSelectionListener2(ChangePanel panel)
	{
		panel2 = panel;
	}
    
    @Override
    public void itemStateChanged(ItemEvent evt)
	{
		// React to selections only while selection handling is enabled
	    if (panel2.selectionEnabled &&
	            evt.getStateChange() == ItemEvent.SELECTED)
		{
			panel2.prepareReload(0, true);
			// Load the selected role into both panes
			panel2.membershipPane.loadRole((String)panel2.getRoleComboBox().getSelectedItem());
			panel2.grantsPane.loadRole((String)panel2.getRoleComboBox().getSelectedItem());
		}
	}

}
