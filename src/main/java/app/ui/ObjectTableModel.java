/*
 * Presents a list of TableInfo2 rows as a read-only five-column Swing table: icon, name, schema, a
 * fixed type text and an empty created cell. Column headers and widths live in one static column
 * model shared by every instance, and getValueAt reads each cell through rowValue from the list
 * given to the constructor.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ObjectTableModel extends RowListTableModel
{


  /**
   * The same list handed to the superclass; null means zero rows.
   */
  private ArrayList rows118 = null;

  private boolean loading = false;


  /**
   * Static and filled once by the block below, so every instance shares these five columns and any
   * change made to them.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  static {
    TableColumn column = null;

    column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SybaseLocksObjectModel.columnName", 
        "Name"));
    column.setPreferredWidth(175);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SybaseLocksObjectModel.columnOwner", 
        "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SybaseLocksObjectModel.columnType", 
    "Type"));
    column.setPreferredWidth(90);
    columnModel.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SybaseLocksObjectModel.columnCreated", 
        "Created"));
    column.setPreferredWidth(110);
    columnModel.addColumn(column);
    
  }
  
  public ObjectTableModel(ArrayList table)
  {
    // The superclass receives an array of nulls sized to the column count; header text comes from
    // columnModel through getColumnName.
    super(new String[columnModel.getColumnCount()], table);
    this.rows118 = table;
  }

  @Override
  public int getRowCount()
  {
    int result = 0;

    if (this.rows118 != null)
    {
      result = this.rows118.size();
    }

    return result;
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    // Column 0 reports ImageIcon so a JTable renders the icon as an image; any index past 4 gets
    // null.
    if (columnIndex == 0) return ImageIcon.class;
    if (columnIndex == 1) return String.class;
    if (columnIndex == 2) return String.class;
    if (columnIndex == 3) return String.class;
    if (columnIndex == 4) return String.class;
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName( int row )
  {
    // The argument is a column index, despite its name.
    return (String) columnModel.getColumn(row).getHeaderValue();
  }

  @Override
  public boolean isCellEditable ( int rowIndex, int columnIndex )
  {
    return false;
  }

  public Object rowValue( Object table, int rowIndex, int columnIndex )
  {
    Object  result = null;

    if (table == null)
    {
      return result;
    }
    else
    {
      ArrayList tableObj = (ArrayList)table;

       // A row index outside 0 to size - 1 returns null instead of throwing.
       if (tableObj == null || !(rowIndex >= 0 && rowIndex < tableObj.size()))
       {
        return result;
      } else {
        // Each element is cast to TableInfo2; an element of any other type throws
        // ClassCastException.
        TableInfo2 thisRow = (TableInfo2)tableObj.get(rowIndex);
        if (columnIndex == 0){
          result = this.tableIcon;
        } else
        if (columnIndex == 1){
          result = thisRow._name;
        }else
          if (columnIndex == 2){
            result = thisRow._schema;
          }else
          if (columnIndex == 3){
            // The type cell shows the same SchemaStrings.user text for every row.
            result = SchemaStrings.user;
          }else
          if (columnIndex == 4){
            // unknown from meta data
            result = "";
          }else
            result = "";
      }

      return result;
    }

  }

  @Override
  public Object getValueAt( int rowIndex, int columnIndex )
  {
    Object  result = null;

    if (rows118 != null)
      result = rowValue( rows118, rowIndex, columnIndex );
    return result;
  }

  /**
   * Empty, in line with isCellEditable and acceptEdit, which refuse every edit.
   */
  @Override
  public void setValueAt( Object value, int rowIndex, int columnIndex )
  {

  }

  public boolean acceptEdit( int rowIndex, int columnIndex, Object value )
  {
    return false;
  }

  public void startLoading()
  {
    this.loading = true;
  }


  public void stopLoading()
  {
    this.loading = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }


}
