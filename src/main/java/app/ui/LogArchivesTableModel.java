/*
 * Read-only Swing table model that shows a list of MessageInfo records as log archive rows: icon,
 * archive number, date and log file size. The columns live in one static column model built by a
 * static block at class load and shared by every instance. Column count, names and the column
 * model all come from it. getValueAt hands the stored list to valueAt, which maps each column to a
 * MessageInfo field.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LogArchivesTableModel extends RowListTableModel
{
 /**
  * Static, so every instance shares these four columns and their header texts.
  */
 private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
 private boolean loading = false;
 private ImageIcon rowIcon = EditorResources.getIcon("TREE_CONN_SQLSERVERLOGARCHIVE");

 private ArrayList archives = null;

 static
 {
   TableColumn col = new TableColumn();
   col.setHeaderValue(" ");
   col.setPreferredWidth(20);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSSQLServerLogsModel.columnArchiveNum", "Archive #"));
   col.setPreferredWidth(150);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSSQLServerLogsModel.columnDate", "Date"));
   col.setPreferredWidth(150);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSSQLServerLogsModel.columnLogFileSize", "Log File size (Bytes)"));
   col.setPreferredWidth(150);
   columnModel.addColumn(col);
 }

 public LogArchivesTableModel(ArrayList archives)
 {
   // The superclass gets an array of four null names and the same list; this class keeps its own
   // reference for rows and values.
   super(new String[ columnModel.getColumnCount() ], archives);
   this.archives = archives;
 }

 @Override
 public int getRowCount()
 {
   // A null list reports 0 rows instead of throwing.
   int num = 0;
   if (this.archives != null)
     num = this.archives.size();

   return num;
 }

 @Override
 public Class getColumnClass(int columnIndex)
 {
   if (columnIndex == 0)
     return ImageIcon.class;
   if (columnIndex == 1)
     return String.class;
   if (columnIndex == 2)
     return String.class;
   if (columnIndex == 3) {
     return Integer.class;
   }

   // Indices outside 0..3 have no declared class.
   return null;
 }

 @Override
 public int getColumnCount()
 {
   return columnModel.getColumnCount();
 }

 @Override
 public String getColumnName(int colIndex)
 {
   TableColumn col = columnModel.getColumn(colIndex);
   return (String)col.getHeaderValue();
 }

 @Override
 public boolean isCellEditable(int rowIndex, int colIndex)
 {
   return false;
 }

 public Object valueAt(Object data, int rowIndex, int colIndex) {
   ArrayList dbobjects = (ArrayList)data;
 
   // A null list or an out-of-range row gives null rather than an exception.
   if ((dbobjects == null) || (rowIndex < 0) || (rowIndex >= dbobjects.size()))
   {
     return null;
   }
   MessageInfo obj = (MessageInfo)dbobjects.get(rowIndex);

   Object value = null;

   if (colIndex == 0)
     value = this.rowIcon;
   else if (colIndex == 1) {
     // errorCode becomes the label, e.g. 3 gives "Archive # 3" with the default pattern;
     // objectName fills the date column.
     value = Messages.getFormatted("MSSQLServerLogsModel.stringArchive", "Archive # {0}",
       Integer.valueOf(obj.errorCode));
   }
   else if (colIndex == 2) {
     value = obj.objectName;
   }
   else if (colIndex == 3)
   {
     value = null;
     try {
       // Any exception from the conversion is swallowed, leaving the size cell null.
       value = Integer.valueOf(obj.objectType); } catch (Exception exc) {
     }
   }
   else {
     // Columns past 3 show an empty string.
     value = "";
   }

   return value;
 }

 @Override
 public Object getValueAt(int rowIndex, int colIndex)
 {
   if (this.archives != null) {
     return valueAt(this.archives, rowIndex, colIndex);
   }

   return null;
 }

 /**
  * Edits are ignored; with isCellEditable always false, the table never changes the list.
  */
 @Override
 public void setValueAt(Object value, int rowIndex, int colIndex)
 {
 }

 public boolean acceptValue(int rowIndex, int colIndex, Object value)
 {
   return false;
 }

 public void setLoading()
 {
   this.loading = true;
 }

 public void clearLoading()
 {
   this.loading = false;
 }

 @Override
 public TableColumnModel getColumnModel() {
   return columnModel;
 }
}
