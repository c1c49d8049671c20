/*
 * Presents a list of table records as a read-only four-column table: an icon, the schema, the
 * table name and a lock type text. The column model is static and built once in the static block,
 * so every instance shares the same headers and widths, and getColumnCount, getColumnName and
 * getColumnModel all read from it. getValueAt passes the list given to the constructor to
 * getRowValue. startLoading and stopLoading toggle a loading flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DerbyTablesModel extends RowListTableModel {
  
  /**
   * Shared by all instances, so a change to a column here affects every table using this model.
   */
  private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private java.util.ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  static {
    TableColumn column;
    
    column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("DerbyTablesModel.columnSchema", "Schema") );
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("DerbyTablesModel.columnName", "Name") );
    column.setPreferredWidth(175);
    columnModel.addColumn(column);    
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DerbyTablesModel.columnLockType", "Lock Type") );
    column.setPreferredWidth(120);
    columnModel.addColumn(column);    
    
  }
  
  public DerbyTablesModel(ArrayList rows) {
    // The superclass gets an array of empty names, one per column in the static model; the headers
    // shown come from the overridden getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = rows;
  }
  
  public int getRowCount() {
    int rowCount = 0;
    // A null list reports zero rows.
    if( rows != null ) rowCount = rows.size();
    return rowCount;
  }

  /**
   * Any index outside 0 to 3 returns null.
   */
  public Class getColumnClass(int columnIndex) {
    Class returnValue = null;
    if( columnIndex == 0 ) returnValue = ImageIcon.class;
    else if( columnIndex == 1) returnValue = String.class;
    else if( columnIndex == 2) returnValue = String.class;
    else if( columnIndex == 3) returnValue = String.class;
    return returnValue;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    TableColumn rowTabelColumn = columnModel.getColumn(columnIndex);
    return (String)rowTabelColumn.getHeaderValue();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * Values are read from the data argument, not the field. A null list or an out-of-range row
   * index yields null, and a column index past 3 yields an empty string.
   */
  public Object getRowValue( Object data, int rowIndex, int columnIndex ) {
    Object returnValue = null;
    ArrayList rows = (java.util.ArrayList)data;
    
    if( (rows != null) && (rowIndex >= 0) && (rowIndex < rows.size()) ){
      TableInfo2 ti = (TableInfo2)rows.get( rowIndex );
      if( columnIndex == 0 ) returnValue = tableIcon;
      else if( columnIndex == 1 ) returnValue = ti._schema;
      else if( columnIndex == 2 ) returnValue = ti._name;
      else if( columnIndex == 3 ){
        // lock modes: 1 = table level, 3 = row level
        if (ti.mode == 1) {
          returnValue= SchemaStrings.tableLevelLocking;
        } else if (ti.mode == 3) {
          returnValue= SchemaStrings.rowLevelLocking;
        } else {
          // Any other lock mode, 0 included, shows an empty cell.
          returnValue= "";
        }
      }
      else returnValue = "";
    }
    return returnValue;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    Object returnValue = null;
    if( rows != null ) {
      returnValue = getRowValue( rows, rowIndex, columnIndex );
    }
    return returnValue;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

  }

  public boolean isEditable(int rowIndex, int columnIndex, Object value) {
    return false;
  }

  public void startLoading() {
    loading = true;
  }
  public void stopLoading() {
    loading = false;
  }
  
  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
  
}
