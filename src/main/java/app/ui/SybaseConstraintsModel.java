/*
 * Shows a read-only, nine-column table of ConstraintInfo entries from a list the caller supplies.
 * Column layout and headers come from one static column model built at class load, and
 * getColumnCount, getColumnName and getColumnModel all read it. getValueAt passes the held list to
 * getCellValue. getCellValue casts the row element and reads fields of the constraint, its table
 * and its storage, turning the type code into a label. Nothing can be edited: isCellEditable,
 * setValueAt and canSetValue refuse or drop every change.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model of constraints, one ConstraintInfo per row. Its nine columns come from the
 * static column model.
 */
public class SybaseConstraintsModel extends RowListTableModel {
    /**
     * One column model shared by all instances. Its order defines column indexes 0..8.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        // One local variable is reused. Each addColumn stores the current instance before col
        // points at a new one.
        TableColumn col;
        col = new TableColumn();
        // Column 0 holds the constraint icon and has a blank header.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnTable", "Table"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnType", "Type"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnRefSchema", "Ref Schema"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnRefTable", "Ref Table"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnCheckCondition", "Check Condition"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseConstraintsModel.columnSegment", "Segment"));
        col.setPreferredWidth(100);
        // Preferred widths add up to 945: 20, 100, 150, 175, then five columns of 100.
        columnModel.addColumn(col);
    }

    /**
     * Held by reference from the constructor. A null list gives zero rows and null for every cell.
     */
    private ArrayList rows = null;
    private boolean busy = false;
    /**
     * Shared by column 0 of every row.
     */
    private ImageIcon constraintIcon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");

    public SybaseConstraintsModel(ArrayList rows) {
        // The names passed here are all null. Header names come from columnModel through
        // getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        int len = 0;
        if (rows != null) {
            len = rows.size();
        }
        return len;
    }

    /**
     * Column 0 is an icon and 1..8 are strings. Any other index yields null.
     */
    @Override
    public Class getColumnClass(int column) {
        if (column == 0) {
            return ImageIcon.class;
        }
        if (column == 1) {
            return String.class;
        }
        if (column == 2) {
            return String.class;
        }
        if (column == 3) {
            return String.class;
        }
        if (column == 4) {
            return String.class;
        }
        if (column == 5) {
            return String.class;
        }
        if (column == 6) {
            return String.class;
        }
        if (column == 7) {
            return String.class;
        }
        if (column == 8) {
            return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // Indexes outside 0 to 8 throw from DefaultTableColumnModel.getColumn, instead of
        // returning null as getColumnClass does.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        return false;
    }

    /**
     * rowObject is the whole row list and r indexes into it. An out-of-range row or a null list
     * returns null.
     */
    public Object getCellValue(Object rowObject, int r, int c) {
        ArrayList values = (ArrayList) rowObject;
        // Example: with two constraints, r = 2 or r = -1 skips this block and returns null.
        if (values != null && r >= 0 && r < values.size()) {
            // Each row element must be a ConstraintInfo.
            ConstraintInfo ci = (ConstraintInfo) values.get(r);
            if (c == 0) {
                return constraintIcon;
            }
            if (c == 1) {
                // Columns 1 and 2 read through ci.table, so a row whose table is null throws
                // NullPointerException here.
                return ci.table._schema;
            }
            if (c == 2) {
                return ci.table._name;
            }
            if (c == 3) {
                return ci._name;
            }
            if (c == 4) {
                // Type codes: 0 primary key, 1 foreign key, 2 unique, 3 check. Any other code
                // shows UNKNOWN.
                if (ci._type == ConstraintInfo.CHECK) {
                    return "CHECK";
                }
                if (ci._type == ConstraintInfo.FOREIGN_KEY) {
                    return "FOREIGN KEY";
                }
                if (ci._type == ConstraintInfo.PRIMARY_KEY) {
                    return "PRIMARY KEY";
                }
                if (ci._type == ConstraintInfo.UNIQUE) {
                    return "UNIQUE";
                }
                return "UNKNOWN";
            }
            // Columns 5 and 6 show "" when the constraint has no storage.
            if (c == 5) {
                if (ci.storage != null) {
                    // The Ref Schema and Ref Table columns show the storage's _schema and _name.
                    return ci.storage._schema;
                }
            } else if (c == 6) {
                if (ci.storage != null) {
                    return ci.storage._name;
                }
            } else if (c == 7) {
                // Columns 7 and 8 return the field as is, so a null comment or owner reaches the
                // table as null rather than "".
                return ci.comment;
            } else if (c == 8) {
                return ci.owner;
            }
            // Reached by columns 5 and 6 without storage and by indexes above 8.
            return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(int r, int c) {
        Object o = null;
        if (rows != null) {
            // With no list, every cell is null whatever the indexes.
            o = getCellValue(rows, r, c);
        }
        return o;
    }

    /**
     * Edits are ignored, matching isCellEditable returning false.
     */
    @Override
    public void setValueAt(Object value, int r, int c) {
    }

    public boolean canSetValue(int rowNum, int column, Object value) {
        return false;
    }

    public void markBusy() {
        // Only the flag changes. getValueAt, isCellEditable and the column model behave the same
        // either way.
        busy = true;
    }

    public void markIdle() {
        busy = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Every instance returns this one object, so a width or order change made through it
        // appears for all instances.
        return columnModel;
    }
}
