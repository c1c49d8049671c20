/*
 * Read-only Swing table model that shows StoredProcedure objects as rows: icon, owner, name,
 * creation time and an encrypted flag. The columns live in one static column model built at class
 * load and shared by every instance. Count, names and the model returned by getColumnModel all
 * come from it. getValueAt passes the stored list to valueAt, which maps each column to a
 * StoredProcedure field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StoredProceduresTableModel extends RowListTableModel
{
 /**
  * Static, so every instance shares these five columns and their header texts.
  */
 private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
 private boolean loading = false;
 private ImageIcon rowIcon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");

 private ArrayList procedures = null;

 static
 {
   TableColumn col = new TableColumn();
   col.setHeaderValue(" ");
   col.setPreferredWidth(20);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSProceduresModel.columnOwner", "Owner"));
   col.setPreferredWidth(100);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSProceduresModel.columnName", "Name"));
   col.setPreferredWidth(175);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSProceduresModel.columnCreated", "Created"));
   col.setPreferredWidth(150);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MSProceduresModel.columnEncrypted", "Encrypted"));
   col.setPreferredWidth(80);
   columnModel.addColumn(col);
 }

 public StoredProceduresTableModel(ArrayList procedures)
 {
   // The superclass gets an array of five null names plus the same list; this class keeps its own
   // reference for rows and values.
   super(new String[ columnModel.getColumnCount() ], procedures);
   this.procedures = procedures;
 }

 @Override
 public int getRowCount()
 {
   // A null list reports 0 rows instead of throwing.
   int num = 0;
   if (this.procedures != null)
     num = this.procedures.size();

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
   // Column 3 is declared as Timestamp, so createTime must hold a Timestamp or null.
   if (columnIndex == 3)
     return Timestamp.class;
   if (columnIndex == 4)
   {
     return String.class;
   }

   // Indices outside 0..4 have no declared class.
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
   // The name is the header value set in the static block, so it reflects the message text at
   // class load.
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
   StoredProcedure proc = (StoredProcedure)dbobjects.get(rowIndex);

   Object value = null;

   // Owner comes from _schema and Name from _name; the icon is the same for every row.
   if (colIndex == 0)
     value = this.rowIcon;
   else if (colIndex == 1)
     value = proc._schema;
   else if (colIndex == 2)
     value = proc._name;
   else if (colIndex == 3)
     value = proc.createTime;
   else if (colIndex == 4)
   {
     // Column 4 is declared String, so encrypted is shown as held in the StoredProcedure.
     value = proc.encrypted;
   }
   else value = "";

   return value;
 }

 @Override
 public Object getValueAt(int rowIndex, int colIndex)
 {
   if (this.procedures != null) {
     return valueAt(this.procedures, rowIndex, colIndex);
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

 /**
  * Rejects every value, which keeps the model read-only.
  */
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
