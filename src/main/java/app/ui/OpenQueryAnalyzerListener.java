/*
 * When fired, this action listener copies the current selection of the source panel's main table
 * through ResultsetTableActions.copySelection.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenQueryAnalyzerListener implements ActionListener {
    OpenQueryAnalyzerListener(DataTablePanel _sourcePanel) {
        this.sourcePanel = _sourcePanel;
    }

    final DataTablePanel sourcePanel;

    @Override
    public void actionPerformed(ActionEvent e) {
        com.torsalor.datastudio.queryanalyzer.ResultsetTableActions.copySelection(sourcePanel._mainTable, false, false,true);
    }
}
