/*
 * Supplies a read-only Swing table of aggregate rows: a fixed five-column layout built once, an
 * icon in the first column and four text columns read from each row object. Row count and cell
 * values come straight from the list given to the constructor, so the table shows whatever that
 * list holds when it is painted. Column names, widths and classes all come from the one shared
 * column model.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AggregatesTableModel extends RowListTableModel
{
   /**
    * Shared by every instance and filled once by the static block below, so headers and preferred
    * widths are the same in every table using this model.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   private ArrayList aggregates = null;
   private boolean loading = false;
   private ImageIcon aggregateIcon = EditorResources.getIcon("TREE_CONN_AGGREGATE"); //$NON-NLS-1$

	static
	{
      TableColumn column = new TableColumn();
      column.setHeaderValue(" "); //$NON-NLS-1$
      column.setPreferredWidth(20);
      columnModel.addColumn(column);

		column = new TableColumn();
    	column.setHeaderValue(Messages.get("PGAggregatesModel.columnName", "Name"));//$NON-NLS-1$ //$NON-NLS-2$
		column.setPreferredWidth(225);
		columnModel.addColumn(column);

		column = new TableColumn();
    	column.setHeaderValue(Messages.get("PGAggregatesModel.columnTransFunction", "Trans Function"));//$NON-NLS-1$ //$NON-NLS-2$
		column.setPreferredWidth(110);
		columnModel.addColumn(column);

		column = new TableColumn();
    	column.setHeaderValue(Messages.get("PGAggregatesModel.columnFinalFunction", "Final Function"));//$NON-NLS-1$ //$NON-NLS-2$
		column.setPreferredWidth(110);
		columnModel.addColumn(column);

		column = new TableColumn();
    	column.setHeaderValue(Messages.get("PGAggregatesModel.columnInitValue", "Init Value"));//$NON-NLS-1$ //$NON-NLS-2$
		column.setPreferredWidth(110);
		columnModel.addColumn(column);
	}

	public AggregatesTableModel(ArrayList aggregates)
	{
		// Passes an array with one null slot per column, five here, to the superclass along with
		// the row list.
		super(new String[columnModel.getColumnCount()], aggregates);
		this.aggregates = aggregates;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount()
	{
		// A null list yields zero rows rather than failing.
		int count = 0;
		if (aggregates != null)
		{
			count = aggregates.size();
		}
		return count;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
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
		}
		else if (columnIndex == 3)
		{
			return String.class;
		}
		else if (columnIndex == 4)
		{
			return String.class;
		}
		// Any index other than 0 through 4 has no declared class.
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex)
	{
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	/**
	 * Maps a row object to a cell: column 0 is the shared icon, and columns 1 to 4 give the row's
	 * _name, _schema, _owner and _type fields in that order. A null list or an out-of-range row
	 * yields null, while a valid row with an unknown column yields an empty string. Each element
	 * must be a QualifiedObjectName2 or the cast fails.
	 */
	public Object valueOf(Object list, int row, int column)
	{
		ArrayList listdata = (ArrayList) list;
		if (listdata != null && row >= 0 && row < listdata.size())
		{
			QualifiedObjectName2 info = (QualifiedObjectName2) listdata.get(row);
			if (column == 0)
			{
				return this.aggregateIcon;
			}
			else if (column == 1)
			{
				return info._name;
			}
			else if (column == 2)
			{
				return info._schema;
			}
			else if (column == 3)
			{
				return info._owner;
			}
			else if (column == 4)
			{
				return info._type;
			}
			return ""; //$NON-NLS-1$
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (aggregates != null)
		{
			return valueOf(aggregates, rowIndex, columnIndex);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	public boolean isEditableAt(int rowIndex, int columnIndex, Object obj)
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

	/**
	 * @see app.ui.RowListTableModel#getColumnModel()
	 */
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
