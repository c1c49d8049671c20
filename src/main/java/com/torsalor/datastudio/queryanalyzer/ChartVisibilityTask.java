package com.torsalor.datastudio.queryanalyzer;

import app.ui.EditorResources;
import app.ui.Messages;

/**
 * This private class implements the Runnable interface and is used for
 * posting or scheduling a change to the visibility status of the chart pane,
 * i.e. whether the chart pane is visible or not.
 * 
 */
class ChartVisibilityTask implements Runnable {
	final Integer dividerLocation;
	final boolean show;
	final ResultsetTablePane chartPane;

	ChartVisibilityTask(final ResultsetTablePane pane, final Integer dividerLocation, final boolean show) {
		super();
		this.chartPane = pane;
		this.dividerLocation = dividerLocation;
		this.show = show;
	}

	public void run() {
		// A null divider location falls back to 300.
		Integer dividerLocation = this.dividerLocation;
		if (dividerLocation == null) {
			dividerLocation = 300;
		}
		if (show) {
			// The view state may be null; the button and split pane are updated either way.
			if (chartPane.getViewState() != null) {
				chartPane.getViewState().setStacked(show);
				chartPane.getViewState().setRowLimit(dividerLocation);
			}
			// The command now toggles, so the next press hides the chart.
			chartPane.showChartButton.setActionCommand("HIDE_CHART");
			chartPane.showChartButton.setIcon(EditorResources.getIcon("TOOLBAR_HIDE_CHART"));
			chartPane.showChartButton.setToolTipText(Messages.get("ResultsetTablePaneView.tooltipHideChart",
					"Hide Chart"));
			chartPane.splitPane.setDividerLocation(0, dividerLocation);
		} else {
			// The divider location is not stored when hiding; it is set again
			// when the chart is shown.
			if (chartPane.getViewState() != null) {
				chartPane.getViewState().setStacked(show);
			}
			chartPane.showChartButton.setActionCommand("SHOW_CHART");
			chartPane.showChartButton.setIcon(EditorResources.getIcon("TOOLBAR_SHOW_CHART"));
			chartPane.showChartButton.setToolTipText(Messages.get("ResultsetTablePaneView.tooltipShowChart",
					"Show Chart"));
			// A single proportion of 1.0 gives all the space to the first component before the
			// collapse.
			chartPane.splitPane.setProportions(new double[] { 1.0 });
			chartPane.splitPane.collapse();
			/*
			 * Before the split pane has been laid out its width is 0, so the
			 * last divider location is taken from the view state instead.
			 */
			if (chartPane.splitPane.getWidth() > 0 || chartPane.viewState == null) {
				chartPane.splitPane.setLastDividerLocation(dividerLocation);
			} else {
				chartPane.splitPane.setLastDividerLocation(chartPane.viewState.getRowLimit());
			}
		}
	}

}
