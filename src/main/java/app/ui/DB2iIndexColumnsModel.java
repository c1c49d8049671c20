/*
 * Serves a four-column read-only table of IndexColumn rows. getValueAt forwards the rows61 list to
 * valueAt, which range-checks the row, casts it and maps the column index to the shared icon, the
 * name, a field, or an ascending or descending label from SchemaStrings. The column model, header
 * texts and widths are static and fixed at class load. The icon is loaded in an instance
 * initializer.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of index columns: an icon, name, ordinal and order per row.
 */
public class DB2iIndexColumnsModel extends RowListTableModel
{

	/**
	 * Shared by every instance, so header texts are looked up once, when the class loads.
	 */
	static private final DefaultTableColumnModel
		columnModel=new DefaultTableColumnModel();
		
	static
	{
		TableColumn col1=new TableColumn();
		col1.setHeaderValue(" ");
		col1.setPreferredWidth(20);
		columnModel.addColumn(col1);

		TableColumn col2=new TableColumn();
		col2.setHeaderValue(Messages.get("DB2iIndexColumnsModel.columnName","Name"));
		col2.setPreferredWidth(175);
		columnModel.addColumn(col2);

		TableColumn col3=new TableColumn();
		col3.setHeaderValue(Messages.get("DB2iIndexColumnsModel.columnOrdinal","Ordinal"));
		col3.setPreferredWidth(60);
		columnModel.addColumn(col3);

		TableColumn col4=new TableColumn();
		col4.setHeaderValue(Messages.get("DB2iIndexColumnsModel.columnOrder","Order"));
		col4.setPreferredWidth(60);
		columnModel.addColumn(col4);

	}

	private ArrayList
		rows61 = null;

	private boolean frozen=false;

	private ImageIcon columnIcon;

	{
		// Instance initializers run after the superclass constructor and before the constructor
		// body, so the icon is set before rows61 is assigned.
		columnIcon=EditorResources.getIcon("TREE_CONN_COLUMN");
	}
	public DB2iIndexColumnsModel(ArrayList rows61)
	{
		// The name array only fixes the column count, 4 here; headers come from the shared column
		// model.
		super(new String[columnModel.getColumnCount()], rows61);
		// Stored here too, because getRowCount and getValueAt read this field.
		this.rows61 = rows61;
	}

	/**
	 * A null row list shows as an empty table.
	 */
	public int getRowCount()
	{
		int c=0;
		if(rows61!=null)
		{
			c=rows61.size();
		}
		return c;
	}

	/**
	 * Any index past 3 has no class and gives null.
	 */
	public Class getColumnClass(int column)
	{
		if ( column==0)
		{
			return ImageIcon.class;
		}
		else if ( column==1)
		{
			return String.class;
		}
		else if ( column==2)
		{
			return Integer.class;
		}
		else if ( column==3)
		{
			return String.class;
		}
		return null;
	}

	public int getColumnCount()
	{
		// Always 4, fixed by the static block.
		return columnModel.getColumnCount();
	}

	public String getColumnName( int i )
	{
		// Header values are set as strings in the static block, so the cast holds.
		return (String)columnModel.getColumn(i).getHeaderValue();
	}

	public boolean isCellEditable( int row, int column )
	{
		return false;
	}

	/**
	 * Rows are expected to hold IndexColumn objects. A row outside the list gives null; an unknown
	 * column gives an empty string.
	 */
	public Object valueAt(Object src, int row, int col )
	{
		ArrayList rows=(ArrayList)src;
		if(rows!=null && row>=0 && row<rows.size())
		{
			IndexColumn bc=(IndexColumn)rows.get(row);
			if ( col == 0 )
			{
				return columnIcon;
			}
			else if ( col == 1 )
			{
				return bc._name;
			}
			else if ( col == 2)
			{
				return bc.sortDirection;
			}
			else if ( col == 3 )
			{
				if(bc.ordinal==IndexColumn.ASC)
				{
					return SchemaStrings.asc;
				}
				return SchemaStrings.desc;				
			}
			else if ( col == 4 )
			{
				return "";
			}
			return "";
		}
		return null;
	}

	public Object getValueAt( int row, int col )
	{
		if(rows61!=null)
		{
			// Passes the model's own list; the src parameter lets valueAt read any list of
			// IndexColumn rows.
			return valueAt(rows61, row, col);
		}
		return null;
	}

	/**
	 * Edits are ignored; this model never changes its rows.
	 */
	public void setValueAt( Object aValue, int rowIndex, int columnIndex )
	{
	}

	public boolean isCellEditableFor( int rowIndex, int columnIndex, Object editable )
	{
		// Always false, matching isCellEditable.
		return false;
	}

	public void freeze()
	{
		frozen = true;
	}

	public void unfreeze()
	{
		frozen = false;
	}

	public TableColumnModel getColumnModel()
	{
		// The shared static model, so changes made through it reach every instance.
		return columnModel;
	}
}
