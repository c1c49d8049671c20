/*
 * Supplies a read-only Swing table model that lists TableInfo2 rows with an icon, the _schema
 * value as owner, and the _name value. COLUMNS is built once when the class loads and is the
 * single source of column count, headers and widths for every instance. getValueAt forwards the
 * list kept from the constructor to getCellValue, which bounds-checks the row before reading any
 * field. Nothing in this class modifies the list.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

    /**
     * Read-only three-column table: icon, owner (the schema) and name.
     */
    public class InfSystemTablesModel extends RowListTableModel  
    { 
        /**
         * Static, so every instance shares the same TableColumn objects; a width or header change
         * made on them applies to all instances.
         */
        private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
        static {
            TableColumn tableColumn = new TableColumn();
            // A single space as the header keeps the icon column's heading blank.
            tableColumn.setHeaderValue(" ");
            tableColumn.setPreferredWidth(20);
            COLUMNS.addColumn(tableColumn);
            
            tableColumn = new TableColumn();
            tableColumn.setHeaderValue(Messages.get("InfSystemTablesModel.columnOwner", "Owner"));
            tableColumn.setPreferredWidth(100);
            COLUMNS.addColumn(tableColumn);
            
            tableColumn = new TableColumn();
            tableColumn.setHeaderValue(Messages.get("InfSystemTablesModel.columnName", "Name"));
            // Name gets the widest preferred width, 225, against 100 for the owner and 20 for the
            // icon.
            tableColumn.setPreferredWidth(225);
            COLUMNS.addColumn(tableColumn);
        }

        private ArrayList rows13 = null; 
        private boolean loading = false; 
        private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TABLES");
        
        public InfSystemTablesModel(ArrayList rows) {
            super(new String[COLUMNS.getColumnCount()], rows);
            // This is the same reference passed to super, and getRowCount reads its current size
            // on each call.
            this.rows13 = rows;
        }
        
        public int getRowCount(){ 
            int ret = 0; 
            if (rows13 != null) 
                ret = rows13.size(); 
            return ret; 
        } 

        public Class getColumnClass(int col){ 
            // The order here matches COLUMNS: icon, owner, name. Any other index gives null.
            if(col==0) return ImageIcon.class; // icon
            if(col==1) return String.class; // owner
            if(col==2) return String.class; // name
            return null; 
        } 

        public int getColumnCount() { 
            return COLUMNS.getColumnCount();
        } 

        public String getColumnName(int col){
            // An out-of-range index throws from getColumn.
            return (String)COLUMNS.getColumn(col).getHeaderValue(); 
        } 

        public boolean isCellEditable(int row,int col){ 
            return false; 
        } 

        /**
         * Returns null for a null list or a row out of range, and "" for a column past 2. A row
         * that is not a TableInfo2 throws, because nothing here catches it.
         */
        public Object getCellValue(Object cur, int row, int col) { 
            // cur must be an ArrayList or null; any other type throws ClassCastException.
            ArrayList rows = (ArrayList)cur;
            // Example: with a four-row list, row 4 returns null for every column, while row 3
            // reads the last TableInfo2.
            if (rows == null || row < 0 || row >= rows.size()) 
                return null; 
            TableInfo2 tblInf =(TableInfo2) rows.get(row); 
            // Columns are tested in the order 0, 1, 2; anything else falls through to the empty
            // string below.
            if (col == 0) 
                return icon;
            if (col == 1) 
                return tblInf._schema; 
            if (col == 2) 
                return tblInf._name; 

            return ""; 
        } 

        public Object getValueAt(int row, int col) { 
            Object ret = null; 
            // A null row list gives null without calling getCellValue.
            if (rows13 != null) 
                ret = getCellValue(rows13, row, col); 
            return ret; 
        } 

        public void setValueAt(Object value, int row,int col){ 
            ; 
        } 

        public boolean isValueAcceptable(int row, int col, Object val){ 
            // Always false, consistent with isCellEditable and the no-op setValueAt.
            return false;  
        } 

        public void beginUpdate() { 
            // beginUpdate and endUpdate only toggle this flag.
            loading = true; 
        } 

        public void endUpdate() { 
            loading = false; 
        } 

        @Override
        public TableColumnModel getColumnModel() {
            return COLUMNS;
        }
        
    }
