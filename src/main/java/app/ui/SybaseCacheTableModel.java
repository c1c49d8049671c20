/*
 * Table model for cache rows with six columns, where the last three are BigDecimal sizes shown in
 * the chosen size unit. The constructor builds the columns, then installs the rows passed in.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SybaseCacheTableModel extends NumberFormattingModel
{
    /**
     * Column indices follow the order of the addColumn calls in the constructor, so the two must
     * change together.
     */
    public static final int COL_CACHE_NAME = 0;
    public static final int COL_TYPE = 1;
    public static final int COL_STATUS = 2;
    public static final int COL_CONFIGURED = 3;
    public static final int COL_RUN_SIZE = 4;
    public static final int COL_OVERHEAD = 5;
	
	public SybaseCacheTableModel(ArrayList rows)
	{
		// Cache Name Type Status Configured Run Size Overhead
        addColumn(new DataColumn(Messages.get("SybaseCacheModel.columnCacheName", "Cache Name"), 130, String.class));                
		addColumn(new DataColumn(Messages.get("SybaseCacheModel.columnType", "Type"), 100, String.class));                
        addColumn(new DataColumn(Messages.get("SybaseCacheModel.columnStatus", "Status"), 100, String.class));
        addColumn(new DataColumn(Messages.get("SybaseCacheModel.columnConfigured", "Configured"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseCacheModel.columnRunSize", "Run Size"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseCacheModel.columnOverhead", "Overhead"), 100, BigDecimal.class));
		setList(rows);
	}
	
	public void setSizeUnit(SizeUnit unit)
	{
		super.setSizeUnit(unit);
		// Re-applies localizeColumnTitle to the three size columns after each unit change.
		markNumericColumns();
	}

    private void markNumericColumns()
    {
        localizeColumnTitle(COL_CONFIGURED);
        localizeColumnTitle(COL_RUN_SIZE);
        localizeColumnTitle(COL_OVERHEAD);
    }

    /**
     * Maps a CacheSettings row and a column index to a cell value; a null row, an unknown column
     * or any exception while reading yields null.
     */
    public Object getColumnValue(Object cacheData, int col)
    {
		Object val = null;
        CacheSettings cacheInfo = (CacheSettings)cacheData;
		if (cacheInfo != null)	
		{
			try
			{
				switch(col)
				{
                case COL_CACHE_NAME: val = cacheInfo._name; break;
                case COL_TYPE: val = cacheInfo.status; break;
                case COL_STATUS: val = cacheInfo.mode; break;
                // Each size is wrapped in a BigDecimal and passed through scaleDecimal before
                // display.
                case COL_CONFIGURED: val = scaleDecimal(new BigDecimal(cacheInfo.sizeFree)); break;
                case COL_RUN_SIZE: val = scaleDecimal(new BigDecimal(cacheInfo.sizeLimit)); break;
                case COL_OVERHEAD: val = scaleDecimal(new BigDecimal(cacheInfo.sizeUsed)); break;
				}
			}
			catch(Exception e)
			{
			}
		}
		return val;
    }

}
