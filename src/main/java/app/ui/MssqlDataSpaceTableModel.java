/*
 * Space-usage model with four BigDecimal columns filled from a database's size figures. loadUsage
 * builds a four-entry list from those figures and sets total to logSpace.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MssqlDataSpaceTableModel extends SpaceUsageTableModel
{
    public MssqlDataSpaceTableModel(final DatabaseInfo info) {
        this.addColumn(new DataColumn(Messages.get("MssqlDataSpaceUsageModel.columnData", "Data"), 90, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("MssqlDataSpaceUsageModel.columnIndexes", "Indexes"), 90, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("MssqlDataSpaceUsageModel.columnUnused", "Unused"), 90, BigDecimal.class));
        this.addColumn(new DataColumn(Messages.get("MssqlDataSpaceUsageModel.columnUnreserved", "Unreserved"), 90, BigDecimal.class));
        this.loadUsage(info);
    }
    
    public void loadUsage(final DatabaseInfo info) {
        final List list = new ArrayList();
        // With null info the list holds four nulls, and total keeps whatever value it had before.
        if (info != null) {
            final ArrayList dataFiles = info.dataFiles;
            float dataSize = 0.0f;
            final Iterator iterator = dataFiles.iterator();
            while (iterator.hasNext()) {
                // The data size is the sum of each data file's initialSize, accumulated as a
                // float.
                dataSize = (float)(dataSize + ((FileSpec)iterator.next()).initialSize);
            }
            // Unused is what remains of logSpace after reserved, backupSize and the data size; for
            // example, 100 − (30 + 10) − 35 gives 25.
            final double unused = info.logSpace - (info.reserved + info.backupSize) - dataSize;
            final BigDecimal dreserved = new BigDecimal(info.reserved);
            final BigDecimal dbackup = new BigDecimal(info.backupSize);
            final BigDecimal dused = new BigDecimal(unused);
            final BigDecimal ddata = new BigDecimal(dataSize);
            // The entries are added in the order reserved, backup, unused, data.
            list.add(dreserved);
            list.add(dbackup);
            list.add(dused);
            list.add(ddata);
            this.total = new BigDecimal(info.logSpace);
        }
        else {
            list.add(null);
            list.add(null);
            list.add(null);
            list.add(null);
        }
        super.setList(list);
    }
}
