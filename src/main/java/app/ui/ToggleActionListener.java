/*
 * Enables the labeled rows panel when the dialog's auto-extend checkbox is selected, disables it
 * otherwise, then has the dialog update its storage controls.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener
{
    final SizedGridPanel labeledRows;
    final DatafileDialog datafileDialog;
    
    ToggleActionListener(DatafileDialog datafileDialog, SizedGridPanel labeledRows)
    {
        this.datafileDialog = datafileDialog;
        this.labeledRows = labeledRows;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        labeledRows.setEnabled(datafileDialog.autoExtendCheck.isSelected());
        datafileDialog.updateStorageEnabled();
    }
}
