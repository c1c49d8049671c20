/*
 * Copies the group check box state into the chart's multi-line setting, then asks the panel to
 * update.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleOptionListener implements ActionListener {
  final ChartPanel panel;

  ToggleOptionListener(ChartPanel panel) {
    this.panel = panel;
  }

  @Override
public void actionPerformed(ActionEvent event) {
    this.panel.chartSettings.setMultiLine(this.panel.groupCheckBox.isSelected());
    this.panel.fireUpdate();
  }
}
