/*
 * Read-only table model listing rule objects in four columns: icon, owner, name and creation time.
 * Column headers and widths live in one static column model shared by all instances, and cell
 * values are read straight from the RuleObject list supplied at construction.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreeRulesTableModel extends RowListTableModel
{
  /**
   * Built once in the static block with four columns, in the order that getCellValue and
   * getColumnClass index by.
   */
  private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_RULES");

  static
  {
    TableColumn tc = new TableColumn();
    tc.setHeaderValue(" ");
    tc.setPreferredWidth(20);
    COLUMNS.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSRulesModel.columnOwner", "Owner"));
    tc.setPreferredWidth(100);
    COLUMNS.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSRulesModel.columnName", "Name"));
    tc.setPreferredWidth(175);
    COLUMNS.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSRulesModel.columnCreated", "Created"));
    tc.setPreferredWidth(150);
    COLUMNS.addColumn(tc);
  }

  public TreeRulesTableModel(ArrayList rows)
  {
    // The superclass receives an array of nulls sized to the column count; the names shown to the
    // user come from COLUMNS through getColumnName.
    super(new String[COLUMNS.getColumnCount()], rows);
    // Keeps a reference to the caller's list rather than a copy, so getRowCount follows later
    // changes to it.
    this.rows = rows;
  }

  @Override
  public int getRowCount()
  {
    int rc = 0;
    if (this.rows != null)
      rc = this.rows.size();
    return rc;
  }

  @Override
  public Class getColumnClass(int col)
  {
    // Column indexes outside 0 to 3 have no class and return null.
    if (col == 0)
      return ImageIcon.class;
    else if (col == 1)
      return String.class;
    else if (col == 2)
      return String.class;
    else if (col == 3)
      return Timestamp.class;
    else {
      return null;
    }
  }

  @Override
  public int getColumnCount()
  {
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int col) {
    return (String)COLUMNS.getColumn(col).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Object getCellValue(Object data, int row, int col) {
    ArrayList rows = (ArrayList)data;
    // A null list or an out-of-range row yields null, while a column index beyond 3 yields an
    // empty string for a valid row.
    if ((rows == null) || (row < 0) || (row >= rows.size())) {
      return null;
    }

    Object colVal = "";
    RuleObject rr = (RuleObject)rows.get(row);
    if (col == 0)
      colVal = this.treeIcon;
    else if (col == 1)
      colVal = rr._schema;
    else if (col == 2)
      colVal = rr.name;
    else if (col == 3)
    {
      colVal = rr.createTime;
    }

    return colVal;
  }

  @Override
  public Object getValueAt(int row, int col)
  {
    if (this.rows != null)
      return getCellValue(this.rows, row, col);
    return null;
  }

  @Override
  public void setValueAt(Object aValue, int row, int col)
  {
  }

  public boolean isCellSelectable(int row, int col, Object value) {
    return false;
  }

  public void startLoading()
  {
    this.loading = true;
  }

  public void endLoading()
  {
    this.loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return COLUMNS;
  }
}
