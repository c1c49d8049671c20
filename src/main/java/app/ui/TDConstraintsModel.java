/*
 * Read-only six-column table model with one ConstraintInfo per row. The columns are a fixed icon,
 * the name, a type label, the referenced schema and table from the constraint's storage, and its
 * comment under the check-condition header. getValueAt hands the list kept from construction to
 * cellValue, which checks the row bounds and then switches on the COL_ constants. The constants,
 * getColumnClass and the static block must agree on order and count, because getColumnCount and
 * getColumnName read the shared column model while the cell and class lookups use the constants.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of ConstraintInfo rows. Every instance shares one static column model.
 */
public class TDConstraintsModel extends RowListTableModel {
  /**
   * These indexes must match the order in which the static block adds the columns.
   */
  private static final int     COL_ICON         = 0;
  private static final int     COL_NAME         = 1;
  private static final int     COL_TYPE         = 2;
  private static final int     COL_REF_SCHEMA   = 3;
  private static final int     COL_REF_TABLE    = 4;
  private static final int     COL_CHECK        = 5;

  /**
   * Shared by all instances, so a change made to it through one table shows in every other.
   */
  private static final DefaultTableColumnModel columnModel;

  static {
    // Built once, when the class loads. The preferred widths add up to 795: 20 for the icon, 175
    // for the name, 100 each for type and the two reference columns, and 300 for the check
    // condition.
    columnModel = new DefaultTableColumnModel();

    TableColumn tableColumn = new TableColumn();
    tableColumn.setHeaderValue(" ");
    tableColumn.setPreferredWidth(20);
    columnModel.addColumn(tableColumn);

    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Messages.get("TDConstraintsModel.columnName", "Name"));
    tableColumn.setPreferredWidth(175);
    columnModel.addColumn(tableColumn);

    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Messages.get("TDConstraintsModel.columnType", "Type"));
    tableColumn.setPreferredWidth(100);
    columnModel.addColumn(tableColumn);

    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Messages.get("TDConstraintsModel.columnRefSchema", "Ref Schema"));
    tableColumn.setPreferredWidth(100);
    columnModel.addColumn(tableColumn);

    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Messages.get("TDConstraintsModel.columnRefTable", "Ref Table"));
    tableColumn.setPreferredWidth(100);
    columnModel.addColumn(tableColumn);

    tableColumn = new TableColumn();
    tableColumn.setHeaderValue(Messages.get("TDConstraintsModel.columnCheckCondition", "Check Condition"));
    tableColumn.setPreferredWidth(300);
    columnModel.addColumn(tableColumn);
  }

  /**
   * The constructor's list itself is kept, so getRowCount and getValueAt read it directly and
   * later changes to it appear in the table.
   */
  private ArrayList rows                = null;
  private boolean          locked                      = false;

  /**
   * Loaded once per instance and shared by column 0 of every row.
   */
  private ImageIcon        constraintIcon              = EditorResources.getIcon("TREE_CONN_CONSTRAINT");

  public TDConstraintsModel(ArrayList list) {
    // The superclass gets an array of nulls sized to the column count. Headers come from
    // getColumnName.
    super(new String[columnModel.getColumnCount()], list);
    this.rows = list;
  }

  /**
   * A null list shows as an empty table.
   */
  public int getRowCount() {
    return rows == null ? 0 : rows.size();
  }

  /**
   * Any other index returns null.
   */
  public Class getColumnClass(int iColumn) {
    Class colClass = null;
    // Only column 0 is an icon, and the five text columns share one case group.
    switch (iColumn) {
      case COL_ICON:
        colClass = ImageIcon.class;
        break;
      case COL_NAME:
      case COL_TYPE:
      case COL_REF_SCHEMA:
      case COL_REF_TABLE:
      case COL_CHECK:
        colClass = String.class;
        break;
    }

    return colClass;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int iColumn) {
    String colName;

    TableColumn tc = columnModel.getColumn(iColumn);

    colName = (tc == null) ? null : (String) tc.getHeaderValue();

    return colName;
  }

  public boolean isCellEditable(int iRow, int iColumn) {
    return false;
  }

  public Object cellValue(Object collection, int iRow, int iColumn) {
    // A non-List collection or an out-of-range row gives an empty cell.
    if (collection != null && collection instanceof List) {
      List constraintList = (List) collection;

      // For example, with three constraints, rows 0 to 2 are valid, and row 3 or -1 returns null
      // before any element is read.
      if (iRow < 0 || iRow >= constraintList.size()) {
        return null;
      }

      Object value = null;
      ConstraintInfo constraint = (ConstraintInfo) constraintList.get(iRow);

      // A null entry ends up here as a null cell. The cast above is outside the try, so a
      // non-ConstraintInfo entry still throws.
      try {
        // A column index that matches no case leaves value null.
        switch (iColumn) {
          case COL_ICON:
            value = constraintIcon;
            break;

          case COL_NAME:
            value = constraint._name;
            break;

          case COL_TYPE:
            // Codes 0 to 3 map to the four labels. Any other code shows "UNKNOWN".
            switch (constraint._type) {
              case ConstraintInfo.PRIMARY_KEY:
                value = "PRIMARY KEY";
                break;
              case ConstraintInfo.FOREIGN_KEY:
                value = "FOREIGN KEY";
                break;
              case ConstraintInfo.UNIQUE:
                value = "UNIQUE";
                break;
              case ConstraintInfo.CHECK:
                value = "CHECK";
                break;
              default:
                value = "UNKNOWN";
            }
            break;

          case COL_REF_SCHEMA:
            // Both reference columns stay empty when the constraint has no storage.
            value = constraint.storage == null ? null : constraint.storage._schema;
            break;

          case COL_REF_TABLE:
            value = constraint.storage == null ? null : constraint.storage._name;
            break;

          case COL_CHECK:
            value = constraint.comment;
            break;
        }
      }
      catch (Exception e) {
      }

      // The value is null when no column matched or when an exception was caught part-way through.
      return value;
    }
    return null;
  }

  @Override
  public Object getValueAt(int iRow, int iColumn) {
    // No null check is needed here, because cellValue itself returns null for a null list.
    return cellValue(rows, iRow, iColumn);
  }

  /**
   * Edits are dropped and trySetValue always refuses, which matches isCellEditable returning
   * false.
   */
  public void setValueAt(Object value, int iRow, int iColumn) {
  }

  public boolean trySetValue(int iRow, int iColumn, Object value) {
    return false;
  }

  public void lock() {
    locked = true;
  }

  public void unlock() {
    locked = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
