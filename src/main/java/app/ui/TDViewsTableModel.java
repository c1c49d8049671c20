/*
 * Feeds a read-only Swing table of ViewEntry rows, showing an icon, the view's name and qualifier,
 * and its creation and update times. Five columns are built once in a static column model, which
 * fixes getColumnCount and getColumnName for all instances. getValueAt passes the list kept from
 * the constructor to getCellValue. getCellValue range-checks the row, casts the element and reads
 * one field by column index.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TDViewsTableModel extends RowListTableModel {

  private static final int COL_ICON = 0;
  private static final int COL_NAME = 1;
  private static final int COL_OWNER = 2;
  private static final int COL_CREATED = 3;
  private static final int COL_MODIFIED = 4;

  /**
   * One static column model is shared by every instance. Headers are resolved once, at class load.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    // Column 0 takes the icon, with a single-space header and 20 pixels; columns 1 to 4 get 150
    // each.
    TableColumn col0 = new TableColumn();
    col0.setHeaderValue(" ");
    col0.setPreferredWidth(20);
    columnModel.addColumn(col0);

    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(Messages.get("TDViewsModel.columnName", "Name"));
    col1.setPreferredWidth(150);
    columnModel.addColumn(col1);

    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("TDViewsModel.columnOwner", "Owner"));
    col2.setPreferredWidth(150);
    columnModel.addColumn(col2);

    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("TDViewsModel.columnCreated", "Created"));
    col3.setPreferredWidth(150);
    columnModel.addColumn(col3);

    TableColumn col4 = new TableColumn();
    col4.setHeaderValue(Messages.get("TDViewsModel.columnModified", "Modified"));
    col4.setPreferredWidth(150);
    columnModel.addColumn(col4);
  }

  /**
   * The constructor's list itself, read on every call; null reads as zero rows.
   */
  private ArrayList views = null;

  /**
   * Set by pauseUpdates and cleared by resumeUpdates.
   */
  private boolean updatesPaused = false;

  /**
   * Loaded once per model and returned for every row's icon cell.
   */
  private ImageIcon viewIcon = EditorResources.getIcon("TREE_CONN_VIEWS");

  public TDViewsTableModel(ArrayList views) {
    // Passes an all-null name array sized to the column count. Names are served by getColumnName.
    super(new String[columnModel.getColumnCount()], views);
    // Kept by reference, so later changes the caller makes to the list show up in getRowCount and
    // getValueAt.
    this.views = views;
  }

  @Override
  public int getRowCount() {
    return (views == null) ? 0 : views.size();
  }

  /**
   * Columns outside 0..4 give null.
   */
  @Override
  public Class getColumnClass(int column) {
    Class cls = null;

    switch (column) {
      case COL_ICON: {
        cls = ImageIcon.class;
        break;
      }
      case COL_CREATED:
      case COL_MODIFIED: {
        // Timestamp extends Date, so JTable uses its default Date renderer for these two columns.
        cls = Timestamp.class;
        break;
      }
      case COL_NAME:
      case COL_OWNER: {
        cls = String.class;
        break;
      }
    }
    return cls;
  }

  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    TableColumn col = columnModel.getColumn(column);
    return (col == null) ? null : (String) col.getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * obj must be a List of ViewEntry. Rows out of range and unknown columns yield null.
   */
  public Object getCellValue(Object obj, int row, int column) {
    // A null or non-List argument skips the block and reaches the null return at the end.
    if ((obj != null) && (obj instanceof List)) {
      List views = (List) obj;
      // With 4 views, rows 0 to 3 are read; 4 or -1 returns null.
      if ((row < 0) || (row >= views.size())) {
        return null;
      }

      Object value = null;
      // A non-ViewEntry element throws ClassCastException.
      ViewEntry entry = (ViewEntry) views.get(row);

      // No try wraps the switch, so a null element throws NullPointerException from any case that
      // reads a field.
      switch (column) {
        case COL_ICON:
          value = viewIcon;
          break;
        case COL_NAME:
          value = entry.getName();
          break;
        case COL_OWNER:
          // Owner shows the entry's qualifier.
          value = entry.getQualifier();
          break;
        case COL_CREATED:
          // Returned as stored, to match the Timestamp column class.
          value = entry.createTime;
          break;
        case COL_MODIFIED:
          value = entry.updateTime;
          break;
      }

      return value;
    }

    return null;
  }

  @Override
  public Object getValueAt(int row, int column) {
    return this.getCellValue(views, row, column);
  }

  /**
   * Not implemented.
   */
  @Override
  public void setValueAt(Object obj, int row, int column) {
  }

  /**
   * Not implemented.
   */
  public boolean canSetValue(int row, int column, Object newValue) {
    return false;
  }

  public void pauseUpdates() {
    updatesPaused = true;
  }

  public void resumeUpdates() {
    updatesPaused = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    // Tables using this share the same TableColumn objects and widths.
    return columnModel;
  }

}
