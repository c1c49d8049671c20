/*
 * Keeps a ColumnListPanel in step with its table selection: once the selection settles, it stops
 * editing and passes the selected ColumnSpec3 to onColumnChanged.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener
{
    final ColumnListPanel panel;
    

    RowSelectionListener(ColumnListPanel panel) {
        this.panel = panel;
    }

    
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        panel.stopEditing();

        int index = panel.table.getSelectedRow();
        // Skips the -1 "no selection" value and any index past the end of the model.
        if (index >= 0 && index < panel.model.size()) {
            ColumnSpec3 columnInfo = panel.model.get(index);
            panel.onColumnChanged(columnInfo);
        }
    }
}
