/*
 * Table model for LoginEntry3 rows with three columns: an icon, a rank cell and the entry's secret
 * text. setRows pairs each entry with a copy taken at load time. Edits to column 1 change only the
 * live entry, so splitSelected can compare each pair and return the rows whose rank changed. Row
 * insertion and removal are disabled, so the row set changes only through setRows.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RoleMembershipModel extends BaseTableModel
{
   /**
    * Static, so every instance shares one column layout, built once by the static block.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

   static
   {
      // Widths 20, 50 and 300; the first two headers are a single space, and getColumnName returns
      // these header values.
      TableColumn tc = new TableColumn(); tc.setHeaderValue(" "              ); tc.setPreferredWidth(20);  columnModel.addColumn(tc);
      tc = new TableColumn(); tc.setHeaderValue(" "              ); tc.setPreferredWidth(50);  columnModel.addColumn(tc);
      tc = new TableColumn(); tc.setHeaderValue(Messages.get("RoleMembershipModel.columnPermitInRoles", "Permit in Roles")); tc.setPreferredWidth(300); columnModel.addColumn(tc);
   }

   @Override
   public java.lang.Class getColumnClass(int index)
   { 
      if(index == 0) return ImageIcon.class;
      if(index == 1) return CellValue2.class; 
      if(index == 2) return String.class;
      // Indexes past 2 have no column class.
      return null;
   }

   @Override
   public String getColumnName(int index) { return (String)columnModel.getColumn(index).getHeaderValue(); }

   public RoleMembershipModel(ArrayList rows)
   {
      setRows(rows);
   }

   @Override
   public boolean isCellEditable(int row,int col)
   {
      // Only the rank column can be edited, and only while getReorderable returns true.
      if(getReorderable() && col == 1) return true;
      else return false;
   }

   public void setRows(ArrayList rows)
   {
      // A null list keeps the existing rows, while an empty list clears them.
      if(rows == null) return;

      cells.clear();

      for(int ii=0;ii<rows.size();ii++)
      {
         LoginEntry3 entry     = (LoginEntry3)rows.get(ii);
         // The copy keeps the loaded rank, because edits reach only entry; hasDifferentRank later
         // compares the two.
         LoginEntry3 origEntry = entry.copy();
         RowEntry re        = new RowEntry(entry,origEntry);
         cells.add(re);
      }
   }

   @Override
   public TableColumnModel getColumnModel() { return columnModel; }

   @Override
   public int getRowCount()   
   { 
      if(cells != null) return cells.size();
      return 0;
   }

   @Override
   public int getColumnCount() { return columnModel.getColumnCount(); }

   @Override
   public Object getValueAt(int rowIndex,int colIndex)
   {
      // Out-of-range rows give null rather than an exception.
      if(cells == null || rowIndex < 0 || rowIndex >= cells.size())
         return null;

      RowEntry re = getRowObject(rowIndex);
      LoginEntry3 entry = (LoginEntry3)re.getObject();

      if(entry == null) return null;

      if(colIndex == 0) return LoginEntry3.loginIcon();
      else if(colIndex == 1) 
      {
         LoginEntry3 orig = (LoginEntry3)re.getOriginal();

         // A new CellValue2 is built on each call from the current and the original rank, so the
         // cell can show both.
         return new CellValue2(entry.rank,orig.rank);
      }
      else if(colIndex == 2) return entry.secret;
      else return null;
   }

   @Override
   public void setValueAt(Object newValue,int row,int col)
   {
      if(cells == null || row < 0 || row >= cells.size()) return;

      RowEntry re = getRowObject(row);
      LoginEntry3 entry = (LoginEntry3)re.getObject();
      LoginEntry3 origEntry = (LoginEntry3)re.getOriginal();

      if(col == 1)
      {
         // Only the first flag is written back, and writes to other columns are ignored. A value
         // that is not a CellValue2 throws ClassCastException.
         entry.rank = ((CellValue2)newValue).firstFlag;
      }
   }

   /**
    * Combs through the list of entries and returns the changes
    */
   public ArrayList[] splitSelected()
   {
      // Index 0 holds originals and index 1 the edited entries, paired by position. For example,
      // with three rows where only the second changed rank, each list holds one entry from that
      // row.
      ArrayList old_rows = new ArrayList();;
      ArrayList new_rows = new ArrayList();
      ArrayList[] rows = { old_rows, new_rows };

      for(int ii=0;ii<cells.size();ii++)
      {
         RowEntry re = getRowObject(ii);

         if(LoginEntry3.hasDifferentRank((LoginEntry3)re.getOriginal(),
                                        (LoginEntry3)re.getObject()))
         {
            old_rows.add( re.getOriginal() );
            new_rows.add( re.getObject() );
         }
      }
      
      return rows;
   }

   /**
    * Left empty so the table cannot add or drop rows on its own.
    */
   @Override
   public void insertRow(int row) { }
   @Override
   public void appendRow() { }  
   @Override
   public void removeRow(int row) { }
}
