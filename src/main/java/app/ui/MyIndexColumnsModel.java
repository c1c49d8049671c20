/*
 * Shows a list of IndexColumn objects as a read-only four-column Swing table: an icon, a name, an
 * Integer column and a String column. The column definitions live in one static
 * DefaultTableColumnModel, which every instance returns from getColumnModel and reads for its
 * count and header text. getValueAt passes the kept list to valueAt, which casts the requested
 * element and picks a field by column index. Every edit path returns false or does nothing, and
 * setLoading and clearLoading only flip a flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MyIndexColumnsModel extends RowListTableModel
{
 /**
  * Static, so every instance shares one column model. Header texts are looked up once, when the
  * class is initialized.
  */
 private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
 private boolean loading = false;
 /**
  * This initializer runs on every construction, before the constructor body. Each row of an
  * instance gets this same icon.
  */
 private ImageIcon rowIcon = EditorResources.getIcon("TREE_CONN_COLUMN");
 /**
  * Holds the caller's list, not a copy. Null yields zero rows and null cells.
  */
 private ArrayList indexes = null;

 /**
  * Columns are added in display order. Their positions are the indexes that getColumnClass and
  * valueAt test.
  */
 static
 {
   TableColumn col = new TableColumn();
   col.setHeaderValue(" ");
   col.setPreferredWidth(20);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MyIndexColumnsModel.columnName", "Name"));
   col.setPreferredWidth(175);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MyIndexColumnsModel.columnOrdinal", "Ordinal"));
   col.setPreferredWidth(60);
   columnModel.addColumn(col);
 
   col = new TableColumn();
   col.setHeaderValue(Messages.get("MyIndexColumnsModel.columnOrder", "Order"));
   col.setPreferredWidth(60);
   columnModel.addColumn(col);
 }

 public MyIndexColumnsModel(ArrayList dbobjects)
 {
   // The base class gets one slot per column; the same list is kept in indexes for row lookups.
   super(new String[ columnModel.getColumnCount() ], dbobjects);
   this.indexes = dbobjects;
 }

 @Override
 public int getRowCount()
 {
   // A null list counts as zero rows.
   int num = 0;
   if (this.indexes != null)
     num = this.indexes.size();

   return num;
 }

 @Override
 public Class getColumnClass(int columnIndex)
 {
   // Column classes must match what valueAt returns: icon, String, Integer, String. Any other
   // index gives null.
   if (columnIndex == 0)
     return ImageIcon.class;
   if (columnIndex == 1)
     return String.class;
   if (columnIndex == 2)
     return Integer.class;
   if (columnIndex == 3) {
     return String.class;
   }

   return null;
 }

 @Override
 public int getColumnCount()
 {
   // Always 4, read from the shared model.
   return columnModel.getColumnCount();
 }

 @Override
 public String getColumnName(int colIndex)
 {
   TableColumn col = columnModel.getColumn(colIndex);
   // The cast holds because the static block stores only String headers.
   return (String)col.getHeaderValue();
 }

 @Override
 public boolean isCellEditable(int rowIndex, int colIndex)
 {
   // False everywhere, so a JTable never starts an edit here.
   return false;
 }

 /**
  * For example, with a three-element list, row 2 column 1 returns that element's _name. Row 3
  * returns null, and column 5 returns an empty string.
  */
 public Object valueAt(Object data, int rowIndex, int colIndex) {
   ArrayList dbobjects = (ArrayList)data;
 
   // A null list or an out-of-range row yields null instead of throwing.
   if ((dbobjects == null) || (rowIndex < 0) || (rowIndex >= dbobjects.size()))
   {
     return null;
   }
   // An element that is not an IndexColumn throws ClassCastException here.
   IndexColumn idxCol = (IndexColumn)dbobjects.get(rowIndex);
 
   Object value = null;
 
   if (colIndex == 0) {
     value = this.rowIcon;
   }
   else if (colIndex == 1) {
     value = idxCol._name;
   }
   else if (colIndex == 2) {
     value = idxCol.sortDirection;
   }
   else if (colIndex == 3) {
     value = idxCol.ordinal == IndexColumn.ASC ? SchemaStrings.asc : 
       SchemaStrings.desc;
   }
   else if (colIndex == 4)
   {
     value = "";
   }
   else {
     value = "";
   }

   return value;
 }

 @Override
 public Object getValueAt(int rowIndex, int colIndex)
 {
   // A null list gives null without calling valueAt.
   if (this.indexes != null) {
     return valueAt(this.indexes, rowIndex, colIndex);
   }

   return null;
 }

 /**
  * Intentionally empty: with isCellEditable and acceptValue both false, the table is read-only.
  */
 @Override
 public void setValueAt(Object value, int rowIndex, int colIndex)
 {
 }

 /**
  * Refuses every value, in line with isCellEditable.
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
   // The shared static instance, so changes made through it reach every table that uses this
   // class.
   return columnModel;
 }
}
