/*
 * Read-only table model that lists QueryTableSpec entries collected from the tables handed to it.
 * Headers and widths come from one static four-column model that all instances share. addIndexes
 * appends a table's entries and removeIndexes drops them. Each of the two fires a full
 * data-changed event, and these two are the only shown ways rows change.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;
import app.ui.Messages;

public class IndexTableModel extends BaseTableModel
{

    /**
     * Built once in the static block below and shared, so any change to a column here shows in
     * every instance.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static
    {
        TableColumn column = new TableColumn();
        column.setHeaderValue(Messages.get("IndexModel.columnName", "Name"));
        column.setPreferredWidth(70);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("IndexModel.columnTable", "Table"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("IndexModel.columnUnique", "Unique"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("IndexModel.columnClustered", "Clustered"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
    }

    /**
     * Rows are the entries in this list, in the order they were added.
     */
    List<QueryTableSpec>	_indexes = new ArrayList<QueryTableSpec>();

    /**
     * getRowCount
     * @return int
     */
    public int getRowCount()
    {
        if(_indexes == null)
        {
            return 0;
        }

        return _indexes.size();
    }

    /**
     * getColumnCount
     * @return int
     */
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    /**
     * getColumnClass
     * @return Class
     */
    public Class getColumnClass(int column)
    {
        // Columns 2 and 3 report Boolean so JTable's default renderer shows them as check boxes.
        if (column == 0 || column == 1)
            return String.class;
        else
            return Boolean.class;        
    }

    /**
     * getColumnName
     * @return String
     */
    public String getColumnName(int column)
    {
        // The header values set in the static block are strings, so this cast holds.
        return (String )columnModel.getColumn(column).getHeaderValue();
    }

    /**
     * isCellEditable
     * @return boolean
     */
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * getValueAt
     * @return Object
     */
    public Object getValueAt(int row, int column)
    {
        // The row must be within the list; get throws IndexOutOfBoundsException otherwise.
        QueryTableSpec entry = _indexes.get(row);

        if(column == 0)
        {
            return entry.getName();
        }
        else if (column == 1)
        {
        	return entry.getTable();
        }
        else if (column == 2)
        {
            // The Unique column shows isSelectAll, and the Clustered column below shows
            // isSelectDistinct.
            return entry.isSelectAll();
        }
        else if (column == 3)
        {
            return entry.isSelectDistinct();
        }
        else
        {
            return null;
        }
    }

    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }


	public void addIndexes(QueryTable selectedTable)
	{
		// addAll does no duplicate check, so adding the same table twice lists its entries twice.
		_indexes.addAll(selectedTable.getIndexes());
		this.fireTableDataChanged();
	}

	public void removeIndexes(QueryTable selectedTable)
	{
		// removeAll drops every element equal to one in the table's list, so both copies from a
		// double add go at once.
		_indexes.removeAll(selectedTable.getIndexes());
		this.fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see app.ui.BaseTableModel#removeRow(int)
	 */
	public void removeRow(int index)
	{
		
	}

	/* (non-Javadoc)
	 * @see app.ui.BaseTableModel#insertRow(int)
	 */
	public void insertRow(int index)
	{
		
	}

	/* (non-Javadoc)
	 * @see app.ui.BaseTableModel#addRow()
	 */
	public void addRow()
	{
		
	}

}
