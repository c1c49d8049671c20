/*
 * Read-only table model listing database users, one ServerUser per row, across eleven columns
 * whose indexes are the COL_ constants. A static column model built once supplies the headers and
 * widths, and every instance shares it. getValueAt passes the instance's row list to getCellValue,
 * which picks the ServerUser field for the column. Collation, role and profile codes are turned
 * into display labels along the way.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TDUsersModel extends RowListTableModel {
  /**
   * This is the same list given to super; rows are read from it directly, so it is shared with the
   * caller.
   */
  private ArrayList rows135 = null;
  /**
   * Built once in the static block and returned by getColumnModel, so width or order changes made
   * through any table affect every instance.
   */
  private static final DefaultTableColumnModel columnModel;
  private boolean loading;
  private ImageIcon userIcon;
  /**
   * These must follow the order in which the static block adds columns, since getColumnClass and
   * getCellValue both index by them.
   */
  private static final int
      COL_ICON = 0,
      COL_NAME = 1,
      COL_PERM_SPACE = 2,
      COL_SPOOL_SPACE = 3,
      COL_TEMP_SPACE = 4,
      COL_DEFAULT_ACCOUNT = 5,
      COL_DEFAULT_COLLATION = 6,
      COL_ROLE = 7,
      COL_PROFILE = 8,
      COL_CREATED = 9,
      COL_MODIFIED = 10;
  static {
    columnModel = new DefaultTableColumnModel();
    // Column 0 has a blank header and a narrow width for the user icon.
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    TableColumn col = null;
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnName", "Name"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnPermSpace", "Permanent Space"));
    col.setPreferredWidth(120);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnSpoolSpace", "Spool Space"));
    col.setPreferredWidth(120);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnTempSpace", "Temp Space"));
    col.setPreferredWidth(120);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnDefaultAccount",
        "Default Account"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnDefaultCollation",
        "Default Collation"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnRole", "Role"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnProfile", "Profile"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnCreated", "Created"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("TDUsersModel.columnModified", "Modified"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);

  }

  /**
   * Constructor.
   */
  public TDUsersModel(ArrayList list) {
    // The name array only sizes the super model to the column count; the headers come from
    // columnModel.
    super(new String[columnModel.getColumnCount()], list);
    this.rows135 = list;
    loading = false;
    // One icon instance is reused for every row.
    userIcon = EditorResources.getIcon("TREE_CONN_USERS");
  }

  /**
   * @return The number of rows in the table.
   */
  @Override
  public int getRowCount() {
    // A null list counts as zero rows.
    return (rows135 == null) ? 0 : rows135.size();
  }

  /**
   * @param columnIndex the column number
   * @return the java.lang.Class object that represents the data type used to
   *   represent this column
   */
  @Override
  public Class getColumnClass(int columnIndex) {
    // The space columns report Float and the two time columns Timestamp, so a table can pick
    // matching renderers; an index outside 0 to 10 gives null.
    Class cls = null;
    switch (columnIndex) {
      case COL_ICON:
        cls = ImageIcon.class;
        break;
      case COL_NAME:
        cls = String.class;
        break;
      case COL_PERM_SPACE:
        cls = Float.class;
        break;
      case COL_SPOOL_SPACE:
        cls = Float.class;
        break;
      case COL_TEMP_SPACE:
        cls = Float.class;
        break;
      case COL_DEFAULT_ACCOUNT:
        cls = String.class;
        break;
      case COL_DEFAULT_COLLATION:
        cls = String.class;
        break;
      case COL_ROLE:
        cls = String.class;
        break;
      case COL_PROFILE:
        cls = String.class;
        break;
      case COL_CREATED:
        cls = Timestamp.class;
        break;
      case COL_MODIFIED:
        cls = Timestamp.class;
        break;
    }

    return cls;
  }

  /**
   * @return The number of columns in the table.
   */
  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  /**
   * @param columnIndex The column to return a name for.
   * @return The column name.
   */
  @Override
  public String getColumnName(int columnIndex) {
    // DefaultTableColumnModel throws for an index outside its columns, so this check only covers a
    // null entry.
    TableColumn tc = columnModel.getColumn(columnIndex);
    return (tc == null) ? null : (String) tc.getHeaderValue();
  }

  /**
   * @param rowIndex the row whose value is to be queried
   * @param columnIndex the column whose value is to be queried
   * @return true if the cell is editable.
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * @param data the row object
   * @param rowIndex The row number.
   * @param columnIndex The column number.
   * @return The cell value.
   */
  public Object getCellValue(Object data, int rowIndex, int columnIndex) {
    // Null or non-List input yields null; a bad index does too, e.g. rowIndex 5 on a 3-row list.
    if ( (data == null) || ( ! (data instanceof List))) {
      return null;
    }
    List rows = (List) data;
    if ( (rowIndex < 0) || (rowIndex >= rows.size())) {
      return null;
    }
    Object value = null;
    try {
      // An element that is not a ServerUser throws here; the exception is swallowed and the cell
      // stays null.
      ServerUser info = (ServerUser) rows.get(rowIndex);
      switch (columnIndex) {
        case COL_ICON:
          value = userIcon;
          break;
        case COL_NAME:
          value = info._name;
          break;
        case COL_PERM_SPACE:
          value = info.permSpace;
          break;
        case COL_SPOOL_SPACE:
          value = info.spoolSpace;
          break;
        case COL_TEMP_SPACE:
          value = info.tempSpace;
          break;
        case COL_DEFAULT_ACCOUNT:
          value = info.defaultAccount;
          break;
        case COL_DEFAULT_COLLATION:
          // Collation is mapped to a label, and role and profile are localized, so the raw codes
          // are not shown.
          value = CodeLabels.collation(info.defaultCollation);
          break;
        case COL_ROLE:
          value = CodeLabels.localize(info.defaultRoleName);
          break;
        case COL_PROFILE:
          value = CodeLabels.localize(info.profile);
          break;
        case COL_CREATED:
          value = info.createTime;
          break;
        case COL_MODIFIED:
          value = info.lastAlterTime;
          break;
      }
    }
    catch (Exception ex) {}
    return value;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // A null list reaches getCellValue and comes back as null.
    return getCellValue(rows135, rowIndex, columnIndex);
  }

  /**
   * Edits are ignored, which matches isCellEditable returning false.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // nothing
    return;
  }

  /**
   * Reports false because no cell can be changed.
   */
  public boolean setCellValue(int rowIndex, int columnIndex, Object value) {
    return false;
  }

  /**
   * Marks a bulk load in progress; endLoading clears the flag.
   */
  public void beginLoading() {
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    // Returns the shared static model itself.
    return columnModel;
  }

}
