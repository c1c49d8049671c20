/*
 * Read-only Swing table model that shows a list of ServerRole rows as an icon column plus name,
 * four yes/no flags and a connection limit. Column headers and widths live in one static column
 * model built once for all instances, and the COL_ constants must match the order in which columns
 * are added there. getValueAt delegates to valueOf, which reads one ServerRole field per column
 * and formats flags and limits through ConnectionUsersModel.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GroupsTableModel extends RowListTableModel {
    private static final int COL_ICON = 0;
    private static final int COL_NAME = 1;
    private static final int COL_CREATE_DB = 2;
    private static final int COL_CREATE_USER = 3;
    private static final int COL_LOGIN = 4;
    private static final int COL_PRIVILEGES = 5;
    private static final int COL_CONN_LIMIT = 6;
    /**
     * Shared by every instance and handed out by getColumnModel, so any change to it affects all
     * tables using this model.
     */
    private static final DefaultTableColumnModel COLUMN_MODEL;
    private ArrayList rows;
    private boolean loading;
    private ImageIcon icon;

    /**
     * The array passed up is sized to the column count but holds only nulls; getColumnName reads
     * headers from COLUMN_MODEL instead.
     */
    public GroupsTableModel(final ArrayList rows) {
        super(new String[GroupsTableModel.COLUMN_MODEL.getColumnCount()], rows);
        this.rows = null;
        this.loading = false;
        this.icon = EditorResources.getIcon("TREE_CONN_ROLES");
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows rather than failing.
        return (this.rows == null) ? 0 : this.rows.size();
    }

    @Override
    public Class getColumnClass(final int column) {
        // Stays null for a column index outside 0 to 6.
        Class val = null;
        switch (column) {
            case COL_ICON: {
                val = ImageIcon.class;
                break;
            }
            case COL_NAME:
            case COL_CREATE_DB:
            case COL_CREATE_USER:
            case COL_LOGIN:
            case COL_PRIVILEGES:
            case COL_CONN_LIMIT: {
                val = String.class;
                break;
            }
        }
        return val;
    }

    @Override
    public int getColumnCount() {
        // The count comes from COLUMN_MODEL, so it is seven, one per column added in the static
        // block.
        return GroupsTableModel.COLUMN_MODEL.getColumnCount();
    }

    @Override
    public String getColumnName(final int column) {
        final TableColumn col = GroupsTableModel.COLUMN_MODEL.getColumn(column);
        return (col == null) ? null : ((String)col.getHeaderValue());
    }

    @Override
    public boolean isCellEditable(final int row, final int column) {
        return false;
    }

    /**
     * Takes the list as an argument, so it works on any List of ServerRole, not only on this
     * model's rows.
     */
    public Object valueOf(final Object valuesObj, final int row, final int column) {
        // A null or non-List argument and a row outside the list both give null instead of
        // throwing.
        if (valuesObj == null || !(valuesObj instanceof List)) {
            return null;
        }
        final List values = (List)valuesObj;
        if (row < 0 || row >= values.size()) {
            return null;
        }
        Object val = null;
        final ServerRole info = (ServerRole)values.get(row);
        // Only exceptions from the per-column reads are swallowed, leaving val null; the cast
        // above is outside the try.
        try {
            switch (column) {
                case COL_ICON: {
                    // Every row shows the same icon, loaded once in the constructor.
                    val = this.icon;
                    break;
                }
                case COL_NAME: {
                    val = info._name;
                    break;
                }
                case COL_CREATE_DB: {
                    val = this.formatBoolean(info.canCreateDb);
                    break;
                }
                case COL_CREATE_USER: {
                    val = this.formatBoolean(info.canCreateRole);
                    break;
                }
                case COL_LOGIN: {
                    val = this.formatBoolean(info.canLogin);
                    break;
                }
                case COL_PRIVILEGES: {
                    val = this.formatBoolean(info.autoInheritGroupPriv);
                    break;
                }
                // Unlike the flag columns, this cell combines two fields, canLogin and connLimit.
                case COL_CONN_LIMIT: {
                    val = this.formatLimit(info);
                    break;
                }
            }
        }
        catch (Exception ex) {}
        return val;
    }

    private String formatBoolean(final boolean val) {
        return ConnectionUsersModel.formatYesNo(val);
    }

    private String formatLimit(final ServerRole info) {
        return ConnectionUsersModel.formatLimit(info.canLogin, info.connLimit);
    }

    @Override
    public Object getValueAt(final int row, final int column) {
        return this.valueOf(this.rows, row, column);
    }

    /**
     * Ignores edits; together with isCellEditable and acceptsValue returning false, the table
     * stays read-only.
     */
    @Override
    public void setValueAt(final Object obj, final int row, final int column) {
    }

    public boolean acceptsValue(final int row, final int column, final Object oldValue) {
        return false;
    }

    public void beginUpdate() {
        this.loading = true;
    }

    public void endUpdate() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return GroupsTableModel.COLUMN_MODEL;
    }

    static {
        // Columns are added in COL_ order, the icon first at index 0 with a blank header and a
        // 20-pixel preferred width; the other headers come from Messages with English defaults.
        COLUMN_MODEL = new DefaultTableColumnModel();
        final TableColumn iconColumn = new TableColumn();
        iconColumn.setHeaderValue(" ");
        iconColumn.setPreferredWidth(20);
        GroupsTableModel.COLUMN_MODEL.addColumn(iconColumn);
        final TableColumn nameColumn = new TableColumn();
        nameColumn.setHeaderValue(Messages.get("NCGroupsModel.columnName", "Name"));
        nameColumn.setPreferredWidth(225);
        GroupsTableModel.COLUMN_MODEL.addColumn(nameColumn);
        final TableColumn createDbColumn = new TableColumn();
        createDbColumn.setHeaderValue(Messages.get("NCGroupsModel.columnCreateDB", "Create DB"));
        createDbColumn.setPreferredWidth(100);
        GroupsTableModel.COLUMN_MODEL.addColumn(createDbColumn);
        final TableColumn createUserColumn = new TableColumn();
        createUserColumn.setHeaderValue(Messages.get("NCGroupsModel.columnCreateUser", "Create User"));
        createUserColumn.setPreferredWidth(100);
        GroupsTableModel.COLUMN_MODEL.addColumn(createUserColumn);
        final TableColumn loginColumn = new TableColumn();
        loginColumn.setHeaderValue(Messages.get("NCGroupsModel.columnLogin", "Login"));
        loginColumn.setPreferredWidth(100);
        GroupsTableModel.COLUMN_MODEL.addColumn(loginColumn);
        final TableColumn privilegesColumn = new TableColumn();
        privilegesColumn.setHeaderValue(Messages.get("NCGroupsModel.columnGroupPrivileges", "Group Privileges"));
        privilegesColumn.setPreferredWidth(120);
        GroupsTableModel.COLUMN_MODEL.addColumn(privilegesColumn);
        final TableColumn limitColumn = new TableColumn();
        limitColumn.setHeaderValue(Messages.get("NCGroupsModel.columnConnectionsLimit", "Connections Limit"));
        limitColumn.setPreferredWidth(120);
        GroupsTableModel.COLUMN_MODEL.addColumn(limitColumn);
    }
}
