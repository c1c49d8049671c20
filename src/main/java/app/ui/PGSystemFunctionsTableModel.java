/*
 * Presents a list of FunctionDefinition rows to a Swing table as five read-only cells per row. A
 * static block builds one DefaultTableColumnModel at class load. getColumnCount, getColumnName and
 * getColumnModel all read it, and the constructor sizes the superclass's names array from it.
 * getValueAt forwards the stored list to valueAt, which checks the row range, casts the element
 * and picks a value by column index. The loading flag is only written by startLoading and
 * stopLoading.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model over a list of FunctionDefinition rows. Its five columns are shared by every
 * instance through one static column model.
 */
public class PGSystemFunctionsTableModel extends RowListTableModel
{
  private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
  /**
   * Same list handed to the superclass; getRowCount and getValueAt use only this field, so a null
   * list means zero rows and null cells.
   */
  private ArrayList rowList = null;
  private boolean loading = false;
  /**
   * Created once per instance at field initialisation and returned unchanged for column 0 of every
   * row.
   */
  private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  static {
    // Column order here sets the header order; each header is looked up through Messages.get once,
    // with the English text as fallback.
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGSystemFunctionsModel.columnName", "Name"));
    column.setPreferredWidth(225);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGSystemFunctionsModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGSystemFunctionsModel.columnType", "Type"));
    column.setPreferredWidth(90);
    COLUMNS.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGSystemFunctionsModel.columnCreatedDate", "Created Date"));
    column.setPreferredWidth(110);
    COLUMNS.addColumn(column);
  }

  public PGSystemFunctionsTableModel(ArrayList rows)
  {
    // The names array passed up is all nulls; headers come from COLUMNS through getColumnName.
    super(new String[COLUMNS.getColumnCount()], rows);
    this.rowList = rows;
  }

  @Override
  public int getRowCount()
  {
    int count = 0;
    if (this.rowList != null)
      count = this.rowList.size();
    return count;
  }

  @Override
  public Class getColumnClass(int column)
  {
    // Index 0 is the icon and 1 to 4 are strings, matching the five values valueAt can return; any
    // other index gives null.
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    if (column == 2)
      return String.class;
    if (column == 3)
      return String.class;
    if (column == 4)
      return String.class;
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    // The cast holds because every header stored in the static block is a String.
    return (String)COLUMNS.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  /**
   * Returns null for a row outside the list and "" for an unknown column. Column 1 shows the
   * schema, or "postgres" when the schema is null or empty. Column 2 shows the name, column 3 is
   * always SchemaStrings.user and column 4 is always empty.
   */
  public Object valueAt(Object component, int row, int column) {
    ArrayList list = (ArrayList)component;
    if ((list != null) && (row >= 0) && (row < list.size())) {
      // Every list element must be a FunctionDefinition; anything else fails this cast.
      FunctionDefinition funTable = (FunctionDefinition)list.get(row);
      if (column == 0) {
        return this.tableIcon;
      }if (column == 1) {
        if ((funTable._schema == null) || (funTable._schema.length() == 0)) {
          return "postgres";
        }

        return funTable._schema;
      }if (column == 2) {
        return funTable._name;
      }if (column == 3) {
        return SchemaStrings.user;
      }if (column == 4) {
        return "";
      }

      return "";
    }

    return null;
  }

  @Override
  public Object getValueAt(int row, int column) {
    // A null list short-circuits to null before valueAt, which would also return null for it.
    if (this.rowList != null)
      return valueAt(this.rowList, row, column);
    return null;
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
  }

  /**
   * Always refuses a value, in line with isCellEditable and the empty setValueAt.
   */
  public boolean isEditable(int row, int column, Object name) {
    return false;
  }

  public void startLoading() {
    this.loading = true;
  }

  public void stopLoading() {
    this.loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return COLUMNS;
  }
}
