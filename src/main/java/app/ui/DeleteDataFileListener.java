/*
 * Removes the selected row of the data files table from its model when the Delete button fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The data files tab's Delete button: removes the selected file row, as the log files tab does.
 */
class DeleteDataFileListener implements ActionListener
{
	final DatabasePropertiesDialog panel;

	DeleteDataFileListener(DatabasePropertiesDialog panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		int row = panel.dataFilesTable.getSelectedRow(); /* row in grid */
		// With no selection the row is -1, so nothing changes; the check runs on the grid index
		// before it is mapped.
		if(row < 0 || row >= panel.dataFilesModel.getRowCount()) {
			return;
		}
		// The grid's row index can differ from the model's, so getActualRowAt converts it before
		// the removal.
		row = panel.dataFilesGridPane.getActualRowAt(row); /* actual row in model */
		panel.dataFilesModel.removeRow(row);
	}
}
