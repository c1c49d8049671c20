/*
 * Backs a two-column Swing table that lists String rows, each with a Boolean check flag. Column 0
 * shows the text and column 1 holds the editable flag. getSelectedItems returns the checked rows
 * in row order. The flag array is sized once in the constructor, so it must stay the same length
 * as the rows list.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class CheckableListTableModel extends AbstractTableModel {
private ArrayList rows = new ArrayList();
   private Boolean[] selected;

   public CheckableListTableModel(ArrayList selected, ArrayList rows) {
      this.rows = rows;
      this.selected = new Boolean[rows.size()];
      for (int i = 0; i < this.selected.length; i++) {
         // Membership uses the selected list's contains, so equal strings match. Rows absent from
         // that list start unchecked, and so does every row when the list is empty.
         if (selected.contains(rows.get(i)))
         {
            this.selected[i] = Boolean.TRUE;    
         }
         else
         {
        this.selected[i] = Boolean.FALSE;
         }
      }
   }

   public ArrayList getSelectedItems() {
      ArrayList selectedArray = new ArrayList();
      for (int i = 0; i < selected.length; i++) 
      {
         if (selected[i]) 
         {
        	 // Every row must be a String, or this cast throws.
        	 selectedArray.add((String)rows.get(i));
         }
      }
      return selectedArray;
   }

   @Override
   public int getColumnCount() {
      return 2;
   }

   @Override
   public int getRowCount() {
      return rows.size();
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      if (column == 1) {
         return true;
      }
      return false;
   }

   @Override
   public Object getValueAt(int row, int column) {
      String recur = (String) rows.get(row);
      // A null row yields null in both columns, not FALSE.
      if (recur == null)
         return null;
      if (column == 0) {
         return recur;
      } else if (column == 1) {
         return selected[row];
      }
      return null;
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
      if (column == 1) {
         selected[row] = (Boolean) value;
      }
   }

   @Override
   public Class getColumnClass(int column) {
      if (column == 1) {
         return Boolean.class;
      }
      return String.class;
   }

   public void setAllSelected(boolean aValue) {
      for (int i = 0; i < selected.length; i++) {
         selected[i] = aValue;
      }
      // Firing a full data change makes attached tables repaint every checkbox after the bulk
      // change.
      fireTableDataChanged();
   }

   public void invertSelection() {
      for (int i = 0; i < selected.length; i++) {
         selected[i] = !selected[i];
      }
      fireTableDataChanged();
   }

}
