/*
 * Presents a list of TableInfo2 objects, the same element type MSTablesModel uses, as a read-only
 * four-column Swing table of icon, schema, name and creation time. The static column model built
 * at class load sets the column count, header text and widths, and getColumnCount, getColumnName
 * and getColumnModel return values from it. getValueAt passes the list stored by the constructor
 * to getCellValue, which range-checks the row and maps the column index to a field. setValueAt
 * discards values and no cell is editable.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of TableInfo2 rows with icon, owner, name and created-date columns, in that
 * order.
 */
public class MSViewsTableModel extends RowListTableModel
{
    /**
     * Shared by all instances, so a change made through getColumnModel reaches every table built
     * on this class. Its column order must match getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static
    {
        TableColumn col;

        col = new TableColumn();  col.setHeaderValue(" ");	col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();  col.setHeaderValue(Messages.get("MSViewsModel.columnOwner", "Owner"));	col.setPreferredWidth(100);
		columnModel.addColumn(col);

        col = new TableColumn();  col.setHeaderValue(Messages.get("MSViewsModel.columnName", "Name"));	col.setPreferredWidth(175);
		columnModel.addColumn(col);

        // This column's class is Timestamp, a Date subclass, so a JTable gives it the Date
        // renderer.
        col = new TableColumn();  col.setHeaderValue(Messages.get("MSViewsModel.columnCreatedDate", "Created Date"));	col.setPreferredWidth(150);
		columnModel.addColumn(col);
    }

    /**
     * The list reference from the constructor; getRowCount and getValueAt read it on each call, so
     * they see later changes to the list.
     */
    private ArrayList rows = null;
	private boolean loading = false;
	/**
	 * One icon per instance, returned in column 0 for every row.
	 */
	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_VIEWS");


	public MSViewsTableModel (ArrayList rows)
	{
		// The name array is sized from the shared column model.
		super(new String[columnModel.getColumnCount()], rows);
		
		this.rows = rows;
	}


	@Override
	public int getRowCount()
	{
        int retInt = 0;

        if (rows != null)
        {
            retInt = rows.size();
        }

        return retInt;
	}


	@Override
	public Class getColumnClass(int column)
	{
		// Indexes above 3 get a null class.
		if (column == 0)
		{
			// Icon
			return ImageIcon.class;
		}
		else if (column == 1)
		{
			// Table Owner
			return String.class;
		}
		else if (column == 2)
		{
			// Table Name
			return String.class;
		}
		if (column == 3)
		{
			// Created
			return Timestamp.class;
		}

		return null;
	}


	@Override
	public int getColumnCount()
	{
		// Four, the number of columns added in the static block.
		return columnModel.getColumnCount();
	}


	@Override
	public String getColumnName(int column)
	{
        // An out-of-range index throws from the column model.
        return((String)columnModel.getColumn(column).getHeaderValue());
	}


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}


	public Object getCellValue(Object rows, int row, int col)
	{
		// The argument must be an ArrayList or null. A null list or an out-of-range row returns
		// null.
		ArrayList list = (ArrayList)rows;
        Object retVal = null;

		if (list == null || row < 0 || row >= list.size())
		{
			return retVal;
		}

        // Every row must be a TableInfo2, or the cast throws.
        TableInfo2 table = (TableInfo2)list.get(row);


		if (col == 0)
		{
			retVal = treeIcon;
		}
		else if (col == 1)
		{
            retVal = table._schema;
		}
		else if (col == 2)
		{
            retVal = table._name;
		}
        else if (col == 3)
        {
            retVal = table.createTime;
        }
        else
        {
            // Unknown columns give an empty string here, while getColumnClass gives null for them.
            retVal = "";
        }

		return retVal;
	}


	@Override
	public Object getValueAt(int rowIndex, int colIndex)
    {
        // A null list would also give null from getCellValue; the check only skips the call.
        if (rows != null)
        {
            return getCellValue(rows, rowIndex, colIndex);
        }

        return null;
	}


	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Edits are discarded.
		return;
	}


	/**
	 * Always returns false.
	 */
	public boolean canSetValueAt(int rowIndex, int colIndex, Object bValue)
	{
        return false;
	}


	public void startLoading()
	{
		loading = true;
	}


	public void stopLoading()
	{
		loading = false;
	}



	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
