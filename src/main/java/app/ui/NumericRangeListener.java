/*
 * Fills a sequence dialog's minimum, maximum, increment and start fields when an action fires. The
 * bounds come from the selected data type and the ascending or descending choice. Ascending
 * sequences run from 1 up to the type's largest value; descending ones run from the type's
 * smallest value up to -1.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumericRangeListener implements ActionListener {

  final SequenceDialog host;

  NumericRangeListener(final SequenceDialog host) {
    this.host = host;
  }

  public void actionPerformed(final ActionEvent event) {
    String min;
    String max;
    String increment;
    String start;
    if (host.ascendingButton.isSelected()) {
      min = "1";
      if (host.dataTypeBox.getSelectedItem().equals("SMALLINT")) {
        max = "32767";
      } else if (host.dataTypeBox.getSelectedItem().equals("INTEGER")) {
        max = "2147483647";
      } else if (host.dataTypeBox.getSelectedItem().equals("BIGINT")) {
        max = "9223372036854775807";
      } else if (host.dataTypeBox.getSelectedItem().equals("DECIMAL")) {
        // If the precision text does not parse as an int, 15 digits are used.
        int precision = 15;
        try {
          precision = Integer.parseInt(host.precisionField.getText());
        } catch (Exception e) {
          // ignore
        }
        max = "";
        // DECIMAL's maximum is a run of nines as long as the precision, e.g. precision 5 gives
        // 99999.
        for (int i = 0; i < precision; i++) {
          max += "9";
        }
      } else {
        // Any other type falls back to the INTEGER maximum.
        max = "2147483647";
      }
      // The increment and start text are passed through the dialog's parseNumber with the
      // ascending flag and written back to their fields.
      increment = host.parseNumber(host.intervalField.getText(), true, 1.0, null);
      start = host.parseNumber(host.initialField.getText(), true, 1.0, null);
    } else {
      max = "-1";
      if (host.dataTypeBox.getSelectedItem().equals("SMALLINT")) {
        min = "-32768";
      } else if (host.dataTypeBox.getSelectedItem().equals("INTEGER")) {
        min = "-2147483648";
      } else if (host.dataTypeBox.getSelectedItem().equals("BIGINT")) {
        min = "-9223372036854775808";
      } else if (host.dataTypeBox.getSelectedItem().equals("DECIMAL")) {
        int precision = 15;
        try {
          precision = Integer.parseInt(host.precisionField.getText());
        } catch (Exception e) {
          // ignore
        }
        // Built the same way with a minus sign, so precision 5 gives -99999.
        min = "-";
        for (int i = 0; i < precision; i++) {
          min += "9";
        }
      } else {
        min = "-2147483648";
      }
      increment = host.parseNumber(host.intervalField.getText(), false, 1.0, null);
      start = host.parseNumber(host.initialField.getText(), false, 1.0, null);
    }
    host.minimumField.setText(min);
    host.maximumField.setText(max);
    host.intervalField.setText(increment);
    host.initialField.setText(start);
  }
}
