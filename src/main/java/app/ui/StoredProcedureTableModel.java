/*
 * Read-only five-column table model over a list of TableInfo2 rows. One static column model
 * supplies the headers and widths for every instance. Each row shows a fixed icon, the name, the
 * schema, a fixed type string and an empty creation date. Edits are refused, and beginLoading and
 * endLoading only toggle a flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StoredProcedureTableModel extends RowListTableModel {

  /**
   * Shared by all instances, so header text is looked up once, when the class loads.
   */
  private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
  private ArrayList rows168 = null;
  private boolean loading = false;
  private ImageIcon treeConnIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  static {
    TableColumn c0 = new TableColumn();
    c0.setHeaderValue(" ");
    c0.setPreferredWidth(20);
    COLUMNS.addColumn(c0);

    TableColumn c1 = new TableColumn();
    c1.setHeaderValue(Messages.get("SybaseExtStoredProceduresModel.columnName", "Name"));
    c1.setPreferredWidth(175);
    COLUMNS.addColumn(c1);

    TableColumn c2 = new TableColumn();
    c2.setHeaderValue(Messages.get("SybaseExtStoredProceduresModel.columnOwner", "Owner"));
    c2.setPreferredWidth(100);
    COLUMNS.addColumn(c2);

    TableColumn c3 = new TableColumn();
    c3.setHeaderValue(Messages.get("SybaseExtStoredProceduresModel.columnType", "Type"));
    c3.setPreferredWidth(90);
    COLUMNS.addColumn(c3);

    TableColumn c4 = new TableColumn();
    c4.setHeaderValue(Messages.get("SybaseExtStoredProceduresModel.columnCreated", "Created"));
    c4.setPreferredWidth(150);
    COLUMNS.addColumn(c4);
  }

  public StoredProcedureTableModel(ArrayList rows16) {
    // The superclass receives a name array of the right length holding five nulls, while this
    // class answers column names from COLUMNS itself.
    super(new String[COLUMNS.getColumnCount()], rows16);
    rows168 = rows16;
  }

  /**
   * A null list counts as zero rows.
   */
  public int getRowCount() {
    int result = 0;
    if (rows168 != null) {
      result = rows168.size();
    }
    return result;
  }

  /**
   * Declaring column 0 as ImageIcon lets a JTable draw it with its default icon renderer. Columns
   * 1 to 4 are text, and any other index gives null.
   */
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) return ImageIcon.class;
    if (columnIndex == 1) return String.class;
    if (columnIndex == 2) return String.class;
    if (columnIndex == 3) return String.class;
    if (columnIndex == 4) return String.class;
    return null;
  }

  public int getColumnCount() {
    return COLUMNS.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * A null list or an out-of-range row gives null, and each row must be a TableInfo2. Column 3
   * always shows the same user type string and column 4 an empty date, so only name and schema
   * differ between rows.
   */
  public Object getCellValue(Object rows, int row, int col) {
    Object result = null;
    ArrayList list = (ArrayList) rows;
    if ((list != null) && (row >= 0 && row < list.size())) {
      TableInfo2 tids = (TableInfo2) list.get(row);
      if (col == 0) {
        result = treeConnIcon;
      } else if (col == 1) {
        result = tids._name;
      } else if (col == 2) {
        result = tids._schema;
      } else if (col == 3) {
        String type = SchemaStrings.user;
        result = type;
      } else if (col == 4) {
        String dateStr = "";
        result = dateStr;
      } else {
        result = "";
      }
    }
    return result;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    Object result = null;
    if (rows168 != null) {
      result = getCellValue(rows168, rowIndex, columnIndex);
    }
    return result;
  }

  /**
   * Writes are dropped, in line with isCellEditable and acceptsValue both answering false.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  public boolean acceptsValue(int rowIndex, int columnIndex, Object aValue) {
    return false;
  }

  public void beginLoading() {
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  public TableColumnModel getColumnModel()
  {
    return COLUMNS;
  }

}
