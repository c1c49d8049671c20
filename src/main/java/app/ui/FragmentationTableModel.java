/*
 * Table model of per-tablespace fragmentation figures: one text column for the name, followed by
 * six numeric columns. Each row is a TableStatistics object from the list passed to the
 * constructor. getColumnValue maps the column index to the name or to value1 through value6.
 */
package app.ui;

import java.util.ArrayList;

public class FragmentationTableModel extends NumberFormattingModel {
    public FragmentationTableModel(ArrayList list) {
        super();

        // Columns are added in the order getColumnValue relies on: index 0 is the name and indices
        // 1 to 6 are value1 to value6. Reordering these calls without changing that mapping would
        // put the figures under the wrong headers.
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnTablespace","Tablespace"),
                100,
                String.class
            )
        );
        // The six numeric columns are declared BigDecimal. The values returned for them come
        // straight from value1 to value6 with no conversion.
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnTotalBlocks","Total Blocks"),
                80,
                java.math.BigDecimal.class
            )
        );
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnEmptyBlocks","Empty Blocks"),
                80,
                java.math.BigDecimal.class
            )
        );
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnTotalNumberExtents","Total # Extents"),
                100,
                java.math.BigDecimal.class
            )
        );
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnLargest","Largest"),
                80,
                java.math.BigDecimal.class
            )
        );
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnSmallest","Smallest"),
                80,
                java.math.BigDecimal.class
            )
        );
        addColumn(
            new DataColumn(
                Messages.get("FragmentationModel.columnAverage","Average"),
                80,
                java.math.BigDecimal.class
            )
        );

        // The list is attached only after all seven columns exist.
        setList(list);
    }

    @Override
    public Object getColumnValue(Object item, int column) {
        // The cast sits outside the try, so a non-TableStatistics item throws ClassCastException
        // instead of being swallowed.
        TableStatistics stats = (TableStatistics) item;
        if (stats != null) {
            // Example: column 3 returns stats.value3, which is shown under Total # Extents. Any
            // exception raised while reading a field is ignored and falls through to null.
            try {
                if (column == 0) {
                    return stats.name;
                } else if (column == 1) {
                    return stats.value1;
                } else if (column == 2) {
                    return stats.value2;
                } else if (column == 3) {
                    return stats.value3;
                } else if (column == 4) {
                    return stats.value4;
                } else if (column == 5) {
                    return stats.value5;
                } else if (column == 6) {
                    return stats.value6;
                }
            } catch (Exception e) {
            }
        }

        // Reached for a null item, an index outside 0 to 6, or a swallowed exception.
        return null;
    }
}
