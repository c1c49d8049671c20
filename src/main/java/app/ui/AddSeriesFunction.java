/*
 * Chart routine named Add that sums two chosen values in every row of a chart model. The
 * constructor installs the two default integer parameters. matches accepts exactly two parameters,
 * each within the data's range. execute turns them into zero-based positions, then walks the rows
 * and produces one sum for each row long enough to hold both positions.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart function that gives, for each row, the Series A value plus the Series B value. The
 * default parameters point at positions 1 and 2.
 */
public class AddSeriesFunction extends RoutineBase {
    /**
     * Returned as the argument names, in the same order as the default parameters.
     */
    private static final String[] SERIES_NAMES = { "Series A", "Series B" };

    public AddSeriesFunction() {
        this.getParameters().add(new ArgumentValue("Series A", 1, NumberKind.INTEGER));
        this.getParameters().add(new ArgumentValue("Series B", 2, NumberKind.INTEGER));
    }

    @Override
    public String getName() {
        return "Add";
    }

    @Override
    public String[] getArgNameList() {
        return SERIES_NAMES;
    }

    @Override
    public boolean matches(final List<ArgumentValue> parameters, final ChartTableModel data) {
        // OperationUtil checks the range of each parameter; any count other than two never
        // matches.
        return parameters.size() == 2 && OperationUtil.isSeriesInRange(parameters.get(0), data)
                && OperationUtil.isSeriesInRange(parameters.get(1), data);
    }

    /**
     * Null when the parameters are wrong or there are no rows; rows too short for either series
     * are skipped.
     */
    @Override
    public List<Number> execute(final List<ArgumentValue> parameters, final ChartTableModel data) {
        // The rows are read before the parameters are checked, so data must be non-null even when
        // the parameters are invalid.
        final List seriesList = data.getRows();
        if (parameters == null || parameters.size() != 2 || seriesList.isEmpty()) {
            return null;
        }
        final Integer a = OperationUtil.toZeroBasedInt(parameters.get(0));
        final Integer b = OperationUtil.toZeroBasedInt(parameters.get(1));
        // A parameter that cannot become a zero-based index drops the whole result, not just one
        // row.
        if (a == null || b == null) {
            return null;
        }
        List<Number> results = new ArrayList<Number>();
        for (int i = 0; i < seriesList.size(); ++i) {
            final List series = ((ChartSeries) seriesList.get(i)).getValues();
            // Both positions must exist in the row. With indices 0 and 1, a row [3, 4, 5] adds 7.0
            // while a row [3] adds nothing. The result can therefore be shorter than the row list
            // and stop lining up with it by position.
            if (series.size() > a && series.size() > b) {
                results.add(Double.valueOf(((Number) series.get(a)).doubleValue() + ((Number) series.get(b)).doubleValue()));
            }
        }
        return results;
    }
}
