package app.ui;

class TreeRefreshListener implements ResultHandler3 {
    final ShowDialogAction5 dialog;

    TreeRefreshListener(ShowDialogAction5 action) {
        this.dialog = action;
    }

    @Override
    public void handleResult(ChartModel chartModel) {
        // Ignored until the owner is ready; then settings are copied, applied, and the chart
        // rebuilt and refreshed.
        if (this.dialog.owner.isReady()) {
            this.dialog.owner.chartPanel.getChart().getChartSettings().copyFrom(chartModel.getChartSettings());
            this.dialog.owner.chartPanel.getChart().applySettings(chartModel.getChartSettings());
            this.dialog.owner.chartPanel.getChart().rebuild();
            this.dialog.owner.chartPanel.getChart().refresh();
        }
    }
}
