/*
 * Chart routine named Subtract that, for each data row, subtracts the value at one position from
 * the value at another. matches accepts exactly two parameters that OperationUtil reports in
 * range; execute converts both with toZeroBasedInt and yields one difference per row that has both
 * positions.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class SubtractFunction extends RoutineBase {
    public static final String NAME = "Subtract";
    public static final String SERIES_A = "Series A";
    public static final String SERIES_B = "Series B";
    private static String[] SERIES_NAMES;

    public SubtractFunction() {
        this.getParameters().add(new ArgumentValue("Series A", 1, NumberKind.INTEGER));
        this.getParameters().add(new ArgumentValue("Series B", 2, NumberKind.INTEGER));
    }

    @Override
    public String getName() {
        return "Subtract";
    }

    @Override
    public String[] getArgNameList() {
        // Returns the shared static array itself, not a copy.
        return SubtractFunction.SERIES_NAMES;
    }

    @Override
    public boolean matches(final List<ArgumentValue> parameters, final ChartTableModel data) {
        boolean valid = true;
        if (parameters.size() != 2) {
            valid = false;
        }
        else {
            if (!OperationUtil.isSeriesInRange(parameters.get(0), data)) {
                valid = false;
            }
            if (!OperationUtil.isSeriesInRange(parameters.get(1), data)) {
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public List<Number> execute(final List<ArgumentValue> parameters, final ChartTableModel data) {
        final List seriesList = data.getRows();
        List<Number> results = null;
        if (parameters != null && parameters.size() == 2) {
            final Integer seriesIdxA = OperationUtil.toZeroBasedInt(parameters.get(0));
            final Integer seriesIdxB = OperationUtil.toZeroBasedInt(parameters.get(1));
            // Returns null, not an empty list, when parameters are missing or not two, an index
            // converts to null, or there are no rows.
            if (seriesIdxA != null && seriesIdxB != null && seriesList.size() > 0) {
                final List values = ((ChartSeries) seriesList.get(0)).getValues();
                // Only the first row is checked before the list is built; later rows missing
                // either index are skipped, so results can have fewer entries than rows.
                if (values.size() > seriesIdxA && values.size() > seriesIdxB) {
                    results = new ArrayList<Number>();
                    for (int i = 0; i < seriesList.size(); ++i) {
                        final List series = ((ChartSeries) seriesList.get(i)).getValues();
                        if (series.size() > seriesIdxA && series.size() > seriesIdxB) {
                            // Each entry is a Double; with indices 0 and 2 and a row of 10, 4, 7,
                            // the entry is 10 - 7 = 3.0.
                            results.add(Double.valueOf(((Number) series.get(seriesIdxA.intValue())).doubleValue() - ((Number) series.get(seriesIdxB.intValue())).doubleValue()));
                        }
                    }
                }
            }
        }
        return results;
    }

    static {
        SubtractFunction.SERIES_NAMES = new String[] { "Series A", "Series B" };
    }
}
