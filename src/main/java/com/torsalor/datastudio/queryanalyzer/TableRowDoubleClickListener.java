/*
 * Mouse listener for a SortableTable. On a double click it reads the selected row's start position
 * and begin line from columns 2 and 3 of the table's model, moves the query panel there, and then
 * gives the panel focus.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.table.TableModel;

import app.ui.SortedFilteredTableModel;

class TableRowDoubleClickListener extends MouseAdapter {
	
	final QueryThread task;

	TableRowDoubleClickListener(QueryThread task) {
		this.task = task;
	}
	
    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2)
        {
            Object object = e.getSource();
            if(object instanceof SortableTable)
            {
                SortableTable table = (SortableTable)object;
                int selectedModelRowIndex = table.getSelectedRow();
                TableModel model = table.getModel();
                if(model instanceof SortedFilteredTableModel)
                {
                    // When the model is a SortedFilteredTableModel, the view row is mapped through
                    // its sort model to the underlying row, because sorting or filtering reorders
                    // rows.
                    int filteredRow = selectedModelRowIndex;
                    selectedModelRowIndex = ((SortedFilteredTableModel)model).getSortModel().getActualRowAt(filteredRow);
                }
                model = table.getModel();
                String s = null;
                String s1 = null;
                Statement statement = null;
                ResultSet rs = null;
                try
                {
                    // Columns 2 and 3 must hold Long values. A wrong type or a null cell makes the
                    // cast or intValue fail; the exception is logged and navigation is skipped.
                    Long startPos = (Long)model.getValueAt(selectedModelRowIndex, 2);
                    Long beginLine = (Long)model.getValueAt(selectedModelRowIndex, 3);
                    task.queryPanel.goToPosition(startPos.intValue(), beginLine.intValue());
                }
                catch(Exception e2)
                {
                    QueryThread.log.logError(e2);
                }
                task.queryPanel.requestFocus();
            }
        }
    }
}
