/*
 * Tied to one table and its DataTablePanel. Whenever the selection settles, it calls the panel's
 * showSelectedCell with that table, that pane and the owner's diff model.
 */
package app.ui;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Column selection listener of the results diff table: the preview follows the selected cell when
 * the selected column changes, as it does for a row change.
 */
class ResultsDiffPanelTableSelectionListener implements ListSelectionListener
{
	final ResultsDiffPanel owner;
	final JTable table;
	/**
	 * Passed to showSelectedCell as the pane that holds the table.
	 */
	final DataTablePanel scrollPane;

	ResultsDiffPanelTableSelectionListener(ResultsDiffPanel owner, JTable table, DataTablePanel scrollPane)
	{
		this.owner = owner;
		this.table = table;
		this.scrollPane = scrollPane;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a selection change updates the preview.
		if (!e.getValueIsAdjusting())
			owner.showSelectedCell(table, scrollPane, owner.diffModel);
	}
}
