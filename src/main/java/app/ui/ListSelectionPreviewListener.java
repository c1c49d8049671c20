/*
 * Shows the text of the selected dialog list entry in the dialog's content area and scrolls that
 * area back to its start.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionPreviewListener implements ListSelectionListener {
	final DiffCopyDialog dialog;
	
	ListSelectionPreviewListener(DiffCopyDialog dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {
        // Waits until the selection settles, so that a drag does not rewrite the area once per
        // step.
        if (!e.getValueIsAdjusting()) {
            int iRow = dialog.itemList.getSelectedIndex();
            if (iRow > -1) {
            	String value = (String) dialog.diffItems.get(iRow);
            	dialog.contentArea.setText(value);
            	dialog.contentArea.setCaretPosition(0);
            }
		}      
	}
}
