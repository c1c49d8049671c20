/*
 * Read-only Swing table model that shows a list of LockInfo rows in four columns: an icon column
 * and three text columns. All column headers and widths come from one static column model, built
 * once when the class loads and shared by every instance. getColumnCount, getColumnName and
 * getColumnModel all read that static model. getValueAt passes the model's own row list to
 * getRowValue, which casts each element to LockInfo and picks a field by column index.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2LocksObjectTableModel
  extends RowListTableModel
{
  /**
   * Static, so every instance shares the same TableColumn objects, and header text is looked up
   * through Messages only once, at class load.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon lockIcon = null;
  static
  {
    TableColumn col0 = new TableColumn();
    col0.setHeaderValue(" ");
    col0.setPreferredWidth(20);
    columnModel.addColumn(col0);
    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(Messages.get("DB2LocksObjectModel.columnName", "Name"));
    col1.setPreferredWidth(150);
    columnModel.addColumn(col1);
    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("DB2LocksObjectModel.columnSchema", "Schema"));
    col2.setPreferredWidth(150);
    columnModel.addColumn(col2);
    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("DB2LocksObjectModel.columnSpace", "Space"));
    col3.setPreferredWidth(150);
    columnModel.addColumn(col3);
  }
  
  public DB2LocksObjectTableModel(ArrayList rows)
  {
    // The superclass gets a four-slot array of null names (sized from the shared column model) and
    // the same list this class keeps in rows.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = rows;
    this.lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSOBJECTS");
  }
  
  @Override
  public int getRowCount()
  {
    // A null row list gives zero rows instead of throwing.
    int n = 0;
    if (this.rows != null) {
      n = this.rows.size();
    }
    return n;
  }
  
  @Override
  public Class getColumnClass(int c)
  {
    if (c == 0) {
      return ImageIcon.class;
    }
    if (c == 1) {
      return String.class;
    }
    if (c == 2) {
      return String.class;
    }
    if (c == 3) {
      return String.class;
    }
    // Any index other than 0 to 3 has no declared class.
    return null;
  }
  
  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }
  
  @Override
  public String getColumnName(int c)
  {
    return (String)columnModel.getColumn(c).getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int row, int col)
  {
    return false;
  }
  
  public Object getRowValue(Object list, int row, int col)
  {
    ArrayList rows = (ArrayList)list;
    // A null list or an out-of-range row yields null; a valid row with a column outside 0 to 3
    // yields an empty string.
    if ((rows != null) && (row >= 0) && (row < rows.size())) {
      LockInfo lock = (LockInfo)rows.get(row);
      if (col == 0) {
        return this.lockIcon;
      }
      if (col == 1)
      {
        String val = lock.lockTimeout;
        // A null or empty lockTimeout is shown as "SYSTEM", e.g. "" becomes "SYSTEM" while "30" is
        // shown as is.
        if ((val == null) || (val.equals(""))) {
          val = "SYSTEM";
        }
        return val;
      }
      if (col == 2) {
        return lock.lockHolder;
      }
      if (col == 3) {
        return lock.lockRequest;
      }
      return "";
    }
    return null;
  }
  
  @Override
  public Object getValueAt(int row, int col)
  {
    if (this.rows != null) {
      return getRowValue(this.rows, row, col);
    }
    return null;
  }
  
  @Override
  public void setValueAt(Object val, int row, int col) {}
  
  public boolean canSetValue(int rowIndex, int col, Object val)
  {
    return false;
  }
  
  public void beginLoading()
  {
    this.loading = true;
  }
  
  public void endLoading()
  {
    this.loading = false;
  }
  
  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
}
