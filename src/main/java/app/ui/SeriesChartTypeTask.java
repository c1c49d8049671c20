/*
 * Deferred step that reads the selected series and the index from the listener's host only when it
 * runs, not when it is created.
 */
package app.ui;

/**
 * When run, it gives the host's selected series the chart type at this listener's index.
 */
class SeriesChartTypeTask implements Runnable {

	final DeferredActionListener host;
	
	SeriesChartTypeTask(DeferredActionListener host) {
		this.host = host;
	}
	
	public void run() {
		host.host.setSeriesChartType(host.host.getSelectedSeries(), host.index);
	}
}
