/*
 * A read-only table model that lists member entries in an icon column and a Name column. The
 * column definitions live in one static column model shared by all instances and returned from
 * getColumnModel, while each instance reads rows from the list it was given. Cells come from
 * getCellValue, which shows the label of each FormField. setValueAt ignores its input, and both
 * isCellEditable and canEdit return false.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing user members.
 */
public class UserMembersTableModel extends RowListTableModel {
    /**
     * This is static and shared, so a change made to it through getColumnModel affects every
     * instance.
     */
    private static final DefaultTableColumnModel columns =
                                              new DefaultTableColumnModel();

    private ArrayList members = null;

    private boolean editing = false;

    /**
     * Every row shows this same icon instance in column 0.
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_LOGINS");

    static {
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyIQUserMembersModel.columnName",
                                        "Name"));
        col.setPreferredWidth(225);
        columns.addColumn(col);
    }

    public UserMembersTableModel(ArrayList members) {
        // The parent receives an array of two nulls rather than header strings; the visible
        // headers come from getColumnName.
        super(new String[columns.getColumnCount()], members);

        this.members = members;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        // Counts the list held by this instance, and a null list gives 0 rows.
        return (members != null) ? members.size() : 0;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return ImageIcon.class;
        }
        else if (columnIndex == 1) {
            return String.class;
        }

        // Any column index other than 0 or 1 has no class and returns null.
        return null;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int columnIndex) {
        // Header text is read from the shared column model. An out-of-range index throws from
        // getColumn.
        TableColumn col = columns.getColumn(columnIndex);
        return (String)col.getHeaderValue();
    }

    /**
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * data must be a list of FormField. A row out of range gives null. On a valid row, a column
     * other than 0 or 1 gives an empty string.
     */
    public Object getCellValue(Object data,
                               int rowIndex,
                               int columnIndex) {
        // Any non-null data that is not an ArrayList throws ClassCastException, and each element
        // must be a FormField.
        ArrayList al = (ArrayList)data;
        if (al != null && rowIndex >= 0 && rowIndex < al.size()) {
            FormField u = (FormField)al.get(rowIndex);

            if (columnIndex == 0) {
                return treeIcon;
            }
            else if (columnIndex == 1) {
                return u.label;
            }
        }
        else {
            return null;
        }

        return "";
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // With a null list, every cell returns null.
        if (members != null) {
            return getCellValue(members, rowIndex, columnIndex);
        }

        return null;
    }

    @Override
    public void setValueAt(Object o, int rowIndex, int columnIndex) {
    }

    public boolean canEdit(int row, int column, Object value) {
        return false;
    }

    public void startEditing() {
        editing = true;
    }

    public void stopEditing() {
        editing = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columns;
    }
}
