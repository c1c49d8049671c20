/*
 * Fills the sequence dialog's minimum, maximum, interval and start fields from the ascending
 * choice and selected data type. Ascending runs from 1 up to the type's largest value. Descending
 * runs from the type's smallest value up to -1. A type not matched falls back to the INTEGER
 * range.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataTypeRangeListener implements ActionListener {
    final SequenceDialog dialog;

    DataTypeRangeListener(SequenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String _minValue = null;
        String _maxValue = null;
        String _incr = null;
        String _start = null;

        // The dialog's data type box needs a selected item here, since equals is called on it for
        // each check.
        if (dialog.ascendingButton.isSelected()) {
            _minValue = "1";
            if (dialog.dataTypeBox.getSelectedItem().equals("SMALLINT"))
                _maxValue = "32767";
            else if (dialog.dataTypeBox.getSelectedItem().equals("INTEGER"))
                _maxValue = "2147483647";
            else if (dialog.dataTypeBox.getSelectedItem().equals("BIGINT"))
                _maxValue = "9223372036854775807";
            else if (dialog.dataTypeBox.getSelectedItem().equals("DECIMAL")) {
                // 15 is kept when the precision text does not parse, so "abc" yields fifteen
                // nines.
                int _precision = 15;

                try {
                    _precision = Integer.parseInt(dialog.precisionField.getText());
                } catch (Exception exc) {
                }

                // One 9 per digit of precision, so precision 5 gives "99999". Precision 0 or a
                // negative value leaves the string empty.
                _maxValue = "";

                for (int i = 0; i < _precision; i++)
                    _maxValue += "9";
            } else
                _maxValue = "2147483647";

            // Both calls pass the same arguments except the boolean, which is true here and false
            // in the descending branch.
            _incr = dialog.parseNumber(dialog.intervalField.getText(), true, 1.0, null);
            _start = dialog.parseNumber(dialog.initialField.getText(), true, 1.0, null);
        } else {
            // Mirror of the ascending case: for DECIMAL with precision 3, the minimum becomes
            // "-999".
            _maxValue = "-1";
            if (dialog.dataTypeBox.getSelectedItem().equals("SMALLINT"))
                _minValue = "-32768";
            else if (dialog.dataTypeBox.getSelectedItem().equals("INTEGER"))
                _minValue = "-2147483648";
            else if (dialog.dataTypeBox.getSelectedItem().equals("BIGINT"))
                _minValue = "-9223372036854775808";
            else if (dialog.dataTypeBox.getSelectedItem().equals("DECIMAL")) {
                int _precision = 15;
                try {
                    _precision = Integer.parseInt(dialog.precisionField.getText());
                } catch (Exception exc) {
                }

                _minValue = "-";

                for (int i = 0; i < _precision; i++)
                    _minValue += "9";
            } else {
                _minValue = "-2147483648";
            }

            _incr = dialog.parseNumber(dialog.intervalField.getText(), false, 1.0, null);
            _start = dialog.parseNumber(dialog.initialField.getText(), false, 1.0, null);
        }

        // All four fields are overwritten, so edits typed earlier into them are lost on every
        // action.
        dialog.minimumField.setText(_minValue);
        dialog.maximumField.setText(_maxValue);
        dialog.intervalField.setText(_incr);
        dialog.initialField.setText(_start);
    }
}
