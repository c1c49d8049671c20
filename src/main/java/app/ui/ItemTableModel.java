/*
 * Reads ExecMonitor.getMonitors() afresh on every call instead of storing rows, so the row count
 * follows the monitor list. The model has one column, and that cell's value is the QueryTask
 * object itself.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for monitored items
 */
class ItemTableModel extends DefaultTableModel
{
    public ItemTableModel() {
    }
    
    @Override
    public int getRowCount() {
        return ExecMonitor.getMonitors().size();
    }
    
    @Override
    public int getColumnCount() {
        return 1;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object result = null;
        
        if (columnIndex >= 0 && columnIndex <= 2) {
            ArrayList monitoredItems = ExecMonitor.getMonitors();
          
                QueryTask task = null;
                // An index past the end of the list, or an element that is not a QueryTask, is
                // caught here and yields null.
                try{
                     task = (QueryTask)monitoredItems.get(rowIndex);
                }
                catch(Exception anySQLException){
                }
                result = task;
        }
        return result;
    }
    
    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }
}
