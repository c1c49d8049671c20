/*
 * Space usage model that fills four decimal columns and a four-entry list from a SegmentItem.
 * setSegmentUsage runs from the constructor and can be called again later. It rebuilds the list,
 * sets the inherited total, relabels the fourth column and records whether entry index 3 counts
 * toward sums. isRowSummable reports that flag.
 */
package app.ui;

import java.util.ArrayList;

public class SegmentUsageTableModel extends SpaceUsageTableModel {

    private static final String outsideSegmentLabel = Messages.get("SybaseSegmentUsageModel.OutsideSegement", "Outside the Segment");
    private static final String unreservedLabel = Messages.get("SybaseSegmentUsageModel.Unreserved", "Unreserved");
    /**
     * Says whether entry index 3 is summable. The constructor sets it to true before
     * setSegmentUsage works out its real value.
     */
    private boolean unreservedColumnVisible;

    public SegmentUsageTableModel(SegmentItem segmentitem) {
        unreservedColumnVisible = true;
        addColumn(new DataColumn(Messages.get("SybaseSegmentUsageModel.columnData", "Data"), 90, java.math.BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseSegmentUsageModel.columnIndexes", "Indexes"), 90, java.math.BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseSegmentUsageModel.columnUnused", "Unused"), 90, java.math.BigDecimal.class));
        addColumn(new DataColumn(Messages.get("SybaseSegmentUsageModel.columnUnreserved", "Unreserved"), 90, java.math.BigDecimal.class));
        setSegmentUsage(segmentitem);
    }

    public void setSegmentUsage(SegmentItem segmentitem) {
        ArrayList arraylist = new ArrayList();
        if (segmentitem != null) {
            arraylist.add(segmentitem.initialExtent);
            arraylist.add(segmentitem.nextExtent);
            arraylist.add(segmentitem.minExtents);
            arraylist.add(segmentitem.maxExtents);
            total = segmentitem.percentIncrease;
            // A negative objectId gives the Unreserved header and keeps index 3 summable. Zero or
            // a positive id gives the outside-the-segment header and excludes it, so objectId 5
            // makes isRowSummable(3) false.
            if (segmentitem.objectId < 0) {
                unreservedColumnVisible = true;
                getColumnModel().getColumn(3).setHeaderValue(unreservedLabel);
            } else {
                unreservedColumnVisible = false;
                getColumnModel().getColumn(3).setHeaderValue(outsideSegmentLabel);
            }
        } else {
            // A null item still yields four null entries, so the list keeps its length; index 3
            // becomes not summable, and the header and total keep their previous values.
            arraylist.add(null);
            arraylist.add(null);
            arraylist.add(null);
            arraylist.add(null);
            unreservedColumnVisible = false;
        }
        super.setList(arraylist);
    }

    @Override
    public boolean isRowSummable(int i) {
        if (i == 3) {
            return unreservedColumnVisible;
        } else {
            return true;
        }
    }
}
