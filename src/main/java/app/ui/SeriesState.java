package app.ui;

/**
 * Per-series values that belong to the parent chart data set.
 */
class SeriesState {

    double minValue;

    double maxValue;

    double lastValue;

    final ChartDataSet parent;

    /**
     * All three values start at 0, so min and max read 0 until values are recorded.
     */
    SeriesState(ChartDataSet set) {

        parent = set;

        minValue = 0;
        maxValue = 0;
        lastValue = 0;
    }
}
