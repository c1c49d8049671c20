package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model over a list of TableInfo2 rows. The static block below fixes the column order,
 * and getColumnClass and getCellValue index columns by the same positions.
 */
public class TablesTableModel7 extends RowListTableModel {
  /**
   * Static, so every instance, and every table given getColumnModel(), shares one column model.
   * Changing it affects all of them.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  public TablesTableModel7(ArrayList paramArrayList) {
    // The array only sizes the superclass to the seven columns, and header names come from the
    // column model. The static block has already run here, because class initialization finishes
    // before any constructor.
    super(new String[columnModel.getColumnCount()], paramArrayList);
    this.rows = paramArrayList;
  }

  public int getRowCount() {
    int i = 0;
    if (this.rows != null) {
      i = this.rows.size();
    }
    return i;
  }

  /**
   * Index 0 is the icon column, 1 to 3 are text and 4 to 6 are timestamps. Any other index gives
   * null.
   */
  public Class getColumnClass(int paramInt) {
    if (paramInt == 0)
      return ImageIcon.class;
    if (paramInt == 1)
      return String.class;
    if (paramInt == 2)
      return String.class;
    if (paramInt == 3)
      return String.class;
    if (paramInt == 4)
      return Timestamp.class;
    if (paramInt == 5)
      return Timestamp.class;
    if (paramInt == 6) {
      return Timestamp.class;
    }
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int paramInt) {
    return ((String) columnModel.getColumn(paramInt).getHeaderValue());
  }

  public boolean isCellEditable(int paramInt1, int paramInt2) {
    return (false);
  }

  /**
   * A null list, or a row outside 0..size-1, gives null. A column index past 6 gives an empty
   * string.
   */
  public Object getCellValue(Object paramObject, int paramInt1,
      int paramInt2) {
    ArrayList localArrayList = (ArrayList) paramObject;
    if ((localArrayList == null) || (paramInt1 < 0)
        || (paramInt1 >= localArrayList.size())) {
      return null;
    }
    TableInfo2 table = (TableInfo2) localArrayList.get(paramInt1);
    if (paramInt2 == 0)
      return this.tableIcon;
    if (paramInt2 == 1)
      return table._name;
    if (paramInt2 == 2)
      return table.storageClause;
    if (paramInt2 == 3)
      return table.compression;
    if (paramInt2 == 4)
      return table.createTime;
    if (paramInt2 == 5)
      return table.updateTime;
    if (paramInt2 == 6) {
      return table.expiresAt;
    }
    return "";
  }

  public Object getValueAt(int paramInt1, int paramInt2) {
    Object localObject = null;
    if (this.rows != null)
      localObject = getCellValue(this.rows, paramInt1, paramInt2);
    return (localObject);
  }

  /**
   * Ignored, because every cell is read-only.
   */
  public void setValueAt(Object paramObject, int paramInt1, int paramInt2) {
  }

  public boolean isEditableAt(int paramInt1, int paramInt2,
      Object paramObject) {
    return (false);
  }

  public void startLoading() {
    this.loading = (true);
  }

  public void stopLoading() {
    this.loading = (!true);
  }

  public TableColumnModel getColumnModel() {
    return columnModel;
  }

  static {
    // Column 0 is a narrow icon column with a blank header. The order of the addColumn calls below
    // defines the column indices used throughout this class.
    TableColumn localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(" ");
    localTableColumn.setPreferredWidth(20);
    columnModel.addColumn(localTableColumn);

    localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(Messages.get("MyTablesModel.columnName",
        "Name"));
    localTableColumn.setPreferredWidth(150);
    columnModel.addColumn(localTableColumn);

    localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(Messages.get(
        "MyTablesModel.columnEngine", "Engine"));
    localTableColumn.setPreferredWidth(150);
    columnModel.addColumn(localTableColumn);

    localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(Messages.get(
        "MyTablesModel.columnCollation", "Collation"));
    localTableColumn.setPreferredWidth(150);
    columnModel.addColumn(localTableColumn);

    localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(Messages.get(
        "MyTablesModel.columnCreated", "Created"));
    localTableColumn.setPreferredWidth(150);
    columnModel.addColumn(localTableColumn);

    localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(Messages.get(
        "MyTablesModel.columnUpdated", "Updated"));
    localTableColumn.setPreferredWidth(150);
    columnModel.addColumn(localTableColumn);

    localTableColumn = new TableColumn();
    localTableColumn.setHeaderValue(Messages.get(
        "MyTablesModel.columnChecked", "Checked"));
    localTableColumn.setPreferredWidth(150);
    columnModel.addColumn(localTableColumn);
  }
}
