/*
 * Table model for storage containers: the constructor fixes seven column titles, widths and types
 * and hands the container list to the base model, and getColumnValue reads each row's StorageNode
 * on demand, returning page counts as Long and the file size as a decimal.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Db2DatafileTableModel extends NumberFormattingModel
  {
    /**
     * These indexes follow the order of the addColumn calls in the constructor; reordering one
     * without the other mismatches titles and values.
     */
    public static final int COLUMN_CONTAINER_ID = 0;
    
    public static final int COLUMN_PATH = 1;
    
    public static final int COLUMN_TABLESPACE = 2;
    
    public static final int COLUMN_TYPE = 3;
    
    public static final int COLUMN_TOTAL_PAGES = 4;
    
    public static final int COLUMN_USABLE_PAGES = 5;
    
    public static final int COLUMN_FILE_SIZE = 6;
    
    public Db2DatafileTableModel(ArrayList containers)
      {
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnContainerID", "Container ID"), 130, String.class));
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnPath", "Path"), 200, String.class));
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnTablespace", "Tablespace"), 150, String.class));
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnType", "Type"), 75, String.class));
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnTotalPages", "Total Pages"), 75, Long.class));
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnUsablePages", "Usable Pages"), 75, Long.class));
        addColumn(new DataColumn(Messages.get("Db2DatafileModel.columnFileSize", "File Size"), 85, BigDecimal.class));
        
        setList(containers);
      }
    
    @Override
    public void setSizeUnit(SizeUnit sizeUnit)
      {
        super.setSizeUnit(sizeUnit);
        // After the base class applies the new unit, column 6 (COLUMN_FILE_SIZE) is passed to
        // localizeColumnTitle again.
        applyDefaultSort();
      }
    
    private void applyDefaultSort()
      {
        localizeColumnTitle(6);
      }
    
    @Override
    public Object getColumnValue(Object object, int columnIndex)
      {
        Object value = null;
        StorageNode container = (StorageNode) object;
        
        if (container != null)
          {
            ColumnInfo2 fileInfo = container.getContainer();
            
            try
              {
                // Each column reads a different ColumnInfo2 field; for example, COLUMN_TOTAL_PAGES
                // parses schema, so "512" gives 512L.
                switch (columnIndex)
                  {
                    case COLUMN_CONTAINER_ID: return fileInfo.typeName;
                    case COLUMN_PATH: return fileInfo.displayValue;
                    case COLUMN_TABLESPACE: return fileInfo.dataType;
                    case COLUMN_TYPE: return fileInfo.catalog;
                    case COLUMN_TOTAL_PAGES: return Long.parseLong(fileInfo.schema);
                    case COLUMN_USABLE_PAGES: return Long.parseLong(fileInfo.format);
                    // A catalog of null or "DIR" in any case falls out of the switch, which leaves
                    // the cell null.
                    case COLUMN_FILE_SIZE: 
                            // directory containers have no file size
                            if (fileInfo.catalog != null && !fileInfo.catalog.equalsIgnoreCase("DIR"))
                              return parseDecimal(fileInfo.table);
                  }
              }
            catch (Exception e)
              {
              }
          }
        
        // Null is returned for a null row, an unknown column, a skipped file size or any exception
        // while reading, such as "n/a" in a page count.
        return value;
      }
  }
