/*
 * Read-only Swing table model listing stored functions, one StoredProcedure per row, in four
 * columns: icon, owner, name and parameters. A static column model built once at class load
 * supplies headers, widths and the column count to every instance, and getValueAt passes the row
 * list to cellValue to pick the field for each cell.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PgFunctionsTableModel extends RowListTableModel {
  /**
   * One column model serves every instance; its four columns must stay in step with getColumnClass
   * and cellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    TableColumn col = new TableColumn();
    col.setHeaderValue(" "); // $NON-NLS-1$
    col.setPreferredWidth(20);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("PGFunctionsModel.columnOwner", "Owner")); //$NON-NLS-1$
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("PGFunctionsModel.columnName", "Name")); //$NON-NLS-1$
    col.setPreferredWidth(150);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("PGFunctionsModel.columnParameters", "Parameters")); //$NON-NLS-1$
    col.setPreferredWidth(400);
    columnModel.addColumn(col);
  }

  private ArrayList rowList = null;
  private boolean loading = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_UDFS"); //$NON-NLS-1$

  public PgFunctionsTableModel(ArrayList rows) {
    // Only the array length (four) matters here; headers come from the static column model through
    // getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    this.rowList = rows;
  }

  public int getRowCount() {
    int rc = 0;
    if (rowList != null)
      rc = rowList.size();
    return rc;
  }

  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return ImageIcon.class;
    }
    else if (columnIndex == 1) {
      return String.class;
    }
    else if (columnIndex == 2) {
      return String.class;
    }
    else if (columnIndex == 3) {
      return String.class;
    }

    // Indexes 0 to 3 are known; anything else gives null.
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  /**
   * Cells are never editable, setValueAt does nothing and isValueAccepted refuses every value.
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object cellValue(Object o, int row, int col) {
    ArrayList rows = (ArrayList) o;

    // A null list or a row outside 0 to size minus one gives null; an unknown column on a valid
    // row gives an empty string.
    if (rows != null && row >= 0 && row < rows.size()) {
      StoredProcedure proc = (StoredProcedure) rows.get(row);
      if (col == 0) {
        return icon;
      }
      else if (col == 1) {
        // A null or empty schema is shown as postgres, so the owner cell is never null or empty.
        return (proc._schema == null || proc._schema.length() == 0)
            ? "postgres"
            : proc._schema;
      }
      else if (col == 2) {
        return proc._name;
      }
      else if (col == 3) {
        // Parameters are wrapped in parentheses, so integer, text becomes (integer, text); a null
        // value becomes (null) through string concatenation.
        return "(" + proc.parameters + ")";
      }
      else {
        return ""; //$NON-NLS-1$
      }
    }
    else {
      return null;
    }
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    if (rowList != null)
      return cellValue(rowList, rowIndex, columnIndex);
    else
      return null;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  public boolean isValueAccepted(int rowIndex, int columnIndex, Object aValue) {
    return false;
  }

  //==================================================
  // ------- batch loading ------------
  //==================================================
  public void beginLoading() {
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  public TableColumnModel getColumnModel() {
    return columnModel;
  }

}
