/*
 * Action listener that normalizes a sequence dialog's four numeric fields by passing each one
 * through the dialog's parseNumber and writing the results back. The state of the ascending button
 * picks the boolean flag passed for every field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnitConversionListener implements ActionListener {

  final SequenceDialog panel;

  UnitConversionListener(SequenceDialog currentPanel) {
    panel = currentPanel;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    String newMinimum;
    String newMaximum;
    String newInterval;
    String newInitial;
    if (panel.ascendingButton.isSelected()) {
      // Minimum and maximum each pass the other field's text as the last argument, while interval
      // and initial pass null.
      newMinimum = panel.parseNumber(panel.minimumField.getText(), true, 1, panel.maximumField.getText());
      newMaximum = panel.parseNumber(panel.maximumField.getText(), true, Long.MAX_VALUE, panel.minimumField.getText());
      newInterval = panel.parseNumber(panel.intervalField.getText(), true, 1, null);
      newInitial = panel.parseNumber(panel.initialField.getText(), true, 1, null);
    } else {
      newMinimum = panel.parseNumber(panel.minimumField.getText(), false, 1, panel.maximumField.getText());
      newMaximum = panel.parseNumber(panel.maximumField.getText(), false, Long.MAX_VALUE, panel.minimumField.getText());
      newInterval = panel.parseNumber(panel.intervalField.getText(), false, 1, null);
      newInitial = panel.parseNumber(panel.initialField.getText(), false, 1, null);
    }
    // All four values are computed before any field is written, so the maximum's parse sees the
    // original minimum text.
    panel.minimumField.setText(newMinimum);
    panel.maximumField.setText(newMaximum);
    panel.intervalField.setText(newInterval);
    panel.initialField.setText(newInitial);
  }

}
