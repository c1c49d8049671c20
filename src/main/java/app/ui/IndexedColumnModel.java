package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the data model for sort keys table.
 */
public class IndexedColumnModel
  extends RowTableModel<SortKey>
  {
  /**
   * Four columns. The order column at index 3 is the one toggle() flips. Every other column
   * changes sequence membership.
   */
  public IndexedColumnModel()
    {
    super(new ColumnDescriptor3[] {
      new NameColumn3(Messages.get("IndexedColumnListModel.column.name", "Column Name")),
      new ColumnValueGetter(Messages.get("IndexedColumnListModel.column.data.type", "Data Type"), ColumnDescriptor5.class),
      new PropertyColumn(Messages.get("IndexedColumnListModel.column.sequence", "Sequence")),
      new SortKeyColumn(Messages.get("IndexedColumnListModel.column.order", "Order")),
    });
    }

  /**
   * Loads table columns from the index entry.
   *
   * @param index an index entry.
   */
  public void loadFromTable(IndexNode index)
    {
    final HashMap
      sortKeys = new HashMap();
    ArrayList
      columnList = new ArrayList();
    SortKey
      sortKey;

    /* Index existing sort keys. */
    for (SortKey key : index.getColumns())
      {
      // Keyed by column object. If a column appears twice, the last sort key wins.
      sortKeys.put(key.getColumn(), key);
      }

    /* Set data source for table list. */
    for (Column column : index.getConnection().getColumns())
      {
      // lookup sort key for this column
      sortKey = (SortKey)sortKeys.get(column);

      // Rows follow the connection's column order, and columns missing from it are left out. Each
      // row gets a new SortKey, so edits in the table go to these objects.
      if (sortKey == null)
        {
        // create new sort key
        sortKey = new SortKey(column);
        }
      else
        {
        // copy existing sort key
        sortKey = new SortKey(sortKey);
        }

      columnList.add(sortKey);
      }

    // set table source
    this.setRows(columnList);
    }

  /**
   * Loads table's columns into data model.
   *
   * @param src a reference to table entry.
   */
  public void loadFromIndex(Table src)
    {
    final ArrayList
      list = new ArrayList();

    for (Column column : src.getColumns())
      {
      // Every column starts as a fresh, unsequenced sort key.
      list.add(new SortKey(column));
      }

    // set table source
    this.setRows(list);
    }

  /**
   * Toggles a value in specified cell.
   *
   * @param row a row index.
   * @param column a column index.
   */
  public void toggle(int row, int column)
    {
    // Any exception, such as a bad row index, is swallowed and the toggle does nothing.
    try
      {
      switch (column)
        {
        case 3:
          this.get(row).toggleOrder();
          this.fireTableRowsUpdated(row, row);
          break;

        default:
          this.updateSequence(row, column);
          break;
        }
      }
    catch (Exception e)
      {
      }
    }

  /**
   * Updates sequence index of specified column entry.
   */
  protected void updateSequence(int row, int column)
    {
    final SortKey
      key = this.get(row);

    // Removing a key clears its sequence and shifts every higher sequence down by one. For
    // example, sequences 0, 1, 2 with row 1 removed become 0, -1, 1.
    if (key.isIndexed())
      {
      // excluded sequence index
      int
        sequence = key.getSequence();

      for (int i = 0; i < this.size(); i++)
        {
        SortKey
          v = this.get(i);

        int
          s = v.getSequence();

        if (i == row)
          {
          // remove sequence number
          v.setSequence(-1);
          }
        else
          if (s > sequence)
            {
            // decrease successor's index
            v.setSequence(s - 1);
            }
        }
      }
    else
      {
      // count max index in table
      int sequence = -1;

      for (int i = 0; i < this.size(); i++)
        {
        final SortKey
          v = this.get(i);
        int s = v.getSequence();

        if (s > sequence)
          sequence = s;
        }

      // set sequence index
      key.setSequence(sequence + 1);
      }

    // The whole table is repainted because other rows' sequences may have changed.
    this.fireTableRowsUpdated(0, this.size() - 1);
    }

  /**
   * Returns a subset of sort key list containing indexed columns.
   *
   * @return a list of indexed columns.
   */
  public ArrayList<SortKey> getIndexedColumns()
    {
    final ArrayList<SortKey>
      list = new ArrayList<SortKey>();

    for (int i = 0; i < this.size(); i++)
      {
      final SortKey
        key = this.get(i);

      if (key.isIndexed())
        list.add(key);
      }

    return (list);
    }

  }
