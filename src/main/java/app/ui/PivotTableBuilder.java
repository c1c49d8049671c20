/*
 * Builds an Aspose.Cells pivot table on this writer's worksheet over the data range of another
 * ExcelSheetWriter, placing a chart model's series into the data, row, column and page areas in
 * that order. Field positions come from indexOfField, which looks names up in excludedColumnList,
 * and data-field functions come from aggregateFunction, which turns group-by names into numeric
 * codes. The chart model must also be an ObjectFilterState, or the cast throws; its settings pick
 * the sort mode and the grand totals. pivotTableIndex keeps the index of the added table.
 */
package app.ui;

import com.aspose.cells.PivotField;
import com.aspose.cells.PivotTable;
import com.aspose.cells.PivotTables;
import com.aspose.cells.Worksheet;

import java.util.List;

public class PivotTableBuilder extends ExcelSheetWriter
{
	/**
	 * Stays -1 until createPivotTable runs, then holds the index returned by PivotTables.add.
	 */
	private int pivotTableIndex = -1;


	protected PivotTableBuilder(Worksheet sheet)	
	{
	    super(sheet);
	}

	public void createPivotTable(ExcelSheetWriter dataSheet, ChartModel chartModel,
		List<String> excludedColumnList)
	{
		CellPosition dataRange = dataSheet.getStyles();

		String topLeftCellName = dataRange.refAt(-1, 0);
		// Example: a data sheet named Data, with refAt(-1, 0) giving A1 and endRef giving D20,
		// yields =Data!A1:D20.
		String datasourceRef = "=" + dataSheet.getName() + "!" + topLeftCellName
			+ ":" + dataRange.endRef();

		PivotTables pivotTables = getWorksheet().getPivotTables();

		// Add the pivot table to the worksheet
		ObjectFilterState filter = (ObjectFilterState)chartModel;

		pivotTableIndex = pivotTables.add(
			datasourceRef, CellPosition.EMPTY_REF, "PivotTable1");

       // Getting reference to the PivotTable
        PivotTable pivotTable = pivotTables.get(pivotTableIndex);

		int rowCount = 0;
		int firstRowField = -1;
		int dataCount = 0;
		// Time-series mode is on when both getMaxRows and getStartRow are non-null; it changes how
		// row and column fields are sorted.
		boolean isTimeSeries = filter.getMaxRows() != null
			&& filter.getStartRow() != null;

		//
		// Adding the Aggregate fields (area 8 = data)
		//
		for (ColumnDefinition columnDef : chartModel.getCategorySeriesCollection())
		{
			// A PivotCount column adds a data field over the first row field, or over field 0
			// while firstRowField is -1 as it is during this loop, and sets the same code that
			// aggregateFunction returns for Count.
			if(columnDef.getName() != null && columnDef.getName().equals("PivotCount")) //$NON-NLS-1$
			{
			    // row count
                int fieldIndex = 0;
			    if(firstRowField > -1)
			    {
			        fieldIndex = firstRowField;
			    }
			    
			    pivotTable.addFieldToArea((byte)8, fieldIndex);
			    // dataCount is the position of the data field just added, so its function can be
			    // set on the right entry.
			    PivotField dataField = pivotTable.getDataFields().get(dataCount++);
                    
                dataField.setFunction(1);
			    continue;			    
			}
			else
			{
			    pivotTable.addFieldToArea((byte)8, 
			        indexOfField(columnDef.getName(), excludedColumnList));
			}
		    
			List<String> groupByList = columnDef.getGroupByColumns();
			// Any other column takes its function from its group-by names, with 0 when it has
			// none.
			int groupByUse = aggregateFunction(groupByList);
			PivotField dataField = pivotTable.getDataFields().get(dataCount++);
		
		    dataField.setFunction(groupByUse);
		}

		//
		// Adding the Row Fields (area 1)
		//
		for (ColumnDefinition colDef1 : chartModel.getPrimarySeriesCollection())
		{
			int fieldIndex = indexOfField(colDef1.getName(), excludedColumnList);
			if(firstRowField == -1)
			{
				firstRowField = fieldIndex;
			}
			
		    pivotTable.addFieldToArea((byte)1, 
			        fieldIndex);
		    PivotField rowField = pivotTable.getRowFields().get(rowCount++);
		    // Row sorting is set only when there is at most one data series: outside time-series
		    // mode with auto-sort field -1 and the column's ascending flag, and in time-series
		    // mode with auto-sort field 0 and the filter's include-empty flag as the direction.
		    if(chartModel.getCategorySeriesCollection().size() <= 1)
		    {
                if(!isTimeSeries)
                {
                    rowField.setAutoSort(true);
                    rowField.setAutoSortField(-1);
                    rowField.setAscendSort(colDef1.isAscending());
                }
                else
                {
                    rowField.setAutoSort(true);
                    rowField.setAutoSortField(0);
                    rowField.setAscendSort(filter.isIncludeEmpty());
                }
		    }
		}

		//
		// Adding the Column Fields (area 2)
		//
		int columnCount = 0;
		for (ColumnDefinition colDef2 : chartModel.getSecondarySeriesCollection())
		{
			pivotTable.addFieldToArea((byte)2, 
					indexOfField(colDef2.getName(), excludedColumnList));
		    PivotField columnField = pivotTable.getColumnFields().get(columnCount++);
            
            // Column fields get auto-sort only outside time-series mode, while page fields below
            // always get it.
            if(!isTimeSeries)
            {
                columnField.setAutoSort(true);
                columnField.setAscendSort(colDef2.isAscending());
                columnField.setAutoSortField(-1);
            }
		}		

		//
		// Adding the Page Fields (area 4)
		//
		int pageCount = 0;
		for (ColumnDefinition colDef3 : chartModel.getExtraSeriesCollection())
		{
			pivotTable.addFieldToArea((byte)4, 
					indexOfField(colDef3.getName(), excludedColumnList));
		    PivotField pageField = pivotTable.getPageFields().get(pageCount++);	
			pageField.setAutoSort(true);
			pageField.setAscendSort(colDef3.isAscending());
			pageField.setAutoSortField(-1);
		}

		// When the table reports a data field, it is added to area 2, the column area.
		if(pivotTable.getDataField() != null)
		{
			pivotTable.addFieldToArea(
				(byte) (2), pivotTable.getDataField());
		}

		// Grand totals for rows and columns follow the filter setting
		pivotTable.setRowGrand(filter.isShowHidden());
        pivotTable.setColumnGrand(filter.isShowHidden());	
	}

