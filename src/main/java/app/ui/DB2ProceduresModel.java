/*
 * Read-only table model over a list of StoredProcedure rows, with ten columns from one shared
 * static column model. getValueAt sends every cell through valueAt, which reads one procedure
 * field per column index. Column 0 shows the same icon on every row. The list passed to the
 * constructor goes both to the base class and to rows295, and only rows295 is read for row counts
 * and cell values. Header text, column count and column classes all follow the index order set in
 * the static block.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Stored procedures table model
 */
public class DB2ProceduresModel extends RowListTableModel {
  /**
   * Static and shared by every instance. Headers are resolved once at class load, and the column
   * order here fixes the indexes used by getColumnClass and valueAt.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    TableColumn column;
    column = new TableColumn();
    // A single space leaves the 20-wide icon column with no visible title.
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnName", "Name"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnSpecificName", "Specific Name"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnOrigin", "Origin"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnLanguage", "Language"));
    column.setPreferredWidth(90);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnImplementation", "Implementation"));
    column.setPreferredWidth(300);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnCreated", "Created"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnValid", "Valid"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2ProceduresModel.columnDebug", "Debug Mode"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }

  /**
   * Same list the base class receives. getRowCount and getValueAt read this field, so a null list
   * gives zero rows and null cells.
   */
  private ArrayList rows295 = null;
  /**
   * Set by beginLoading and cleared by endLoading.
   */
  private boolean loading = false;
  /**
   * Loaded once per instance and returned for column 0 of every row.
   */
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");

  public DB2ProceduresModel(ArrayList list) {
    // The base receives an array of nulls sized to the column count. Visible names come from
    // getColumnName instead.
    super(new String[columnModel.getColumnCount()], list);
    this.rows295 = list;
  }

  @Override
  public int getRowCount() {
    int rowCount = 0;
    if (rows295 != null)
      rowCount = rows295.size();
    return rowCount;
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    Class retval = null;
    // Index 0 is the icon and 7 the creation Timestamp; the rest are strings. Any index outside
    // 0-9 yields null.
    if (columnIndex == 0)
      retval = ImageIcon.class;
    else if (columnIndex == 1)
      retval = String.class;
    else if (columnIndex == 2)
      retval = String.class;
    else if (columnIndex == 3)
      retval = String.class;
    else if (columnIndex == 4)
      retval = String.class;
    else if (columnIndex == 5)
      retval = String.class;
    else if (columnIndex == 6)
      retval = String.class;
    else if (columnIndex == 7)
      retval = Timestamp.class;
    else if (columnIndex == 8)
      retval = String.class;
    else if (columnIndex == 9)
      retval = String.class;
    return retval;
  }

  @Override
  public int getColumnCount() {
    // Ten, the number of columns added in the static block.
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    // An index outside 0-9 makes DefaultTableColumnModel.getColumn throw. The cast holds because
    // every header set above is a String.
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * Takes the list as a parameter instead of reading rows295, so it works on any list of
   * StoredProcedure; for example valueAt(list, 0, 2) returns the first procedure's _name.
   */
  public Object valueAt(Object row, int rowIndex, int columnIndex) {
    Object retval = null;
    ArrayList list = (ArrayList) row;
    // A null list or an out-of-range row returns null instead of throwing.
    if ((list == null) || (rowIndex < 0) || (rowIndex >= list.size())) {
      retval = null;
    }
    else {
      // Each element must be a StoredProcedure, or the cast throws ClassCastException.
      StoredProcedure pi = (StoredProcedure) list.get(rowIndex);
      // A valid row with an unknown column index yields an empty string, not null.
      retval = "";
      if (columnIndex == 0)
        retval = icon;
      else if (columnIndex == 1)
        retval = pi._schema;
      else if (columnIndex == 2)
        retval = pi._name;
      else if (columnIndex == 3)
        retval = pi.specificName;
      else if (columnIndex == 4)
        retval = pi.originDescription;
      else if (columnIndex == 5)
        retval = pi._language;
      else if (columnIndex == 6)
        retval = pi.implementation;
      else if (columnIndex == 7)
        retval = pi.createTime;
      else if (columnIndex == 8)
        retval = pi.validity;
      else if (columnIndex == 9)
        retval = pi.debugMode;
    }
    return retval;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object retval = null;
    // With no row list, every cell reads as null.
    if (rows295 != null)
      retval = valueAt(rows295, rowIndex, columnIndex);
    return retval;
  }

  /**
   * Writes are ignored, consistent with isCellEditable and canEdit always returning false.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  /**
   * Gives the same answer as isCellEditable, for callers that pass an extra context object.
   */
  public boolean canEdit(int rowIndex, int columnIndex, Object context) {
    return false;
  }

  public void beginLoading() {
    // Only flips the flag. No table event is fired, and no method here reads the flag.
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    // Returns the shared static model, so any change to it affects every instance of this class.
    return columnModel;
  }
}
