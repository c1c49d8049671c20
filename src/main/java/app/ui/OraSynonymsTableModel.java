/*
 * Table model for a read-only synonym list. Each row shows an icon, the owning schema, the synonym
 * name, the target object name and the creation time. The header text and column count come from
 * the static COLUMNS model. The row count and cell values read the list given to the constructor,
 * which is kept by reference, so later changes to that list show up on the next repaint.
 * getValueAt delegates to valueFor, which maps each column index to a SynonymInfo field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of SynonymInfo rows. All instances share one static column model.
 */
public class OraSynonymsTableModel extends RowListTableModel {
  /**
   * Shared and mutable: widths or order changed through one table affect every table using this
   * model.
   */
  private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
  /**
   * The same list the superclass receives, kept here so getRowCount and getValueAt read it
   * directly.
   */
  private ArrayList rows = null;
  private boolean loading = false;
  /**
   * Loaded once per model and returned for column 0 of every row.
   */
  private ImageIcon synonymIcon = EditorResources.getIcon("TREE_CONN_SYNONYM");

  static {
    // The icon column has a blank header and a narrow 20-pixel width, since it holds only the
    // icon.
    TableColumn icon = new TableColumn();
    icon.setHeaderValue(" ");
    icon.setPreferredWidth(20);
    COLUMNS.addColumn(icon);
    TableColumn schema = new TableColumn();
    schema.setHeaderValue(Messages.get("OraSynonymsModel.columnSchema", "Schema"));
    schema.setPreferredWidth(100);
    COLUMNS.addColumn(schema);
    TableColumn name = new TableColumn();
    name.setHeaderValue(Messages.get("OraSynonymsModel.columnName", "Name"));
    name.setPreferredWidth(175);
    COLUMNS.addColumn(name);
    TableColumn base = new TableColumn();
    base.setHeaderValue(Messages.get("OraSynonymsModel.columnBaseObject", "Base Object"));
    base.setPreferredWidth(150);
    COLUMNS.addColumn(base);
    TableColumn dc = new TableColumn();
    dc.setHeaderValue(Messages.get("OraSynonymsModel.columnCreated", "Created"));
    dc.setPreferredWidth(150);
    COLUMNS.addColumn(dc);
  }

  public OraSynonymsTableModel(ArrayList data) {
    // The array only sizes the superclass, and header names come from COLUMNS.
    super(new String[COLUMNS.getColumnCount()], data);
    this.rows = data;
  }

  @Override
  public int getRowCount() {
    // A null row list shows as an empty table.
    int rc = 0;
    if(this.rows != null) {
      rc = this.rows.size();
    }

    return rc;
  }

  @Override
  public Class getColumnClass(int col) {
    // Indexes follow the order the static block adds columns: icon, schema, name, base object,
    // created.
    if(col == 0) {
      return ImageIcon.class;
    } else if(col == 1) {
      return String.class;
    } else if(col == 2) {
      return String.class;
    } else if(col == 3) {
      return String.class;
    } else if(col == 4) {
      return Timestamp.class;
    } else if(col == 5) {
      return Timestamp.class;
    } else {
      return null;
    }
  }

  @Override
  public int getColumnCount() {
    // Always 5, the number of columns the static block adds.
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    return (String)COLUMNS.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * A null list or an out-of-range row gives null. Any other column index gives an empty string.
   * Rows must be SynonymInfo.
   */
  public Object valueFor(Object list, int row, int col) {
    ArrayList result = (ArrayList)list;
    // A negative row or a row at or past the list size returns null instead of throwing.
    if(result != null && row >= 0 && row < result.size()) {
      Object val = null;
      // Any element that is not a SynonymInfo throws ClassCastException here.
      SynonymInfo item = (SynonymInfo)result.get(row);
      if(col == 0) {
        // Every row shows the same icon, whatever the synonym's target.
        val = this.synonymIcon;
      } else if(col == 1) {
        val = item.owner;
      } else if(col == 2) {
        val = item.name;
      } else if(col == 3) {
        val = item.targetName;
      } else if(col == 4) {
        val = item.createTime;
      } else if(col == 5) {
        val = item.updateTime;
      } else {
        val = "";
      }

      return val;
    } else {
      return null;
    }
  }

  @Override
  public Object getValueAt(int row, int col) {
    // A null list gives null here before valueFor is reached.
    return this.rows != null?this.valueFor(this.rows, row, col):null;
  }

  /**
   * Edits are ignored, and every cell reports not editable.
   */
  @Override
  public void setValueAt(Object value, int row, int col) {
  }

  public boolean canSetValue(int row, int col, Object value) {
    // Always false, matching isCellEditable and the empty setValueAt.
    return false;
  }

  public void beginLoading() {
    this.loading = true;
  }

  public void endLoading() {
    this.loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    // Handing out the static model means every JTable that uses it shares the same TableColumn
    // objects.
    return COLUMNS;
  }
}
