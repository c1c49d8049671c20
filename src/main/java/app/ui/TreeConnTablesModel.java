/*
 * Read-only table model that lists TableInfo2 entries in three columns: a fixed icon, the schema
 * and the name. Column headers and widths live in one static column model, built once and shared
 * by every instance. The column count, the column names and getColumnModel all read from it.
 * getValueAt forwards to getCellValue with the list given at construction.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreeConnTablesModel extends RowListTableModel
{
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList items = null;
  private boolean busy = false;
  private ImageIcon m_icon = EditorResources.getIcon("TREE_CONN_TABLES");

  static
  {
    TableColumn col0 = new TableColumn();
    col0.setHeaderValue(" ");
    col0.setPreferredWidth(20);
    columnModel.addColumn(col0);

    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(Messages.get("SyIQTablesModel.columnOwner", "Owner"));
    col1.setPreferredWidth(100);
    columnModel.addColumn(col1);

    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("SyIQTablesModel.columnName", "Name"));
    col2.setPreferredWidth(225);
    columnModel.addColumn(col2);
  }

  public TreeConnTablesModel(ArrayList items)
  {
    // The superclass gets an array of null names sized to the column count, while getColumnName
    // reads its headers from the static model.
    super(new String[columnModel.getColumnCount()], items);
    this.items = items;
  }

  public int getRowCount()
  {
    int result = 0;
    if (this.items != null)
      result = this.items.size();
    return result;
  }

  public Class getColumnClass(int columnIndex)
  {
    if (columnIndex == 0)
      return ImageIcon.class;
    if (columnIndex == 1)
      return String.class;
    if (columnIndex == 2)
      return String.class;
    // Any index past column 2 has no class.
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
    return false;
  }

  public Object getCellValue(Object aTablesList, int rowIndex, int columnIndex)
  {
    ArrayList currTablesList = (ArrayList)aTablesList;
    Object result = null;
    // A null list or a row outside 0..size-1 yields null; for example, row 2 of a two-item list
    // returns null.
    if ((currTablesList != null) && (rowIndex >= 0) && (rowIndex < currTablesList.size()))
    {
      TableInfo2 currItem = (TableInfo2)currTablesList.get(rowIndex);
      if (columnIndex == 0)
        return m_icon;
      if (columnIndex == 1)
        return currItem._schema;
      if (columnIndex == 2)
        return currItem._name;
    // A valid row with a column other than 0, 1 or 2 yields an empty string rather than null.
    return "";
    }
    return result;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object result = null;
    if (this.items != null)
      result = getCellValue(this.items, rowIndex, columnIndex);
    return result;
  }

  /**
   * Edits are ignored, which matches isCellEditable and acceptCellValue returning false.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
  }

  public boolean acceptCellValue(int rowIndex, int columnIndex, Object value)
  {
    return false;
  }

  public void markBusy()
  {
    this.busy = true;
  }

  public void markIdle()
  {
    this.busy = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

}
