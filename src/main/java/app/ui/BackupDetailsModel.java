/*
 * Presents a list of BackupSetInfo entries as a read-only five-column Swing table: a shared icon,
 * then each backup set's name, expiration date, size and type text. One static column model, built
 * once in the static initializer, supplies the headers, widths and column count to every instance.
 * getValueAt routes each cell through getCellValue against the list given to the constructor. No
 * cell can be edited or validated, and setValueAt discards its input.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BackupDetailsModel extends RowListTableModel {

  /**
   * Shared by all instances; its column order fixes the indexes used by getColumnClass and
   * getCellValue, so adding or moving a column here means changing both.
   */
  private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

  private ArrayList backups = null;
  private boolean busy = false;
  private ImageIcon icon;

  public BackupDetailsModel(ArrayList backups) {
    // The static initializer has already run when this executes, so the array has five slots, one
    // per column.
    super(new String[COLUMN_MODEL.getColumnCount()], backups);
    icon = EditorResources.getIcon("TREE_CONN_BACKUP");
    this.backups = backups;
  }

  static {
    TableColumn tc;
    tc = new TableColumn();
    // Column 0 has a blank header and a narrow width because it only shows the icon.
    tc.setHeaderValue(" ");
    tc.setPreferredWidth(20);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSBackupDetailsModel.columnName", "Name"));
    tc.setPreferredWidth(200);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSBackupDetailsModel.columnServer", "Server"));
    tc.setPreferredWidth(100);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSBackupDetailsModel.columnDatabase", "Database"));
    tc.setPreferredWidth(200);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("MSBackupDetailsModel.columnType", "Type"));
    tc.setPreferredWidth(100);
    COLUMN_MODEL.addColumn(tc);
  }

  public boolean isValidCell(int rowIndex, int columnIndex, Object newValue) {
    return false;
  }

  public void markBusy() {
    busy = true;
  }

  public void clearBusy() {
    busy = false;
  }

  @Override
  public int getRowCount() {
    int rows = 0;
    if (backups != null) {
      rows = backups.size();
    }
    return rows;
  }

  @Override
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
    } else {
      return null;
    }
  }

  @Override
  public int getColumnCount() {
    return COLUMN_MODEL.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    return (String) COLUMN_MODEL.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int col) {
    return false;
  }

  /**
   * Takes the list as a parameter, so it can read any list of BackupSetInfo. A null list or a row
   * outside 0..size-1 gives null, and a column past 4 gives an empty string. For row 2, column 1,
   * the result is the backupName of the third element.
   */
  public Object getCellValue(Object data, int rowIndex, int columnIndex) {
    ArrayList backups = (ArrayList) data;
    if (backups == null || rowIndex < 0 || rowIndex >= backups.size()) {
      return null;
    }

    BackupSetInfo backupSetInfo = (BackupSetInfo) backups.get(rowIndex);
    // Column 0 returns the same icon object for every row, loaded once in the constructor.
    if (columnIndex == 0) {
      return icon;
    } else if (columnIndex == 1) {
      return backupSetInfo.backupName;
    } else if (columnIndex == 2) {
      return backupSetInfo.expirationDate;
    } else if (columnIndex == 3) {
      return backupSetInfo.backupSize;
    } else if (columnIndex == 4) {
      return backupSetInfo.getTypeString();
    } else {
      return "";
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (backups != null) {
      return getCellValue(backups, rowIndex, columnIndex);
    }
    return null;
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  @Override
  public TableColumnModel getColumnModel() {
    return COLUMN_MODEL;
  }

}
