/*
 * Supplies a read-only, two-column Swing table model for a list of RoleItem objects, showing a
 * fixed roles icon beside each role's name. The static block builds one DefaultTableColumnModel
 * that every instance shares. getColumnCount, getColumnName and getColumnModel all read from it,
 * so headers and widths are kept in one place. getValueAt forwards to getCell with the list kept
 * from the constructor; getCell bounds-checks the row and picks the value by column index.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InfRolesTableModel extends RowListTableModel {
    /**
     * Built once in the static block below. Index 0 is the icon column and index 1 the name
     * column, matching getColumnClass and getCell.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows103 = null;
    private boolean updating = false;
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_ROLES");

    static {
       TableColumn imgColumn = new TableColumn();
       imgColumn.setHeaderValue(" ");
       imgColumn.setPreferredWidth(20);
       columnModel.addColumn(imgColumn);
       TableColumn nameColumn = new TableColumn();
       nameColumn.setHeaderValue(Messages.get("InfRolesModel.columnName", "Name"));
       nameColumn.setPreferredWidth(225);
       columnModel.addColumn(nameColumn);
    }

    public InfRolesTableModel(ArrayList rows) {
       // Only the array's length matters here: it tells the superclass there are two columns,
       // while the visible names come from the shared column model.
       super(new String[columnModel.getColumnCount()], rows);
       this.rows103 = rows;
    }

    public int getRowCount() {
       int result = 0;
       if(null != this.rows103) {
          result = this.rows103.size();
       }

       return result;
    }

    public Class getColumnClass(int col) {
       if(col == 0) {
          return ImageIcon.class;
       } else {
          // Index 1 is the name; any index from 2 up gets null.
          return col == 1?String.class:null;
       }
    }

    public int getColumnCount() {
       return columnModel.getColumnCount();
    }

    public String getColumnName(int column) {
       return (String)columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int row, int col) {
       return false;
    }

    public Object getCell(Object source, int row, int col) {
       ArrayList al = (ArrayList)source;
       // A row past the end, such as row 2 of a two-element list, returns null instead of
       // throwing.
       if(null != al && row >= 0 && row < al.size()) {
          RoleItem groupInfo = (RoleItem)al.get(row);
          // Every row shows the same icon, and a valid row with a column past 1 gives an empty
          // string.
          return col == 0?this.icon:(col == 1?groupInfo.name:"");
       } else {
          return null;
       }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
       return this.rows103 != null?this.getCell(this.rows103, rowIndex, columnIndex):null;
    }

    public void setValueAt(Object value, int row, int column) {
    }

    public boolean canSetValue(int row, int column, Object value) {
       return false;
    }

    public void beginUpdate() {
       this.updating = true;
    }

    public void endUpdate() {
       this.updating = false;
    }

    public TableColumnModel getColumnModel() {
       return columnModel;
    }
}
