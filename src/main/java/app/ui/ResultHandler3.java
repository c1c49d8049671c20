package app.ui;

/**
 * Callback that receives a finished ChartModel result.
 */
public interface ResultHandler3 {
    void handleResult(ChartModel result);
}
