/*
 * Read-only table model listing user-defined types, one SqlDataType per row. Column headers and
 * widths live in one static column model shared by every instance; getValueAt passes the row list
 * to extractCellValue, which maps a row and column index to an icon or one of the type's fields.
 * Cells are never editable and setValueAt does nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UdtTableModel extends RowListTableModel 
{
   private static final DefaultTableColumnModel columnModel;
   private ArrayList rows30 = null;
   private boolean editing = false;
   private ImageIcon icon = EditorResources.getIcon("TREE_CONN_UDDTS");

   /**
    * Builds the four columns once per class load: a blank-headed 20-pixel icon column, then Owner,
    * Name and Base Type at 100, 225 and 90 pixels.
    */
   static 
   {
      // ColumnModel
      TableColumn tc = null;

      tc = new TableColumn();
      tc.setHeaderValue(" ");
      tc.setPreferredWidth(20);
      columnModel = new DefaultTableColumnModel();
      columnModel.addColumn(tc);

      tc = new TableColumn();
      tc.setHeaderValue(Messages.get("GenUDTsModel.columnOwner", "Owner"));
      tc.setPreferredWidth(100);
      columnModel.addColumn(tc);

      tc = new TableColumn();
      tc.setHeaderValue(Messages.get("GenUDTsModel.columnName", "Name"));
      tc.setPreferredWidth(225);
      columnModel.addColumn(tc);

      tc = new TableColumn();
      tc.setHeaderValue(Messages.get("GenUDTsModel.columnBaseType", "Base Type"));
      tc.setPreferredWidth(90);
      columnModel.addColumn(tc);
     
   }

   /**
    * Create a TableModel listing user defined types.
    */
   public UdtTableModel(ArrayList v) 
   {
      // The base class gets an array of four null names, while headers are served by getColumnName
      // from the column model. rows30 keeps the same list for getRowCount and getValueAt, with a
      // null list counting as zero rows.
      super(new String[columnModel.getColumnCount()], v);

      rows30 = v;
   }

   // overrides of TableModel
   @Override
   public int getRowCount() 
   {
      int rows = 0;

      if(rows30 != null) rows = rows30.size();

      return rows;
   }

   @Override
   public Class getColumnClass(int colIndex) 
   {
      Class c = null;

      // Any index other than 0 to 3 returns null.
      if(colIndex == 0) c = javax.swing.ImageIcon.class;
      else if(colIndex == 1) c = java.lang.String.class;
      else if(colIndex == 2) c = java.lang.String.class;
      else if(colIndex == 3) c = java.lang.String.class;

      return c;
   }

   @Override
   public int getColumnCount() 
   {
      return columnModel.getColumnCount();
   }

   @Override
   public String getColumnName(int index) 
   {
      return (String) columnModel.getColumn(index).getHeaderValue();
   }

   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) 
   {
      return false;
   }

   public Object extractCellValue(Object source, int row, int column) 
   {
      // safety check
      ArrayList v = (ArrayList)source;
      // A null list or a row outside 0 to size-1 gives null instead of throwing; each element must
      // be a SqlDataType or the cast fails.
      if (v == null || row < 0 || row >=v.size()) return null;

      // Columns above 3 fall through and return this empty string.
      Object result = "";

      SqlDataType items = (SqlDataType)v.get(row);

      // Icon, Owner, Name, Base Type
      if(column == 0) result = icon;
      else if(column == 1) result = items._schema;
      else if(column == 2) result = items._datatype;
      else if(column == 3) result = items.typeName;

      return result;
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) 
   {
      Object result = null;

      if(rows30 != null) result = extractCellValue(rows30, rowIndex, columnIndex);

      return result;
   }

   @Override
   public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
   {

   }

   public boolean isCellValueValid(int row, int col, Object value) 
   {
      return false;
   }

   public void beginEdit() { editing = true; }
   public void endEdit() { editing = false; }

   @Override
   public TableColumnModel getColumnModel() 
   {
      // The model is static, so a change made through it shows in every UdtTableModel.
      return columnModel;
   }
}
