/*
 * Wraps a JIDE table model. It adds a 1-based row number in column 0 and forwards every other cell
 * through row index mapping. Helper methods reach each layer of a sortable, then filterable, then
 * row-number stack down to a TableDataModel, and map view rows to data rows through the sort layer
 * and then the filter layer. scrollToRow inserts an empty data row next to a view row, and
 * copyRows uses it together with snapshotRows and restoreRow to duplicate the selected rows.
 */
package app.ui;

import com.jidesoft.grid.DefaultTableModelWrapper;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.table.TableModel;

public class SortedFilteredTableModel extends DefaultTableModelWrapper {
    //  Instance fields
    private int sortColumn = 0;

    /**
     * A single comparator instance is shared by every column and every instance of this class.
     */
    private static final MixedComparableComparator ROW_COMPARATOR =
                                                new MixedComparableComparator();

    public SortedFilteredTableModel(TableModel model) {
        super(model);
    }

    // TableModel overrides

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        // Because && binds tighter than ||, a row passes when there is no index array or when it
        // falls inside the array. For example, with five mapped rows, row 5 returns null.
        if (_indexes == null || rowIndex >= 0 && rowIndex < _indexes.length) {
            if (colIndex == 0) {
                // Column 0 shows the 1-based view position, so row 0 shows 1, whatever data row is
                // mapped there.
                return new Integer(rowIndex + 1);
            }
            else {
                return _model.getValueAt(getActualRowAt(rowIndex), colIndex);
            }
        }
        else {
            return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex) {
        if (_indexes == null || rowIndex >= 0 && rowIndex < _indexes.length) {
            // Edits to the row-number column are dropped; edits to any other column write through
            // to the mapped row.
            if (colIndex != 0) {
                _model.setValueAt(value, getActualRowAt(rowIndex), colIndex);
            }
        }
    }

    // SortableTableModel overrides
    @Override
    protected Comparator getComparator(int column) {
        // The column argument is ignored, so every column sorts with the same comparator.
        return ROW_COMPARATOR;
    }

    // instance methods

    public void setSortColumn(int column) {
        sortColumn = column;
    }

    public int getSortColumn() {
        return sortColumn;
    }


    // get the original data model
    public TableDataModel getDataModel(){
        // Unwraps up to three layers in a fixed order: sortable, then filterable, then row number.
        // If the stack differs, the walk stops early, and unless the model reached is a
        // TableDataModel, the result is null.
        TableModel model = getActualModel();
        if(model instanceof SortableTableModel){
            model = ((SortableTableModel)model).getActualModel();
            if(model instanceof FilterableTableModel){
                model = ((FilterableTableModel)model).getActualModel();
                if(model instanceof RowNumberTableModel){
                    model = ((RowNumberTableModel)model).getActualModel();
                }
            }
        }

        if(model instanceof TableDataModel){
            return (TableDataModel)model;
        }

        return null;
    }


    // get the original data model
    public TableModel getRootModel(){
        // Performs the same walk as getDataModel but returns whatever model it reaches, of any
        // type.
        TableModel model = getActualModel();
        if(model instanceof SortableTableModel){
            model = ((SortableTableModel)model).getActualModel();
            if(model instanceof FilterableTableModel){
                model = ((FilterableTableModel)model).getActualModel();
                if(model instanceof RowNumberTableModel){
                    model = ((RowNumberTableModel)model).getActualModel();
                }
            }
        }

        return model;
    }


    public FilterableTableModel getFilterModel(){
        // Expects the filter layer directly under the sort layer. When there is no sort layer, the
        // actual model itself is checked instead.
        TableModel model = getActualModel();
        if(model instanceof SortableTableModel){
            model = ((SortableTableModel)model).getActualModel();
        }

        if(model instanceof FilterableTableModel){
            return (FilterableTableModel)model;
        }

        return null;
    }


    public SortableTableModel getSortModel(){
        TableModel model = getActualModel();
        if(model instanceof SortableTableModel){
            return (SortableTableModel)model;
        }

        return null;
    }


