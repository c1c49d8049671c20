/*
 * Shows a list of TableInfo2 rows as a read-only Swing table of an icon, a name, a schema, the
 * SchemaStrings.user label and a blank created cell. A static block builds one column model that
 * every instance shares. getColumnCount, getColumnName and getColumnModel all read from that
 * model, so the header array given to the superclass only sets its size. getValueAt passes the
 * stored list to getRowValue, which checks the row index, casts the row and picks a field by
 * column index. getRowCount reads the list size on each call.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseDependenciesTableModel extends RowListTableModel
{
    /**
     * Static, so one column model is built once and shared by every instance. The column count and
     * names are read from it.
     */
    private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

    /**
     * getRowCount and getValueAt read only this field, so a null list shows an empty table.
     */
    private ArrayList rowList=null;
    static
    {
		TableColumn col = new TableColumn();
		// The first column holds only an icon, so its header is blank.
		col.setHeaderValue(" ");
		// Preferred widths add up to 20+225+100+90+110 = 545 pixels across the five columns.
		col.setPreferredWidth(20);
		columns.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDependanciesModel.columnName", "Name"));
		col.setPreferredWidth(225);
		columns.addColumn(col); 

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDependanciesModel.columnOwner", "Owner"));
		col.setPreferredWidth(100);
		columns.addColumn(col); 

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDependanciesModel.columnType", "Type"));
		col.setPreferredWidth(90);
		columns.addColumn(col); 

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SybaseDependanciesModel.columnCreated", "Created Date"));
		col.setPreferredWidth(110);
		columns.addColumn(col); 

	}

    private boolean busy = false;
	private ImageIcon tablesIcon = EditorResources.getIcon("TREE_CONN_TABLES");

    public SybaseDependenciesTableModel(ArrayList rows2)
    {
    	// The superclass gets an array of nulls sized to the column count. The real headers come
    	// from columns.
    	super(new String[columns.getColumnCount()],rows2);
    	// The same list reference is kept here, so later calls see the list's current size and
    	// contents.
    	rowList=rows2;
    } 
    
    @Override
    public int getRowCount()
    {
    	int rc=0;
    	// A null list counts as zero rows.
    	if (rowList!=null)
    		rc=rowList.size();
        return rc;
    }

    /**
     * Column 0 is the icon and columns 1–4 are strings. Any index past 4 gives null.
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        if (columnIndex == 0)
        {
            return ImageIcon.class;
        }
        else if (columnIndex == 1)
        {
            return String.class;
        }
        else if (columnIndex == 2)
        {
            return String.class;
        } else if (columnIndex == 3)
        {
            return String.class;
        } else if (columnIndex == 4)
        {
            return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        // The cast holds because every header set in the static block is a String. An index
        // outside 0 to 4 throws from DefaultTableColumnModel.getColumn.
        return (String) columns.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * target must be an ArrayList of TableInfo2 items, and an out-of-range row gives null. Column
     * 3 is always SchemaStrings.user and column 4 is always empty.
     */
    public Object getRowValue(Object target, int rowIndex, int colIndex)
    {
    	ArrayList rows=(ArrayList)target;
        if (rows==null || rowIndex < 0 || rowIndex >= rows.size())
            return null;
        Object item = rows.get(rowIndex);
        // An element that is not a TableInfo2 throws ClassCastException here, before any column is
        // chosen.
        TableInfo2 tableItem = (TableInfo2) item;
        if (colIndex == 0)
        {
            return tablesIcon;
        }
        else if (colIndex == 1)
        {
            return tableItem._name;
        }
        else if (colIndex == 2)
        {
            return tableItem._schema;
        }
        else if (colIndex == 3)
        {
            return SchemaStrings.user;
        }
        else if (colIndex == 4)
        {
            return "";
        }
        // Reached only for a column index past 4. The cell is an empty string, while
        // getColumnClass returns null for the same index.
        return "";
    }



	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// A null list gives null for every cell, which matches the zero rows that getRowCount
		// reports.
		if (rowList!=null)
		return getRowValue(rowList,rowIndex,columnIndex);
		else 
			return null;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

	public boolean isCellEditableAt(int rowIndex, int columnIndex, Object o)
    {
        if (busy)
        {
            return false;
        }
        return false;
    }

	/**
	 * busy is read only by isCellEditableAt.
	 */
	public void startBusy()
    {
        busy = true;
    }

    public void stopBusy()
    {
        busy = false;
    }

	@Override
	public TableColumnModel getColumnModel()
	{
		// Every instance returns the same static model, so a change made through it, such as
		// moving a column, is seen by all of them.
		return columns;
	}

}
