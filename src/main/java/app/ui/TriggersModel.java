/*
 * Read-only Swing table model that shows a list of trigger definitions, one row per TriggerDef,
 * with an icon column followed by six text columns. A single static column model, built once,
 * supplies the column count, header names and widths for every instance. getValueAt passes the row
 * list to getCellValue, which maps a column index to a trigger field and shows an empty owner as
 * "postgres". All edits are refused.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TriggersModel
  extends RowListTableModel
{
  /**
   * Shared by all instances; the order of its seven columns fixes the indices used in
   * getColumnClass and getCellValue.
   */
  private static final DefaultTableColumnModel columnModel;
  private ArrayList rows = null;
  private boolean loading = false;
  
  private ImageIcon triggerIcon;
  
  /**
   * Columns are added in display order, so column 0 is the icon and columns 1 to 6 match switch
   * cases 1 to 6 in getCellValue.
   */
  static
  {
    columnModel = new DefaultTableColumnModel();
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGTriggersModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGTriggersModel.columnName", "Name"));
    column.setPreferredWidth(125);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGTriggersModel.columnTableOwner", "Table Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGTriggersModel.columnTableName", "Table Name"));
    column.setPreferredWidth(125);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGTriggersModel.columnType", "Type"));
    column.setPreferredWidth(130);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGTriggersModel.columnEvent", "Event"));
    column.setPreferredWidth(160);
    columnModel.addColumn(column);
  }
  
  public TriggersModel(ArrayList triggers)
  {
    // Passes an array with one null entry per column; this class answers header names itself
    // through getColumnName, reading them from the shared column model.
    super(new String[columnModel.getColumnCount()], triggers);
    rows = triggers;
    triggerIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");
  }
  
  @Override
  public int getRowCount()
  {
    int count = 0;
    
    // A null list counts as zero rows.
    if (rows != null) {
      count = rows.size();
    }
    return count;
  }
  


  @Override
  public Class getColumnClass(int column)
  {
    // Column 0 reports ImageIcon so a JTable draws the icon rather than its text; columns 1 to 6
    // are String, and any other index yields null.
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    if (column == 2)
      return String.class;
    if (column == 3)
      return String.class;
    if (column == 4)
      return String.class;
    if (column == 5)
      return String.class;
    if (column == 6)
      return String.class;
    return null;
  }
  

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }
  

  @Override
  public String getColumnName(int column)
  {
    // An index outside 0 to 6 throws from the column model instead of returning null.
    return (String)columnModel.getColumn(column).getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int row, int column)
  {
    // Every cell is read-only; setValueAt ignores writes and acceptValue refuses them.
    return false;
  }
  
  public Object getCellValue(Object data, int row, int column) {
    ArrayList triggers = (ArrayList)data;
    // A null list or a row outside 0 to size minus one gives null rather than throwing.
    if ((triggers == null) || (row < 0) || (row >= triggers.size())) {
      return null;
    }
    
    // Each element must be a TriggerDef, or the cast throws ClassCastException.
    TriggerDef trigger = (TriggerDef)triggers.get(row);
    
    switch (column)
    {


      case 0: 
        return triggerIcon;
      
      case 1: 
        // A null or empty schema shows as "postgres", e.g. "" gives "postgres" and "public" stays
        // "public".
        if ((trigger._schema == null) || (trigger._schema.length() == 0))
          return "postgres";
        return trigger._schema;
      
      case 2: 
        return trigger._name;
      case 3: 
        // The same fallback applies to the catalog shown in the Table Owner column.
        if ((trigger.catalog == null) || (trigger.catalog.length() == 0))
          return "postgres";
        return trigger.catalog;
      
      case 4: 
        return trigger.tableName;
      
      case 5: 
        return trigger.eventType;
      
      case 6: 
        return trigger.body;
    }
    
    // Indices outside 0 to 6 give an empty string here, while getColumnClass returns null for
    // them.
    return "";
  }
  

  @Override
  public Object getValueAt(int row, int column)
  {
    Object value = null;
    
    // With no list, every cell reads as null.
    if (rows != null) {
      value = getCellValue(rows, row, column);
    }
    return value;
  }
  
  @Override
  public void setValueAt(Object value, int row, int column) {}
  
  public boolean acceptValue(int row, int column, Object value)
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
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
