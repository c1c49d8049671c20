/*
 * Read-only table model for the columns of a Sybase index. Rows come from the list given at
 * construction, and one static column model shared by all instances supplies four headers with
 * their widths. getValueAt passes the row list to getCellValue, which maps a row index and column
 * to an icon, a name, an ordinal or an ascending/descending label. Edits are refused, and
 * setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseIndexColumnsTableModel extends RowListTableModel {
    /**
     * Filled once by the static block below and shared by every instance, so a change to it shows
     * in all tables that use this model.
     */
    private static final DefaultTableColumnModel COLUMNS =
            new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon treeConnIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

    public SybaseIndexColumnsTableModel(ArrayList arraylist) {
        // Class initialization has already built COLUMNS, so the header array has four entries.
        // The names themselves come from getColumnName.
        super(new String[COLUMNS.getColumnCount()], arraylist);
        rows = arraylist;
    }

    @Override
    public int getRowCount() {
        int count = 0;
        // A null list counts as zero rows.
        if (rows != null)
            count = rows.size();
        return count;
    }

    @Override
    public Class getColumnClass(int i) {
        // Column types follow the order icon, name, ordinal, order; any other index gives null.
        if (i == 0)
            return ImageIcon.class;
        if (i == 1)
            return String.class;
        if (i == 2)
            return Integer.class;
        if (i == 3)
            return String.class;
        return null;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int i) {
        return (String) COLUMNS.getColumn(i).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    public Object getCellValue(Object obj, int i, int j) {
        ArrayList arraylist = (ArrayList) obj;
        // A null list or an out-of-range row gives null instead of throwing.
        if (arraylist == null || i < 0 || i >= arraylist.size())
            return null;
        IndexColumn indexcolumn = (IndexColumn) arraylist.get(i);
        if (j == 0)
            return treeConnIcon;
        if (j == 1)
            return indexcolumn._name;
        if (j == 2)
            return indexcolumn.sortDirection;
        // Column 3 shows the ascending label when ordinal equals IndexColumn.ASC, and the
        // descending label otherwise.
        if (j == 3)
            if (indexcolumn.ordinal == IndexColumn.ASC)
                return SchemaStrings.asc;
            else
                return SchemaStrings.desc;
        // Any column index past 3 gives empty text.
        if (j == 4) {
            return "";
        } else {
            return "";
        }
    }

    @Override
    public Object getValueAt(int i, int j) {
        if (rows != null)
            return getCellValue(rows, i, j);
        else
            return null;
    }

    @Override
    public void setValueAt(Object obj, int i, int j) {
    }

    public boolean trySetValueAt(int i, int j, Object obj) {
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
        return COLUMNS;
    }

    static {
        // The order columns are added here is the index order that getColumnClass and getCellValue
        // rely on.
        TableColumn tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(" ");
        tablecolumn.setPreferredWidth(20);
        COLUMNS.addColumn(tablecolumn);
        TableColumn tablecolumn1 = new TableColumn();
        tablecolumn1.setHeaderValue(Messages.get("SybaseIndexColumnsModel.columnName", "Name"));
        tablecolumn1.setPreferredWidth(175);
        COLUMNS.addColumn(tablecolumn1);
        TableColumn tablecolumn2 = new TableColumn();
        tablecolumn2.setHeaderValue(Messages.get("SybaseIndexColumnsModel.columnOrdinal", "Ordinal"));
        tablecolumn2.setPreferredWidth(60);
        COLUMNS.addColumn(tablecolumn2);
        TableColumn tablecolumn3 = new TableColumn();
        tablecolumn3.setHeaderValue(Messages.get("SybaseIndexColumnsModel.columnOrder", "Order"));
        tablecolumn3.setPreferredWidth(60);
        COLUMNS.addColumn(tablecolumn3);
    }
}
