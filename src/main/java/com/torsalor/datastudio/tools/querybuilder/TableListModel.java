/*
 * Read-only two-column table model of schema objects of one type. The list is loaded lazily
 * through DbObjectInfo2.loadObjects, using the owning AddTableDialog's schema choice, database and
 * connection. reset empties the list and marks it unloaded, and load then fetches once and ignores
 * further calls until the next reset. findRow provides name search from a given row. Header texts
 * and widths come from a static column model shared by all instances.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;
import app.ui.Messages;
import app.ui.DbObjectInfo2;

/**
 * Table model listing the schema objects of one type.
 */
public class TableListModel extends BaseTableModel {

    /**
     * Built once in the static block below and shared by every instance, so a change here affects
     * them all.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        TableColumn column = new TableColumn();
        column.setHeaderValue(Messages.get("AddTableDialog.TableColumn-Schema", "Schema"));
        column.setPreferredWidth(125);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("AddTableDialog.TableColumn-Name", "Name"));
        column.setPreferredWidth(250);
        columnModel.addColumn(column);
    }

    private AddTableDialog owner;

    /**
     * Object type, passed unchanged to loadObjects on each load.
     */
    private String _type;

    private List<DbObjectInfo2> _objects;

    /**
     * Guards load so the metadata is queried only once per reset.
     */
    private boolean loaded;

    /**
     * Constructor
     * @param owner
     * @param type
     */
    public TableListModel(AddTableDialog owner, String type) {
        this.owner = owner;
        _type = type;
        // After construction the list is empty and unloaded, so rows appear only once load runs.
        reset();
    }

    /**
     * reset
     */
    public void reset() {
        _objects = new ArrayList<DbObjectInfo2>();
        loaded = false;
    }

    /**
     * load
     */
    public void load() {
        if (loaded) {
            return;
        }
        String schema = owner.schemaCombo.getSelectedString();
        boolean all = false;
        // The all-schemas label is not a real schema: it sends a null schema and a true all flag
        // to loadObjects.
        if (schema != null && schema.equals(owner.allSchemasLabel)) {
            schema = null;
            all = true;
        }

        _objects = DbObjectInfo2.loadObjects(false, _type, owner._database, schema,
            owner.queryBuilderFrame.getConnectionInfo(), owner.queryBuilderFrame.getConnection(), all);
        // loaded is set even when the result is empty or null, so that result is not queried again
        // until reset.
        loaded = true;
        fireTableDataChanged();
    }

    /**
     * getList
     * @return List
     */
    public List getList() {

        // A null list yields a new empty list each time, so anything added to it is not kept.
        if (_objects == null) {
            return new ArrayList();
        }

        return _objects;
    }

    /**
     * getRowCount
     * @return int
     */
    public int getRowCount() {
        if (_objects == null) {
            return 0;
        }

        return _objects.size();
    }

    /**
     * getColumnClass
     * @return Class
     */
    public Class getColumnClass(int column) {
        return String.class;
    }

    /**
     * getColumnCount
     * @return int
     */
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * getColumnName
     * @return String
     */
    public String getColumnName(int column) {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    /**
     * isCellEditable
     * @return boolean
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * getValueAt
     * @return Object
     */
    public Object getValueAt(int row, int column) {
        // Any column other than 0 returns the name.
        DbObjectInfo2 entry = (DbObjectInfo2) getList().get(row);

        if (column == 0) {
            return entry.getSchema();
        } else {
            return entry.getName();
        }

    }

    /* (non-Javadoc)
     * @see app.ui.BaseTableModel#getColumnModel()
     */
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    /**
     * findRow
     * @param rowIndex
     * @param fc
     * @return int
     */
    public int findRow(int rowIndex, String fc) {
        // Searches case-insensitively from rowIndex to the end, first for a name starting with fc
        // and then for one containing it; earlier rows are never checked. For example, with
        // CUSTOMER_ORDERS at row 0, ORDERS at row 1, fc "ord" and rowIndex 0, the prefix pass
        // returns 1, although row 0 also contains "ord". A null or empty fc, or no match, gives
        // -1.
        int index = -1;
        DbObjectInfo2 entry = null;
        if (fc == null || fc.length() <= 0) {
            return index;
        }
        fc = fc.toLowerCase();
        int max = getRowCount();
        for (int i = rowIndex; i < max; i++) {
            // If _objects is null, getRowCount returns 0, so neither loop reads the list.
            entry = _objects.get(i);
            if (entry.getName() != null && entry.getName().toLowerCase().startsWith(fc)) {
                return i;
            }
        }
        max = getRowCount();
        for (int i = rowIndex; i < max; i++) {
            entry = _objects.get(i);
            if (entry.getName() != null && entry.getName().toLowerCase().indexOf(fc) > -1) {
                return i;
            }
        }
        return index;
    }

    /*
     * (non-Javadoc)
     *
     * @see app.ui.BaseTableModel#removeRow(int)
     */
    public void removeRow(int index) {
    }

    /*
     * (non-Javadoc)
     *
     * @see app.ui.BaseTableModel#insertRow(int)
     */
    public void insertRow(int index) {
    }

    /*
     * (non-Javadoc)
     *
     * @see app.ui.BaseTableModel#addRow()
     */
    public void addRow() {
    }

}
