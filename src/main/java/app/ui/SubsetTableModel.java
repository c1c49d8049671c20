/*
 * Copies the rows and column names of a TableData, built by TableModelHelper from a source table
 * model and a chart model, into this DefaultTableModel. getRowId and getColumnIndex map a
 * displayed row or column back through that TableData's row index map and key-column list.
 */
package app.ui;

import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Table model over the data that a chart model selects from another table model.
 */
public class SubsetTableModel 
extends DefaultTableModel
implements TableModelListener
{

    private TableData dataSet;

    public SubsetTableModel(TableModel subsetModel,ChartModel chartModel) {
        // With a null chart model, or when no selection result is built, the model stays empty.
        loadData(subsetModel,chartModel);
    }


    @Override
    public void tableChanged(TableModelEvent tme) {
        // Any change event tells views to redraw all data, but the copied rows are not rebuilt
        // from the source.
        this.fireTableDataChanged();
    }

    private void loadData(TableModel subsetModel,ChartModel chartModel) {
        if (chartModel != null) {
            dataSet = TableModelHelper.buildSelectionResult(subsetModel,chartModel);
            Vector row,name;
            if (dataSet != null) {
                row = new Vector();
                row.addAll(dataSet.getRows());
                name = new Vector();
                name.addAll(dataSet.getColumns());
                this.setDataVector(row,name);
            }
        }
    }

    /**
     * @return the dataSet
     */
    public TableData getDataSet() {
        return dataSet;
    }

    public Integer getRowId(int row) {
        List selectedRow = (List)this.getDataVector().get(row);
        // The row's own vector is the key into the row index map; a row with no entry gives null.
        return dataSet.getRowIndexMap().get(selectedRow);
    }

    public Integer getColumnIndex(int col) {
        // Gives null for a negative index, an index past the key columns, or a missing key-column
        // list.
        if (dataSet.getKeyColumns() != null &&
            col >= 0 &&
            dataSet.getKeyColumns().size() > col) {
            return dataSet.getKeyColumns().get(col);            
        }
        return null;
    }
}
