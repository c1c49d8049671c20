/*
 * Single-method interface, so a lambda can serve as the handler for a finished ChartModel.
 */
package app.ui;

/**
 * Callback that receives a finished ChartModel result.
 */
public interface ChartResultHandler {
    void handleResult(ChartModel result);
}
