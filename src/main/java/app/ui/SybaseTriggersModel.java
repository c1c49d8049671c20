/*
 * Read-only Swing table model that lists trigger definitions in seven fixed columns: an icon, then
 * owner, name, table owner, table name, created time and enabled. Every instance shares one static
 * column model, whose count and header values drive getColumnCount and getColumnName. Rows are a
 * caller-supplied list of TriggerDef objects. getValueAt passes that list to getCellValue, which
 * maps each column index to one field of the row.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseTriggersModel extends RowListTableModel
{
    /**
     * Static, so all instances share the same TableColumn objects and widths.
     */
    private static final DefaultTableColumnModel columnModel =
        new DefaultTableColumnModel();

    static
    {
        TableColumn column;

        // Define columns
        column = new TableColumn();
        // The icon column has a blank header, which keeps it narrow.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseTriggersModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseTriggersModel.columnName", "Name"));
        column.setPreferredWidth(125);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseTriggersModel.columnTableOwner", "Table Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseTriggersModel.columnTableName", "Table Name"));
        column.setPreferredWidth(125);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseTriggersModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseTriggersModel.columnEnabled", "Enabled"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);
    }

    private ArrayList rows132 = null;
    private boolean loading = false;
    private ImageIcon treeConnIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");

    public SybaseTriggersModel(ArrayList rows) {
        // The name array has one null entry per column; the same list reference is also kept in
        // rows132 for the overrides below.
        super(new String[columnModel.getColumnCount()], rows);
        rows132 = rows;
    }

    public int getRowCount() {
        int count = 0;
        // A null list reports zero rows, not an exception.
        if (rows132 != null) { count = rows132.size(); }
        return count;
    }

    /**
     * Column 5 reports Timestamp, so JTable picks a date-aware renderer for it. Index 0 reports
     * ImageIcon, so the icon is drawn instead of its text. Indexes outside 0 to 6 return null.
     */
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) { return ImageIcon.class; }
        if (columnIndex == 1) { return String.class; }
        if (columnIndex == 2) { return String.class; }
        if (columnIndex == 3) { return String.class; }
        if (columnIndex == 4) { return String.class; }
        if (columnIndex == 5) { return Timestamp.class; }
        if (columnIndex == 6) { return String.class; }
        return null;
    }

    public int getColumnCount() { return columnModel.getColumnCount(); }

    public String getColumnName(int index) {
        return (String)columnModel.getColumn(index).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getCellValue(Object rows, int rowIndex, int columnIndex)
    {
        ArrayList _rows = (ArrayList)rows;
        // Out-of-range or null input yields null, so a table asking for a stale row during a
        // reload gets an empty cell.
        if (_rows == null || rowIndex < 0 || rowIndex >= _rows.size()) {
            return null;
        }

        // Each list element is cast to TriggerDef, so a list holding any other type fails with
        // ClassCastException here.
        TriggerDef row = (TriggerDef)_rows.get(rowIndex);
        if (columnIndex == 0) { // icon
            // Every row shows the same icon instance, loaded once per model.
            return treeConnIcon;
        } else
        if (columnIndex == 1) { // "owner"
            return row._schema;
        } else
        if (columnIndex == 2) { // "name"
            return row._name;
        } else
        if (columnIndex == 3) { // "table owner"
            // The Table Owner column shows the row's catalog field.
            return row.catalog;
        } else
        if (columnIndex == 4) { // "table name"
            return row.tableName;
        } else
        if (columnIndex == 5) { // "created"
            return row.createTime;
        } else
        if (columnIndex == 6) { // "enabled"
            return row.enabled;
        }

        // Reached only for column indexes above 6.
        return "";
    }

    public Object getValueAt(int row, int column)
    {
        Object value = null;
        if (rows132 != null) {
            // Reads from the list given at construction; the model holds no copy of it.
            value = getCellValue(rows132, row, column);
        }
        return value;
    }

    /**
     * Left empty because isCellEditable always returns false.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public boolean isSettable(int rowIndex, int columnIndex, Object value) {
        return false;
    }

    /**
     * Only sets the flag; getValueAt and getRowCount ignore it.
     */
    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() { return columnModel; }
}
