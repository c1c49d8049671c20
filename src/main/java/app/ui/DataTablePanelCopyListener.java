/*
 * Pairs with DataTablePanelCopyHeaderRowCountListener, which passes false, true, true to the same
 * copySelection call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

/**
 * Copies the current selection of the owning pane's main table. It does nothing else.
 */
class DataTablePanelCopyListener implements ActionListener {
    final DataTablePanel owner;

    DataTablePanelCopyListener(DataTablePanel searchabletablescrollpane) {
        owner = searchabletablescrollpane;

    }

    public void actionPerformed(ActionEvent actionevent) {
        // The main table is read when the action fires, not at construction, so it must be set on
        // the panel by then.
        ResultsetTableActions.copySelection(owner._mainTable, false, false, false);

    }
}
