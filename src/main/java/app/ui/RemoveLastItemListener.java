/*
 * Removes the last series from the chart option dialog's series model, then refreshes the chart
 * and reloads both option tables.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Invoked when 'Remove Series' button is invoked: removes the last series.
 */
class RemoveLastItemListener implements ActionListener {
    final ChartOptionDialog owner;
    RemoveLastItemListener(ChartOptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no data set or no series, the button does nothing.
        ChartTableModel dataSet = (ChartTableModel)owner.chartRefresher.getSeriesModel();
        if (dataSet != null && dataSet.getSeriesCount() > 0) {
            // With three series, index 2 is removed.
            dataSet.removeSeries(dataSet.getSeriesCount() - 1);
            owner.chartRefresher.refresh();
            owner.chartRefresher.setModel(dataSet);
            owner.populateFrom(owner.chart);
            owner.generalTable.setProperties(owner.generalOptions);
            owner.seriesTable.setProperties(owner.seriesOptions);
            owner.generalTable.repaint();
            owner.seriesTable.repaint();
        }
    }
}
