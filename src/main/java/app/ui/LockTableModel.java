/*
 * Table model showing a list of LockInfo items in five fixed columns. The constructor registers
 * each column's header text, width and value class, then hands the list to the base model, which
 * asks getColumnValue for each cell.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LockTableModel extends ListTableModel {

   public LockTableModel(ArrayList v) {

      super();

      DataColumn dc = null;
      dc = new DataColumn(Messages.get("LockSystemModel.columnLockType", "Lock Type"),  150, String.class, false);
      addColumn(dc);
      dc = new DataColumn(Messages.get("LockSystemModel.columnModeHeld", "Mode Held"),  75, String.class, false);
      addColumn(dc);
      dc = new DataColumn(Messages.get("LockSystemModel.columnModeRequested", "Mode Requested"),  100, String.class, false);
      addColumn(dc);
      dc = new DataColumn(Messages.get("LockSystemModel.columnLockID1", "Lock ID 1"),  75, BigDecimal.class, false);
      addColumn(dc);
      dc = new DataColumn(Messages.get("LockSystemModel.columnLockID2", "Lock ID 2"),  75, BigDecimal.class, false);
      addColumn(dc);
      setList(v);
   }

   @Override
   public Object getColumnValue(Object item, int column) {

      Object result = null;
      // The item must be a LockInfo or this cast throws ClassCastException; a null item gives a
      // null cell in every column.
      LockInfo li   = (LockInfo)item;

      if(li != null) {
         if(column == 0)   result = li._type;
         else if(column == 1) result = li.lockMode;
         else if(column == 2) result = li.lockOwner;
         else if(column == 3) {
            // If building the BigDecimal throws, for example on non-numeric text, the exception is
            // swallowed and the cell stays null; column 4 does the same for grantedMode.
            try { result = new BigDecimal(li.requestMode); } catch(Exception e) {;}
         }
         else if(column == 4) {
            try { result = new BigDecimal(li.grantedMode); } catch(Exception e) {;}
         }
      }

      return result;
   }

}
