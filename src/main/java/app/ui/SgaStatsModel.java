package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *  The table model for the display of Oracle System Global Area statistics.
 *
 */

public class SgaStatsModel extends NumberFormattingModel {
    public final static int POOL_COLUMN = 0;
    public final static int NAME_COLUMN = 1;
    public final static int SIZE_COLUMN = 2;

    public static String sharedPoolName = "shared pool"; //NOI18N

    /** Creates a new instance of SgaStatsModel */
    public SgaStatsModel(ArrayList list) {
        //
        // Add the pool, name and size columns, then install the rows.
        //

        addColumn(new DataColumn(
                    Messages.get("SGAStatsModel.columnPool", "Pool"), 90, String.class)); //NOI18N
        addColumn(new DataColumn(
                    Messages.get("SGAStatsModel.columnName", "Name"), 160, String.class)); //NOI18N
        addColumn(new DataColumn(
                    Messages.get("SGAStatsModel.columnSize", "Size"), 90, BigDecimal.class)); //NOI18N
        setList(list);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
        super.setSizeUnit(sizeUnit);
        // Column 2 is SIZE_COLUMN. Its title is relocalized so it names the new unit, and no rows
        // move.
        sortBySize();
    }

    private void sortBySize() {
        //Not actually rearranging the table
        localizeColumnTitle(2);
    }

    @Override
    public Object getColumnValue(Object obj, int col) {
        Object rtnValue = null;
        SizedValue data = (SizedValue) obj;
        // A null row gives null for every column, and any exception while reading a value also
        // gives null.
        if (data != null) {
            try {
                switch (col) {
                case POOL_COLUMN:
                    rtnValue = data.label;
                    break;

                case NAME_COLUMN:
                    rtnValue = data._name;
                    break;

                case SIZE_COLUMN:
                    rtnValue = roundDecimal(data.amount);
                    break;
                }
            } catch (Exception e) { }
        }

        return rtnValue;
    }

    /**
     * Creates a data model appropriate for a graph.
     * The dataset to create contains names and values for a single memory
     * pool.
     *
     * @param sgaPool name of the Oracle SGA memory pool.
     *
     * @param topCount max number of consumers to show.
     *
     * @return a map containing information about how the given pool is
     * being used. Keys are the usage labels.
     */

    public Map topConsumersByPool(String sgaPool, int topCount) {
        // Keys are labels, so the map is ordered alphabetically by label. Two entries with the
        // same label collapse into one.
        TreeMap<String, Integer> retObj = new TreeMap<String, Integer>();
        // A null or empty list gives an empty map.
        if (_list != null && _list.size() > 0) {
            //
            // Build up tree map so it is sorted and remember the seen totals.
            //
            TreeMap<SizedValue, Number> sortTree =
                new TreeMap<SizedValue, Number>(new DescendingNameComparator(this));
            int countSeen = 0;

            for (SizedValue pd : (List<SizedValue>) _list) {
                if (sgaPool.equals(pd.label)) {
                    sortTree.put(pd, pd.amount);
                    countSeen += pd.amount.intValue();
                }
            }

            int otherTotal = countSeen;
            int otherPct = 100;

            Iterator iter = sortTree.keySet().iterator();
            // i starts at 1, so at most topCount - 1 consumers are named. For example, topCount 5
            // gives four entries plus "other".
            for (int i = 1; iter.hasNext() && i < topCount; i++) {
                SizedValue pd = (SizedValue) iter.next();
                int amount = pd.amount.intValue();
                // The percentage is truncated, and "other" gets 100 minus the listed shares. With
                // three equal amounts and topCount 3, two entries show 33% and "other" shows 34%.
                int calcPct = (int) (100.0 * amount / countSeen);
                retObj.put(formatLabel(pd._name, amount, calcPct), amount);
                otherTotal -= pd.amount.intValue();
                otherPct -= calcPct;
            }
            // If nothing was listed, for example topCount of 1 or less or no rows for the pool, a
            // single "all" entry at 100% is produced.
            if (retObj.size() > 0)
                retObj.put(formatLabel(
                    Messages.get("SGAStatsModel.stringOther", "other"), otherTotal, otherPct), otherTotal); //NOI18N
            else
                retObj.put(formatLabel(
                    Messages.get("SGAStatsModel.stringAll", "all"), countSeen, 100), otherTotal); //NOI18N
        }
        return retObj;
    }

    /**
     * Creates a data model appropriate for a graph.
     * The dataset to create contains each pool name and value
     * for the total for each pool.
     *
     * @return a map containing the total size of each pool. Keys are the
     * pool labels.
     */

    public Map poolTotals() {
        TreeMap<String, Integer> sortMap = new TreeMap<String, Integer>();
        if (_list != null && _list.size() > 0) {
            int totalSize = 0;
            Map<String, Integer> poolMap = new HashMap<String, Integer>();
//
//  Sum the sizes per pool and remember the overall total.
//
            for (SizedValue pd : (List<SizedValue>) _list) {
                totalSize += pd.amount.intValue();
                Integer value = poolMap.get(pd.label);
                if (value == null)
                    value = Integer.valueOf(0);
                Integer sum = Integer.valueOf(value.intValue() + pd.amount.intValue());
                poolMap.put(pd.label, sum);
            }

            for (String poolTotal : poolMap.keySet()) {
                int value = poolMap.get(poolTotal);
                // The percentage is of the total across all pools, truncated.
                sortMap.put(formatLabel(poolTotal, value, (int) (100.0 * value / totalSize)), value);
            }
        }
        return sortMap;
    }

    /**
     * Create a concatenated string from a pool name and a size.
     * Format the text in a standard structure using parentheses
     * around the size and units.
     *
     * @param name - name of the consumer of SGA. May be null.
     *
     * @param bytes - amount of memory used in bytes.
     *
     * @param pct - percent of the total amount used.
     *
     * @return concatenated string.
     */

    String formatLabel(String name, int bytes, int pct) {
        // A null name becomes empty. With the default unit text, 3145728 bytes at 25% gives "name
        // (3MB,25%)". Integer division shows 1048575 bytes as 0MB.
        StringBuilder sb = new StringBuilder((name == null) ? "" : name); //NOI18N
        sb.append(" (");
        sb.append(bytes / 1024 / 1024);
        sb.append(Messages.get("SGAStatsModel.lblMB", "MB,")); //NOI18N
        sb.append(pct);
        sb.append("%)");
        return sb.toString();
    }
}
