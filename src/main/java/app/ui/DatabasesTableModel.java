/*
 * Read-only table model listing databases, with an icon column, a name column and a column that
 * marks which row equals the current database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DatabasesTableModel extends RowListTableModel {
    /**
     * Static, so every instance shares the same three columns, which are built once in the static
     * block below; column count and names come from here.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows105 = null;
    private boolean updating = false;
    private ImageIcon icon;
    private String currentDatabase = "";

    static {
       TableColumn imgColumn = new TableColumn();
       imgColumn.setHeaderValue(" ");
       imgColumn.setPreferredWidth(20);
       columnModel.addColumn(imgColumn);
       TableColumn nameColumn = new TableColumn();
       nameColumn.setHeaderValue(Messages.get("PGDatabasesModel.columnName", "Name"));
       nameColumn.setPreferredWidth(150);
       columnModel.addColumn(nameColumn);
       TableColumn enabledColumn = new TableColumn();
       enabledColumn.setHeaderValue(Messages.get("PGDatabasesModel.columnEnabled", "Enabled"));
       enabledColumn.setPreferredWidth(100);
       columnModel.addColumn(enabledColumn);
    }

    public DatabasesTableModel(ArrayList rows, String currentDatabase) {
       // The superclass receives only an empty header array sized to the column count; real names
       // come from the shared column model.
       super(new String[columnModel.getColumnCount()], rows);
       this.icon = EditorResources.getIcon("TREE_CONN_DATABASE");
       this.rows105 = rows;
       this.currentDatabase = currentDatabase;
    }

    public int getRowCount() {
       int result = 0;
       if(null != this.rows105) {
          result = this.rows105.size();
       }

       return result;
    }

    public Class getColumnClass(int col) {
       if(col == 0) {
          return ImageIcon.class;
       } else if(col == 1) {
          return String.class;
       } else {
          // Columns outside 0 to 2 report no class.
          return col == 2?String.class:null;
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

    /**
     * Returns null for a null list or a row out of range, and an empty string for a column past 2.
     */
    public Object getCell(Object source, int row, int col) {
       ArrayList al = (ArrayList)source;
       if(null != al && row >= 0 && row < al.size()) {
          DatabaseInfo databaseInfo = (DatabaseInfo)al.get(row);
          // Column 2 shows enabled only when the row's name equals currentDatabase; with
          // currentDatabase "sales", the row "sales" is enabled and "hr" is disabled.
          return col == 0?this.icon:(col == 1?databaseInfo._database:(col == 2?(this.currentDatabase.equals(databaseInfo._database)?SchemaStrings.enabled:SchemaStrings.disabled):""));
       } else {
          return null;
       }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
       return this.rows105 != null?this.getCell(this.rows105, rowIndex, columnIndex):null;
    }

    public void setValueAt(Object value, int row, int column) {
    }

    public boolean canSetValue(int row, int column, Object value) {
       return false;
    }

    /**
     * beginUpdate and endUpdate only set and clear the updating flag.
     */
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
