/*
 * Action listener that marks every row of ERDiagramDialog's objectModel as selected through
 * setAllSelected(true); the event itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ERDiagramDialogSelectAllListener implements ActionListener {
	final ERDiagramDialog owner;

	ERDiagramDialogSelectAllListener(ERDiagramDialog _owner) {
		owner = _owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selection is cleared before the model reloads, so no selection outlives the reload.
		owner.clearSelectionTables();
		owner.objectModel.setAllSelected(true);
	}
}
