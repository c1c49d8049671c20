/*
 * Action listener that flips the enabled flag of the owning demo chart's display options, reading
 * the current flag and writing its negation each time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartToggleListener implements ActionListener {

    final ListChartDemo owner;

    ChartToggleListener(ListChartDemo sortableTablePanel) {
        owner = sortableTablePanel;
    }

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		owner.chartPanel.getChart().getDisplayOptions().setEnabled(!owner.chartPanel.getChart().getDisplayOptions().isEnabled());
	}

}
