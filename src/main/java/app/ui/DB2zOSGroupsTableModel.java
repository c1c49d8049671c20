/*
 * Presents a list of ServerRole entries as a read-only Swing table with eleven columns: an icon,
 * the role name, and nine authority flags shown as yes/no text. The static block builds the column
 * layout once, and every instance shares it; getColumnCount, getColumnName and getColumnModel all
 * read from it. getValueAt passes the row list kept by the constructor to valueAt, which picks the
 * field for the column and maps its flag. Cells are never editable, and writes are ignored.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSGroupsTableModel extends RowListTableModel {

    /**
     * Shared by all instances; the order of columns added here must match the indices tested in
     * getColumnClass and valueAt.
     */
    private final static DefaultTableColumnModel COLUMNS;

    private ArrayList rows = null;
    private boolean frozen = false;

    /**
     * The same icon instance is returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_ROLES");

    static {
        TableColumn name;

        COLUMNS = new DefaultTableColumnModel();

        // Column 0 has a blank header and a narrow width because it only holds the row icon.
        name = new TableColumn();
        name.setHeaderValue(" ");
        name.setPreferredWidth(20);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        // Each header is looked up through Messages by key, with the English label passed as the
        // second argument.
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnName", "Name"));
        name.setPreferredWidth(175);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnConnect", "Connect"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnCreateTable", "Create Tables"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnCreatePackages", "Create Packages"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnRegisterFunctions", "Register Functions"));
        name.setPreferredWidth(110);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnAdmin", "Admin"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnCreateSchemasImpl", "Create Schemas Implicitly"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnLoad", "Load"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnQuiesce", "Quiesce"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2zOSGroupsModel.columnCreateExtrnRoutine", "Create External Routine"));
        name.setPreferredWidth(150);
        COLUMNS.addColumn(name);

    }

    public DB2zOSGroupsTableModel(ArrayList userList) {
        // The array length equals the column count, 11 here, and its entries are all null.
        super(new String[COLUMNS.getColumnCount()], userList);
        // The list is kept by reference, so later changes to the caller's list show up in
        // getRowCount and getValueAt.
        this.rows = userList;
    }

    @Override
    public int getRowCount() {
        // A null list yields zero rows instead of an exception.
        int c = 0;

        if (this.rows != null)
            c = this.rows.size();

        return c;
    }

    @Override
    public Class getColumnClass(int col) {

        // Column 0 reports ImageIcon so the icon can be rendered, columns 1 to 10 report String,
        // and any other index gets null.
        if (col == 0) {
            return ImageIcon.class;
        }

        if (col == 1) {
            return "".getClass();
        }
        if (col == 2) {
            return "".getClass();
        }
        if (col == 3) {
            return "".getClass();
        }

        if (col == 4) {
            return "".getClass();
        }
        if (col == 5) {
            return "".getClass();
        }
        if (col == 6) {
            return "".getClass();
        }
        if (col == 7) {
            return "".getClass();
        }
        if (col == 8) {
            return "".getClass();
        }
        if (col == 9) {
            return "".getClass();
        }
        if (col == 10) {
            return "".getClass();
        } else {
            return null;
        }

    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        // The cast holds because every header set in the static block is a String.
        return (String) COLUMNS.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object valueAt(Object u, int rowIndex, int colIndex) {
        ArrayList list = (ArrayList) u;

        // A null list or a negative or too-large row index yields null instead of throwing.
        if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
            // Every element must be a ServerRole, or this cast throws ClassCastException.
            ServerRole group = (ServerRole) list.get(rowIndex);
            String s = "";
            if (colIndex == 0)
                return icon;
            // The name is returned as stored, with no Y/N mapping.
            if (colIndex == 1)
                return group._name;
            if (colIndex == 2)
                s = group.connectAuth;
            else if (colIndex == 3)
                s = group.createTableAuth;
            else if (colIndex == 4)
                s = group.bindAddAuth;
            else if (colIndex == 5)
                s = group.noFenceAuth;
            else if (colIndex == 6)
                s = group.dbAdminAuth;
            else if (colIndex == 7)
                s = group.implicitSchemaAuth;
            else if (colIndex == 8)
                s = group.loadAuth;
            else if (colIndex == 9)
                s = group.quiesceConnectAuth;
            else if (colIndex == 10)
                s = group.externalRoutineAuth;
            // Only an exact "Y" or "N" maps to the shared yes/no strings; for example, connectAuth
            // "Y" in column 2 shows SchemaStrings.yes. A null flag, any other code, or a column
            // index past 10 (which leaves s as "") falls through to an empty string.
            if (s != null) {
                if (s.equals("Y"))
                    return SchemaStrings.yes;
                if (s.equals("N"))
                    return SchemaStrings.no;
            }

            return "";
        } else {
            return null;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        // The field list is passed explicitly, because valueAt takes the list as a parameter and
        // is public on its own.
        if (rows != null)
            return valueAt(rows, rowIndex, colIndex);
        else
            return null;
    }

    /**
     * Writes are discarded, which matches isCellEditable and canEdit always returning false.
     */
    @Override
    public void setValueAt(Object arg0, int arg1, int arg2) {
    }

    public boolean canEdit(int index, int col, Object data) {
        return false;
    }

    public void freeze() {
        frozen = true;
    }

    public void unfreeze() {
        frozen = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }

}
