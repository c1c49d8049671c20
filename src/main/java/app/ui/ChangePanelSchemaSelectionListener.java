/*
 * Turns a new selection in the change panel's combo into a call to focusRow on the tree tab.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Deselection events are ignored, so each database change triggers exactly one reload of both panes.
 */
class ChangePanelSchemaSelectionListener implements ItemListener
{
	final ChangePanel panel2;

	ChangePanelSchemaSelectionListener(ChangePanel panel)
	{
		panel2 = panel;
	}
    
    /**
     * comboReady is read on every event, so while the panel holds it false, no selection,
     * including one made by code filling the combo, triggers a reload.
     */
    @Override
    public void itemStateChanged(ItemEvent evt)
	{
		// React to selections only while selection handling is enabled
	    if (panel2.comboReady &&
	            evt.getStateChange() == ItemEvent.SELECTED)
		{
			// Reloads both sides; the database side loads the selected database
			panel2.focusRow(ChangePanel.TREE_TAB, true);
		}
	}

}
