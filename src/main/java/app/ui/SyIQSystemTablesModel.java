/*
 * Supplies a read-only Swing table model with one row per TableInfo2 element of a list the caller
 * passes in. The column layout is built once by the static block at the end, and every instance
 * returns that same column model. Column count and names come from that model. getValueAt passes
 * the held list to getCellValue, which picks a field of the row element by column index.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of system tables, with a shared static column model: icon, owner, name.
 */
public class SyIQSystemTablesModel extends RowListTableModel
{
  /**
   * Assigned only in the static block below, which runs at class initialization, before any
   * constructor reads the column count.
   */
  private static final DefaultTableColumnModel columnModel;
  private ArrayList rows;
  private boolean active;
  private ImageIcon tableIcon;

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

  public SyIQSystemTablesModel(ArrayList rows)
  {
    // The superclass gets a name array sized to the column count whose entries are all null.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = null;
    this.active = false;
    // One icon is shared by every row in column 0.
    this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    // Held by reference, so rows added to or removed from the caller's list change what
    // getRowCount and getValueAt report.
    this.rows = rows;
  }

  @Override
  public int getRowCount()
  {
    int i = 0;
    if (this.rows != null)
      i = this.rows.size();
    return i;
  }

  @Override
  public Class getColumnClass(int column)
  {
    // Column 0 reports ImageIcon so JTable's default renderer draws the icon instead of its text.
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    if (column == 2)
      return String.class;
    // Indexes outside 0 to 2 have no class and yield null.
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int column)
  {
    // An index outside 0 to 2 makes DefaultTableColumnModel.getColumn throw, where getColumnClass
    // returns null.
    return (String)columnModel.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  /**
   * Entries must be TableInfo2. Column 1 shows _schema under the Owner header. A null list or an
   * out-of-range row gives null, and an unknown column gives "".
   */
  public Object getCellValue(Object rowList, int row, int column)
  {
    ArrayList list = (ArrayList)rowList;
    if ((list != null) && (row >= 0) && (row < list.size()))
    {
      // Any other element type fails this cast with ClassCastException.
      TableInfo2 table = (TableInfo2)list.get(row);
      if (column == 0)
        return this.tableIcon;
      if (column == 1)
        return table._schema;
      if (column == 2)
        return table._name;
      return "";
    }
    return null;
  }

  @Override
  public Object getValueAt(int row, int column)
  {
    // getValueAt always reads the held list, so the rowList argument of getCellValue is this.rows
    // here.
    if (this.rows != null)
      return getCellValue(this.rows, row, column);
    return null;
  }

  /**
   * Edits are dropped. Because isCellEditable returns false, a JTable never starts an editor that
   * would call this.
   */
  @Override
  public void setValueAt(Object value, int row, int column)
  {
  }

  public boolean canSetValueAt(int row, int column, Object value)
  {
    return false;
  }

  public void activate()
  {
    this.active = true;
  }

  public void deactivate()
  {
    this.active = false;
  }

  /**
   * Adding order sets the column indexes: 0 is the icon column, with a blank header and width 20,
   * then Owner (100) and Name (225).
   */
  static
  {
    columnModel = new DefaultTableColumnModel();
    Object column = new TableColumn();
    ((TableColumn)column).setHeaderValue(" ");
    ((TableColumn)column).setPreferredWidth(20);
    columnModel.addColumn((TableColumn)column);
    column = new TableColumn();
    ((TableColumn)column).setHeaderValue(Messages.get("SyIQSystemTablesModel.columnOwner", "Owner"));
    ((TableColumn)column).setPreferredWidth(100);
    columnModel.addColumn((TableColumn)column);
    column = new TableColumn();
    ((TableColumn)column).setHeaderValue(Messages.get("SyIQSystemTablesModel.columnName", "Name"));
    ((TableColumn)column).setPreferredWidth(225);
    columnModel.addColumn((TableColumn)column);
  }
}
