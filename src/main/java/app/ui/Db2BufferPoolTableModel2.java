/*
 * Shows buffer pool rows in seven columns. The constructor registers each column's header, width
 * and type in order and then loads the list. getColumnValue maps each column index to one field of
 * a PoolEntry row.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Table model for a list of DB2 buffer pools.
 *
 */
public class Db2BufferPoolTableModel2 extends NumberFormattingModel
{
  /**
   * Constructor.
   *
   */
  public Db2BufferPoolTableModel2(ArrayList list)
  {
    // The column order here must match the index checks in getColumnValue. Columns 2, 3, 5 and 6
    // are declared Integer, and the others are String.
    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnName", "Name"),150,String.class));

    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnManagedBy", "Partition Group"),150,String.class));

    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnDefiner", "# Pages"),120,Integer.class));

    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnCreated", "Page Size"),120,Integer.class));

    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnDataType", "Extended Storage"),120,String.class));

    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnExtentSize", "# Block Pages"),120,Integer.class));
    
    addColumn(new DataColumn(Messages.get("Db2BufferPoolModel.columnPrefetchSize", "Block Size (Pages)"),120,Integer.class));
    
    // Runs after all seven addColumn calls, so the rows are set with every column already in
    // place.
    setList(list);

  }

  /**
   * Set the sizing unit used to display numbers.
   *
   * @param unit a SizeUnit object.
   */
  @Override
  public void setSizeUnit(SizeUnit unit)
  {
    super.setSizeUnit(unit);

    refresh();
  }

  /**
   * Refresh the model.
   *
   */
  private void refresh()
  {
  }

  @Override
  public Object getColumnValue(Object row, int columnIndex)
  {
    PoolEntry pool = (PoolEntry)row;

    if (pool != null)
    {
      // Any exception raised while reading a field is swallowed, and the method then falls through
      // to return null.
      try
      {
        if (columnIndex == 0)
        {
          return pool.label;
        }

        if (columnIndex == 1)
        {
          return pool.dbPartitionGroup;
        }

        if (columnIndex == 2)
        {
          return pool.pages;
        }

        if (columnIndex == 3)
        {
          return pool.pageSize;
        }

        if (columnIndex == 4)
        {
          // Only "Y" shows as "Yes", and any other text shows as "No". A null extendedStorage
          // falls through to the final return null.
          if (pool.extendedStorage != null)
          {
            if (pool.extendedStorage.equals("Y"))
            {
              return "Yes";
            }
            else
            {
              return "No";
            }
          }
        }

        if (columnIndex == 5)
        {
          return pool.numBlockPages;
        }

        if (columnIndex == 6)
        {
          return pool.blockSize;
        }
      }
      catch (Exception e)
      {
      }
    }

    // Reached for a null row, for an index outside 0–6, for a null extendedStorage, or after a
    // caught exception.
    return null;
  }
}
