/*
 * Read-only table model that shows role records as an icon column and a name column. The column
 * count, the headers and the column model all come from one static DefaultTableColumnModel, while
 * the rows come from the list passed to the constructor. getValueAt hands that list to
 * getCellValue, which picks the value for each column. setValueAt, isCellEditable and acceptsValue
 * turn down every edit, so the table only displays.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseRolesTableModel extends RowListTableModel
{
  /**
   * Shared by every instance and built once here: column 0 holds the icon under a blank header,
   * column 1 the name.
   */
  private static final DefaultTableColumnModel COLUMN_MODEL;
  /**
   * Kept by reference from the constructor. A null list gives zero rows and a null value for every
   * cell.
   */
  private ArrayList rows;
  private boolean loading;
  private ImageIcon rolesIcon;

  static
  {
    // Runs once when the class loads, so the localized name header is read once and shared by
    // every instance rather than looked up per model.
    COLUMN_MODEL = new DefaultTableColumnModel();
    TableColumn iconColumn = new TableColumn();
    iconColumn.setHeaderValue(" ");
    iconColumn.setPreferredWidth(20);
    COLUMN_MODEL.addColumn(iconColumn);
    TableColumn nameColumn = new TableColumn();
    nameColumn.setHeaderValue(Messages.get("SybaseRolesModel.columnName", "Name"));
    nameColumn.setPreferredWidth(175);
    COLUMN_MODEL.addColumn(nameColumn);
  }

  public SybaseRolesTableModel(ArrayList rows)
  {
    // The superclass gets an empty header array sized to the column model (2 entries); headers are
    // read from COLUMN_MODEL instead.
    super(new String [COLUMN_MODEL.getColumnCount()], rows);
    this.rows = null;
    this.loading = false;
    // One icon per model, returned as the column 0 value of every row.
    this.rolesIcon = EditorResources.getIcon("TREE_CONN_ROLES");
    this.rows = rows;
  }

  public int getRowCount()
  {
    int i = 0;
    if (this.rows != null)
      i = this.rows.size();
    return i;
  }

  /**
   * Must agree with getCellValue: column 0 returns the icon, column 1 a string, and any other
   * column null.
   */
  public Class getColumnClass(int column)
  {
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    return null;
  }

  public int getColumnCount()
  {
    return COLUMN_MODEL.getColumnCount();
  }

  public String getColumnName(int column)
  {
    // Column 0 gives the single-space header and column 1 the localized name. The cast relies on
    // every header value in COLUMN_MODEL being a String.
    return (String)COLUMN_MODEL.getColumn(column).getHeaderValue();
  }

  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  /**
   * Returns null for a null list or a row outside 0..size-1. Any column not handled below gives an
   * empty string.
   */
  public Object getCellValue(Object data, int row, int column)
  {
    ArrayList list = (ArrayList)data;
    if ((list != null) && (row >= 0) && (row < list.size()))
    {
      // Every list element must be a RoleItem, or this cast throws ClassCastException.
      RoleItem role = (RoleItem)list.get(row);
      if (column == 0)
        return this.rolesIcon;
      if (column == 1)
        return role.name;
      if (column == 2)
        return role.createdAt;
      if (column == 3)
        return role.modifiedAt;
      return "";
    }
    return null;
  }

  public Object getValueAt(int row, int column)
  {
    // With no list the cell is null; otherwise getCellValue applies its own range check to the
    // row.
    if (this.rows != null)
      return getCellValue(this.rows, row, column);
    return null;
  }

  public void setValueAt(Object value, int row, int column)
  {
  }

  public boolean acceptsValue(int row, int column, Object value)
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
    return COLUMN_MODEL;
  }
}