    public boolean isSorted(){
        SortableTableModel model = getSortModel();
        // Sorted means at least one sorting column is set. Without a sort layer, the model counts
        // as unsorted.
        if(model != null && model.getSortingColumns().size() > 0){
            return true;
        }
        else{
            return false;
        }
    }


    public boolean isFiltered(){
        FilterableTableModel model = getFilterModel();
        // A null or empty index array, or no filter layer at all, counts as unfiltered.
        if(model != null && model.getIndexes() != null && model.getIndexes().length> 0){
            return true;
        }
        else{
            return false;
        }
    }


    /**
     * Maps a view row to a data row in two steps: the sort layer first, then the filter layer when
     * filtered. This assumes a sort layer is present.
     */
    public int getActualRow(int row){
        SortableTableModel model = getSortModel();
        int actualRow = model.getActualRowAt(row);

        if(isFiltered()){
            FilterableTableModel filterModel = getFilterModel();
            actualRow = filterModel.getActualRowAt(actualRow);
        }

        return actualRow;
    }


    public void scrollToRow(boolean after, int row){
        //insert an empty row next to the given row
        if(row < 0){
            row = getRowCount() - 1;
        }
        else if(!after){
            row++;
        }

        int actualRow = getActualRow(row);
        // When the mapping gives -1, the new row is appended at the end of the data model.
        if(actualRow == -1){
            actualRow = getDataModel().getRowCount();
        }

        getDataModel().insertRow(actualRow);
    }


    public void copyRows(int[] rows){
        //manage table data model
        ArrayList<SortableEntry> rowData = snapshotRows(rows);

        // All rows are snapshotted before any insert, and rows must be non-empty because its last
        // element is read. For rows {2, 5}, the copies are inserted and filled at view rows 6 and
        // then 7, in snapshot order.
        int lastRow = rows[rows.length - 1];
        for(SortableEntry se : rowData){
            scrollToRow(false, lastRow);
            restoreRow(getActualRow(lastRow + 1), se.items);
            lastRow++;
        }
    }


    private ArrayList<SortableEntry> snapshotRows(int[] rows){
        // A null rows array gives an empty list.
        ArrayList<SortableEntry> rowData = new ArrayList<SortableEntry>();
        TableDataModel dataModel = getDataModel();

        //save copies of the selected rows
        if(rows != null){
            for (int i = 0; i < rows.length; i++) {
                int index = rows[i];
                int actualRow = getActualRow(index);

                ArrayList cols = dataModel.getRowValues(actualRow);
                ArrayList<FormattedValue4> items = new ArrayList<FormattedValue4>();
                for (int c = 0, count = dataModel.getColumnCount(); c < count; c++) {
                    FormattedValue4 wrapper = ValueWrapperFactory.copyWrapper(
                                                      (FormattedValue4) cols.get(c));

                    if (wrapper.getValue() instanceof File) {
                        // remove reference if file.
                        wrapper.setValue(null);
                    }

                    items.add(wrapper);
                }

                // Each entry keeps both the view index and the data row the copy came from.
                rowData.add(new SortableEntry(this, index, actualRow, items));
            }
        }

        return rowData;
    }


    private void restoreRow(int row, ArrayList newRow){
        TableDataModel dataModel = getDataModel();

        int cc = getDataModel().getColumnCount();
        ArrayList cols = dataModel.getRowValues(row);
        for (int column = 0; column < cc; column++) {
            // Primary key columns and columns that are not updatable are skipped, so they keep
            // whatever the inserted row already holds.
            if (!dataModel.isPrimaryKey(dataModel.getColumnName(column)) &&
                dataModel.isUpdatable(dataModel.getColumnName(column)))
            {
                //copy the saved value into the row
                FormattedValue4 rowValue = (FormattedValue4)newRow.get(column);
                dataModel.setValueAt(rowValue.getValue(), row, column);

                //if the existing cell is null, set it to an empty string
                FormattedValue4 cv = (FormattedValue4)cols.get(column);
                if (cv != null && cv.isNull()){
                    cv.setValue("");
                }

                //table internal states data restore
                if(rowValue.isNull()){
                    // setNull runs after setValueAt, so a null saved value ends up recorded as
                    // null in the model's state.
                    dataModel.setNull(row, column);
                }
            }
        }
    }
}
