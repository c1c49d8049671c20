/*
 * Read-only Swing table model that shows a list of SchemaGroup entries in three columns: a fixed
 * schema icon, the entry's _name and its owner. Column headers, widths and count all come from one
 * static column model, built once in the static block and shared by every instance, so changing it
 * affects every table using this model. getValueAt passes the stored row list to getCellValue, and
 * isCellEditable, setValueAt and isValidEdit all refuse edits.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2SchemasTableModel extends RowListTableModel
{
  /**
   * Shared by all instances; getColumnCount and getColumnName read it, so headers must be added
   * here in column-index order.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  private ArrayList rows = null;

  private boolean loaded = false;

  private ImageIcon schemaIcon = EditorResources.getIcon("TREE_CONN_SCHEMA");

  static
  {
    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(" ");
    col1.setPreferredWidth(20);
    columnModel.addColumn(col1);

    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("DB2zOSSchemasModel.columnName", "Name"));
    col2.setPreferredWidth(175);
    columnModel.addColumn(col2);

    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("DB2zOSSchemasModel.columnOwner", "Owner"));
    col3.setPreferredWidth(100);
    columnModel.addColumn(col3);
  }

  // Constructors

  public Db2SchemasTableModel(ArrayList rowData)
  {
    // The superclass receives an empty name array sized to the column model, here three entries;
    // the visible names are served by getColumnName.
    super(new String[columnModel.getColumnCount()], rowData);
    rows = rowData;
  }

  // Public methods

  public int getRowCount()
  {
    int rowCount = 0;

    if (rows != null)
    {
      rowCount = rows.size();
    }

    return rowCount;
  }

  public Class getColumnClass(int columnIndex)
  {
    if (columnIndex == 0)
    {
      return ImageIcon.class;
    }
    else if (columnIndex == 1)
    {
      return String.class;
    }
    else if (columnIndex == 2)
    {
      return String.class;
    }

    return null;
  }

  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex)
  {
    String name = (String)columnModel.getColumn(columnIndex).getHeaderValue();
    return name;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  public Object getCellValue(Object rowList, int rowIndex, int columnIndex)
  {
    ArrayList rowData = (ArrayList)rowList;

    // A null list or a row index outside 0..size-1 gives an empty cell instead of an exception.
    if (rowData == null || rowIndex < 0 || rowIndex >= rowData.size())
    {
      return null;
    }

    // Each row element must be a SchemaGroup, or this cast throws ClassCastException.
    SchemaGroup ent = (SchemaGroup)rowData.get(rowIndex);

    if (columnIndex == 0)
    {
      return schemaIcon;
    }
    else if (columnIndex == 1)
    {
      return ent._name;
    }
    else if (columnIndex == 2)
    {
      return ent.owner;
    }

    // Column indexes past 2 give an empty string here, whereas getColumnClass returns null for
    // them.
    return "";
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object retval = null;

    if (rows != null)
    {
      retval = getCellValue(rows, rowIndex, columnIndex);
    }

    return retval;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    // Row editing is not supported
  }

  public boolean isValidEdit(int rowIndex, int columnIndex, Object aValue)
  {
    // Row editing is not supported
    return false;
  }

  public void markLoaded()
  {
    loaded = true;
  }

  public void markUnloaded()
  {
    loaded = false;
  }

  // Property accessor methods

  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
}
