/*
 * Backs a read-only two-column Swing table that lists databases, one DatabaseInfo per row, from
 * the ArrayList given to the constructor. The static block builds one column model that every
 * instance shares, and getColumnCount, getColumnName and getColumnModel all read it. A JTable
 * calls getRowCount and getValueAt, and getValueAt passes the stored list to getCellValue, which
 * returns the icon or the _database field by column index. Edits are refused and setValueAt does
 * nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SyAnyDatabasesTableModel extends RowListTableModel
{
   /**
    * Shared by every instance and filled once by the static block below: column 0 holds the icon,
    * column 1 the name.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   private boolean		 filtering;
   /**
    * This is the caller's list itself, read by getRowCount and getValueAt on every call, so
    * elements the caller adds later are counted too.
    */
   private ArrayList rowList;
   /**
    * Loaded once in the constructor and returned as the same object for column 0 of every row.
    */
   private ImageIcon databaseIcon;
   
   static
   {
      // This class is a bit awkward - an existing TableModel class must be
      // passed into the RowListTableModel constructor, but our columns includes
      // our objects themselves, so there is no existing TModel class.
      // To get around this, we'll just pass in a String[] whose length corresponds
      // to our number of columns, and we'll override getValueAt to return the
      // appropriate values.
      TableColumn column;

      column = new TableColumn();
		// The blank header leaves the narrow 20-pixel icon column without a title.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
      columnModel.addColumn(column);
      
      column = new TableColumn();
		column.setHeaderValue(Messages.get("SyAnyDatabasesModel.columnName", "Name"));
		column.setPreferredWidth(175);
      columnModel.addColumn(column);
   }
   
	public SyAnyDatabasesTableModel(ArrayList rows)
   {
      // The array only sets how many columns the base class sees; its elements are never read
      // here.
      super(new String[columnModel.getColumnCount()], rows);
      // Kept here because this class's getRowCount and getValueAt read rowList rather than going
      // through the base class.
      rowList = rows;
      filtering = false;
      databaseIcon = EditorResources.getIcon("TREE_CONN_DATABASE");
	}
	
	@Override
	public int getRowCount()
	{
      int rows = 0;

      // A null row list is shown as an empty table.
      if (rowList != null)
         rows = rowList.size();
      return rows;
	}
 	
	// The first column shows an icon, the second the database name
	@Override
	public Class getColumnClass(int columnIndex) 
	{
      // Any index other than 0 or 1 has no class and yields null.
      if (columnIndex == 0)
         return ImageIcon.class;
      else
      if (columnIndex == 1)
         return String.class;
      else
         return null;
	}

	@Override
	public int getColumnCount() 
	{
		// This is 2, the columns added in the static block, unless a caller changes the shared
		// model.
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) 
	{
      // An index outside 0 to 1 makes the column model's getColumn throw
      // ArrayIndexOutOfBoundsException.
      return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
        return false;
	}

	public Object getCellValue(Object tableRows, int rowIndex, int columnIndex)
	{
		DatabaseInfo dbi;
      // Any type other than ArrayList throws ClassCastException here, while a null passes the cast
      // and is caught by the check below.
      ArrayList rl = (ArrayList) tableRows;

      // Rows outside the list yield null, unknown columns an empty string
      if (rl != null && rowIndex >= 0 && rowIndex < rl.size()) 
      {
         // Every element of the list must be a DatabaseInfo, or this cast throws
         // ClassCastException.
         dbi = (DatabaseInfo) rl.get(rowIndex);
         
			// For example, with three rows, rowIndex 2 and columnIndex 1 return the third
			// element's _database, while rowIndex 3 returns null.
			if (columnIndex == 0) 
				return databaseIcon;
			else
			if (columnIndex == 1) 
				return dbi._database;
         // Reached only for a column index other than 0 or 1.
         return "";
		}
      else
         return null;
   }
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
      if (rowList != null)
         return getCellValue(rowList,rowIndex, columnIndex);
      else
         return null;
   }
	
   /**
    * Prevent cell values from being changed
    */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
    }
    
  /**
    * Prevent cells from being set to be editable
    */
    public boolean canEditCell(int row, int column, Object newValue)
	{
       return false;
    }
    
    public void enableFiltering()
    {
       filtering = true;
    }
    
    public void disableFiltering()
    {
       filtering = false;
    }

	@Override
	public TableColumnModel getColumnModel()
	{
		// This is the static model, so any change to its columns shows up in every table built
		// from this class.
		return columnModel;
	}
}
