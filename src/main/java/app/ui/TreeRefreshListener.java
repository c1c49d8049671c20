/*
 * Chart result callback that acts only when the owner reports the chart ready. It copies the
 * result's chart settings into the GL content's data model and sets that model again. It then
 * calls refreshData and refresh.
 */
package app.ui;

class TreeRefreshListener implements ChartResultHandler {
    final ChartPanelOptionsListener dialog;

    TreeRefreshListener(ChartPanelOptionsListener action) {
        this.dialog = action;
    }

    @Override
    public void handleResult(ChartModel chartModel) {
        if (this.dialog.owner.isChartReady()) {
            this.dialog.owner.chartComponent.getGlContent().getDataModel().copyFrom(chartModel.getChartSettings());
            this.dialog.owner.chartComponent.getGlContent().setDataModel(this.dialog.owner.chartComponent.getGlContent().getDataModel());
            this.dialog.owner.chartComponent.getGlContent().refreshData();
            this.dialog.owner.chartComponent.getGlContent().refresh();
        }
    }
}
