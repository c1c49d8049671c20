/*
 * Table model that lists aliases as five read-only columns, an icon followed by the owner, name,
 * target owner and target name of each SynonymInfo row. One static column model, built once for
 * all instances, supplies the column count, headers and widths, with header text from Messages and
 * English fallbacks. getValueAt hands the model's row list to valueAt, which checks the row index
 * and picks a field by column index; edits are never stored.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSAliasesModel extends RowListTableModel
{
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  
  /**
   * Column positions here must match the indexes used in getColumnClass and valueAt.
   */
  static
  {
    TableColumn col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSAliasesModel.columnOwner", "Owner"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSAliasesModel.columnName", "Name"));
    col.setPreferredWidth(175);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSAliasesModel.columnObjectOwner", "Object Owner"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSAliasesModel.columnObjectName", "Object Name"));
    col.setPreferredWidth(175);
    columnModel.addColumn(col);
  }
  
  private ArrayList rows = null;
  
  private boolean readOnly = false;
  private ImageIcon icon;
  
  public DB2zOSAliasesModel(ArrayList a_rows)  
  {
    // The superclass gets five null column names and the caller's list, which is also kept by
    // reference in rows.
    super(new String[columnModel.getColumnCount()], a_rows);
    rows = a_rows;
    // One icon is shared by every row in column 0.
    icon = EditorResources.getIcon("TREE_CONN_SYNONYM");
  }
  
  public int getRowCount()
  {
    int count = 0;
    if (rows != null)
      count = rows.size();
    return count; 
  }

  public Class getColumnClass(int columnIndex) 
  {
    if (columnIndex == 0)
      return ImageIcon.class;
    
    if (columnIndex == 1)
      return String.class; // owner
    
    if (columnIndex == 2)
      return String.class; // name
    
    if (columnIndex == 3)
      return String.class; // object owner
    
    if (columnIndex == 4)
      return String.class; // object name
    
    // Any index outside 0 to 4 gets null.
    return null;
  }

  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }
  
  public String getColumnName(int columnIndex)
  {
    return (String)columnModel.getColumn(columnIndex).getHeaderValue();
  }
  
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // Always false, so the table never opens an editor on these cells.
    return false;
  }
  
  public Object valueAt(Object oList, int rowIndex, int columnIndex)
  {
    Object valueAt = null;

    ArrayList collRows = (ArrayList)oList;
    
    // A null list or out-of-range row gives null, for example row 3 of a three-element list; a
    // column above 4 on a valid row gives an empty string.
    if ((collRows != null) && (rowIndex >= 0) && (rowIndex < collRows.size()))
    {
      // Each element must be a SynonymInfo, or this cast throws ClassCastException.
      SynonymInfo sinfo = (SynonymInfo)collRows.get(rowIndex);
      
      if (columnIndex == 0)
        valueAt = icon;
      else if (columnIndex == 1)
        valueAt = sinfo.owner2;
      else if (columnIndex == 2)
        valueAt = sinfo.name;
      else if(columnIndex == 3)
        valueAt = sinfo.targetOwner;
      else if(columnIndex == 4)
        valueAt = sinfo.targetName;
      else 
        valueAt = "";
    }
    else
    {
      valueAt = null;
    }
   
    return valueAt;
  }
  
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object value = null;
    if (rows != null)
      value = valueAt(rows, rowIndex, columnIndex);
 
    return value;
  }
  
  /**
   * Discards the value; nothing is written back to the row.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) 
  {
  }
  
  public boolean setValueAtHelper(int rowIndex, int columnIndex, Object value)
  {
    return false;
  }
  
  public void lockEditing()
  {
    readOnly = true;
  } 
  
  public void unlockEditing()
  {
    readOnly = false;
  }
  
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static model, so every instance's table uses the same columns.
    return columnModel;
  }
}
