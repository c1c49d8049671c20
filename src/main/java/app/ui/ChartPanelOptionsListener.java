/*
 * Opens a ChartOptionDialog on the chart panel's settings and live GL view, then applies or
 * restores the options once setVisible returns.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartPanelOptionsListener implements ActionListener {
    final ChartPanel owner;

    ChartPanelOptionsListener(ChartPanel owner0) {
        owner = owner0;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Opens the options dialog on the chart's current view and waits until it closes.
        ChartOptionDialog cod = new ChartOptionDialog(owner.owner, owner.chartSettings, owner.initialChartType, owner.getChartComponent().getGlContent());
        cod.setCallback(new TreeRefreshListener(this));
        cod.setVisible(true);
        // OK copies the dialog's options onto the live chart. Cancel copies the backup's options
        // back. Both paths then re-set the options and refresh.
        if (owner.isChartReady()) {
            if (cod.isOk()) {
                owner.chartComponent.getGlContent().getDataModel().copyFrom(cod.getChart().getChartSettings());
            } else {
                owner.chartComponent.getGlContent().getDataModel().copyFrom(cod.getBackupChart().getChartSettings());
            }
            // setDataModel receives the same object the view already holds, after copyFrom has
            // overwritten its contents.
            owner.chartComponent.getGlContent().setDataModel(owner.chartComponent.getGlContent().getDataModel());
            owner.chartComponent.getGlContent().refresh();
        }
    }
}
