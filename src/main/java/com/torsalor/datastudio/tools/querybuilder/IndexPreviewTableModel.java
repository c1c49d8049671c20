/*
 * Read-only four-column table model listing the QueryColumn2 entries collected from query table
 * specs, showing each entry's name, table, one-based sequence and sort order. Column headers and
 * widths come from one static column model shared by every instance, and getColumnCount and
 * getColumnName both read from it. addIndexColumns and removeIndexColumns change the backing list
 * and then fire a full data-changed event. reset clears the list without firing one. The row edit
 * hooks inherited from BaseTableModel do nothing, so rows change only through these methods.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;
import app.ui.IndexColumn;
import app.ui.Messages;

public class IndexPreviewTableModel extends BaseTableModel {
    /**
     * Built once in the static block below; the order of the addColumn calls fixes column indexes
     * 0 to 3, which getValueAt relies on.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * One entry per row, in insertion order; addAll appends, so adding the same spec twice shows
     * its columns twice.
     */
    List<QueryColumn2> indexColumns = new ArrayList();

    static {
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(Messages.get("IndexPreview.columnName", "Name"));
        tc.setPreferredWidth(70);
        columnModel.addColumn(tc);
        TableColumn tc2 = new TableColumn();
        tc2.setHeaderValue(Messages.get("IndexPreview.columnTable", "Table"));
        tc2.setPreferredWidth(50);
        columnModel.addColumn(tc2);
        TableColumn tc3 = new TableColumn();
        tc3.setHeaderValue(Messages.get("IndexPreview.columnSeq", "Seq"));
        tc3.setPreferredWidth(50);
        columnModel.addColumn(tc3);
        TableColumn tc4 = new TableColumn();
        tc4.setHeaderValue(Messages.get("IndexPreview.columnOrder", "Order"));
        tc4.setPreferredWidth(50);
        columnModel.addColumn(tc4);
    }

    /**
     * Fires no table event, so an attached view learns of the cleared rows only at the next fire
     * call, such as the one in addIndexColumns.
     */
    public void reset() {
        this.indexColumns.clear();
    }

    @Override // app.ui.BaseTableModel
    public void appendRow() {
    }

    @Override // app.ui.BaseTableModel
    public void insertRow(int row) {
    }

    @Override // app.ui.BaseTableModel
    public void deleteRow(int row) {
    }

    public void addIndexColumns(QueryTableSpec queryTableSpec) {
        this.indexColumns.addAll(queryTableSpec.getColumns());
        fireTableDataChanged();
    }

    public void removeIndexColumns(QueryTableSpec queryTableSpec) {
        // removeAll drops every element equal to any of the spec's columns, so a spec that was
        // added twice is removed completely in one call.
        this.indexColumns.removeAll(queryTableSpec.getColumns());
        fireTableDataChanged();
    }

    @Override // javax.swing.table.TableModel
    public int getRowCount() {
        if (this.indexColumns == null) {
            return 0 ;
        }
        return this.indexColumns.size();
    }

    @Override // javax.swing.table.TableModel
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override // javax.swing.table.AbstractTableModel, javax.swing.table.TableModel
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override // javax.swing.table.AbstractTableModel, javax.swing.table.TableModel
    public String getColumnName(int columnIndex) {
        TableColumn tc = columnModel.getColumn(columnIndex);
        return (String)tc.getHeaderValue();
    }

    @Override // javax.swing.table.AbstractTableModel, javax.swing.table.TableModel
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override // javax.swing.table.TableModel
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex must be below getRowCount, or the list lookup throws; any column past 3 yields
        // null.
        QueryColumn2 qc = this.indexColumns.get(rowIndex);
        if (columnIndex == 0) {
            return qc.getName();
        }
        if (columnIndex == 1) {
            return qc.getTable();
        }
        if (columnIndex == 2) {
            // The sequence is stored zero-based and shown one-based: a stored 0 is displayed as 1.
            return qc.getSequence() + 1;
        }
        if (columnIndex == 3) {
            // Any order value other than IndexColumn.ASC is shown as DESC.
            return qc.getOrder() == IndexColumn.ASC ? "ASC" : "DESC";
        }
        return null;
    }

    @Override // app.ui.BaseTableModel
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
