/*
 * Key handler for a dialog's constraints grid. After rows are deleted or a cell is edited, it asks
 * the dialog to select a constraint row later, and it answers true to keepsLastRow.
 */
package app.ui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class TableRowsListener extends GridKeyHandler {
	final TableDialog dlg;

	TableRowsListener(TableDialog dlg,JTable tblTriggerConstraints, DataTablePanel scConstraints, TableModel mdlConstraints) {
		super(tblTriggerConstraints,scConstraints,mdlConstraints);
		this.dlg = dlg;
	}

	@Override
	public void afterDelete(int beg, int end) {
		// After a deletion, the end index of the removed range is the row passed to the dialog.
		dlg.selectConstraintRowLater(end);
	}
	
	@Override
	public void afterEdit(int row, int col) {
		dlg.selectConstraintRowLater(col);
	}
	
	@Override
	public boolean keepsLastRow() {
		return true;
	}
}
