package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for tablespace file rows with four string columns. Each entry of data.children has a
 * RowEntry at the same index in cells, and each is compared with the baseline entry at that
 * index.
 */
public class TablespaceFileModel extends BaseTableModel
  {
  /**
   * A row whose rawFormat equals this string and which reports isEmpty() counts as the blank
   * placeholder row, both in isRowLocked and when getInsertedRows filters rows.
   */
  private String emptyValue = "";

  /**
   * Shared by all instances. Column count and header names come from here, so getColumnCount and
   * getColumnName stay in step with the static block.
   */
  private static final DefaultTableColumnModel
    columnModel = new DefaultTableColumnModel();

  /**
   * data and baseline children are paired by index, so they must line up row for row.
   */
  private TablespaceInfo data = null;
  private TablespaceInfo baseline = null;
  private boolean editable = true;

  /**
   * Defines table columns.
   */
  static
    {
      // Column order fixes the indices used in getCellValue and setValueAt: 0 is rawValue, 1 is
      // rawFormat, 2 is a size held in name, 3 is sizeUnit.
      TableColumn column = new TableColumn();
      column.setHeaderValue(Messages.get("TablespaceFileOraModel.columnFileName", "File Name"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue
        (Messages.get("TablespaceFileOraModel.columnFileDirectory", "File Directory"));
      column.setPreferredWidth(200);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("TablespaceFileOraModel.columnSize", "Size"));
      column.setPreferredWidth(50);
      columnModel.addColumn(column);
      column = new TableColumn();
      column.setHeaderValue(Messages.get("TablespaceFileOraModel.columnSizeType", "Size Type"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);
    }

  /**
   * Constructs table model with specified empty-line representation.
   *
   * @param v a string to define empty-line.
   */
  public TablespaceFileModel(String v)
    {
    this.emptyValue = v;
    }

  /**
   * Constructs table model with specified baseline and data
   * containers and empty-line representation.
   *
   * @param v an empty-line string.
   * @param b a reference to baseline container.
   * @param d a reference to data container.
   */
  public TablespaceFileModel
    (final String v, final TablespaceInfo b, final TablespaceInfo d)
    {
    this.emptyValue = v;
    // editable is still true at this point, so a non-null d also gets a blank row appended.
    this.setData(b, d);
    }

  /**
   * Sets data and baseline containers and rebuilds the row entries
   * when the data container is present.
   *
   * @param b a reference to baseline container.
   * @param d a reference to data container.
   */
  public void setData(final TablespaceInfo b, final TablespaceInfo d)
    {
    this.data = d;
    this.baseline = b;

    // A null data container leaves the existing cells untouched.
    if (this.data != null)
      {
      RowEntry
        record;
      ColumnInfo2
        info,
        baseinfo;

      /* Prepare and persist rows of data. */
      this.cells.clear();

      for (int i = 0; i < this.data.children.size(); i++)
        {
        info = (ColumnInfo2)this.data.children.get(i);
        // The baseline must have at least as many children as data, because row i of data is
        // paired with row i of baseline.
        baseinfo = (ColumnInfo2)this.baseline.children.get(i);

        record = new RowEntry(info, baseinfo);

        this.cells.add(record);
        }

      /* Append an empty row. */
      if (this.editable)
        this.appendRow();

      this.fireTableDataChanged();
      }
    }

  /**
   * Returns a count of table rows.
   *
   * @return a row count.
   */
  @Override
  public int getRowCount()
    {
    int
      result = 0;

    // Counts every row in data.children, including an appended blank row.
    if (this.data != null)
      if (this.data.children != null)
        result = this.data.children.size();

    return (result);
    }

  /**
   * Returns a class of data objects.
   *
   * @param column index of the column.
   */
  @Override
  public Class getColumnClass(int column)
    {
    if (column == 0)
      return (String.class);

    if (column == 1)
      return (String.class);

    if (column == 2)
      return (String.class);

    if (column == 3)
      return (String.class);

    return (null);
    }

  /**
   * Returns a number of columns of table model.
   *
   * @return a number of columns.
   */
  @Override
  public int getColumnCount()
    {
    return (TablespaceFileModel.columnModel.getColumnCount());
    }

  /**
   * Returns a name of specified column.
   *
   * @param column an index of the column.
   * @return a column name.
   */
  @Override
  public String getColumnName(int column)
    {
    return ((String)TablespaceFileModel.columnModel
      .getColumn(column).getHeaderValue());
    }

  /**
   * Indicates whether specified cell is editable.
   *
   * @param row an index of the row.
   * @param column an index of the column.
   * @return <code>true</code> if editing is enabled.
   */
  @Override
  public boolean isCellEditable(int row, int column)
    {
    if (!this.editable)
      return (false);

    return (true);
    }

  @Override
  public boolean setRowValue(int row, int column, Object value)
    {
    // Returns the result of comparing the new value with the same column of the row's baseline
    // entry. setValueAt combines it over all columns into the record's modified flag.
    final RowEntry
      record = this.getRowObject(row);
    final ArrayList
      original = new ArrayList();

    if (record.getOriginal() != null)
      original.add(record.getOriginal());

    return compare(value, getCellValue(original, 0, column));
    }

  /**
   * Returns a value of specified cell.
   *
   * @param source a container that contains buffered data.
   * @param row an index of the row.
   * @param column an index of the column.
   * @return an object that stored in specified cell.
   */
  public Object getCellValue(Object source, int row, int column)
    {
    final ArrayList
      list = (ArrayList)source;

    if (list != null)
      {
      if (row >= 0 && row < list.size())
        {
        final ColumnInfo2
          data = (ColumnInfo2)list.get(row);

        if (column == 0)
          return (data.rawValue);

        if (column == 1)
          return (data.rawFormat);

        // name holds the size in kilobytes. It is shown in the row's chosen unit, and setValueAt
        // converts the other way.
        if (column == 2)
          return (SizeUnit.convert(SizeUnit.SIZE_KBYTES, data.name, data.sizeUnit));

        if (column == 3)
          return (data.sizeUnit);

        // A column outside 0 to 3 yields an empty string. A row out of range or a null list yields
        // null.
        return ("");
        }

      return (null);
      }

    return (null);
    }

  /**
   * Returns object value specified cell.
   *
   * @param row an index of the row.
   * @param column an index of the column.
   * @return an object value of cell. <code>null</code> returned, if
   * cell is empty or does not exist.
   */
  @Override
  public Object getValueAt(int row, int column)
    {
    if (this.data != null)
      return (this.getCellValue(this.data.children, row, column));

    return (null);
    }

  /**
   * Sets object value specified cell.
   *
   * @param value an object value of editable cell.
   * @param row an index of the row.
   * @param column an index of the column.
   */
  @Override
  public void setValueAt(Object value, int row, int column)
    {
    if (this.data != null)
      if (this.data.children != null)
        if (row >= 0 && row < this.data.children.size())
          {
          final RowEntry
            record = this.getRowObject(row);

          /* If value not really be changed -- step away. */
          if (!this.isCellChanged(row, column, value))
            return;

          /* Put data to object. */
          final ColumnInfo2
            data = (ColumnInfo2)this.data.children.get(row);

          if (column == 0)
            data.rawValue = (String)value;
          else
          if (column == 1)
            {
            data.rawFormat = (String)value;
            // The directory is always stored with a trailing separator.
            data.rawFormat = DbSupport.ensureTrailingSeparator(data.rawFormat);
            }
          else
          if (column == 2)
            data.name = SizeUnit.convert
              (data.sizeUnit, (String)value, SizeUnit.SIZE_KBYTES);
          else
          if (column == 3)
            {
            // Changing the unit keeps the stored kilobytes, so only the size cell in column 2
            // needs repainting to show the new figure.
            data.sizeUnit = (SizeUnit)value;

            /* Recompute size value. */
            this.fireTableCellUpdated(row, column - 1);
            }

          // modified is recomputed from every column of the row.
          boolean
            modified = false;

          for (int c = 0; c < this.getColumnCount(); c++)
            modified = modified || this.setRowValue(row, c, this.getValueAt(row, c));

          record.modified = modified;
          }
    }

  /**
   * Enables editing of cells.
   */
  public void enableEditing()
    {
    this.editable = true;
    }

  /**
   * Disables editing of cells.
   */
  public void disableEditing()
    {
    this.editable = false;
    }

  /**
   * Appends an empty row at the end.
   */
  @Override
  public void appendRow()
    {
    // Appending is an insertion at index size().
    if (this.data != null)
      if (this.data.children != null)
        this.removeRow2(this.data.children.size());
    }

  /**
   * Inserts an empty row at specified index.
   */
  @Override
  public void removeRow2(int row)
    {
    // Inserts only while the header is visible and the index is within 0 to size(), inclusive.
    // Otherwise nothing happens.
    if (super.getHeaderVisible() && this.data != null)
      if (this.data.children != null)
        if (row >= 0 && row <= this.data.children.size())
          {
          final ColumnInfo2
            data = new ColumnInfo2();
          // A new row defaults to "5120" kilobytes shown in megabytes, and its rawFormat is the
          // empty-line marker.
          data.targetName = "NO";
          data.sizeUnit = SizeUnit.SIZE_MBYTES;
          data.name = "5120";
          data.rawFormat = this.emptyValue;

          // insert new row
          this.data.children.add(row, data);

          // create new entry
          final RowEntry
            record = new RowEntry(data, null, true, false, false);

          // insert new entry
          this.cells.add(row, record);

          /* Notify changes */
          this.fireTableDataChanged();
          }
    }

  /**
   * Marks removed row entry; an inserted row is dropped at once.
   */
  @Override
  public void moveRowUp(int row)
    {
    // A record must exist at this row.
    final RowEntry
      record = this.getRowObject(row);

    // An inserted row is dropped from both lists at once, which keeps data and cells aligned. An
    // existing row is only flagged, and only when getResizable() is true.
    if (super.getResizable() || record.inserted)
      {
      record.deleted = true;

      if (record.inserted)
        {
        this.data.children.remove(row);
        this.cells.remove(row);
        this.fireTableRowsDeleted(row, row);
        }
      else
        this.fireTableRowsUpdated(row, row);
      }
    }

  @Override
  public boolean hasRowFilter()
    {
    // True when the last row is the blank placeholder, and also when there are no rows, since
    // index -1 is out of range.
    return (this.isRowLocked((this.getRowCount() - 1)));
    }

  @Override
  public boolean isRowLocked(int row)
    {
    // A row out of range counts as locked.
    if (row >= 0
      && row < this.data.children.size())
      {
      final ColumnInfo2
        data = (ColumnInfo2)this.data.children.get(row);

      if (data.isEmpty() && emptyValue.equals(data.rawFormat))
        return (true);
      }
    else
      return (true);

    return (false);
    }

  /**
   * Returns the live children list, not a copy.
   */
  public ArrayList getDataList()
    {
    return (this.data.children);
    }

  /**
   * Returns a table column model.
   *
   * @return a column model.
   */
  @Override
  public TableColumnModel getColumnModel()
    {
    return (TablespaceFileModel.columnModel);
    }

  /**
   * Returns a list of deleted table rows.
   *
   * @return a list of deleted rows.
   */
  public ArrayList getDeletedRows()
    {
    final ArrayList
      result = new ArrayList();
    RowEntry
      record;

    for (int i = 0; i < this.cells.size(); i++)
      {
      record = this.getRowObject(i);

      // Inserted rows that are later deleted are skipped, because they were already removed from
      // the lists.
      if (record.deleted && !record.inserted)
        result.add((ColumnInfo2)record.getOriginal());
      }

    return (result);
    }

  /**
   * Returns a list of inserted rows.
   *
   * @return a list which contains inserted rows.
   */
  public ArrayList getInsertedRows()
    {
    final ArrayList
      result = new ArrayList();
    RowEntry
      record;

    for (int i = 0; i < this.cells.size(); i++)
      {
      record = this.getRowObject(i);

      if (record.inserted && !record.deleted)
        {
        final ColumnInfo2
          data = (ColumnInfo2)record.getObject();

        /* Check whether this is empty row. */
        if (!data.isEmpty() || !emptyValue.equals(data.rawFormat))
          result.add(record.getObject());
        }
      }

    return (result);
    }

  /**
   * Returns a list of values of changed table rows.
   *
   * @return a list of changed rows.
   */
  public ArrayList[] getChangedRows()
    {
    final ArrayList
      result0 = new ArrayList();
    final ArrayList
      result1 = new ArrayList();
    final ArrayList[]
      result = {result0, result1};

    RowEntry
      record;

    for (int i = 0; i < this.cells.size(); i++)
      {
      record = this.getRowObject(i);

      // result0 holds originals and result1 holds edited objects. An index in one matches the same
      // index in the other.
      if (record.modified && !record.deleted && !record.inserted)
        {
        result0.add((ColumnInfo2)record.getOriginal());
        result1.add(record.getObject());
        }
      }

    return (result);
    }

  }
