/*
 * Shows a list of MaterializedView objects as a read-only table of nine columns, one row per list
 * entry. One static DefaultTableColumnModel, shared by all instances, supplies the header texts
 * and preferred widths. It also supplies the column count that getColumnCount and getColumnName
 * report. getValueAt passes the held list to valueFor, which picks a field of the row's view by
 * column index, with column 0 always showing the tables icon. setValueAt, canSetValue and
 * isCellEditable refuse every edit.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MatViewTableModel extends RowListTableModel
{
    /**
     * Shared by every instance and built once in the static block, so changing it changes the
     * columns of every table that uses this model.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList items = null;
    private boolean loading = false;
    private ImageIcon tableIcon;

    /**
     * The column order here fixes indices 0 to 8, which getColumnClass and valueFor must match.
     */
    static
    {
        TableColumn col;
        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnSchema", "Schema"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnName", "Name"));
        col.setPreferredWidth(225);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnMaintanedBy", "Maintained By"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnRefreshMode", "Refresh Mode"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnRefreshTime", "Refresh Time"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnLastModified", "Last Modified"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnDefinition", "Definition"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSMatViewsModel.columnEnabled", "Enabled"));
        col.setPreferredWidth(90);
        columnModel.addColumn(col);
    }

    public MatViewTableModel(ArrayList items)   {
        // The superclass gets a String array of nine nulls, one per column, and the same items
        // list.
        super(new String[columnModel.getColumnCount()], items);

        this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
        this.items = items;
    }

    @Override
    public int getRowCount()   {
        int rows = 0;
        if (items != null)
        {
            rows = items.size();
        }
        return rows;
    }

    /**
     * Column 0 holds the icon, columns 5 and 6 hold timestamps and the rest hold strings; an index
     * past 8 gives null.
     */
    @Override
    public Class getColumnClass(int columnIndex)   {
        if (columnIndex == 0)
            return ImageIcon.class;
        if (columnIndex == 1)
            return String.class;
        if (columnIndex == 2)
            return String.class;
        if (columnIndex == 3)
            return String.class;
        if (columnIndex == 4)
            return String.class;
        if (columnIndex == 5)
            return Timestamp.class;
        if (columnIndex == 6)
            return Timestamp.class;
        if (columnIndex == 7)
            return String.class;
        if (columnIndex == 8)
            return String.class;

        return null;
    }

    @Override
    public int getColumnCount()  {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // The cast holds because every header value set in the static block is a String.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column)   {
        return false;
    }

    public Object valueFor(Object list, int row, int column)   {
        Object result = null;
        ArrayList tableItems = (ArrayList)list;
        // A null list or a row outside 0..size-1 gives null, while a valid row with a column past
        // 8 gives an empty string. For example, row 3 of a two-item list yields null.
        if ((tableItems != null) && (row >= 0) && (row < tableItems.size()))   {
            // Each list element must be a MaterializedView, or this cast throws
            // ClassCastException.
            MaterializedView item = (MaterializedView)tableItems.get(row);
            if (column == 0)
                result = tableIcon;
            else if (column == 1)
                result = item._schema;
            else if (column == 2)
                result = item._name;
            else if (column == 3)
                result = item.storageOptions;
            else if (column == 4)
                result = item.refreshType;
            else if (column == 5)
                result = item.createDate;
            else if (column == 6)
                result = item.updateTime;
            else if (column == 7)
                result = item.buildMode;
            else if (column == 8)
                result = item.comments;
            else
                result = "";
        }
        return result;
    }

    @Override
    public Object getValueAt(int row, int column)  {
        Object result = null;
        if (items != null)   {
            result = valueFor(items, row, column);
        }
        return result;
    }

    /**
     * Ignores writes, in line with isCellEditable, which refuses every cell.
     */
    @Override
    public void setValueAt(Object newValue, int row, int column)  {
    }

    public boolean canSetValue(int row, int column, Object value)  {
        return false;
    }

    public void beginLoading()   {
        this.loading = true;
    }

    public void endLoading()   {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()   {
        return columnModel;
    }
}
