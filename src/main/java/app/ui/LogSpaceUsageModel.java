/*
 * Table model with two BigDecimal columns, used and unused log space, filled from a DatabaseInfo
 * when the model is built and again on each updateUsage call.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LogSpaceUsageModel extends SpaceUsageTableModel
{
    public LogSpaceUsageModel(DatabaseInfo database)
    {
	addColumn(new DataColumn(Messages.get("MssqlLogSpaceUsageModel.columnUsed","Used"), 90, BigDecimal.class));
	addColumn(new DataColumn(Messages.get("MssqlLogSpaceUsageModel.columnUnused","Unused"), 90, BigDecimal.class));
	updateUsage(database);
    }
    
    public void updateUsage(DatabaseInfo database) {
		List newData = new ArrayList();
		if (database != null) {			
			BigDecimal used = new BigDecimal(database.readCount);
			// Unused space is logSpaceUsed minus readCount. For example, 500 and 120 give used
			// 120, unused 380 and total 500.
			BigDecimal unused = new BigDecimal(database.logSpaceUsed - database.readCount);		
			
			newData.add(used);
			newData.add(unused);
			super.total = new BigDecimal(database.logSpaceUsed);
		} else {
			// A null database gives a row of two nulls and leaves the previous total unchanged.
			newData.add(null);
			newData.add(null);
		}		
		super.setList(newData);		
	}
    
}
