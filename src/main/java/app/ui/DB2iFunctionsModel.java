/*
 * Backs a read-only table of function definitions. getValueAt passes the constructor's list to
 * getCellValue, which casts the requested row to FunctionDefinition and returns either the shared
 * icon or one of nine fields. getRowCount, getValueAt and the column methods read the rows field
 * and the static column model, not superclass state. Header texts are looked up through Messages
 * with an English fallback, so their wording depends on the bundle, while widths and order are
 * fixed once at class load. startLoading and stopLoading only set and clear a flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model of routine rows. The column order is set by the shared static column model
 * built in the static block, and getColumnClass and getCellValue must follow it.
 */
public class DB2iFunctionsModel extends RowListTableModel {

    /**
     * Static, so all instances share the same column objects. The static block fills it once at
     * class load, before any constructor runs, so the constructor already sees 10 columns.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Same list object given to the superclass; null means no rows and null cells.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * Loaded once per instance and returned for column 0 of every row.
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_UDFS");

    public DB2iFunctionsModel(ArrayList rows) {
        // The header array only sizes the superclass. Visible headers come from columnModel
        // through getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    /**
     * A null row list shows as an empty table rather than failing.
     */
    public int getRowCount() {
        int rowCount = 0;
        if (rows != null) {
            // The size is read on each call, so the count is the list's current length.
            rowCount = rows.size();
        }
        return rowCount;
    }

    /**
     * Index 0 is the icon and 1 to 9 are text. Any other index gives null. This must match
     * getCellValue and the static block.
     */
    public Class getColumnClass(int columnDisplayIndex) {
        Class c;
        if (columnDisplayIndex == 0) {
            c = ImageIcon.class;
        } else if (columnDisplayIndex == 1) {
            c = String.class;
        } else if (columnDisplayIndex == 2) {
            c = String.class;
        } else if (columnDisplayIndex == 3) {
            c = String.class;
        } else if (columnDisplayIndex == 4) {
            c = String.class;
        } else if (columnDisplayIndex == 5) {
            c = String.class;
        } else if (columnDisplayIndex == 6) {
            c = String.class;
        } else if (columnDisplayIndex == 7) {
            c = String.class;
        } else if (columnDisplayIndex == 8) {
            c = String.class;
        } else if (columnDisplayIndex == 9) {
            c = String.class;
        } else {
            c = null;
        }
        return c;
    }

    public int getColumnCount() {
        // Always 10 once the static block has run, since it adds ten columns.
        return columnModel.getColumnCount();
    }

    public String getColumnName(int columnViewIndex) {
        // Header values are all Strings from the static block; an index outside 0..9 makes
        // getColumn throw.
        return (String)columnModel.getColumn(columnViewIndex).getHeaderValue();
    }

    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    /**
     * Each element must be a FunctionDefinition, or the cast fails. A null list or an out-of-range row
     * gives null. An unknown column on a valid row gives an empty string instead.
     */
    public Object getCellValue(Object List, int rowIndex, int columnIndex) {
        // This local shadows the rows field, so the method reads whatever list is passed in, not
        // necessarily this model's own.
        ArrayList rows = (ArrayList)List;
        if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {
            // Starts as the empty string, which is what a valid row with a column outside 0..9
            // returns.
            Object result = "";
            FunctionDefinition funcDef = (FunctionDefinition)rows.get(rowIndex);
            if (columnIndex == 0) {
                // Every row shows the same icon, loaded once per model instance.
                result = treeIcon;
            } else if (columnIndex == 1) {
                // Columns 1 to 9 return the field as stored, so a null field gives a null cell,
                // not an empty string.
                result = funcDef._schema;
            } else if (columnIndex == 2) {
                result = funcDef._name;
            } else if (columnIndex == 3) {
                result = funcDef.specificSchema;
            } else if (columnIndex == 4) {
                result = funcDef.specificName;
            } else if (columnIndex == 5) {
                result = funcDef.origin;
            } else if (columnIndex == 6) {
                result = funcDef._language;
            } else if (columnIndex == 7) {
                result = funcDef.sourceSchema;
            } else if (columnIndex == 8) {
                result = funcDef.sourceName;
            } else if (columnIndex == 9) {
                result = funcDef.implementation;
            }
            return result;
        }
        return null;
    }

    public Object getValueAt(int nRow, int nCol) {
        // Reads the list given to the constructor, and gives null when there is none.
        return rows != null ? this.getCellValue(rows, nRow, nCol) : null;
    }

    /**
     * Edits are dropped. With isCellEditable and acceptsValue both false, the table stays
     * read-only.
     */
    public void setValueAt(Object val, int nRow, int nCol) {
    }

    /**
     * Always false, matching isCellEditable.
     */
    public boolean acceptsValue(int nRow, int nCol, Object val) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public TableColumnModel getColumnModel() {
        // Callers get the shared static instance, so width changes made through it show in every
        // instance of this model.
        return columnModel;
    }

    static {
        // ordinary columns
        TableColumn column = new TableColumn();
        // The add order sets each column's model index, noted after each addColumn call.
        // Reordering here shifts every index used in getColumnClass and getCellValue.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column); // 0
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSchema", "Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column); // 1
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnName", "Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column); // 2
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSpecificSchema", "Specific Schema"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column); // 3
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSpecificName", "Specific Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column); // 4

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnOrigin", "Origin"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column); // 5

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnLanguage", "Language"));
        column.setPreferredWidth(90);
        columnModel.addColumn(column); // 6

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSourceSpecSchema", "Source Specific Schema"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column); // 7

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSourceSpecName", "Source Specific Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column); // 8

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnImpl", "Implementation"));
        // The implementation column is given 300 pixels, twice the 150 used by most text columns.
        column.setPreferredWidth(300);
        columnModel.addColumn(column); // 9

    }
}
