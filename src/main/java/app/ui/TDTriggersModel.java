/*
 * Provides a read-only, ten-column Swing table model over a list of TriggerDef rows: an icon,
 * owner, name, table owner and table name, three text columns and two timestamps. The named column
 * constants are the indices shared by the static column model's build order, getColumnClass and
 * getCellValue. getValueAt hands the stored list to getCellValue, which checks the list and row
 * index and then reads one TriggerDef field per column.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TDTriggersModel extends RowListTableModel {
  /**
   * These indices must match the order in which the static block adds columns; reordering one
   * without the other shows data under the wrong header.
   */
  private static final int ICON_COLUMN = 0;
  private static final int OWNER_COLUMN = 1;
  private static final int NAME_COLUMN = 2;
  private static final int TABLE_OWNER_COLUMN = 3;
  private static final int TABLE_NAME_COLUMN = 4;
  private static final int WHEN_COLUMN = 5;
  private static final int EVENT_COLUMN = 6;
  private static final int TYPE_COLUMN = 7;
  private static final int CREATED_COLUMN = 8;
  private static final int LAST_ALTERED_COLUMN = 9;
  /**
   * Built once in the static block and shared by all instances.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnOwner", "Owner"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnName", "Name"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableOwner", "Table Owner"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableName", "Table Name"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableWhen", "When"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableEvent", "Event"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableType", "Type"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableCreated", "Created"));
    column.setPreferredWidth(120);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("TDTriggersModel.columnTableLastAltered", "Last Altered"));
    column.setPreferredWidth(120);
    columnModel.addColumn(column);
  }
  private ArrayList rows = null;
  private boolean selectionMode = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TRIGGERS");

  public TDTriggersModel(ArrayList list) {
    // The superclass gets a String array sized to the column count (ten) with every element null;
    // headers come from getColumnName.
    super(new String[columnModel.getColumnCount()], list);
    rows = list;
  }

  @Override
  public int getRowCount() {
    return rows == null ? 0 : rows.size();
  }

  @Override
  public Class getColumnClass(int i) {
    // Indices outside 0 to 9 fall through the switch and return null.
    Class retClass = null;
    switch (i) {
      case ICON_COLUMN:
        retClass = ImageIcon.class;
        break;
      case OWNER_COLUMN:
      case NAME_COLUMN:
      case TABLE_NAME_COLUMN:
      case TABLE_OWNER_COLUMN:
      case WHEN_COLUMN:
      case TYPE_COLUMN:
      case EVENT_COLUMN:
        retClass = String.class;
        break;
      case CREATED_COLUMN:
      case LAST_ALTERED_COLUMN:
        // Timestamp extends java.util.Date, so a JTable that looks up renderers by superclass uses
        // its Date renderer for the two time columns.
        retClass = Timestamp.class;
        break;
    }
    return retClass;
  }

  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    TableColumn column = columnModel.getColumn(i);
    return column == null ? null : (String) column.getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int colIndex) {
    return false;
  }

  public Object getCellValue(Object modelObject, int rowIndex, int colIndex) {
    // A null or non-List modelObject returns null, so getValueAt can pass a null rows field
    // straight through.
    if (modelObject == null || !(modelObject instanceof List)) {
      return null;
    }
    List _rows = (List) modelObject;

    if (rowIndex >= 0 && rowIndex < _rows.size()) {
      // Starts as null, so a valid row with an unknown column returns null.
      Object value = null;
      TriggerDef v = (TriggerDef) _rows.get(rowIndex);
      // Any exception while reading a field is swallowed and leaves value as it was, null unless
      // it had already been set.
      try {
        switch (colIndex) {
          case ICON_COLUMN:
            value = icon;
            break;
          case OWNER_COLUMN:
            value = v.getQualifier();
            break;
          case NAME_COLUMN:
            value = v.getName();
            break;
          case TABLE_OWNER_COLUMN:
            value = v.catalog;
            break;
          case TABLE_NAME_COLUMN:
            value = v.tableName;
            break;
          // The When, Event and Type columns read condition, body and eventType in that order.
          case WHEN_COLUMN:
            value = v.condition;
            break;
          case EVENT_COLUMN:
            value = v.body;
            break;
          case TYPE_COLUMN:
            value = v.eventType;
            break;
          case CREATED_COLUMN:
            value = v.createTime;
            break;
          case LAST_ALTERED_COLUMN:
            value = v.updateTime;
            break;
        }
      } catch (Exception ex) {
      }
      return value;
    } else {
      return null;
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int colIndex) {
    // No null check is needed here, because getCellValue returns null for a null list.
    return getCellValue(rows, rowIndex, colIndex);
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
