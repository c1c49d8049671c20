/*
 * Swing table model that shows a list of SchemaGroup rows as an icon cell, the schema's _name and
 * its remarks, in one three-column layout shared by every instance. The constructor keeps the list
 * it is given. getValueAt reads it through getCellValue, which casts each element to SchemaGroup.
 * No cell is editable, setValueAt ignores its input, and canSetValueAt always answers false.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of schemas with three columns: icon, name and authorization.
 */
public final class DerbySchemasModel extends RowListTableModel
{
  /**
   * One static column model is shared by all instances, and its order (0 icon, 1 name, 2
   * authorization) must match getColumnClass and getCellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  /**
   * This is the caller's list as passed to the constructor, so rows the caller adds later show up
   * in getRowCount. It may be null.
   */
  private ArrayList schemaRows = null;
  private boolean busy = false;
  /**
   * One icon instance serves every row's first cell.
   */
  private ImageIcon connectionIcon = EditorResources.getIcon( "TREE_CONN_SCHEMA");

  /**
   * Runs once, when the class is loaded, so every instance sees the same three columns with widths
   * 20, 225 and 100.
   */
  static
  {
    TableColumn iconCol = new TableColumn();
    iconCol.setHeaderValue(" ");
    iconCol.setPreferredWidth(20);
    columnModel.addColumn(iconCol);

    TableColumn nameCol = new TableColumn();
    nameCol.setHeaderValue(Messages.get("DerbySchemasModel.columnName", "Name"));
    nameCol.setPreferredWidth(225);
    columnModel.addColumn(nameCol);

    TableColumn authCol = new TableColumn();
    authCol.setHeaderValue(Messages.get("DerbySchemasModel.columnAuth", "Authorization"));
    authCol.setPreferredWidth(100);
    columnModel.addColumn(authCol);
  }

  public DerbySchemasModel(ArrayList rows)
  {
    // The superclass gets an array of nulls sized to the column count, which is 3.
    super(new String[columnModel.getColumnCount()], rows);
    schemaRows = rows;
  }

  @Override
  public int getRowCount()
  {
    // A null row list counts as zero rows.
    int count = 0;
    if(schemaRows != null)
      count = schemaRows.size();

    return count;
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    if(columnIndex == 0)
      return ImageIcon.class;
    else if(columnIndex == 1)
      return String.class;
    else if(columnIndex == 2)
      return String.class;

    // Column indexes outside 0 to 2 have no class.
    return null;
  }

  @Override
  public int getColumnCount()
  {
    // Always 3, taken from the shared column model so the count cannot drift from the columns
    // built above.
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int colIndex)
  {
    // Header values are the texts set in the static block. The icon column's header is a single
    // space.
    return (String)columnModel.getColumn(colIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  public Object getCellValue(Object rows, int rowIndex, int columnIndex)
  {
    // The argument must be an ArrayList whose elements are SchemaGroup, or the casts here and
    // below throw ClassCastException.
    ArrayList thisRows = (ArrayList) rows;
    Object value = null;

    // A null list or an out-of-range row yields null, while an in-range row with an unknown column
    // yields "".
    if(thisRows != null && rowIndex >= 0 && rowIndex < thisRows.size())
    {
      SchemaGroup schema = (SchemaGroup)thisRows.get(rowIndex);

      // Every row shows the same schema icon.
      if(columnIndex == 0)
        value = connectionIcon;
      else if(columnIndex == 1)
        value = schema._name;
      else if(columnIndex == 2)
        value = schema.remarks;
      else
        value = "";
    }

    return value;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if(schemaRows != null)
      return getCellValue(schemaRows, rowIndex, columnIndex);

    return null;
  }

  @Override
  public void setValueAt(Object obj, int rowIndex, int columnIndex) { }

  public boolean canSetValueAt(int rowIndex, int columnIndex, Object obj)
  {
    return false;
  }

  public void beginLoading()
  {
    busy = true;
  }

  public void endLoading()
  {
    busy = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static model. A change made to it through one table shows in every table
    // that uses this class.
    return columnModel;
  }
}
