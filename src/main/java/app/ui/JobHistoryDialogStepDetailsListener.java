/*
 * Action listener on the step-details check box: it sets JobHistoryDialog's history model to the
 * box's step mode, then reapplies the column widths to the table.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobHistoryDialogStepDetailsListener implements ActionListener
{
    final JobHistoryDialog panel;
    
    JobHistoryDialogStepDetailsListener(JobHistoryDialog dialog)
    {
        this.panel = dialog;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Selection is cleared before the detail mode changes and the model is reapplied, so old
        // row indices do not carry over.
        panel.historyTable.clearSelection();
        panel.historyModel.setStepMode(panel.showStepDetails.isSelected());
        // Widths are applied after setStepMode, so they match the mode just set.
        panel.historyModel.applyColumnWidths(panel.historyTable);
    }

}
