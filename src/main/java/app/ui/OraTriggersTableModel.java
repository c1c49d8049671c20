/*
 * Shows trigger definitions as a read-only Swing table, with one icon column followed by eight
 * text columns read from TriggerDef fields. The static block builds nine TableColumn objects once
 * into a shared column model. getColumnCount and getColumnName read from that model, while
 * getColumnClass and getCellValue map the same indices to types and fields by hand. getValueAt
 * hands the list kept since construction to getCellValue, and setValueAt, isCellEditable and
 * acceptsValue all refuse changes.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model of trigger rows with nine columns. Their order is fixed by the static
 * block, and getColumnClass and getCellValue follow it.
 */
public class OraTriggersTableModel extends RowListTableModel {

    /**
     * Static and shared by all instances. It is filled once at class load, before any constructor
     * reads its count.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Holds the same list reference that the constructor gives the superclass. getRowCount and
     * getValueAt read it, and only the constructor assigns it.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * There is one icon per model instance, returned for column 0 of every row, so all rows show
     * the same ImageIcon object.
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");

    public OraTriggersTableModel(ArrayList rows) {
        // The header array only sizes the superclass. Headers shown come from columnModel through
        // getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        // Kept here because getRowCount and getValueAt read this field.
        this.rows = rows;
    }

    /**
     * A null row list shows as an empty table.
     */
    public int getRowCount() {
        int rowCount = 0;
        if (rows != null) {
            rowCount = rows.size();
        }
        return rowCount;
    }

    /**
     * Index 0 is the icon and 1 to 8 are text. Anything else gives null. This must match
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
        } else {
            c = null;
        }

        return c;
    }

    public int getColumnCount() {
        // Always nine once the static block has run, whatever rows holds.
        return columnModel.getColumnCount();
    }

    public String getColumnName(int columnViewIndex) {
        // The index is used as a position in columnModel. An index outside 0 to 8 makes getColumn
        // throw, unlike getColumnClass, which returns null.
        return (String) columnModel.getColumn(columnViewIndex).getHeaderValue();
    }

    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    /**
     * Each element must be a TriggerDef, or the cast fails. A null list or an out-of-range row
     * gives null. An unknown column on a valid row gives an empty string.
     */
    public Object getCellValue(Object List, int rowIndex, int columnIndex) {
        // The parameter named List is cast to ArrayList, so a list of any other type throws
        // ClassCastException here.
        ArrayList rows = (ArrayList) List;
        // For example, with three rows, rowIndex 3 or -1 falls through to return null instead of
        // throwing.
        if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {
            Object result = "";
            // Field values are returned as they are, so a null field gives a null cell even on a
            // valid row.
            TriggerDef trig = (TriggerDef) rows.get(rowIndex);

            if (columnIndex == 0) {
                result = treeIcon;
            } else if (columnIndex == 1) {
                result = trig._schema;
            } else if (columnIndex == 2) {
                result = trig._name;
            } else if (columnIndex == 3) {
                // Headers and fields pair by index only: "Table Schema" shows catalog, "Type"
                // shows eventType and "Event" shows body.
                result = trig.catalog;
            } else if (columnIndex == 4) {
                result = trig.tableName;
            } else if (columnIndex == 5) {
                result = trig.eventType;
            } else if (columnIndex == 6) {
                result = trig.body;
            } else if (columnIndex == 7) {
                result = trig.enabled;
            } else if (columnIndex == 8) {
                result = trig.status;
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
     * Edits are dropped. With isCellEditable and acceptsValue false, the table is read-only.
     */
    public void setValueAt(Object val, int nRow, int nCol) {
    }

    /**
     * Always false, matching isCellEditable, whatever the value offered.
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
        // The static model is shared, so every instance hands out the same TableColumn objects,
        // with the same widths and header values.
        return columnModel;
    }

    static {
        // ordinary columns
        TableColumn column = new TableColumn();
        // The add order sets the model index noted after each addColumn call. Changing it shifts
        // every index in getColumnClass and getCellValue.
        column.setHeaderValue(" ");
        // A narrow preferred width for the icon-only first column.
        column.setPreferredWidth(20);
        columnModel.addColumn(column); // 0
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnSchema", "Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column); // 1
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnName", "Name"));
        column.setPreferredWidth(225);
        columnModel.addColumn(column); // 2
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnTableSchema", "Table Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column); // 3
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnTableName", "Table Name"));
        column.setPreferredWidth(125);
        columnModel.addColumn(column); // 4
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnType", "Type"));
        column.setPreferredWidth(130);
        columnModel.addColumn(column); // 5
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnEvent", "Event"));
        column.setPreferredWidth(160);
        columnModel.addColumn(column); // 6
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnEnabled", "Enabled"));
        column.setPreferredWidth(70);
        columnModel.addColumn(column); // 7

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTriggersModel.columnStatus", "Status"));
        column.setPreferredWidth(70);
        columnModel.addColumn(column); // 8

    }
}
