/*
 * Shows system tables with an icon, owner, name and creation time. The columns come from one
 * static column model shared by every instance. Row count and cell values come from the list
 * passed to the constructor, and the cells cannot be edited.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SystemTablesModel extends RowListTableModel {

    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows70 = null;
    private boolean loading = false;
    private ImageIcon icon;

    static {

        // Built once per class load, so every instance shares the same TableColumn objects and
        // their widths.
        columnModel = new DefaultTableColumnModel();

        //
        // Column 0
        //
        TableColumn column = new TableColumn();
        // Column 0 holds only the table icon, hence its blank header and narrow width.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        //
        // Column 1
        //

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSystemTablesModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        //
        // Column 2
        //

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSystemTablesModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        //
        // Column 3
        //

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSystemTablesModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }

    public SystemTablesModel(ArrayList model) {
        // The base class needs a name array of the right length, but getColumnName below reads the
        // headers from the column model, so these null entries are never used as names.
        super(/*columnNames*/  new String[columnModel.getColumnCount()], model);
        this.icon   = EditorResources.getIcon("TREE_CONN_TABLES");
        // This keeps the caller's list itself; the base class fills its own rows with a copy.
        this.rows70 = model;
    }

    @Override
    public int getRowCount() {
        int result = 0;
        // A null list counts as zero rows.
        if (rows70 != null)
            result = rows70.size();
        return result;
    }

    @Override
    public Class getColumnClass(int column) {

        if (column == 0) {
            return ImageIcon.class;
        }
        else if (column == 1)
            return String.class;
        else if (column == 2)
            return String.class;
        else if (column == 3)
            return Timestamp.class;

        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object cellValueOf(Object model, int rowIndex, int columnIndex) {

        ArrayList list = (ArrayList)model;
        
        // An out-of-range or negative row gives null. Each TableInfo2 row supplies _schema, _name
        // and createTime to columns 1 to 3, and any other column gives "".
        if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
            TableInfo2 row = (TableInfo2) list.get(rowIndex);

            if (columnIndex == 0)
                return icon;
            else if (columnIndex == 1)
                return row._schema;
            else if (columnIndex == 2)
                return row._name;
            else if (columnIndex == 3)
                return row.createTime;
            else 
                return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows70 != null)
            return cellValueOf(rows70, rowIndex, columnIndex);
        else
            return null;
    }

    /**
     * Edits are ignored, to match isCellEditable returning false for every cell.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    public boolean allowEdit(int row, int col, Object value) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
