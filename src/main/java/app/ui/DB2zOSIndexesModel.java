/*
 * Supplies a read-only Swing table model over a list of IndexDefinition rows. Each row shows an
 * icon, an owner, names, a uniqueness label and a column count. Headers and widths live in one
 * static column model that is built once and shared by every instance. getColumnCount,
 * getColumnName and getColumnModel all read that model, so its seven columns must stay in step
 * with the index checks in getColumnClass and getCellValue. getValueAt passes the stored list to
 * getCellValue, which maps each column index to a field of that row's definition.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSIndexesModel extends RowListTableModel
{
	/**
	 * Shared by all instances, so the header text is looked up once, when the class loads.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	private ArrayList rows = null;
	private boolean paused = false;
	
	private ImageIcon indexIcon;

	/**
	 * The order of the columns added here fixes the indexes 0 to 6 used below; adding or
	 * reordering a column means updating getColumnClass and getCellValue as well.
	 */
	static
	{
		TableColumn col;
		
		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSIndexesModel.columnOwner", "Owner"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSIndexesModel.columnIndexName", "Index Name"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSIndexesModel.columnTableOwner", "Table Owner"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSIndexesModel.columnTableName", "Table Name"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSIndexesModel.columnUnique", "Unique"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSIndexesModel.columnNumColumns", "# Columns"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
	}
	
	
	
	public DB2zOSIndexesModel(ArrayList rows)
	{
       // The array only tells the superclass how many columns there are; its entries are null
       // because the names come from the column model.
       super(new String[columnModel.getColumnCount()], rows);
       indexIcon=EditorResources.getIcon("TREE_CONN_INDEXES");
       this.rows = rows;
	}

	public int getRowCount()
	{
		int results = 0;
		if (rows != null)
			results = rows.size();

		return results;
	}

	/**
	 * Column 0 reports ImageIcon so the table draws the icon rather than its text; any index
	 * outside 0 to 6 yields null.
	 */
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1)
			return String.class;
		else if (columnIndex == 2)
			return String.class;
		else if (columnIndex == 3)
			return String.class;
		else if (columnIndex == 4)
			return String.class;
		else if (columnIndex == 5)
			return String.class;
		else if (columnIndex == 6)
			return Integer.class;
		
		
		return null;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}
	
	public String getColumnName(int columnIndex)
	{
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
	public Object getCellValue(Object data, int rowIndex, int columnIndex)
	{
		ArrayList rows = (ArrayList) data;
		// A null list or a row index out of range returns null instead of throwing.
		if (rows != null && rowIndex >= 0 && rowIndex < rows.size())
		{
			IndexDefinition index = (IndexDefinition) rows.get(rowIndex);
			if (columnIndex == 0)
				return indexIcon;
			else if (columnIndex == 1)
				return index._schema;	
			else if (columnIndex == 2)
				return index.name;
			else if (columnIndex == 3)
				return index.displayName;				
			else if (columnIndex == 4)
				return index._tableName;	
			else if (columnIndex == 5)
			{
				// The checks run in order, and a UNIQUE index reads yes or
				// yes-with-duplicate-nulls depending on nullable; a row that matches none of the
				// three cases falls through to the empty string below.
				if (index.objectId == IndexDefinition.UNIQUE)
					return index.nullable ? SchemaStrings.yesDupNulls : SchemaStrings.yes;
				else if (index.fillFactor == 5)
					return SchemaStrings.encodedVector;
				else if (index.objectId == IndexDefinition.NONE) // NONUNIQUE INDEX
					return SchemaStrings.no;												
			}
			else if (columnIndex == 6)
			{
				// A negative count yields null rather than a number.
				if (index._numColumns >= 0)
					return index._numColumns;		
				else return null;
			}	
				
			
			
			
			
			// Reached only when column 5 matches no case or the column index is above 6.
			return "";
		}
		else
			return null;
	}
	
	/**
	 * Reads the list given to the constructor; getCellValue takes the list as a parameter, so it
	 * can render any list of IndexDefinition rows.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (rows != null)
			return getCellValue(rows, rowIndex, columnIndex);
		else
			return null;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{

	}

	public boolean canSetValueAt(int rowIndex, int columnIndex, Object aValue)
	{
		return false;
	}
	
	public void pause()
	{
		this.paused = true;
	}
	public void resume()
	{
		this.paused = false;
	}

	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
