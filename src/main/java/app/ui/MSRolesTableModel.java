/*
 * Shows a list of RoleItem entries as a read-only Swing table with an icon, owner, name, role type
 * and two Timestamp columns. The count, headers and widths come from a static column model built
 * at class load and shared by all instances. getValueAt forwards the stored list to extractValue,
 * which checks the row index, casts the element to RoleItem and returns the field chosen by
 * column. extractValue also turns the selected flag into the application or standard label.
 * setValueAt ignores edits, and isCellEditable and validateValue always return false.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of roles with six columns. The first column holds the icon.
 */
public class MSRolesTableModel extends RowListTableModel {
   
   /**
    * Static, so every instance shares these columns. The constructor sizes its name array from
    * them.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

   private ArrayList roles = null;
   private boolean editing = false;
   /**
    * Per-instance icon returned for column 0 of every row.
    */
   private ImageIcon roleIcon = EditorResources.getIcon("TREE_CONN_ROLES");

   // resource the table column definitions
   static {
      // Columns are added in display order. The index each one receives is the one getColumnClass
      // and extractValue test.
      TableColumn column;

      column = new TableColumn();
      // The icon column has a blank header.
      column.setHeaderValue(" ");
      column.setPreferredWidth(20);
      columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("MSRolesModel.columnOwner", "Owner"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("MSRolesModel.columnName", "Name"));
      column.setPreferredWidth(175);
      columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("MSRolesModel.columnRoleType", "Role Type"));
      column.setPreferredWidth(90);
      columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("MSRolesModel.columnCreated", "Created"));
      column.setPreferredWidth(150);
      columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("MSRolesModel.columnUpdated", "Updated"));
      column.setPreferredWidth(150);
      columnModel.addColumn(column);
   }

   public MSRolesTableModel(ArrayList roles) {
      // Passes an array of nulls whose length is the column count, here 6.
      super(new String[columnModel.getColumnCount()], roles);
      // Kept as given, so a null list gives zero rows and null cells.
      this.roles = roles;
   }

   public int getRowCount() {
      
      int rowCount = 0;
      if (this.roles != null) {
         rowCount = this.roles.size();
      }
      return (rowCount);
   }

   public Class getColumnClass(int columnIndex) {

      if (columnIndex == 0)
         return ImageIcon.class;
      else if (columnIndex == 1)
         return String.class;
      else if (columnIndex == 2)
         return String.class;
      else if (columnIndex == 3)
         return String.class;
      else if (columnIndex == 4)
         return Timestamp.class;
      else if (columnIndex == 5)
         return Timestamp.class;
      else
         return (null);
   }

   public int getColumnCount() {

      return (columnModel.getColumnCount());
   }

   public String getColumnName( int columnIndex ) {

      // The cast relies on every header being a String. An index outside 0 to 5 throws from
      // getColumn.
      return ((String)columnModel.getColumn(columnIndex).getHeaderValue());
   }
   
   /**
    * Never editable, and setValueAt does nothing.
    */
   public boolean isCellEditable(int rowIndex, int columnIndex) {

      return false;
   }

   public Object extractValue(Object rowSet, int rowIndex, int columnIndex) {


      // This holds the list of rows, and each element is one RoleItem.
      ArrayList cols = (ArrayList)rowSet;
      
      if ((cols != null) && (rowIndex >= 0) && (rowIndex < cols.size())) {
      
         // An element that is not a RoleItem throws ClassCastException here.
         RoleItem item = (RoleItem)cols.get(rowIndex);

         if (columnIndex == 0)
            return roleIcon;
         else if (columnIndex == 1) {
            // The Owner column reads _schema, while Name reads name.
            return item._schema;
         }
         else if (columnIndex == 2) {
            return item.name;
         }
         else if (columnIndex == 3) {

            // The selected flag picks the application role type. Otherwise the standard role type
            // is shown.
            if (item.selected)
               return SchemaStrings.application;
            else
               return SchemaStrings.standard;
         }
         else if (columnIndex == 4)
            return item.createdAt;
         else if (columnIndex == 5)
            return item.modifiedAt;
         else
            return "";
      }

      // Returned for a null list or an index out of range.
      return null;
   }

   public Object getValueAt( int rowIndex, int columnIndex ) {

      // extractValue also handles a null list by returning null, so this guard only avoids the
      // call.
      if (this.roles != null)
         return (extractValue(this.roles, rowIndex, columnIndex));
      else
         return (null);
   }
   
   public void setValueAt( Object value, int rowIndex, int columnIndex ) {
      
   }

   /**
    * Always rejects the value.
    */
   public boolean validateValue(int rowIndex, int columnIndex, Object value) {
      return false;
   }
   
   public void enableEditing() {
   
		editing = true;
	}
	
	public void disableEditing() {
	
		editing = false;
	}

   public TableColumnModel getColumnModel() {

      return columnModel;
   }
}
