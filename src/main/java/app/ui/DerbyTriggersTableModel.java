/*
 * A read-only table model showing a list of trigger definitions, one row per TriggerDef, in nine
 * columns. A single static column model, built once in the static block, supplies the column
 * count, header names and preferred widths shared by every instance. getValueAt passes the stored
 * list into getCellValue, which bounds-checks the row and maps the column index either to the icon
 * or to a TriggerDef field. freeze and unfreeze only toggle a flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DerbyTriggersTableModel extends RowListTableModel {
  /**
   * Static and shared, so header or width changes made through getColumnModel affect every
   * instance.
   */
  private static final DefaultTableColumnModel columnModel;
  private ArrayList triggers;
  private boolean frozen;
  private ImageIcon triggerIcon;

  public DerbyTriggersTableModel(ArrayList triggers) {
    // The static block has already run when this executes, so columnModel is non-null and the
    // superclass receives an array of nine null names.
    super(new String[columnModel.getColumnCount()], triggers);
    this.triggers = null;
    this.frozen = false;
    this.triggerIcon = null;
    this.triggers = triggers;
    this.triggerIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");
  }

  /**
   * A null list counts as zero rows instead of throwing.
   */
  public int getRowCount() {
    int rowCount = 0;
    if (triggers != null) {
      rowCount = triggers.size();
    }
    return rowCount;
  }

  /**
   * Column 0 holds the icon and columns 1 to 8 hold strings. Any other index returns null.
   */
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return ImageIcon.class;
    } else if (columnIndex == 1) {
      return String.class;
    } else if (columnIndex == 2) {
      return String.class;
    } else if (columnIndex == 3) {
      return String.class;
    } else if (columnIndex == 4) {
      return String.class;
    } else if (columnIndex == 5) {
      return String.class;
    } else if (columnIndex == 6) {
      return String.class;
    } else if (columnIndex == 7) {
      return String.class;
    } else if (columnIndex == 8) {
      return String.class;
    }
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object getCellValue(Object rowObject, int rowIndex, int columnIndex) {
    // A row object that is not a list throws ClassCastException here. A null list, or a negative
    // or out-of-range row, gives null. A valid row with a column past 8 gives an empty string; for
    // example, row 0 with column 2 returns that trigger's _name.
    final ArrayList rows = (ArrayList) rowObject;
    if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {
      final TriggerDef tr = (TriggerDef) rows.get(rowIndex);
      if (columnIndex == 0) {
        return triggerIcon;
      } else if (columnIndex == 1) {
        return tr._schema;
      } else if (columnIndex == 2) {
        return tr._name;
      } else if (columnIndex == 3) {
        return tr.catalog;
      } else if (columnIndex == 4) {
        return tr.tableName;
      } else if (columnIndex == 5) {
        return tr.eventType;
      } else if (columnIndex == 6) {
        return tr.body;
      } else if (columnIndex == 7) {
        return tr.enabled;
      } else if (columnIndex == 8) {
        return tr.status;
      }
      return "";
    }
    return null;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    if (triggers != null) {
      return getCellValue(triggers, rowIndex, columnIndex);
    }
    return null;
  }

  /**
   * Writes are ignored, which is consistent with isCellEditable and acceptValue returning false.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  public boolean acceptValue(int rowIndex, int columnIndex, Object UserValueAt) {
    return false;
  }

  public void freeze() {
    frozen = true;
  }

  public void unfreeze() {
    frozen = false;
  }

  public TableColumnModel getColumnModel() {
    return columnModel;
  }

  static {
    // Columns are added in display order and must line up with the indices in getColumnClass and
    // getCellValue. Headers come from Messages with English fallbacks, and column 0 has a blank
    // header and width 20 for the icon.
    columnModel = new DefaultTableColumnModel();
    TableColumn c = null;
    c = new TableColumn();
    c.setHeaderValue(" ");
    c.setPreferredWidth(20);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnSchema",
        "Schema"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnName", "Name"));
    c.setPreferredWidth(225);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnTableSchema",
        "Table Schema"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnTableName",
        "Table Name"));
    c.setPreferredWidth(125);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnType", "Type"));
    c.setPreferredWidth(130);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnEvent", "Event"));
    c.setPreferredWidth(160);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnEnabled",
        "Enabled"));
    c.setPreferredWidth(70);
    columnModel.addColumn(c);
    c = new TableColumn();
    c.setHeaderValue(Messages.get("DerbyTriggersModel.columnStatus",
        "Status"));
    c.setPreferredWidth(70);
    columnModel.addColumn(c);
  }
}
