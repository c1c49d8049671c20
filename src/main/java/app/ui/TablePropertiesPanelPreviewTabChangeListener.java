/*
 * Keeps the SQL preview tab current. On each change of the tab pane it compares the selected tab
 * with the preview panel by identity, and on a match it replaces the panel's text with freshly
 * generated SQL.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TablePropertiesPanelPreviewTabChangeListener implements ChangeListener
{
	final PaddedTabbedPane tabs;
	final SqlPreviewPanel target;
	final TablePropertiesPanel owner;

	TablePropertiesPanelPreviewTabChangeListener(TablePropertiesPanel panel,
								PaddedTabbedPane tabs,
								SqlPreviewPanel sqlPanel)
	{
		this.owner = panel;
		this.tabs = tabs;
		this.target = sqlPanel;
	}
	
	/**
	* Invoked when the target of the listener has changed its state.
	*
	* @param e  a ChangeEvent object
	*/
	public void stateChanged(ChangeEvent e)
	{
		// The SQL is regenerated only while the preview tab is selected, so it reflects the
		// panel's current state each time it is shown.
		if (tabs.getSelectedComponent() == target)
		{
			target.setText(owner.generateSql());
		}
	}
}
