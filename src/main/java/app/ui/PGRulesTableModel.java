/*
 * Lists RuleObject entries as a read-only four-column Swing table showing an icon, the owner, the
 * rule name and its table name. A static column model shared by all instances supplies the column
 * count, names and model. getValueAt passes the stored list to valueAt, which maps each column
 * index to a field of the rule. No cell can be edited, and writes are ignored.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PGRulesTableModel extends RowListTableModel {

    private final static DefaultTableColumnModel COLUMNS;

    private ArrayList rows = null;
    private boolean frozen = false;

    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_RULES");

    static {
        TableColumn name;

        COLUMNS = new DefaultTableColumnModel();

        // Column 0 has a blank header and is narrow because it only holds the rule icon.
        name = new TableColumn();
        name.setHeaderValue(" ");
        name.setPreferredWidth(20);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("PGRulesModel.columnOwner", "Owner"));
        name.setPreferredWidth(100);
        COLUMNS.addColumn(name);

        name = new TableColumn();
        name.setHeaderValue(Messages.get("PGRulesModel.columnName", "Name"));
        name.setPreferredWidth(110);
        COLUMNS.addColumn(name);
        name = new TableColumn();

        name.setHeaderValue(Messages.get("PGRulesModel.columnTableName", "Table Name"));
        name.setPreferredWidth(110);
        COLUMNS.addColumn(name);

    }

    public PGRulesTableModel(ArrayList userList) {
        // Passes four nulls, one per column.
        super(new String[COLUMNS.getColumnCount()], userList);
        // The list is kept by reference, so rows added to it later appear without a new model.
        this.rows = userList;
    }

    @Override
    public int getRowCount() {
        int c = 0;

        if (this.rows != null)
            c = this.rows.size();

        return c;
    }

    @Override
    public Class getColumnClass(int col) {

        // Column 0 is ImageIcon, columns 1 to 3 are String, and any other index gets null.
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
        return (String) COLUMNS.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object valueAt(Object u, int rowIndex, int colIndex) {
        ArrayList list = (ArrayList) u;

        // A null list or an out-of-range row index yields null rather than throwing.
        if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
            // Elements must be RuleObject, or the cast throws ClassCastException.
            RuleObject rule = (RuleObject) list.get(rowIndex);

            if (colIndex == 0)
                return icon;
            if (colIndex == 1)
                return rule._schema != null && rule._schema.length() != 0 ? rule._schema : "postgres";

            if (colIndex == 2)
                return rule.name;
            if (colIndex == 3)
                return rule.tableName;
            // Column indices above 3 yield an empty string.
            return "";
        } else {
            return null;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        if (rows != null)
            return valueAt(rows, rowIndex, colIndex);
        else
            return null;
    }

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
