/*
 * Table model for a grid with seven fixed columns (Column, Alias, Table, Output, Sort Type, Sort
 * Order, Criteria) whose headers and widths come from one static column model. setRows makes one
 * new QueryColumn row for each element of the given list, reading only the list's size, and
 * notifies listeners. getValueAt hands the whole row list to getCellValue along with the row and
 * column.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;
import app.ui.Messages;
import app.ui.RowEntry;

public class ResultsTableModel extends BaseTableModel
{

    {
        // The instance initializer runs before the constructor body, so rows is an empty list even
        // when setRows is given null.
        rows = new ArrayList();
    }

    public ResultsTableModel(ArrayList arraylist)
    {
        setRows(arraylist);
    }

	@Override
	public void removeRow2(int row) {
	}

	@Override
	public void clear() {
	}

	@Override
	public void moveRowUp(int row) {
	}

	/**
	 * With a null list, rows and cells stay as they were, but listeners are still told the data
	 * changed. Otherwise cells and rows are rebuilt together, each row a new QueryColumn also
	 * wrapped in a RowEntry; a list of 3 elements gives 3 fresh rows, whatever those elements are.
	 */
	public void setRows(ArrayList arraylist)
    {
        if(arraylist != null)
        {
            cells.clear();
            rows = new ArrayList();
            for(int i = 0; i < arraylist.size(); i++)
            {
                QueryColumn querycolumn = new QueryColumn();
                rows.add(querycolumn);
                RowEntry rowentry = new RowEntry(querycolumn, querycolumn);
                cells.add(rowentry);
            }

        }
        fireTableDataChanged();
    }

    /**
     * Only index 3, the Output column, is Boolean, which a JTable renders as a check box; every
     * other index, including any beyond 6, reports String.
     */
    @Override
    public Class getColumnClass(int i)
    {
        if(i == 0)
            return String.class;
        if(i == 1)
            return String.class;
        if(i == 2)
            return String.class;
        if(i == 3)
            return Boolean.class;
        if(i == 4)
            return String.class;
        if(i == 5)
            return String.class;
        if(i == 6)
            return String.class;
        else
            return String.class;
    }

    /**
     * Header text comes from the shared column model; any failure, such as an index past the
     * seventh column, yields an empty name.
     */
    @Override
    public String getColumnName(int i)
    {
        String s = "";
        try
        {
            s = (String)columnModel.getColumn(i).getHeaderValue();
        }
        catch(Exception e) { }
        return s;
    }

    /**
     * Only the first column is editable, and only while getReorderable reports true.
     */
    @Override
    public boolean isCellEditable(int i, int j)
    {
        if(getReorderable() && j == 0)
            return true;
        else
            return false;
    }

    public ArrayList getRows()
    {
        return rows;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    @Override
    public int getRowCount()
    {
        if(rows != null)
            return rows.size();
        else
            return 0;
    }

    @Override
    public int getColumnCount()
    {
        if(columnModel != null)
            return columnModel.getColumnCount();
        else
            return 0;
    }

    public Object getCellValue(Object obj, int i, int j)
    {
        ArrayList arraylist = (ArrayList)obj;
        return null;
    }

    @Override
    public Object getValueAt(int i, int j)
    {
        if(rows != null)
            return getCellValue(rows, i, j);
        else
            return null;
    }

    @Override
    public void setValueAt(Object obj, int i, int j)
    {
        if(cells == null || i < 0 || i >= cells.size())
        {
            return;
        } else
        {
            return;
        }
    }

    /**
     * Returns an array of two new empty lists; the model's rows are not touched.
     */
    public ArrayList[] newSplitLists()
    {
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        ArrayList aarraylist[] = {
            arraylist, arraylist1
        };
        return aarraylist;
    }

    private ArrayList rows;
    /**
     * Static, so every instance and every table using it share one set of columns and widths.
     */
    private static final DefaultTableColumnModel columnModel;

    /**
     * Builds the seven columns once, in the order getColumnClass indexes them, with preferred
     * widths 100, 100, 100, 50, 75, 65 and 100.
     */
    static 
    {
        columnModel = new DefaultTableColumnModel();
        TableColumn tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("ResultsModel.columnCol", "Column"));
        tablecolumn.setPreferredWidth(100);
        columnModel.addColumn(tablecolumn);
        TableColumn tablecolumn1 = new TableColumn();
        tablecolumn1.setHeaderValue(Messages.get("ResultsModel.columnAlias", "Alias"));
        tablecolumn1.setPreferredWidth(100);
        columnModel.addColumn(tablecolumn1);
        TableColumn tablecolumn2 = new TableColumn();
        tablecolumn2.setHeaderValue(Messages.get("ResultsModel.columnTable", "Table"));
        tablecolumn2.setPreferredWidth(100);
        columnModel.addColumn(tablecolumn2);
        TableColumn tablecolumn3 = new TableColumn();
        tablecolumn3.setHeaderValue(Messages.get("ResultsModel.columnOutput", "Output"));
        tablecolumn3.setPreferredWidth(50);
        columnModel.addColumn(tablecolumn3);
        TableColumn tablecolumn4 = new TableColumn();
        tablecolumn4.setHeaderValue(Messages.get("ResultsModel.columnSortType", "Sort Type"));
        tablecolumn4.setPreferredWidth(75);
        columnModel.addColumn(tablecolumn4);
        TableColumn tablecolumn5 = new TableColumn();
        tablecolumn5.setHeaderValue(Messages.get("ResultsModel.columnSortOrder", "Sort Order"));
        tablecolumn5.setPreferredWidth(65);
        columnModel.addColumn(tablecolumn5);
        TableColumn tablecolumn6 = new TableColumn();
        tablecolumn6.setHeaderValue(Messages.get("ResultsModel.columnCriteria", "Criteria"));
        tablecolumn6.setPreferredWidth(100);
        columnModel.addColumn(tablecolumn6);
    }
}
