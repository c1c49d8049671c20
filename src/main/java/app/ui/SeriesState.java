package app.ui;

/**
 * Per-series values that belong to the parent chart data set.
 */
class SeriesState {

    double minValue;

    double maxValue;

    double lastValue;

    final ChartTableModel parent;

    /**
     * All three values start at 0, so min and max read 0 until values are recorded.
     */
    SeriesState(ChartTableModel set) {

        parent = set;

        minValue = 0;
        maxValue = 0;
        lastValue = 0;
    }
}
