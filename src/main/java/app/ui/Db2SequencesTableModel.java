/*
 * Presents a list of SequenceObject rows as a read-only nine-column table: an icon, the schema,
 * the name, a derived sort order, four numeric values parsed into BigInteger, and the creation
 * time. Header text and widths come from one static column model that is built once.
 * getColumnCount and getColumnName read that model, and getColumnClass matches the same nine
 * indices. getValueAt hands the stored list to cellValue, which does the per-cell conversion.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2SequencesTableModel extends RowListTableModel {
  /**
   * Static, so one column model serves every instance; its column order must stay in step with the
   * indices used in getColumnClass and cellValue.
   */
  private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  static {
    TableColumn col = new TableColumn();

    // The first column has a blank header and a narrow width because it holds only the icon.
    col.setHeaderValue(" "); // NOI18N
    col.setPreferredWidth(20);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnSchema","Schema")); // NOI18N
    col.setPreferredWidth(100);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnName","Name")); // NOI18N
    col.setPreferredWidth(175);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnOrder","Order")); // NOI18N
    col.setPreferredWidth(75);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnInitial","Initial")); // NOI18N
    col.setPreferredWidth(60);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnInterval","Interval")); // NOI18N
    col.setPreferredWidth(60);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnMin","Min")); // NOI18N
    col.setPreferredWidth(140);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnMax","Max")); // NOI18N
    col.setPreferredWidth(140);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2SequencesModel.columnCreated","Created")); // NOI18N
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
  }
  private ArrayList rows133 = null;
  private boolean loading = false;
  private ImageIcon treeConnectorIcon =
    EditorResources.getIcon("TREE_CONN_SEQUENCES"); // NOI18N

  public Db2SequencesTableModel(ArrayList _rows133) {
    // The superclass receives the row list and a String array sized to the column count, with
    // every element null.
    super(new String[columnModel.getColumnCount()], _rows133);
    rows133 = _rows133;
  }
  public int getRowCount() {
    int cnt = 0;

    // A null row list is treated as an empty table.
    if (rows133 != null) {
      cnt = rows133.size();
    }
    return cnt;
  }
  /**
   * Maps each of the nine column indices to its cell class; any other index yields null.
   */
  public Class getColumnClass(int col) {
    if (col == 0) {
      return ImageIcon.class;
    } else if (col == 1) {
      return String.class;
    } else if (col == 2) {
      return String.class;
    } else if (col == 3) {
      return String.class;
    } else if (col == 4) {
      return BigInteger.class;
    } else if (col == 5) {
      return BigInteger.class;
    } else if (col == 6) {
      return BigInteger.class;
    } else if (col == 7) {
      return BigInteger.class;
    } else if (col == 8) {
      return Timestamp.class;
    } else {
      return null;
    }
  }
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }
  public String getColumnName(int col) {
    String colName =
      (String)columnModel.getColumn(col).getHeaderValue();
    return colName;
  }
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Object cellValue(Object list, int row, int col) {
    ArrayList rows = (ArrayList)list;
    // A null list, or a row outside the list, gives null rather than an exception; an unknown
    // column on a valid row gives an empty string.
    if (rows != null && row >= 0 && row < rows.size()) {
      // Each row must be a SequenceObject; for columns 4 to 7, its maxValue, minValue, increment
      // and startValue strings are parsed with new BigInteger, so they must hold decimal integers
      // or the parse throws.
      SequenceObject obj = (SequenceObject)rows.get(row);
      if (col == 0) {
        return treeConnectorIcon;
      } else if (col == 1) {
        return obj._schema;
      } else if (col == 2) {
        return obj._name;
      } else if (col == 3) {
        // The order comes from the sign of the minimum value: a minValue of -9999 gives
        // SchemaStrings.desc, while 1 or a null minValue gives SchemaStrings.asc.
        if (obj.minValue != null &&
          obj.minValue.startsWith("-")) { // NOI18N
          return SchemaStrings.desc;
        }
        return SchemaStrings.asc;
      } else if (col == 4) {
        // Big Integer Cast.
        return new BigInteger(obj.maxValue);
      } else if (col == 5) {
        // Big Integer Cast.
        return new BigInteger(obj.minValue);
      } else if (col == 6) {
        // Big Integer Cast.
        return new BigInteger(obj.increment);
      } else if (col == 7) {
        // Big Integer Cast.
        return new BigInteger(obj.startValue);
      } else if (col == 8) {
        return obj.createTime;
      } else {
        return ""; // NOI18N
      }
    } else {
      return null;
    }
  }

  public Object getValueAt(int row, int col) {
    if (rows133 != null) {

      return cellValue(rows133, row, col);
    }// end if
    return null;
  }
  /**
   * Edits are ignored, in line with isCellEditable and canSetValue both returning false.
   */
  public void setValueAt(Object _value, int _row, int _col) {
  }
  public boolean canSetValue(int row, int col, Object value) {
    return false;
  }

  public void beginLoading() {
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  /**
   * Returns the shared static column model, not a per-instance one.
   */
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
