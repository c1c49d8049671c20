package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The model for the search results table
 */
public class SearchResultsModel extends BaseTableModel
{
	/**
	 * Shared by all instances and built once in the static block. Its seven columns must stay in
	 * the same order as the switch in valueAt.
	 */
	private static final DefaultTableColumnModel headerColumns = new DefaultTableColumnModel();
	private List<DbObject2> rows = new ArrayList<DbObject2>();

	static
	{
		// Column 0 is a narrow 20-pixel column with a blank header; it holds the object type.
		TableColumn n = new TableColumn();
		n.setHeaderValue( " " );
		n.setPreferredWidth( 20 );
		headerColumns.addColumn( n );

		n = new TableColumn();
		n.setHeaderValue( Messages.get( "SearchResultsModel.columnObjectName", "Object Name/Source" ) );
		n.setPreferredWidth( 130 );
		headerColumns.addColumn( n );

		n = new TableColumn();
		n.setHeaderValue( Messages.get( "SearchResultsModel.columnObjectType", "Object Type" ) );
		n.setPreferredWidth( 130 );
		headerColumns.addColumn( n );

		n = new TableColumn();
		n.setHeaderValue( Messages.get( "SearchResultsModel.columnParent", "Parent" ) );
		n.setPreferredWidth( 130 );
		headerColumns.addColumn( n );

		n = new TableColumn();
		n.setHeaderValue( Messages.get( "SearchResultsModel.columnRelated", "Related" ) );
		n.setPreferredWidth( 130 );
		headerColumns.addColumn( n );

		n = new TableColumn();
		n.setHeaderValue( Messages.get( "SearchResultsModel.columnOwner", "Owner" ) );
		n.setPreferredWidth( 130 );
		headerColumns.addColumn( n );

		n = new TableColumn();
		n.setHeaderValue( Messages.get( "SearchResultsModel.columnDatabase", "Database" ) );
		n.setPreferredWidth( 130 );
		headerColumns.addColumn( n );
	};

	/**
	 * Creates the model
	 * @param newList the search results list
	 */
	public SearchResultsModel( List newList )
	{
		setList( newList );
	}

	/**
	 * Specify a new list of results
	 * @param newList the new list
	 */
	public void setList( List newList )
	{
		rows = newList;
		// A null list leaves the existing cells as they are, while getRowCount then reports 0.
		if ( rows != null )
		{
			cells.clear();
			for ( int i = 0; i < rows.size(); i++ )
			{
				DbObject2 obj = rows.get(i);
				// One cell entry per row, in row order, with the object passed as both arguments.
				RowEntry e = new RowEntry(obj, obj);
				cells.add(e);
			}
		}

		fireTableDataChanged();
	}

	/**
	 * Return the type of values in matching column.
	 */
	public Class getColumnClass( int columnNumber )
	{
		return String.class;
	}

	/**
	 * Return the name of matching column.
	 */
	public String getColumnName( int columnNumber )
	{

		// An unknown column number yields "" rather than an exception.
		String name = "";
		try
		{
			name = (String)headerColumns.getColumn( columnNumber ).getHeaderValue();
		}
		catch ( Exception e )
		{
		}

		return name;
	}

	/**
	 * Return whether the cell is editable.
	 */
	public boolean isCellEditable( int rowNumber, int columnNumber )
	{
		return false;
	}

	/**
	 * Returns the list of objects for this model.
	 */
	public List<DbObject2> getRows()
	{
		return rows;
	}

	/**
	 * Return the column model.
	 */
	public TableColumnModel getColumnModel()
	{
		return headerColumns;
	}

	/**
	 * Return number of rows.
	 */
	public int getRowCount()
	{
		if ( rows != null )
			return rows.size();
		else
			return 0;
	}

	/**
	 * Return number of columns.
	 */
	public int getColumnCount()
	{
		if ( headerColumns != null )
			return headerColumns.getColumnCount();
		else
			return 0;
	}

	public Object valueAt( Object fromList, int rowIndex, int columnIndex )
	{
		// Requires an ArrayList; getValueAt passes rows, so setList must receive an ArrayList.
		ArrayList<DbObject2> rows = (ArrayList<DbObject2>)fromList;

		if ( rows == null || ( rowIndex < 0 || rowIndex >= rows.size() ) )
			return null;

		Object returnVal = null;

		DbObject2 obj = rows.get( rowIndex );
		if (obj != null)
		{
			// Columns 0 and 2 both show the type; "Related" shows parentType and "Owner" shows
			// _schema. Any other column gives null.
			switch ( columnIndex )
			{
			case 0:
				returnVal = obj._type;
				break;
			case 1:
				returnVal = obj._name;
				break;
			case 2:
				returnVal = obj._type;
				break;
			case 3:
				returnVal = obj.parentName;
				break;
			case 4:
				returnVal = obj.parentType;
				break;
			case 5:
				returnVal = obj._schema;
				break;
			case 6:
				returnVal = obj.database;
				break;
			}
		}

		return returnVal;
	}

	/**
	 * Return the value at the given row/column combo.
	 */
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		if ( rows != null )
		{
			return valueAt( rows, rowIndex, columnIndex );
		}

		return null;
	}

	/**
	 * Marks the row entry as modified; the value itself is not stored.
	 */
	public void setValueAt( Object value, int rowIndex, int columnIndex )
	{
		// Bounds are checked against cells, not rows.
		if ( cells == null || ( rowIndex < 0 || rowIndex >= cells.size() ) )
			return;

		RowEntry entry = getRowObject( rowIndex );
		DbObject2 obj = (DbObject2) entry.getObject();
		// Only the modified flag changes; the value passed in is not stored.
		entry.modified = true;
	}

	/**
	 * Creates two empty ArrayList(s)
	 * @return established Lists
	 */
	public ArrayList[] createRowLists()
	{
		// Index 0 holds tracked rows and index 1 untracked rows, both empty.
		ArrayList<DbObject2> rows = new ArrayList<DbObject2>();
		ArrayList<DbObject2> untrackedRows = new ArrayList<DbObject2>();

		return new ArrayList[] { rows, untrackedRows };
	}

	/**
	 * Search results keep no extra row data, so nothing is removed here.
	 * @param index row number to be removed
	 */
	public void removeRow2( int index )
	{
	}

	/**
	 * Search results keep no extra row data, so nothing is cleared here.
	 */
	public void onRowsCleared()
	{
	}

	/**
	 * Rows are not moved in search results.
	 * @param rowIndex index of row to be moved
	 */
	public void moveRowUp( int rowIndex )
	{
	}
}
