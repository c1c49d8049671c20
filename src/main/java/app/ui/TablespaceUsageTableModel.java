/*
 * Two-column table model of a tablespace's free and used space: free is avgSize, used is minSize
 * minus avgSize, and minSize becomes the total. For example, minSize 100 and avgSize 30 give free
 * 30 and used 70. A null info shows empty cells; a missing size leaves used at zero.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TablespaceUsageTableModel extends SpaceUsageTableModel {
	public TablespaceUsageTableModel(TablespaceInfo ti) {
		addColumn(new DataColumn(Messages.get("OraTablespaceUsageModel.columnFree", "Free"), 90, BigDecimal.class));
		addColumn(new DataColumn(Messages.get("OraTablespaceUsageModel.columnUsed", "Used"), 90, BigDecimal.class));
		setUsage(ti);
	}

	public void setUsage(TablespaceInfo ti) {
		List u = new ArrayList();
		if (ti != null) {
			u.add(ti.avgSize);
			BigDecimal used = new BigDecimal(BigInteger.ZERO);
			if (ti.minSize != null && ti.avgSize != null)
				used = ti.minSize.subtract(ti.avgSize);
			u.add(used);
			this.total = ti.minSize;
		} else {
			u.add(null);
			u.add(null);
		}
		super.setList(u);
	}
}
