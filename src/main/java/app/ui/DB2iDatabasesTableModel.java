/*
 * Table model that lists TableInfo2 entries under five columns: an icon, the name, the schema
 * shown as owner, one fixed type string and an empty created date. Column headers and widths live
 * in one static column model shared by every instance, and the column count and names are read
 * from it. Cell reads go from getValueAt to getCellValue with the held row list, no cell is
 * editable, and writes are ignored.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2iDatabasesTableModel extends RowListTableModel {
    /**
     * Built once in the static block and shared by all instances, and its column count also sizes
     * the name array passed to the superclass.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * The same icon object is returned for column 0 of every row.
     */
    private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

    static {
        TableColumn tccN = new TableColumn();
        tccN.setHeaderValue(" ");
        tccN.setPreferredWidth(20);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(Messages.get("DB2iDatabasesModel.columnName", "Name"));
        tccN.setPreferredWidth(225);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(Messages.get("DB2iDatabasesModel.columnOwner", "Owner"));
        tccN.setPreferredWidth(100);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(Messages.get("DB2iDatabasesModel.columnType", "Type"));
        tccN.setPreferredWidth(90);
        columnModel.addColumn(tccN);

        tccN = new TableColumn();
        tccN.setHeaderValue(Messages.get("DB2iDatabasesModel.columnCreatedDate", "Created Date"));
        tccN.setPreferredWidth(110);
        columnModel.addColumn(tccN);
    }

    public DB2iDatabasesTableModel(ArrayList arraylist) {
        // The static block has already run, so the array holds five null entries, and this class
        // serves the real names through getColumnName.
        super(new String[columnModel.getColumnCount()], arraylist);
        rows = arraylist;
    }

    public int getRowCount() {
        int i = 0;
        if (rows != null) {
            i = rows.size();
        }

        return i;
    }

    public Class getColumnClass(int i) {
        // Indexes 1 to 4 are all text, and any other index returns null.
        if (i == 0)
            return ImageIcon.class;
        else if (i == 1)
            return String.class;
        else if (i == 2)
            return String.class;
        else if (i == 3)
            return String.class;
        else if (i == 4)
            return String.class;
        else
            return null;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int i) {
        return (String) columnModel.getColumn(i).getHeaderValue();
    }

    public boolean isCellEditable(int i, int j) {
        return false;
    }

    public Object getCellValue(Object obj, int i, int j) {
        ArrayList arraylist = (ArrayList) obj;
        // A null list or an out-of-range row gives null rather than an exception, and the cast
        // requires every element to be a TableInfo2.
        if (arraylist != null && i >= 0 && i < arraylist.size()) {
            TableInfo2 tableinfo = (TableInfo2) arraylist.get(i);
            if (j == 0)
                return tableIcon;
            if (j == 1)
                return tableinfo._name;
            if (j == 2)
                return tableinfo._schema;
            // Type is the same SchemaStrings.user value for every row, and both the created date
            // and any column past 4 give an empty string.
            if (j == 3)
                return SchemaStrings.user;
            if (j == 4)
                return "";
            else
                return "";
        } else {
            return null;
        }
    }

    public Object getValueAt(int i, int j) {
        if (rows != null) {
            // Passes the whole list, and getCellValue picks row i out of it.
            return getCellValue(rows, i, j);
        } else {
            return null;
        }
    }

    public void setValueAt(Object obj, int i, int j) {
    }

    public boolean canSetValue(int i, int j, Object obj) {
        return false;
    }

    public void beginLoading() {
        loading = true;
    }

    public void endLoading() {
        loading = false;
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
