/*
 * Reacts to the constraint type combo box: on a selection it posts a RowSelectTask with this
 * listener and the constraint row that was selected when the item changed. Reading the row at
 * event time fixes it even if the table selection moves before the task runs.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class TableDialogConstraintTypeComboListener implements ItemListener
{
    final TableDialog owner;
    
    TableDialogConstraintTypeComboListener(TableDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        // The view row is mapped to the model row at event time, before the task is posted.
        int row = owner.constraintsScrollPane.getActualRowAt(owner.constraintsTable.getSelectedRow());
        // Deselection events are ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Deferred so the work runs after the current event has finished.
            SwingUtilities.invokeLater(new RowSelectTask(this, row));
        }
    }
}
