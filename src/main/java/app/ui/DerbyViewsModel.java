/*
 * Provides a read-only, four-column Swing table model over a list of view entries: an icon, the
 * view's schema, its name and a lock-type label. One static column model holds the headers and
 * widths for every instance, and getColumnCount and getColumnName read them back from it.
 * getValueAt passes the stored list to getCellValue, which casts the requested row to ViewEntry
 * and picks a field by column index.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DerbyViewsModel extends RowListTableModel {
  /**
   * Built once in the static block and shared by all instances; its column order (0 icon, 1 owner,
   * 2 name, 3 lock type) must stay in step with the indices tested in getColumnClass and
   * getCellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DerbyViewsModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DerbyViewsModel.columnName", "Name"));
    column.setPreferredWidth(175);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DerbyViewsModel.columnLockType", "Lock Type"));
    column.setPreferredWidth(120);
    columnModel.addColumn(column);
  }
  /**
   * The same list is also handed to the superclass; it may be null, and then getRowCount reports 0
   * and getValueAt returns null.
   */
  private ArrayList rows = null;
  private boolean selectionMode = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_VIEWS");

  public DerbyViewsModel(ArrayList rows) {
    // The superclass gets a String array sized to the column count (four) with every element null,
    // so the visible headers come from getColumnName and not from that array.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = rows;
  }

  @Override
  public int getRowCount() {
    int count = 0;
    if (rows != null) {
      count = rows.size();
    }
    return count;
  }

  @Override
  public Class getColumnClass(int i) {
    if (i == 0) {
      return ImageIcon.class;
    }
    if (i == 1) {
      return String.class;
    }
    if (i == 2) {
      return String.class;
    } else if (i == 3) {
      return String.class;
    } else {
      return null;
    }
  }

  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    return (String) columnModel.getColumn(i).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int colIndex) {
    return false;
  }

  /**
   * modelObject must be an ArrayList of ViewEntry objects; a null list or a row outside 0..size-1
   * returns null.
   */
  public Object getCellValue(Object modelObject, int rowIndex, int colIndex) {
    ArrayList _rows = (ArrayList) modelObject;

    if (_rows != null && rowIndex >= 0 && rowIndex < _rows.size()) {
      // This default stays in place for a valid row whose column is outside 0 to 3, so such a cell
      // shows empty text instead of null.
      Object value = "";
      ViewEntry v = (ViewEntry) _rows.get(rowIndex);
      if (colIndex == 0) {
        value = icon;
      } else if (colIndex == 1) {
        value = v._schema;
      } else if (colIndex == 2) {
        value = v._name;
      } else if (colIndex == 3) {
        // Only mode 1 (table-level) and 3 (row-level) have labels; every other value shows as
        // empty.
        if (v.mode == 1) {
          value = SchemaStrings.tableLevelLocking;
        } else if (v.mode == 3) {
          value = SchemaStrings.rowLevelLocking;
        } else {
          value = "";
        }
      }
      return value;
    } else {
      return null;
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int colIndex) {
    if (rows != null) {
      return getCellValue(rows, rowIndex, colIndex);
    } else {
      return null;
    }
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int colIndex) {
  }

  public boolean canEdit(int rowIndex, int colIndex, Object modelObject) {
    return false;
  }

  public void enableSelectionMode() {
    selectionMode = true;
  }

  public void disableSelectionMode() {
    selectionMode = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
