/*
 * Adapts a list of row objects to a table model whose columns come from the ColumnSpec2 array that
 * the subclass supplies. The constructor copies each definition's name into columnNames and
 * columnCount. getValueAt finds the row object by index and asks the subclass to pull out the
 * cell. The class, width and format lookups fall back to defaults for indexes past the last
 * definition.
 */
package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class AbstractColumnTableModel extends RowListTableModel
{
    public AbstractColumnTableModel(ArrayList rows)
    {
        // Column names start as null and are filled in below. Because getColumnDefinitions runs
        // inside this constructor, before the subclass constructor body, it must not depend on
        // subclass fields set there.
        super(null, rows);
        ColumnSpec2[] cs=getColumnDefinitions();
        if (cs!=null)
        {
            String[] names=new String[cs.length];
            for (int i=0; i<cs.length; i++)
            {
                names[i]=cs[i].getName();
            }
            columnNames=names;
            columnCount=columnNames.length;
        }
    }
    public abstract ColumnSpec2[] getColumnDefinitions();
    
    public abstract Object getCellValue(Object o, int col);

    @Override
    public Class<?> getColumnClass(int col) {
      ColumnSpec2[] csa=getColumnDefinitions();
      // A col past the last definition gets Object.class, and col is taken to be non-negative.
      return (col<csa.length) ? csa[col].getColumnClass() : Object.class;
    }
    
    public int getColumnWidth(int col) {
        ColumnSpec2[] csa=getColumnDefinitions();
       // Columns without a definition default to a width of 100.
       return (col<csa.length) ? csa[col].getColumnWidth() : 100; 
    }

    public DecimalFormat getColumnFormat(int col) {
        ColumnSpec2[] csa=getColumnDefinitions();
       return (col<csa.length) ? csa[col].getFormat() : null; 
    }

//  table model overrides
    @Override
    public Object getValueAt(int row, int col)
    {
        Object tc=null;
        Object o = getRow3(row);
        if (o!=null)
        {
            tc=getCellValue(o,col);
        }
        return tc;
    }

    public Object getRow3(int row)
    {
      Object r;
        // A missing row list or an out-of-range index gives null, and getValueAt then returns null
        // without calling getCellValue.
        if ((rows!=null) && (row>=0) && (row<rows.size()))
            r=rows.get(row);
      else r=null;
        return r;
    }

}
