/*
 * Read-only table model listing constraints: each row is a ConstraintInfo shown as an icon, table
 * schema, table name, constraint name, type text, referenced schema and table, and comment. Column
 * count, headers and widths come from one static column model filled in the static initializer and
 * shared by all instances. getColumnClass and getCellValue must stay in step with its eight
 * columns. getValueAt reads from the row list given to the constructor.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2ConstraintsModel extends RowListTableModel {
    /**
     * Filled by the static initializer before any constructor runs, so the super call sees all
     * eight columns.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The same list passed to super; when it is null the model reports zero rows and getValueAt
     * returns null.
     */
    private ArrayList rows123 = null;
    private boolean loading = false;
    private ImageIcon constraintIcon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");

    public Db2ConstraintsModel(ArrayList rows) {
        // The header array only sets the width, its entries stay null; headers come from
        // getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows123 = rows;
    }

    public int getRowCount() {
        int rowCount = 0;
        if (rows123 != null) {
            rowCount = rows123.size();
        }
        return rowCount;
    }

    /**
     * Column 0 reports ImageIcon so the table draws the icon; 1 to 7 are text; any other index
     * gives null.
     */
    public Class getColumnClass(int column) {
        if (column == 0) {
            return ImageIcon.class;
        } else if (column == 1) {
            return String.class;
        } else if (column == 2) {
            return String.class;
        } else if (column == 3) {
            return String.class;
        } else if (column == 4) {
            return String.class;
        } else if (column == 5) {
            return String.class;
        } else if (column == 6) {
            return String.class;
        } else if (column == 7) {
            return String.class;
        }
        return null;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }

    /**
     * context is the row list; an out-of-range row or null list gives null, and a known row with
     * an unmatched column or a missing storage gives "".
     */
    public Object getCellValue(Object context, int row, int column) {

        ArrayList rows = (ArrayList)context;
        if (rows != null && row >= 0 && row < rows.size()) {
            ConstraintInfo constraintInfo = (ConstraintInfo)rows.get(row);
            if (column == 0) {
                return constraintIcon;
            } else if (column == 1) {
                return constraintInfo.table._schema;
            } else if (column == 2) {
                return constraintInfo.table._name;
            } else if (column == 3) {
                return constraintInfo._name;
            } else if (column == 4) {
                // Maps the type constant to its keyword; any other value shows "UNKNOWN".
                if (constraintInfo._type == ConstraintInfo.CHECK) {
                    return "CHECK";
                } else if (constraintInfo._type == ConstraintInfo.FOREIGN_KEY) {
                    return "FOREIGN KEY";
                } else if (constraintInfo._type == ConstraintInfo.PRIMARY_KEY) {
                    return "PRIMARY KEY";
                } else if (constraintInfo._type == ConstraintInfo.UNIQUE) {
                    return "UNIQUE";
                } else {
                    return "UNKNOWN";
                }
            } else if (column == 5) {
                // Columns 5 and 6 ("Ref Schema", "Ref Table") show the storage object's schema and
                // name, empty when there is none.
                if (constraintInfo.storage != null) {
                    return constraintInfo.storage._schema;
                }
            } else if (column == 6) {

                if (constraintInfo.storage != null) {
                    return constraintInfo.storage._name;
                }
            } else if (column == 7) {
                // The column headed "Check Condition" shows the constraint's comment field.
                return constraintInfo.comment;
            }
            return "";
        } else
            return null;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows123 != null) {
            return getCellValue(rows123, rowIndex, columnIndex);
        } else
            return null;
    }

    /**
     * Does nothing; with isCellEditable and canEdit returning false this keeps the model
     * read-only.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public boolean canEdit(int rowIndex, int columnIndex, Object value) { return false; }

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

    static {
        TableColumn column;

        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnTable", "Table"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnType", "Type"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);


        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnRefSchema", "Ref Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnRefTable", "Ref Table"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2ConstraintsModel.columnCheckCondition", "Check Condition"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
    }
}
