/*
 * Read-only Swing table model that lists granted roles in four columns: a fixed role icon, the
 * role name taken from text, the privilege level decoded from maxLength, and a localized yes or no
 * taken from _isDefault. Headers, widths and column count come from a single static column model,
 * built once in the static block and shared by every instance. Swing reads cells through
 * getValueAt, which passes the stored list to getCellValue, and every editing entry point refuses
 * changes.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of granted roles. Every element of the row list must be a FormField, or the cast
 * in getCellValue fails.
 */
public class RolesGrantedTableModel extends RowListTableModel
{
  /**
   * Columns must be added in the same order that getCellValue and getColumnClass switch on,
   * because both are keyed by index alone.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  private ArrayList rows = null;

  private boolean loaded = false;

  private ImageIcon roleIcon = EditorResources.getIcon("TREE_CONN_ROLESGRANTED");

  static
  {
    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(" ");
    col1.setPreferredWidth(20);
    columnModel.addColumn(col1);

    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("OraRolesGrantedModel.columnName", "Name"));
    col2.setPreferredWidth(150);
    columnModel.addColumn(col2);

    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("OraRolesGrantedModel.columnPriv", "Privilege"));
    col3.setPreferredWidth(150);
    columnModel.addColumn(col3);

    TableColumn col4 = new TableColumn();
    col4.setHeaderValue(Messages.get("OraRolesGrantedModel.columnDefaultRole", "Default Role"));
    col4.setPreferredWidth(90);
    columnModel.addColumn(col4);
  }

  // Constructors

  public RolesGrantedTableModel(ArrayList rowData)
  {
    // The superclass gets a blank name array of length four; visible names come from getColumnName
    // instead.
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
    else if (columnIndex == 3)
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

    // A null list or a row index outside 0..size-1 returns null instead of throwing.
    if (rowData == null || rowIndex < 0 || rowIndex >= rowData.size())
    {
      return null;
    }

    FormField ent = (FormField)rowData.get(rowIndex);

    if (columnIndex == 0)
    {
      return roleIcon;
    }
    else if (columnIndex == 1)
    {
      return ent.text;
    }
    else if (columnIndex == 2)
    {
      // maxLength carries the grant level: 0 shows the no-privileges text, 1 shows GRANT and 2
      // shows GRANT GRANT. Any other value skips all three branches and ends at the empty string
      // below.
      int priv = ent.maxLength;

      if (priv == 0)
      {
        return SchemaStrings.noPrivileges;
      }
      else if (priv == 2)
      {
        return "GRANT GRANT";
      }
      else if (priv == 1)
      {
        return "GRANT";
      }
    }
    else if (columnIndex == 3)
    {
      // Shows the localized yes or no text according to whether the role is flagged as a default
      // role.
      if (ent._isDefault)
      {
        return SchemaStrings.yes;
      }
      else
      {
        return SchemaStrings.no;
      }
    }

    return "";
  }

  /**
   * When the model was built with a null list, this returns null without calling getCellValue.
   */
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
