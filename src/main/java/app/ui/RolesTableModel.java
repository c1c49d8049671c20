/*
 * Shows a list of ServerRole objects as a read-only three-column table: an icon, the role name and
 * whether a password is required. Column headers and preferred widths come from one static column
 * model shared by every instance. Cell values are read from the list given to the constructor on
 * each call, since the model keeps a reference to that list, not a copy.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RolesTableModel
  extends RowListTableModel
{
  private static final DefaultTableColumnModel COLUMNS;
  private ArrayList roles = null;
  
  private boolean loading = false;
  private ImageIcon roleIcon = EditorResources.getIcon("TREE_CONN_ROLES");
  
  static {
    // Preferred widths are 20, 225 and 150; the icon column's header is a single space.
    COLUMNS = new DefaultTableColumnModel();
    TableColumn tc = new TableColumn();
    tc.setHeaderValue(" ");
    tc.setPreferredWidth(20);
    COLUMNS.addColumn(tc);
    TableColumn tc1 = new TableColumn();
    tc1.setHeaderValue(Messages.get("OraRolesModel.columnName", "Name"));
    tc1.setPreferredWidth(225);
    COLUMNS.addColumn(tc1);
    TableColumn tc2 = new TableColumn();
    tc2.setHeaderValue(Messages.get("OraRolesModel.columnPasswRequired", "Password Required"));
    
    tc2.setPreferredWidth(150);
    COLUMNS.addColumn(tc2);
  }
  
  public RolesTableModel(ArrayList data) {
    // The superclass gets a String array of three nulls, one per column; the headers themselves
    // come from COLUMNS through getColumnName.
    super(new String[COLUMNS.getColumnCount()], data);
    roles = data;
  }
  
  @Override
  public int getRowCount() {
    int rows = 0;
    if (roles != null) {
      rows = roles.size();
    }
    return rows;
  }
  
  @Override
  public Class getColumnClass(int column) {
    if (column == 0) {
      return ImageIcon.class;
    }
    if (column == 1) {
      return String.class;
    }
    if (column == 2) {
      return String.class;
    }
    return null;
  }
  
  @Override
  public int getColumnCount() {
    return COLUMNS.getColumnCount();
  }
  
  @Override
  public String getColumnName(int column) {
    return (String)COLUMNS.getColumn(column).getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  /**
   * A null list or a row outside 0 to size minus 1 gives null. Column 2 shows passwordRequired and
   * falls back to authType only when that is null; any column beyond 2 gives an empty string.
   */
  public Object getCellValue(Object ddata, int row, int column) {
    ArrayList data = (ArrayList)ddata;
    if ((data == null) || (row < 0) || (row >= data.size())) {
      return null;
    }
    ServerRole sr = (ServerRole)data.get(row);
    
    if (column == 0)
      return roleIcon;
    if (column == 1)
      return sr._name;
    if (column == 2) {
      if (sr.passwordRequired != null)
        return sr.passwordRequired;
      return sr.authType;
    }
    return "";
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    if (roles == null) {
      return null;
    }
    return getCellValue(roles, row, column);
  }
  

  @Override
  public void setValueAt(Object value, int row, int column) {}
  

  public boolean isValueAllowed(int rowIndex, int colIndex, Object value)
  {
    return false;
  }
  
  public void beginLoading() {
    loading = true;
  }
  
  public void endLoading() {
    loading = false;
  }
  
  @Override
  public TableColumnModel getColumnModel()
  {
    return COLUMNS;
  }
}
