package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * An {@link ActionListener} that shows or hides the chart of the
 * {@link PivotTableResultsView} that owns this listener.
 */
class ChartToggleListener implements ActionListener {

	/*
	 * The {@link PivotTableResultsView} that owns this listener.
	 */
	final PivotTableResultsView queryPanel;

	/*
	 * Creates a new {@link ChartToggleListener} with the {@link
	 * PivotTableResultsView} that will own this listener.
	 * 
	 * @param panel The {@link PivotTableResultsView} that will own this
	 * listener.
	 */
	ChartToggleListener(PivotTableResultsView panel) {
		queryPanel = panel;
	}

	/*
	 * Shows or hides the chart of the {@link PivotTableResultsView} that owns
	 * this listener, depending on the button's action command.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Only the exact command "ACTION_SHOW_CHART" shows the chart; any other command hides it.
		boolean addPivot = queryPanel.showChartButton.getActionCommand()
				.equals("ACTION_SHOW_CHART");

		// 300 is used when the view has no pivot settings to supply a delay.
		int delay = 300;
		if (queryPanel.getPivotSettings() != null)
			delay = queryPanel.getPivotSettings().getRowLimit();

		queryPanel.updateHeaderLater(addPivot, delay);
	}
}
