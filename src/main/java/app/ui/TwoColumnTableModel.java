/*
 * Read-only table model with two string columns, whose headers come from the first two header
 * entries.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TwoColumnTableModel extends RowListTableModel {


  public TwoColumnTableModel(String[] headers, ArrayList rows) {
    super(headers, rows);

    // headers needs at least two elements; otherwise indexing it throws
    // ArrayIndexOutOfBoundsException. Extra entries are ignored.
    TableColumn column0 = new TableColumn();
    column0.setHeaderValue(headers[0]);
    column0.setPreferredWidth(175);
    columns.addColumn(column0);

    {
      TableColumn column = new TableColumn();
      column.setHeaderValue(headers[1]);
      column.setPreferredWidth(175);
      columns.addColumn(column);
    }

  }


  @Override
  public Class getColumnClass(int columnIndex) {
    // Both columns report String, so any column index yields String.
    if (columnIndex == 0)
      return String.class;

    return String.class;
  }

  @Override
  public int getColumnCount() {
    // The count comes from the column model, which holds the two columns added in the constructor.
    return columns.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    return (String) columns.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    // Cells can never be edited, and acceptEdit also refuses every edit.
    return false;
  }

  public boolean acceptEdit(int row, int column, Object object) {
    return false;
  }


  @Override
  public TableColumnModel getColumnModel() {
    return columns;
  }

  private DefaultTableColumnModel columns = new DefaultTableColumnModel();

}
