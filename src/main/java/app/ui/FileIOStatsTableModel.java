/*
 * Table model for per-file rows. The constructor declares ten columns, three of them String and
 * seven BigDecimal, and then passes the row list to setList. getColumnValue maps each column index
 * to one field of a FileSpaceInfo row, so the order of the addColumn calls must match the switch
 * cases.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FileIOStatsTableModel
    extends NumberFormattingModel
{
    /**
     * Constructor.
     */
    public FileIOStatsTableModel(ArrayList info)
    {
        // create column descriptions.
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnTablespace",  "Tablespace"), 100, String.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnFilename",    "Filename"  ), 120, String.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnPath",        "Path"      ), 180, String.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnPhyReads",    "Phy Reads" ),  80, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnPhyBlkRead",  "Phy Blk Read"),95, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnReadPct",     "Read Pct"  ),  80, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnPhyWrites",   "Phy Writes"),  80, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnPhyBlkWrite", "Phy Blk Write"), 95, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnWritePct",    "Write Pct"  ), 80, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("FileIOStatsModel.columnAvgIOTime",   "Avg IO Time"), 95, BigDecimal.class));

        setList(info);
    }

    /**
     * Extract column data from row object.
     */
    @Override
    public Object getColumnValue(Object theRow, int theColumn)
    {
        Object col = null;

        // The cast is outside the try, so a row that is not a FileSpaceInfo throws
        // ClassCastException to the caller; a null row passes the cast and gives a null cell.
        FileSpaceInfo data = (FileSpaceInfo)theRow;

        // Any exception raised inside the try is swallowed, and the method returns whatever col
        // held at that point.
        try
        {
            if (data != null)
            {
                // An index outside 0 to 9 matches no case, so the cell is null.
                switch (theColumn)
                {
                    case 0:  col = data.name;       break;
                    case 1:  col = data._filename;  break;
                    case 2:  col = data.path;       break;
                    case 3:  col = data.totalSize;  break;
                    case 4:  col = data.usedSize;   break;
                    case 5:  col = data.freeSize;   break;
                    case 6:  col = data.reservedSize; break;
                    case 7:  col = data.allocatedSize; break;
                    case 8:  col = data.maxSize;    break;
                    case 9:  col = data.minSize;    break;
                }
            }
        }
        catch (Exception ex) {}

        return col;
    }

}
