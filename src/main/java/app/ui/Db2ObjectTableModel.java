/*
 * Supplies a read-only Swing table model with one row per DB2 object, showing an icon, name,
 * schema, a type label and a date cell. Headers and widths come from one static column model that
 * is built when the class loads and shared by every instance. Cell values come from the TableInfo2
 * rows in the list given to the constructor, which getValueAt reads through getCellValue.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2ObjectTableModel extends RowListTableModel
{
  /**
   * Holds five columns, filled once by the static block. The constructor and getColumnCount both
   * read their count from it.
   */
  private static final DefaultTableColumnModel columnModel;
  private ArrayList tableRows = null;

  private boolean loading = false;

  private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  public Db2ObjectTableModel(ArrayList data)
  {
    // The static block has already run by this point, so the header array passed to the parent has
    // five slots; the header text itself comes from columnModel.
    super(new String[columnModel.getColumnCount()], data);
    this.tableRows = data;
  }

  public int getRowCount()
  {
    int ret = 0;
    if (this.tableRows != null)
      ret = this.tableRows.size();
    return ret;
  }

  public Class getColumnClass(int col)
  {
    if (col == 0)
      return ImageIcon.class;
    if (col == 1)
      return String.class;
    if (col == 2)
      return String.class;
    if (col == 3)
      return String.class;
    if (col == 4) {
      return String.class;
    }

    // Any column outside 0 to 4 gets a null class.
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int col) {
    return (String)columnModel.getColumn(col).getHeaderValue();
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Object getCellValue(Object rows, int row, int col) {
    ArrayList data = (ArrayList)rows;
    // Returns null for a missing list or a row index outside it, instead of throwing.
    if ((data == null) || (row < 0) || (row >= data.size())) { return null;
    }
    // Every element of the list must be a TableInfo2, or this cast throws ClassCastException.
    TableInfo2 info = (TableInfo2)data.get(row);
    if (col == 0)
      return this.treeIcon;
    if (col == 1)
      return info._name;
    // The column headed "Owner" shows the row's schema.
    if (col == 2)
      return info._schema;
    // Every row shows the same type label, and the "Created Date" column is an empty string.
    if (col == 3)
      return SchemaStrings.user;
    if (col == 4) {
      return "";
    }
    return "";
  }

  public Object getValueAt(int row, int col)
  {
    if (this.tableRows != null) {
      return getCellValue(this.tableRows, row, col);
    }
    return null;
  }

  /**
   * Edits are dropped, which matches isCellEditable and canEdit always returning false.
   */
  public void setValueAt(Object value, int row, int col)
  {
  }

  public boolean canEdit(int row, int col, Object data) {
    return false;
  }

  public void startLoading() {
    this.loading = true;
  }

  public void stopLoading() {
    this.loading = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

  static
  {
    columnModel = new DefaultTableColumnModel();

    TableColumn acolumn = new TableColumn();
    acolumn.setHeaderValue(" ");
    acolumn.setPreferredWidth(20);
    columnModel.addColumn(acolumn);

    acolumn = new TableColumn();
    acolumn.setHeaderValue(Messages.get("DB2ManagementModel.columnName", "Name"));
    acolumn.setPreferredWidth(225);
    columnModel.addColumn(acolumn);

    acolumn = new TableColumn();
    acolumn.setHeaderValue(Messages.get("DB2ManagementModel.columnOwner", "Owner"));
    acolumn.setPreferredWidth(100);
    columnModel.addColumn(acolumn);

    acolumn = new TableColumn();
    acolumn.setHeaderValue(Messages.get("DB2ManagementModel.columnType", "Type"));
    acolumn.setPreferredWidth(90);
    columnModel.addColumn(acolumn);

    acolumn = new TableColumn();
    acolumn.setHeaderValue(Messages.get("DB2ManagementModel.columnCreatedDate", "Created Date"));
    acolumn.setPreferredWidth(110);
    columnModel.addColumn(acolumn);
  }
}
