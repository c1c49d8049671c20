/*
 * Read-only Swing table model that shows a list of process records in five columns: an icon, the
 * process id, host, IP address and login. Headers and preferred widths live in one static column
 * model built once when the class loads; getColumnModel, getColumnName and getColumnCount all read
 * from it. getValueAt passes the row list to valueAt, which casts each element and picks the field
 * for the requested column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IqProcessInfoTableModel extends RowListTableModel {
   /**
    * Static, so every instance shares the same column objects; changing a column here changes it
    * for every table built on this model.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
   private ArrayList rows = null;
   private boolean paused = false;
   private ImageIcon processIcon = EditorResources.getIcon("TREE_CONN_PROCESS");

   static {
      TableColumn column = new TableColumn();
      column.setHeaderValue(" ");
      column.setPreferredWidth(20);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQProcessInfoModel.columnProcessID", "Process ID"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQProcessInfoModel.columnHost", "Host"));
      column.setPreferredWidth(150);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQProcessInfoModel.columnIPAddress", "IP Address"));
      column.setPreferredWidth(200);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQProcessInfoModel.columnLogin", "Login"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);
   }

   public IqProcessInfoTableModel(ArrayList rows) {
      // The superclass only receives an array of five null names, sized from the column model; the
      // real headers come from getColumnName.
      super(new String[columnModel.getColumnCount()], rows);
      this.rows = rows;
   }

   @Override
   public int getRowCount() {
      int count = 0;
      // A null list gives zero rows instead of an exception.
      if (this.rows != null) {
         count = this.rows.size();
      }

      return count;
   }

   @Override
   public Class getColumnClass(int column) {
      // These classes follow valueAt: column 0 holds an ImageIcon so the table draws it as an
      // image, and column 1 an Integer so it is rendered as a number; any index past 4 returns
      // null.
      if (column == 0) {
         return ImageIcon.class;
      } else if (column == 1) {
         return Integer.class;
      } else if (column == 2) {
         return String.class;
      } else if (column == 3) {
         return String.class;
      } else {
         return column == 4 ? String.class : null;
      }
   }

   @Override
   public int getColumnCount() {
      return columnModel.getColumnCount();
   }

   @Override
   public String getColumnName(int column) {
      return (String)columnModel.getColumn(column).getHeaderValue();
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      return false;
   }

   /**
    * Elements must be RecordData or the cast throws. A null list or an out-of-range row yields
    * null.
    */
   public Object valueAt(Object data, int row, int column) {
      ArrayList list = (ArrayList)data;
      if (list != null && row >= 0 && row < list.size()) {
         RecordData session = (RecordData)list.get(row);
         if (column == 0) {
            return this.processIcon;
         } else if (column == 1) {
            Integer processId = null;

            // Any exception from the conversion leaves the cell null, so a process id that is not
            // a whole number, or one too large for an int such as "99999999999", shows as an empty
            // cell instead of failing the paint.
            try {
               processId = Integer.valueOf(session.processId);
            } catch (Exception e) {
               processId = null;
            }

            return processId;
         } else if (column == 2) {
            return session.host;
         } else if (column == 3) {
            return session.ipAddress;
         } else {
            return column == 4 ? session.login : "";
         }
      } else {
         return null;
      }
   }

   @Override
   public Object getValueAt(int row, int column) {
      return this.rows != null ? this.valueAt(this.rows, row, column) : null;
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
   }

   public boolean isEditable(int row, int column, Object value) {
      return false;
   }

   public void pause() {
      this.paused = true;
   }

   public void resume() {
      this.paused = false;
   }

   @Override
   public TableColumnModel getColumnModel() {
      return columnModel;
   }
}
