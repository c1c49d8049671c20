/*
 * Presents a list of ServerRole rows as a read-only table of eleven columns: an icon, the role
 * name and nine authority flags. A static column model shared by all instances defines the headers
 * and widths, and getColumnCount, getColumnName and getColumnModel all read from it. getValueAt
 * hands each cell request to cellValue, which turns the flag fields into localized yes, no or
 * empty text. beginLoad and endLoad only toggle the loading flag, and every edit path does
 * nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing DB2 groups and their authorities
 */
public class Db2GroupsTableModel extends RowListTableModel {
    /**
     * Built once when the class loads, so the Messages lookups for the headers run at that time
     * and all later instances reuse the same columns and widths.
     */
    private static final DefaultTableColumnModel columnModel;

    static {
        columnModel = new DefaultTableColumnModel();
        // Define columns in this table model
        TableColumn checkCol = new TableColumn();
        // Column 0 holds the row icon, so its header is blank and its width small.
        checkCol.setHeaderValue(" ");
        checkCol.setPreferredWidth(20);
        columnModel.addColumn(checkCol);

        TableColumn nameCol = new TableColumn();
        nameCol.setHeaderValue(Messages.get("DB2GroupsModel.columnName", "Name"));
        nameCol.setPreferredWidth(175);
        columnModel.addColumn(nameCol);

        TableColumn connectCol = new TableColumn();
        connectCol.setHeaderValue(Messages.get("DB2GroupsModel.columnConnect", "Connect"));
        connectCol.setPreferredWidth(100);
        columnModel.addColumn(connectCol);

        TableColumn createTablesCol = new TableColumn();
        createTablesCol.setHeaderValue(Messages.get("DB2GroupsModel.columnCreateTables", "Create Tables"));
        createTablesCol.setPreferredWidth(100);
        columnModel.addColumn(createTablesCol);

        TableColumn createPackagesCol = new TableColumn();
        createPackagesCol.setHeaderValue(Messages.get("DB2GroupsModel.columnCreatePackages", "Create Packages"));
        createPackagesCol.setPreferredWidth(100);
        columnModel.addColumn(createPackagesCol);

        TableColumn registerFunctionsCol = new TableColumn();
        registerFunctionsCol.setHeaderValue(Messages.get("DB2GroupsModel.columnRegisterFunctions", "Register Functions"));
        registerFunctionsCol.setPreferredWidth(110);
        columnModel.addColumn(registerFunctionsCol);

        TableColumn adminCol = new TableColumn();
        adminCol.setHeaderValue(Messages.get("DB2GroupsModel.columnAdmin", "Admin"));
        adminCol.setPreferredWidth(100);
        columnModel.addColumn(adminCol);

        TableColumn createSchemasImplicitlyCol = new TableColumn();
        createSchemasImplicitlyCol.setHeaderValue(Messages.get("DB2GroupsModel.columnCreateSchemasImplicitly", "Create Schemas Implicitly"));
        createSchemasImplicitlyCol.setPreferredWidth(100);
        columnModel.addColumn(createSchemasImplicitlyCol);

        TableColumn loadCol = new TableColumn();
        loadCol.setHeaderValue(Messages.get("DB2GroupsModel.columnLoad", "Load"));
        loadCol.setPreferredWidth(100);
        columnModel.addColumn(loadCol);

        TableColumn quiesceCol = new TableColumn();
        quiesceCol.setHeaderValue(Messages.get("DB2GroupsModel.columnQuiesce", "Quiesce"));
        quiesceCol.setPreferredWidth(100);
        columnModel.addColumn(quiesceCol);

        TableColumn createExternalRoutineCol = new TableColumn();
        createExternalRoutineCol.setHeaderValue(Messages.get("DB2GroupsModel.columnCreateExternalRoutine", "Create External Routine"));
        createExternalRoutineCol.setPreferredWidth(150);
        columnModel.addColumn(createExternalRoutineCol);
    }

    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_ROLES");

    public Db2GroupsTableModel(ArrayList columnTable) {
        // new String[n] holds n null entries; this class answers getColumnName from the column
        // model instead.
        super(new String[columnModel.getColumnCount()], columnTable);
        // The caller's list is kept by reference, so later changes to it are read on the next
        // getValueAt call.
        this.rows = columnTable;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows.
        int newVal = 0;
        if (rows != null) {
            newVal = rows.size();
        }
        return newVal;
    }

    @Override
    public Class getColumnClass(int column) {
        // Column 0 reports ImageIcon so a JTable draws the icon rather than its text; columns 1 to
        // 10 are String, and any other index gives null.
        Class returnVal = null;
        if (column == 0) {
            returnVal = ImageIcon.class;
        } else if (column == 1) {
            returnVal = String.class;
        } else if (column == 2) {
            returnVal = String.class;
        } else if (column == 3) {
            returnVal = String.class;
        } else if (column == 4) {
            returnVal = String.class;
        } else if (column == 5) {
            returnVal = String.class;
        } else if (column == 6) {
            returnVal = String.class;
        } else if (column == 7) {
            returnVal = String.class;
        } else if (column == 8) {
            returnVal = String.class;
        } else if (column == 9) {
            returnVal = String.class;
        } else if (column == 10) {
            returnVal = String.class;
        }
        return returnVal;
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
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public Object cellValue(Object data, int row, int column) {
        Object value = null;
        // The data must be a list of ServerRole objects; a null list or a row outside 0..size-1
        // gives null.
        ArrayList col = (ArrayList) data;
        if (col != null && row >= 0 && row < col.size()) {
            ServerRole i = (ServerRole) col.get(row);
            String tmpStr = "";
            if (column == 0) {
                // The icon and the raw name are returned directly and skip the flag mapping below.
                return icon;
            } else if (column == 1) {
                return i._name;
            } else if (column == 2) {
                tmpStr = i.connectAuth;
            } else if (column == 3) {
                tmpStr = i.createTableAuth;
            } else if (column == 4) {
                tmpStr = i.bindAddAuth;
            } else if (column == 5) {
                tmpStr = i.noFenceAuth;
            } else if (column == 6) {
                tmpStr = i.dbAdminAuth;
            } else if (column == 7) {
                tmpStr = i.implicitSchemaAuth;
            } else if (column == 8) {
                tmpStr = i.loadAuth;
            } else if (column == 9) {
                tmpStr = i.quiesceConnectAuth;
            } else if (column == 10) {
                tmpStr = i.externalRoutineAuth;
            }
            // Only an exact "Y" or "N" becomes SchemaStrings.yes or no; null, lowercase or any
            // other code becomes an empty string. For example connectAuth "N" shows the localized
            // no, while "G" shows a blank cell. A column above 10 also ends here with an empty
            // string.
            if (tmpStr != null) {
                if (tmpStr.equals("Y")) {
                    tmpStr = SchemaStrings.yes;
                } else if (tmpStr.equals("N")) {
                    tmpStr = SchemaStrings.no;
                } else {
                    tmpStr = "";
                }
            } else {
                tmpStr = "";
            }
            value = tmpStr;
        } else {
            value = null;
        }
        return value;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Guards the null list before delegating, though cellValue also treats a null list as no
        // value.
        if (rows != null) {
            return cellValue(rows, row, column);
        } else {
            return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean acceptsValue(int row, int column, Object value) {
        return false;
    }

    public void beginLoad() {
        loading = true;
    }

    public void endLoad() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returning the shared static model lets a table adopt the headers and preferred widths
        // set in the static block.
        return columnModel;
    }
}
