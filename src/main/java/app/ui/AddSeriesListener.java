/*
 * Handles the 'Add Series' button of a ChartOptionDialog. It appends one series to the refresher's
 * series model and refreshes the chart. It then rebuilds the dialog's option state from the chart
 * and pushes it into both property tables.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Invoked when 'Add Series' button is invoked
 */
class AddSeriesListener implements ActionListener {
    final ChartOptionDialog owner;
    AddSeriesListener(ChartOptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast throws ClassCastException if the series model is another type; a null model
        // makes the click do nothing.
        ChartTableModel dataSet = (ChartTableModel)owner.chartRefresher.getSeriesModel();
        if (dataSet !=null) {
            int seriesCount = dataSet.getSeriesCount();
            // Add to dataSet and owner.chartRefresher
            seriesCount++;
            // With 3 existing series, the new one is named "Series #4".
            dataSet.addSeries("Series #"+seriesCount);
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
