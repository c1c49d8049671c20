/*
 * Read-only Swing table model showing a list of materialized views through one static six-column
 * model, with an icon column followed by five text and timestamp columns. The columns are built
 * once in the static block and shared by every instance; getColumnCount, getColumnName and
 * getColumnModel all read from it. getValueAt maps each column index to one field of the
 * MaterializedView at that row, read straight from the caller's list.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
   Table model listing materialized views.

 */
public class MaterializedViewTableModel extends RowListTableModel
{
  /**
   * Static, so every model instance shares the same column objects, widths and headers.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  /**
   * Keeps the caller's list reference, so rows added to that list later appear without building a
   * new model.
   */
  private ArrayList rows288 = null;
  private boolean busy = false;

  private ImageIcon rowIcon = EditorResources.getIcon("TREE_CONN_MATERIALIZEDVIEW");

  static {

    TableColumn column0 = new TableColumn();
    column0.setHeaderValue(" ");
    column0.setPreferredWidth(20);
    columnModel.addColumn(column0);

    TableColumn column1 = new TableColumn();
    column1.setHeaderValue(Messages.get("OraMatViewsModel.columnOwner", "Owner"));
    column1.setPreferredWidth(225);
    columnModel.addColumn(column1);

    TableColumn column2 = new TableColumn();
    column2.setHeaderValue(Messages.get("OraMatViewsModel.columnName", "Name"));
    column2.setPreferredWidth(100);
    columnModel.addColumn(column2);

    TableColumn column3 = new TableColumn();
    column3.setHeaderValue(Messages.get("OraMatViewsModel.columnLastRefresh", "Last Refresh"));
    column3.setPreferredWidth(150);
    columnModel.addColumn(column3);
    
    TableColumn column4 = new TableColumn();
    column4.setHeaderValue(Messages.get("OraMatViewsModel.columnRefreshType", "Refresh Type"));
    column4.setPreferredWidth(90);
    columnModel.addColumn(column4);

    
    TableColumn column5 = new TableColumn();
    column5.setHeaderValue(Messages.get("OraMatViewsModel.columnPartitioned", "Partitioned"));
    column5.setPreferredWidth(110);
    columnModel.addColumn(column5);
    
  }

  public MaterializedViewTableModel( ArrayList rows )
  {    
    // The superclass receives an array of nulls sized to the column count; names shown in the
    // table come from the column model through getColumnName.
    super(new String[columnModel.getColumnCount()],rows);
    rows288 = rows;
  }

  public int getRowCount()
  {
    int rowCount = 0;

    // A null list yields zero rows instead of failing.
    if(rows288 != null)
      rowCount = rows288.size();

    return rowCount;
  }

  public Class getColumnClass(int columnIndex)
  {
    Class columnClass = null;

    // Indices outside 0 to 5 return a null class.
    if(columnIndex == 0)
      columnClass = ImageIcon.class;
    else if(columnIndex == 1)
      columnClass = String.class;
    else if(columnIndex == 2)
      columnClass = String.class;
    else if(columnIndex == 3)
      columnClass = java.sql.Timestamp.class;
    else if (columnIndex == 4) 
      columnClass = String.class;
    else if (columnIndex == 5) 
      columnClass = String.class;
    return columnClass;
  }

  public int getColumnCount()
  {
    return (columnModel.getColumnCount());
  }

  public String getColumnName(int column)
  {
    // The header values set in the static block are returned directly, so column 0 is named with a
    // single space.
    return ((String)columnModel.getColumn(column).getHeaderValue());
  }

  public boolean isCellEditable(int row , int column)
  {
    return false;
  }

  public Object valueAt(Object object,int row,int column)
  {
    ArrayList rowList = (ArrayList)object;
    Object returnedValue = null;

    // A null list or an out-of-range row returns null; a column past 5 returns an empty string.
    if((rowList != null) && (row >=0) && (row < rowList.size()))
    {
      // get the Object that represents this row
      MaterializedView extract = (MaterializedView)(rowList.get(row));

      if(column == 0)
        // column 0 is always for an icon
          returnedValue = rowIcon;
      else if(column == 1)
        returnedValue = extract._schema; // String
      else if(column == 2)
        returnedValue = extract._name; // String
      else if(column == 3)
        returnedValue = extract.createDate; // TimeStamp
      else if (column == 4) 
        returnedValue = extract.refreshType; // String
      else if (column == 5) 
        returnedValue = extract.compileStatus; // String
      else
        returnedValue = ""; // should never see this
    }

    return returnedValue;
  }

  public Object getValueAt(int row,int column)
  {
    Object returnedValue = null;
    if(rows288 != null)
      returnedValue = valueAt(rows288,row,column);
    return(returnedValue);
  }

  /**
   * Empty on purpose, together with isCellEditable and canSetValue returning false, so the table
   * can't be edited.
   */
  public void setValueAt(Object value,int row,int column)
  {
  }

  public boolean canSetValue(int row,int column,Object value)
  {
    return(false);
  }

  public void beginLoading()
  {
    busy = true;
  }

  public void endLoading()
  {
    busy = false;
  }

  public TableColumnModel getColumnModel()
  {
    return(columnModel);
  }
}
