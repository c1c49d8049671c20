/*
 * Two-column table model that shows the name and value of ConfigRow entries.
 */
package app.ui;

import java.util.ArrayList;

public class VariableTableModel extends NumberFormattingModel
{
   public VariableTableModel(ArrayList list)
   {
      addColumn(new DataColumn(Messages.get("MyVariableModel.columnName", "Name"), 180,
         String.class, false));
      addColumn(new DataColumn(Messages.get("MyVariableModel.columnValue", "Value"), 300,
         String.class, false));
      setList(list);
   }

   @Override
   public Object getColumnValue(Object obj, int col)
   {
      // Rows must be ConfigRow instances; a null row or a column index above 1 returns null.
      ConfigRow ti = (ConfigRow)obj;
      String txt = null;

      if (ti != null)
      {
         if (col == 0)
            txt = ti._name;
         else if (col == 1)
            txt = ti._value;
      }

      return txt;
   }
}
