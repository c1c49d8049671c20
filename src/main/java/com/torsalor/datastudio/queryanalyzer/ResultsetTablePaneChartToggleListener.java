/*
 * ActionListener bound to a ResultsetTablePane. It decides from the chart button's current action
 * command whether the chart is to be shown, picks a divider position, and passes both to
 * setDividerLocationLater.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsetTablePaneChartToggleListener
implements ActionListener {
    final ResultsetTablePane owner;

    ResultsetTablePaneChartToggleListener(ResultsetTablePane pane) {
        this.owner = pane;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The "SHOW_CHART" command means the chart is to be shown. The divider defaults to 300
        // unless viewState supplies a row limit.
        boolean isVisible = this.owner.showChartButton.getActionCommand().equals("SHOW_CHART");
        int defaultValue = 300;
        if (this.owner.viewState != null) {
            defaultValue = this.owner.viewState.getRowLimit();
        }
        // A "SHOW_CHART" command with no viewState asks for visible true at 300; any other command
        // gives false with the same position rule.
        this.owner.setDividerLocationLater(isVisible, defaultValue);
    }
}
