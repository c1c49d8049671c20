/*
 * Presents the columns of one index as a read-only table with four columns: an icon, the column
 * name, a number and an ascending or descending label. getValueAt hands the instance's row list to
 * getCellValue, which casts each element to IndexColumn and picks one field by column index.
 * Headers and widths live in one static DefaultTableColumnModel that is filled when the class
 * loads. getColumnCount, getColumnName and getColumnModel all read that model, so the header array
 * given to the superclass plays no part in naming. TDIndexColumnsFolder creates the model with the
 * column list it finds, and that list may be null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model over a list of IndexColumn rows. Every instance shares one static column model.
 */
public class TDIndexColumnsModel
    extends RowListTableModel
{
    /**
     * These indices must match the order in which columns are added in the static block below.
     */
    private static final int ICON_COLUMN = 0;
    private static final int NAME_COLUMN = 1;
    private static final int ORDINAL_COLUMN = 2;
    private static final int ORDER_COLUMN = 3;

    /**
     * Being static, the headers are fetched from Messages once at class load, and the same widths
     * and headers are used by every instance.
     */
    private static final DefaultTableColumnModel columnModel =
        new DefaultTableColumnModel();
    static {
        // Each TableColumn is created and added in index order, so ICON_COLUMN through
        // ORDER_COLUMN map to positions 0 to 3; reordering these blocks would put every header
        // over the wrong cells.
        TableColumn tc;
        tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDIndexColumnsModel.columnName", "Name"));
        tc.setPreferredWidth(175);
        columnModel.addColumn(tc);
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDIndexColumnsModel.columnOrdinal", "Ordinal"));
        tc.setPreferredWidth(60);
        columnModel.addColumn(tc);
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDIndexColumnsModel.columnOrder", "Order"));
        tc.setPreferredWidth(60);
        columnModel.addColumn(tc);
    }

    private ArrayList rows = null;
    private boolean loading = false;

    /**
     * Loaded once per instance and returned as the icon cell of every row.
     */
    private ImageIcon columnIcon =
        EditorResources.getIcon("TREE_CONN_COLUMN");

    public TDIndexColumnsModel(ArrayList rows) {
        // The name array holds one null per column. getColumnName reads headers from the shared
        // column model instead.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        // A null row list reads as an empty table.
        return (rows == null)? 0: rows.size();
    }

    @Override
    public Class getColumnClass(int column) {
        // An unknown column index yields null.
        Class c = null;
        switch (column) {
        case ICON_COLUMN:
            c = ImageIcon.class;
            break;
        case NAME_COLUMN:
            c = String.class;
            break;
        case ORDINAL_COLUMN:
            c = Integer.class;
            break;
        case ORDER_COLUMN:
            c = String.class;
            break;
        }
        return c;
    }

    @Override
    public int getColumnCount() {
        // Always four, the number of columns added in the static block, whatever the row list
        // holds.
        return this.columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // DefaultTableColumnModel.getColumn throws for an index outside 0 to 3 instead of
        // returning null.
        TableColumn tc = this.columnModel.getColumn(column);
        return (tc == null)? null: (String) tc.getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Returns null for a non-list object, an out-of-range row or an unknown column. An exception
     * thrown inside the switch also leaves the value null.
     */
    public Object getCellValue(Object jtdObject, int row, int column) {
        if (jtdObject == null || !(jtdObject  instanceof List))
            return null;

        List jtdColList = (List) jtdObject;
        if (row < 0 || row >= jtdColList.size())
            return null;

        Object value = null;

        // The cast happens before the try, so an element that is not an IndexColumn throws
        // ClassCastException to the caller.
        IndexColumn column8 = (IndexColumn) jtdColList.get(row);
        try {
            switch (column) {
            case ICON_COLUMN:
                value = this.columnIcon;
                break;
            case NAME_COLUMN:
                value = column8._name;
                break;
            case ORDINAL_COLUMN:
                // The Ordinal column shows the sortDirection field boxed as an Integer, which
                // matches the Integer class that getColumnClass reports for it.
                value = new Integer(column8.sortDirection);
                break;
            case ORDER_COLUMN:
                // Any ordinal value other than IndexColumn.ASC shows as the descending label.
                value = (column8.ordinal == IndexColumn.ASC)?
                    SchemaStrings.asc: SchemaStrings.desc;
                break;
            }
        } catch(Exception e) {}

        return value;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Always passes this instance's own list, so a null list returns null at the first test in
        // getCellValue.
        return getCellValue(this.rows, row, column);
    }

    /**
     * Edits are ignored, and isCellEditable returns false for every cell.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isValidCellValue(int row,int column,Object value) {
        return false;
    }


    public void startLoading() {
        // startLoading and stopLoading only set and clear the loading flag.
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