	/**
	 * Returns the code for the last recognised name in the list; unrecognised names are skipped
	 * and a null or empty list gives 0, the same code as Sum. Example: Max followed by Min gives
	 * 4.
	 */
	private int aggregateFunction(List<String> groupByList)
	{
		int groupByUse = 0;
		if(groupByList != null)
		{
			for (String groupByValue : groupByList)
			{
				if(groupByValue.equals("Count"))
				{
					groupByUse = 1;
				}
				else if(groupByValue.equals("Max"))
				{
					groupByUse = 3;
				}
				else if(groupByValue.equals("Min"))
				{
					groupByUse = 4;
				}
				else if(groupByValue.equals("Mean"))
				{
					groupByUse = 2;
				}
				else if(groupByValue.equals("StdDev"))
				{
					groupByUse = 7;
				}
				else if(groupByValue.equals("Sum"))
				{
					groupByUse = 0;
				}
				else if(groupByValue.equals("Var"))
				{
					groupByUse = 9;
				}
			}
		}
		return groupByUse;
	}
	/**
	 * Returns the position of the first case-insensitive match of fieldName in excludedColumnList,
	 * or 0 when nothing matches, so an unknown or null name lands on field 0.
	 */
	private int indexOfField(String fieldName, List<String> excludedColumnList)
	{
		for(int i = 0; i < excludedColumnList.size(); i ++)
		{
			String value = excludedColumnList.get(i);
			if(value.equalsIgnoreCase(fieldName))
				return i;
		}
		return 0;
	}

}
