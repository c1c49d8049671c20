/*
 * Shows a wrapped table model with an extra leading column of 1-based row numbers. Each column
 * index above 0 is shifted down by one before it goes to the wrapped model. Column 0 is answered
 * here: its class is Integer, its header is empty, it is not editable and writes to it are
 * ignored. Listeners are added directly to the wrapped model, so they receive its events
 * unchanged.
 */
package app.ui;

import com.jidesoft.grid.AbstractMultiTableModel;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A table model that adds a row-number column in front of an existing model.
 */
public class RowNumberTableModel extends AbstractMultiTableModel
{
    private TableModel model;

    public RowNumberTableModel(TableModel ro)
    {
        model = ro;
    }

    public TableModel getActualModel()
    {
        return model;
    }

    public Class<?> getColumnClass(int column)
    {
        if (column == 0)
            return Integer.class;
        else
            return model.getColumnClass(column - 1);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (columnIndex == 0)
            return false;
        else 
            return model.isCellEditable(rowIndex, columnIndex - 1);
    }

    public void addTableModelListener(TableModelListener l)
    {
        model.addTableModelListener(l);
    }

    public void removeTableModelListener(TableModelListener l)
    {
        model.removeTableModelListener(l);
    }

    public int getColumnCount()
    {
        return model.getColumnCount() + 1;
    }

    public String getColumnName(int columnIndex)
    {
        if (columnIndex == 0)
            return "";
        else
            return model.getColumnName(columnIndex - 1);
    }

    public int getRowCount()
    {
        return model.getRowCount();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Row numbers are 1-based, so row 0 shows 1 and row 9 shows 10.
        if (columnIndex == 0)
            return rowIndex + 1;
        else
            return model.getValueAt(rowIndex, columnIndex - 1);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        if (columnIndex == 0)
            return;
        else 
            model.setValueAt(value, rowIndex, columnIndex - 1);
    }

    public Object getRawValueAt(int rowIndex, int columnIndex)
    {
        // Unlike the other accessors, this passes columnIndex on without the shift. For a
        // RowListTableModel it returns the whole row object, whatever the column.
        if (model instanceof RowListTableModel)
            return ((RowListTableModel) model).getRowAt(rowIndex);
        else
            return model.getValueAt(rowIndex, columnIndex);
    }

    @Override
    public int getColumnType(int columnIndex)
    {
        // Column 0 reports type 1 and every data column type 0. Every column maps to table index
        // 0, and the model reports one part.
        if (columnIndex == 0)
            return 1;
        else 
            return 0;
    }

    @Override
    public int getTableIndex(int columnIndex)
    {
        return 0;
    }

    public int getPartCount()
    {
        return 1;
    }
}
