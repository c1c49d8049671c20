/*
 * Read-only table model that lists ConstraintInfo records in eight columns: an icon, owning schema
 * and table, constraint name, a text label for its type, referenced schema and table, and its
 * comment field. One static DefaultTableColumnModel holds the headers and widths, and
 * getColumnCount, getColumnName and getColumnModel all read from it. getValueAt hands the list
 * given to the constructor to cellValue, and that same list is also passed to the superclass as
 * storage.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConstraintsTableModel2 extends RowListTableModel {

    /**
     * Static, so every instance returns this same column model, and a change to it affects all of
     * them. The static block below fills it once; its column indexes 0 to 7 must match the
     * branches in getColumnClass and cellValue.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    private ArrayList constraints = null;
    private boolean loading = false;
    private ImageIcon connectorIcon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");

    static {

        TableColumn col;

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyConstraintsModel.columnOwner",
                "Owner"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyConstraintsModel.columnTable",
                "Table"));
        col.setPreferredWidth(150);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyConstraintsModel.columnName",
                "Name"));
        col.setPreferredWidth(175);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyConstraintsModel.columnType",
                "Type"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get(
                "SyAnyConstraintsModel.columnRefSchema", "Ref Schema"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyConstraintsModel.columnRefTable",
                "Ref Table"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get(
                "SyAnyConstraintsModel.columnCheckCondition",
                "Check Condition"));
        col.setPreferredWidth(100);
        COLUMNS.addColumn(col);
    }

    public ConstraintsTableModel2(ArrayList storage) {
        // The header array only fixes the column count at eight, with null entries; the visible
        // names come from getColumnName reading COLUMNS.
        super(new String[COLUMNS.getColumnCount()], storage);
        this.constraints = storage;
    }

    @Override
    public int getRowCount() {

        // A null list gives zero rows rather than an exception.
        int rows = 0;
        if (constraints != null) {
            rows = constraints.size();
        }

        return rows;
    }

    @Override
    public Class getColumnClass(int column) {

        // Column 0 is the icon column and 1 through 7 hold text; any other index yields null.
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

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        TableColumn tableColumn = COLUMNS.getColumn(column);
        // The static block set every header value as a String, so this cast holds for all eight
        // columns.
        return (String) tableColumn.getHeaderValue();
    }

    // returns editable status of cells
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Returns null for a null list or for a row outside 0 to size-1. For a valid row, columns 5
     * and 6 fall through to "" when the constraint has no referenced storage, as does any column
     * past 7. For example, a foreign key whose storage has schema S and name T yields "FOREIGN
     * KEY", S and T in columns 4, 5 and 6, while a CHECK with no storage yields "CHECK", "" and
     * "".
     */
    public Object cellValue(Object source, int row, int column) {

        ArrayList loaded = (ArrayList) source;
        if (loaded != null && row >= 0 && row < loaded.size()) {

            ConstraintInfo constraint = (ConstraintInfo) loaded.get(row);

            // get value at cell
            if (column == 0) {
                return connectorIcon;
            } else if (column == 1) {
                return constraint.table._schema;
            } else if (column == 2) {
                return constraint.table._name;
            } else if (column == 3) {
                return constraint._name;
            } else if (column == 4) {
                // Any type code not matched by these four branches is shown as "UNKNOWN".
                if (constraint._type == ConstraintInfo.CHECK) {
                    return "CHECK";
                } else if (constraint._type == ConstraintInfo.FOREIGN_KEY) {
                    return "FOREIGN KEY";
                } else if (constraint._type == ConstraintInfo.PRIMARY_KEY) {
                    return "PRIMARY KEY";
                } else if (constraint._type == ConstraintInfo.UNIQUE) {
                    return "UNIQUE";
                }
                return "UNKNOWN";

            } else if (column == 5) {
                if (constraint.storage != null) {
                    return constraint.storage._schema;
                }
            } else if (column == 6) {
                if (constraint.storage != null) {
                    return constraint.storage._name;
                }
            } else if (column == 7) {
                return constraint.comment;
            }

            return "";
        }

        return null;
    }

    @Override
    public Object getValueAt(int row, int column) {

        // return null if reference not set
        if (constraints != null) {
            // Uses the list kept at construction; with a null list every cell reads as null.
            return cellValue(constraints, row, column);
        }
        return null;
    }

    @Override
    public void setValueAt(Object data, int row, int column) {
    }

    public boolean acceptsEdit(int row, int column, Object data) {
        return false;
    }

    // notifies this that loading will take place
    public void startLoading() {
        loading = true;
    }

    // notifies this that loading has stopped
    public void stopLoading() {
        loading = false;
    }

    // return column model
    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }
}
