/*
 * Shows a read-only table of database links, one row per ServerConnection2 in the list given at
 * construction. All instances share one static column model whose six columns, built in the static
 * block, set the header names and widths. getValueAt reads cells from the row list through
 * valueAt, and getColumnClass types each column as an icon, four strings or a timestamp.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DatabaseLinksTableModel
extends RowListTableModel {

    /**
     * Static, so every instance and every caller of getColumnModel work on the same six columns; a
     * change made through one model shows in all.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean busy = false;
    private ImageIcon icon = null;

    public DatabaseLinksTableModel(ArrayList arraylist) {
        // The superclass receives a six-entry array of nulls; getColumnName serves the headers
        // from the shared model.
        super(new String[columnModel.getColumnCount()], arraylist);
        // One icon is loaded per model and fills column 0 of every row.
        icon = EditorResources.getIcon("TREE_CONN_DBLINK");
        // The list is held by reference, so entries added or removed later change the row count
        // and the cells.
        rows = arraylist;
    }

    @Override
    public int getRowCount() {
        // A null list reports zero rows.
        int i = 0;
        if (rows != null) {
            i = rows.size();
        }
        return i;
    }

    @Override
    public Class getColumnClass(int i) {
        // Indexes follow the static block's order; any index outside 0 to 5 returns null.
        if (i == 0) {
            return ImageIcon.class;
        }
        if (i == 1) {
            return String.class;
        }
        if (i == 2) {
            return String.class;
        }
        if (i == 3) {
            return String.class;
        }
        if (i == 4) {
            return String.class;
        }
        if (i == 5) {
            return Timestamp.class;
        } else {
            return null;
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int i) {
        // Position i in the shared model decides the header, so the static block's order must
        // match the column numbers used by valueAt.
        TableColumn tablecolumn = columnModel.getColumn(i);
        return (String) tablecolumn.getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    public Object valueAt(Object obj, int i, int j) {
        // An unknown column yields an empty string; a known column yields its value as is
        Object cellValue = "";
        ArrayList arraylist = (ArrayList) obj;
        // A null list, or a row outside 0 to size minus 1, returns null before any cast; with
        // three entries, row 3 gives null, while row 2, column 4 gives the third link's _host.
        if (arraylist != null && i >= 0 && i < arraylist.size()) {
            // Every list entry must be a ServerConnection2, or the cast fails.
            ServerConnection2 oracledatabaselinkinfo = (ServerConnection2) arraylist.get(i);
            if (j == 0) {
                cellValue = icon;
            }
            if (j == 1) {
                cellValue = oracledatabaselinkinfo.linkKey;
            }
            if (j == 2) {
                cellValue = oracledatabaselinkinfo._name;
            }
            if (j == 3) {
                cellValue = oracledatabaselinkinfo._username;
            }
            if (j == 4) {
                cellValue = oracledatabaselinkinfo._host;
            }
            if (j == 5) {
                cellValue = oracledatabaselinkinfo.createTime;
            }
            return cellValue;
        } else {
            return null;
        }
    }

    @Override
    public Object getValueAt(int i, int j) {
        // With no list, every cell reads as null.
        if (rows != null) {
            return valueAt(rows, i, j);
        } else {
            return null;
        }
    }

    @Override
    public void setValueAt(Object obj, int i, int j) {
    }

    public boolean canSetValueAt(int i, int j, Object obj) {
        return false;
    }

    public void beginLoading() {
        busy = true;
    }

    public void endLoading() {
        busy = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    static {
        // Adds the six columns once at class load, in valueAt order: icon, Owner, Name, User, Host
        // and Created. Each header comes from Messages.get by key, and the preferred widths add up
        // to 1020 pixels.
        TableColumn tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(" ");
        tablecolumn.setPreferredWidth(20);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("OraDatabaseLinksModel.columnOwner", "Owner"));
        tablecolumn.setPreferredWidth(100);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("OraDatabaseLinksModel.columnName", "Name"));
        tablecolumn.setPreferredWidth(300);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("OraDatabaseLinksModel.columnUser", "User"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("OraDatabaseLinksModel.columnHost", "Host"));
        tablecolumn.setPreferredWidth(300);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("OraDatabaseLinksModel.columnCreated", "Created"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
    }
}
