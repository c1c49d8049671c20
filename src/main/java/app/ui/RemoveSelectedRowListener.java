/*
 * Deletes the selected log files row of a DatabasePropertiesDialog when an action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSelectedRowListener implements ActionListener
{
	final DatabasePropertiesDialog panel;

	RemoveSelectedRowListener(DatabasePropertiesDialog panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		int row = panel.logFilesTable.getSelectedRow(); /* row in grid */
		if(row < 0 || row >= panel.logFilesModel.getRowCount()) {
			return;
		}
		
		// The bounds check above uses the grid's row; getActualRowAt maps it to the model index
		// that removeRow expects.
		row = panel.logFilesGridPane.getActualRowAt(row); /* actual row in model */
		panel.logFilesModel.removeRow(row);
	}
}
