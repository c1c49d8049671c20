/*
 * Moves the data file row selected in the dialog's table one place up in its model, converting the
 * view index to the model index first.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataFileMoveUpListener implements ActionListener
{
	final DatabasePropertiesDialog panel;
	
	DataFileMoveUpListener(DatabasePropertiesDialog owner)
	{
		panel = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		int i = panel.dataFilesTable.getSelectedRow();
		
		// With no selection the table reports -1, so nothing moves.
		if (i < 0 || i >= panel.dataFilesModel.getRowCount())
			return;
		
		// Account for sorting
		i = panel.dataFilesGridPane.getActualRowAt(i);
		
		panel.dataFilesModel.moveRowUp(i);
	}
}
