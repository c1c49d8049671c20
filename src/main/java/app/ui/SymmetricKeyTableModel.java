/*
 * Shows a list of symmetric keys as a read-only four-column table: a key icon, owner, name and
 * creation time. Columns come from one static column model built once and shared by every
 * instance, and getColumnName and getColumnCount both read from it. getValueAt passes the row list
 * to getCellValue, which casts each row to SymmetricKeyInfo and picks the field for the column.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing symmetric keys.
 */
public class SymmetricKeyTableModel extends RowListTableModel {
    /**
     * Static, so every instance shares the same four columns, including their widths and headers.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The list given to the constructor; a null list makes the model show zero rows.
     */
    private ArrayList rows = null;
    /**
     * Only toggled by beginLoading and endLoading.
     */
    private boolean loading = false;
    private ImageIcon keyIcon = EditorResources.getIcon("TREE_CONN_SYMMETRICKEY");

    static {
        TableColumn column;

        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSymmetricKeysModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSymmetricKeysModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSSymmetricKeysModel.columnCreated", "Created Date"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }

    public SymmetricKeyTableModel(ArrayList rows) {
        // The superclass gets an array of column-name slots whose length matches the column model,
        // which is four entries.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        int size = 0;

        // A null list counts as empty, so the table shows no rows instead of throwing.
        if (rows != null) size = rows.size();

        return size;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The class per column lets the table pick a renderer; column 0 draws the icon and column
        // 3 the timestamp.
        if (columnIndex == 0) return ImageIcon.class;
        else if (columnIndex == 1) return String.class;
        else if (columnIndex == 2) return String.class;
        else if (columnIndex == 3) return Timestamp.class;
        else return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // Header values are read back from the shared column model, so names stay in step with the
        // headers built in the static block.
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
        ArrayList rowsList = (ArrayList) rows;
        if (rowsList == null) return null;
        // An out-of-range row yields null rather than an exception; with two rows, index 2 returns
        // null.
        if (rowIndex < 0 || rowIndex >= rowsList.size()) return null;

        SymmetricKeyInfo skInfo = (SymmetricKeyInfo) rowsList.get(rowIndex);

        // Column 1, headed Owner, shows the key's _schema field.
        if (columnIndex == 0) return keyIcon;
        else if (columnIndex == 1) return skInfo._schema;
        else if (columnIndex == 2) return skInfo._name;
        else if (columnIndex == 3) return skInfo.createTime;
        else return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows != null) {
            return getCellValue(rows, rowIndex, columnIndex);
        }

        return null;
    }

    /**
     * Ignores every write, in line with isCellEditable returning false for every cell.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public boolean isValueSettable(int rowIndex, int columnIndex, Object aValue) {

        return false;
    }

    public void beginLoading() {
        loading = true;
    }

    public void endLoading() {
        loading = false;
    }


    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
