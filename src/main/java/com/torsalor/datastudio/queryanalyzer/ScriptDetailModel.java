/*
 * Read-only table model over a list of script detail rows, each row a list of strings, shown in
 * four columns: success, start line, end line and SQL. The column model is static and built once,
 * so every instance shares the same headers and preferred widths. Column count and names are read
 * from that model instead of from the base table model. A null row list shows as an empty table.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.Messages;

public class ScriptDetailModel extends DefaultTableModel {
    /**
     * Shared by all instances, so changes made through getColumnModel affect every model.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows = null;

    static {
        final TableColumn successColumn = new TableColumn();
        // Headers come from message lookups with English fallbacks, while the SQL header is a
        // fixed string.
        successColumn.setHeaderValue(Messages.get("ScriptDetailModel.column-Success", "Success"));
        successColumn.setPreferredWidth(20);
        columnModel.addColumn(successColumn);

        final TableColumn startLineColumn = new TableColumn();
        startLineColumn.setHeaderValue(Messages.get("ScriptDetailModel.column-StartLine", "Start Line"));
        startLineColumn.setPreferredWidth(40);
        columnModel.addColumn(startLineColumn);

        final TableColumn endLineColumn = new TableColumn();
        endLineColumn.setHeaderValue(Messages.get("ScriptDetailModel.column-EndLine", "End Line"));
        endLineColumn.setPreferredWidth(40);
        columnModel.addColumn(endLineColumn);

        final TableColumn sqlColumn = new TableColumn();
        sqlColumn.setHeaderValue("SQL");
        sqlColumn.setPreferredWidth(200);
        columnModel.addColumn(sqlColumn);
    }

    public ScriptDetailModel(final ArrayList detailRows) {
        super();

        rows = detailRows;
    }

    @Override
    public int getRowCount() {
        if (rows == null) {
            return 0;
        } else {
            return rows.size();
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column reports String, which matches the cast in getValueAt.
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows == null) {
            return "";
        } else {
            // Each row must be a list holding String values at each column index read, or the cast
            // throws.
            return (String)((ArrayList)rows.get(rowIndex)).get(columnIndex);
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public void clearData() {
    }

    public void removeDetailRow(int row) {
    }

    public void insertDetailRow(int row) {
    }

    public ArrayList getRows() {
        return rows;
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
