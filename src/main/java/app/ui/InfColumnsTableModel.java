/*
 * Read-only table model that shows column metadata, one TableColumn2 per row, under eight fixed
 * columns: icon, name, data type, length, precision, scale, nulls and default. Headers and
 * preferred widths live in one static column model built at class load, and getColumnCount,
 * getColumnName and getColumnModel all read it. getValueAt hands the whole row list plus the
 * indexes to getCellValue, which checks bounds and picks the field for the column, while every
 * edit path refuses or does nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InfColumnsTableModel extends RowListTableModel
  {
    /**
     * Static and shared: every instance returns this same column model from getColumnModel, so
     * changing it here changes every table that uses this class.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();

    /**
     * Header text is resolved through Messages once, when the class loads, and is kept for the
     * life of the class.
     */
    static
      {
        // Create column definitions for the columns model once.
        // All clients use the same metadata.
        TableColumn c;
        
        // The icon column
        c = new TableColumn();
        // A single-space header keeps the icon column's header blank.
        c.setHeaderValue(" ");
        // Widths are preferred sizes only; the table can still resize the columns.
        c.setPreferredWidth(20);
        COLUMNS.addColumn(c);

        // The name of the column.
        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnName", "Name"));
        c.setPreferredWidth(175);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnDataType", "Data Type"));
        c.setPreferredWidth(100);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnLength", "Length"));
        c.setPreferredWidth(60);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnPrecision", "Precision"));
        c.setPreferredWidth(60);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnScale", "Scale"));
        c.setPreferredWidth(60);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnNulls", "Nulls"));
        c.setPreferredWidth(50);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("InfColumnsModel.columnDefault", "Default"));        
        c.setPreferredWidth(100);
        COLUMNS.addColumn(c);
      }
    
    /**
     * The caller's list itself, shared with the base class; null counts as no rows.
     */
    private ArrayList rows = null;

    private boolean loading = false;

    /**
     * Looked up once per model; every row shows this same icon in column 0.
     */
    private ImageIcon columnIcon = EditorResources.getIcon("TREE_CONN_COLUMN");
    
    public InfColumnsTableModel(ArrayList rows)
      {
        // The base class gets an array of nulls sized to the column count. Headers come from
        // getColumnName instead.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.rows = rows;
      }
    
    @Override
    public int getRowCount()
      {
        // If the list is null, return 0
        if (rows == null)
          return 0;
        
        return rows.size();
      }
    
    /**
     * Declaring ImageIcon for column 0 lets JTable's default renderer draw the icon instead of its
     * text, and the Integer columns get the number renderer. Past column 7 the class is null.
     */
    @Override
    public Class getColumnClass(int column)
      {
        // These types must stay in step with the column order in the static block and with the
        // branches in getCellValue.
        if (column == 0)
          return ImageIcon.class;
        else if (column == 1)
          return String.class;
        else if (column == 2)
          return String.class;
        else if (column == 3)
          return Integer.class;
        else if (column == 4)
          return Integer.class;
        else if (column == 5)
          return Integer.class;
        else if (column == 6)
          return String.class;
        else if (column == 7)
          return String.class;
        else
          return null;
      }
    
    @Override
    public int getColumnCount()
      {
        // Always 8, the number of columns added in the static block.
        return COLUMNS.getColumnCount();
      }

    @Override
    public String getColumnName(int column)
      {
        // The header comes from the shared model, so an index outside 0 to 7 throws instead of
        // returning null.
        return (String)COLUMNS.getColumn(column).getHeaderValue();
      }

    @Override
    public boolean isCellEditable(int row, int col)
      {
        // No cell is editable, which matches setValueAt doing nothing and isValueSettable
        // returning false.
        return false;
      }

    /**
     * Worked path: getValueAt(2, 1) passes rows, 2 and 1 here and gets the _name of the third
     * TableColumn2. Row 5 of a three-entry list returns null.
     */
    public Object getCellValue(Object r, int row, int column)
      {
        TableColumn2 column2;
        Object value;
        
        // r is the whole row list, not a single row, and row picks the entry from it.
        ArrayList list = (ArrayList)r;
        
        // If the list is null or row out of range, return null.
        if ((list == null) || (row < 0) || (row >= list.size()))
          return null;

        // Get target column
        column2 = (TableColumn2)list.get(row);
        
        // Icon Column
        if (column == 0)
          {
            value = columnIcon;
          }

        // Name Column
        else if (column == 1)
          {
            value = column2._name;
          }
        
        // Data Type Column
        else if (column == 2)
          {
            value = column2.dataType;
          }
        
        // Length Column
        else if (column == 3)
          {	
            // If converting the value fails, the cell is left empty (null) instead of throwing.
            // The same applies to precision and scale.
            try
              {
                value = Integer.valueOf(column2.typeLength);
              }
            catch (Exception e)
              {
                value = null;
              }
          }
        
        // Precision Column
        else if (column == 4)
          {	
            try
              {
                value = Integer.valueOf(column2.numericPrecision);
              }
            catch (Exception e)
              {
                value = null;
              }
          }
        
        // Scale Column
        else if (column == 5)
          {
            try
              {
                value = Integer.valueOf(column2.numericScale);
              }
            catch (Exception e)
              {
                value = null;
              }
          }
        
        // Nulls Column
        else if (column == 6)
          {
            // Returned as stored; getColumnClass declares column 6 as String.
            value = (column2._nullable);
          }
        
        // Default Column
        else if (column == 7)
          {
            value = column2.defaultValue;
          }
        else
          {
            // Any column past the eight defined ones shows an empty string rather than null.
            value = "";
          }

        return value;
      }

    @Override
    public Object getValueAt(int row, int column)
      {
        // Without a list, every cell reads as null.
        if (rows != null)
          return getCellValue(rows, row, column);

        return null;
      }

    @Override
    public void setValueAt(Object value, int row, int column) 
      {
        // Not supported.
      }

    public boolean isValueSettable(int row, int col, Object value)
      {
        return false;
      }
    
    // Track whether rows are currently being loaded.
    public void beginLoading()
      {
        // Only sets the flag; no rows are touched and no table event is fired.
        loading = true;
      }
    
    public void endLoading()
      {
        loading = false;
      }
    
    @Override
    public TableColumnModel getColumnModel()
      {
        // Return the columns metadata
        return COLUMNS;
      }
  }
