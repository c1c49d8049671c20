/*
 * Supplies the rows of a database storage table. The constructor registers ten columns, whose
 * order must match the COL_ indexes, and then hands the result list to setList. Each cell is read
 * by casting its row to SybaseStorageNode2 and picking one field of its DatabaseInfo, with most
 * sizes converted by doubleToDecimal. Changing the size unit also re-titles the six BigDecimal
 * size columns.
 */
package app.ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SybaseDatabaseTableModel extends NumberFormattingModel {

	/**
	 * Indexes run from 0 to 9 by chaining +1, so inserting a column means shifting every later
	 * constant and the matching addColumn call.
	 */
	public static final int COL_NAME = 0;
	public static final int COL_STATUS = COL_NAME + 1;
	public static final int COL_DATE_CREATED = COL_STATUS + 1;
	public static final int COL_TOTAL_SIZE = COL_DATE_CREATED + 1;
	public static final int COL_UNRESERVED = COL_TOTAL_SIZE + 1;
	public static final int COL_TOTAL_RESERVED = COL_UNRESERVED + 1;
	public static final int COL_DATA_USED = COL_TOTAL_RESERVED + 1;
	public static final int COL_INDEX_USED = COL_DATA_USED + 1;
	public static final int COL_UNUSED = COL_INDEX_USED + 1;
	public static final int COL_LOG_USED = COL_UNUSED + 1;

	/**
	 * Built once per class load from the default locale and shared by every instance for the Date
	 * Created column.
	 */
	private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());
	
	/**
	 * Each DataColumn takes a title looked up with fallback text, a width and a value class; for
	 * example, the fourth one, Total Size, sits at index 3, COL_TOTAL_SIZE.
	 */
	public SybaseDatabaseTableModel(ArrayList results)
	{
		DataColumn column = new DataColumn(Messages.get("SybaseDatabaseModel.columnName", "Name"), 150, String.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnStatus", "Status"), 75, String.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnDataCreated", "Date Created"), 120, String.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnTotalSize", "Total Size"), 75, java.math.BigDecimal.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnUnreserved", "Unreserved"), 75, java.math.BigDecimal.class);
		addColumn(column);
		// Declared as Float rather than BigDecimal, and its value is passed through without
		// conversion.
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnTotalReserved", "Total Reserved"), 75, Float.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnDataUsed", "Data Used"), 75, java.math.BigDecimal.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnIndexUsed", "Index Used"), 75, java.math.BigDecimal.class);
		addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnUnused", "Unused"), 75, java.math.BigDecimal.class);
        addColumn(column);
		column = new DataColumn(Messages.get("SybaseDatabaseModel.columnLogUsed", "Log Used"), 75, java.math.BigDecimal.class);
		addColumn(column);

        setList(results);
	}
	
	@Override
	public void setSizeUnit(SizeUnit sizeUnit) {
		
		super.setSizeUnit(sizeUnit);
		
		alignSizeColumns();
	}
	

	/**
	 * Only the six BigDecimal size columns are passed here; Total Reserved is not.
	 */
	private void alignSizeColumns() {

		localizeColumnTitle(COL_TOTAL_SIZE);
		localizeColumnTitle(COL_UNRESERVED);
		localizeColumnTitle(COL_DATA_USED);
		localizeColumnTitle(COL_INDEX_USED); 
		localizeColumnTitle(COL_UNUSED); 
		localizeColumnTitle(COL_LOG_USED); 
	}
	
	@Override
	public Object getColumnValue(Object row, int column) 
    {	  
      Object columnValue = null;
  
      SybaseStorageNode2 storageNode = (SybaseStorageNode2) row; 
      // A missing row, or a row without DatabaseInfo, yields a null cell instead of an exception.
      if (storageNode == null || storageNode.getDatabase() == null) 
      { return columnValue; }

      DatabaseInfo dbinf = storageNode.getDatabase();
	    
      // Any exception while reading or formatting a field is swallowed, so the cell stays null.
      try
      {
        switch (column)
        {
          case COL_NAME:        columnValue = dbinf._database;              
                                break;
          case COL_STATUS :     columnValue = dbinf.getStatus(); 
                                break;
          case COL_DATE_CREATED: columnValue = dateFormat.format(dbinf.createTime);
                                break;
          // Size columns read the fields as they stand: Total Size from dataSpaceUsed, Unreserved
          // from fileSize, Data Used from reserved, Index Used from backupSize, Unused from
          // indexSize and Log Used from readCount.
          case COL_TOTAL_SIZE:  columnValue = doubleToDecimal(dbinf.dataSpaceUsed); 
                                break;
          case COL_UNRESERVED:  columnValue = doubleToDecimal(dbinf.fileSize); 
                                break;
          case COL_TOTAL_RESERVED: columnValue = dbinf.maxSize; 
                                break;
          case COL_DATA_USED:  columnValue = doubleToDecimal(dbinf.reserved);
                                break;
          case COL_INDEX_USED: columnValue = doubleToDecimal(dbinf.backupSize); 
                                break;
          case COL_UNUSED:      columnValue = doubleToDecimal(dbinf.indexSize);                   
                                break;
		  case COL_LOG_USED:    columnValue = doubleToDecimal(dbinf.readCount);                   
                                break;
		} 
	    } 
        catch(Exception e) {}
	    
        return columnValue;
	}
}
