/*
 * Ties the shared check-all buttons to the dialog's object table model, so that bulk selection
 * changes all go through that one model.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Select-all, deselect-all and reverse buttons for the generator's object list. Each first ends
 * any cell edit, so an open editor cannot write its old value back over the new selection.
 */
class ERScriptGeneratorDialogCheckAllPanel extends CheckAllPanel {
	final ERScriptGeneratorDialog owner;

	/**
	 * Title and the two components go unchanged to CheckAllPanel, and the owner supplies both the
	 * editor stop and the model.
	 */
	ERScriptGeneratorDialogCheckAllPanel(final ERScriptGeneratorDialog owner, final String title, final JComponent aboveComp, final JComponent belowComp) {
		super(title, aboveComp, belowComp);
		this.owner = owner;
	}

	@Override
	public void selectAll() {
		owner.stopCellEditing();
		owner.objectsModel.setAllSelected(true);
	}

	@Override
	public void deselectAll() {
		owner.stopCellEditing();
		owner.objectsModel.setAllSelected(false);
	}

	@Override
	public void reverseSelection() {
		owner.stopCellEditing();
		owner.objectsModel.reverseSelection();
	}
}
