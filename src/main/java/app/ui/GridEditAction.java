/*
 * Runs the select-all, deselect-all and invert commands for the right-hand table of a
 * ColumnSelectDialog. Each one first calls stopCellEditing on any active cell editor, so a pending
 * edit is committed before the right model's selection changes.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

class GridEditAction extends CheckAllPanel {

	@Override
	public void selectAll() {
		TableCellEditor editor = panel.rightTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}
		panel.rightModel.selectAll();
	}

	@Override
	public void deselectAll() {
		TableCellEditor editor = panel.rightTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}
		panel.rightModel.clearSelection();
	}

	@Override
	public void reverseSelection() {
		TableCellEditor editor = panel.rightTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}
		panel.rightModel.invertSelection();
	}

	final ColumnSelectDialog panel;

	GridEditAction(ColumnSelectDialog outer, String title, JComponent mnemonic) {
		super(title, mnemonic);
		panel = outer;
	}
}
