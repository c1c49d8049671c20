/*
 * Calls loadTables on a TableDialog when editing begins in one column of its constraints table.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TableCellEditorListener implements PropertyChangeListener {
    final TableDialog owner;

    TableCellEditorListener(TableDialog panel) {
        owner = panel;
    }

    /**
     * JTable reports "tableCellEditor" on both start and end of editing; the selected column is
     * taken as the edited one.
     */
    public void propertyChange(PropertyChangeEvent evt) {
       // an editor was just started on the fourth column
       if (evt.getPropertyName().equals("tableCellEditor") && evt.getOldValue() == null && owner.constraintsTable.getSelectedColumn() == 3) {
          owner.loadTables();
       }

    }
}
