/*
 * Maps the selected table row through getActualRowAt and deletes that row from the mapping model.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the selected row of the mapping table.
 */
class RowDeleteListener implements ActionListener {

    RowDeleteListener(RemoteServerDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
    	// A JTable returns -1 when no row is selected; this value is passed on unchecked.
    	int pos = panel.specificMappingTable.getSelectedRow();
        int index = panel.specificMappingPanel.getActualRowAt(pos);
        panel.specificMappingModel.deleteRow(index);
    }

    final RemoteServerDialog panel;

}
