/*
 * Supplies a read-only Swing table model that lists UserObject rows with an icon, the user name
 * and a privilege type label. The static column model is shared by every instance and drives the
 * column count, headers and widths. getValueAt passes the list kept from the constructor to
 * rowValue, which bounds-checks the row. For column 2, rowValue turns the dba, resource and
 * connect flags into one SchemaStrings label.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InfUsersModel extends RowListTableModel
{
	/**
	 * Static and shared by every instance; built once in the static block, with header texts
	 * resolved from Messages at class load.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn tc = new TableColumn();
		tc.setHeaderValue( " ");
		tc.setPreferredWidth( 20);
		columnModel.addColumn( tc);
		tc = new TableColumn();
		tc.setHeaderValue( Messages.get( "InfUsersModel.columnName", "Name"));
		tc.setPreferredWidth( 150);
		columnModel.addColumn( tc);
		tc = new TableColumn();
		tc.setHeaderValue( Messages.get( "InfUsersModel.columnType", "Type"));
		tc.setPreferredWidth( 150);
		columnModel.addColumn( tc);
	}

	/**
	 * This is the same list passed to the superclass, and its size is read on every getRowCount
	 * call.
	 */
	private ArrayList al = null;
	private boolean loading = false;

	private ImageIcon connectionIcon;

	public InfUsersModel( ArrayList data)
	{
		// The array only fixes the column count; all its entries are null.
		super( new String[ columnModel.getColumnCount()], data);
		// One icon per model, returned for column 0 of every row.
		connectionIcon = EditorResources.getIcon( "TREE_CONN_USERS");
		al = data;
	}

	@Override
	public int getRowCount()
	{
		int cr = 0;
		if( al != null)
		{
			cr = al.size();
		}
		return cr;
	}

	@Override
	public Class getColumnClass( int columnIndex)
	{
		// Column 0 reports ImageIcon so a JTable can draw the icon. Both text columns are String,
		// and index 3 and up returns null.
		if( columnIndex == 0)
		{
			return ImageIcon.class;
		}
		else if( columnIndex == 1)
		{
			return String.class;
		}
		else if( columnIndex == 2)
		{
			return String.class;
		}
		return null;
	}

	@Override
	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName( int column)
	{
		return (String) columnModel.getColumn( column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable( int rowIndex, int columnIndex)
	{
		return false;
	}

	public Object rowValue( Object dataArray, int rowIndex, int columnIndex)
	{
		// A null list returns null before the cast and the size check.
		if( dataArray == null)
		{
			return null;
		}
		// The local list shadows the field, so whatever list is passed in is read.
		ArrayList al = (ArrayList) dataArray;
		// Rows outside the list give null instead of throwing.
		if( rowIndex < 0 || (rowIndex >= al.size()))
		{
			return null;
		}
		// An element that is not a UserObject throws ClassCastException.
		UserObject info = (UserObject) al.get( rowIndex);

		if( columnIndex == 0)
		{
			// Every row shows the same connection icon.
			return connectionIcon;
		}
		else if( columnIndex == 1)
		{
			return info.name;
		}
		else if( columnIndex == 2)
		{
			// Each label needs connect; dba also needs resource. Any other mix, such as dba
			// without resource, shows an empty string.
			if( info.dba && (info.resource) && (info.connect))
			{
				// Example: dba, resource and connect all true give dba; resource and connect
				// without dba give resource; connect alone gives connect; resource without connect
				// gives an empty string.
				return SchemaStrings.dba;
			}
			else if( (!(info.dba)) && (info.resource) && (info.connect))
			{
				return SchemaStrings.resource;
			}
			else if( (!(info.dba)) && (!(info.resource)) && (info.connect))
			{
				return SchemaStrings.connect;
			}
			else
			{
				return "";
			}
		}
		// Reached only for a valid row and a column index other than 0, 1 or 2.
		return "";
	}

	@Override
	public Object getValueAt( int rowIndex, int columnIndex)
	{
		if( al != null)
		{
			return rowValue( al, rowIndex, columnIndex);
		}
		return null;
	}

	/**
	 * Ignored on purpose: isCellEditable always returns false.
	 */
	@Override
	public void setValueAt( Object aValue, int rowIndex, int columnIndex)
	{
	}

	public boolean acceptValue( int rowIndex, int columnIndex, Object aValue)
	{
		// Always false, matching isCellEditable.
		return false;
	}

	public void startLoading()
	{
		// Paired with stopLoading, which clears the same flag.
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
