/*
 * Copies the spinner's value into owner.process.snoozeDuration, scaled by 1000 and rounded, while
 * the owner's snooze button is enabled; changes made while it is disabled are not recorded.
 */
package app.ui;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener
    implements ChangeListener {
  final JSpinner spinner;
  final QueryTaskPanel owner;

  SpinnerChangeListener(QueryTaskPanel owner, JSpinner spinner) {
    this.owner = owner;
    this.spinner = spinner;
  }

  public void stateChanged(ChangeEvent e) {
    // update values
    if (owner.snoozeButton.isEnabled()) {
      // The value must be a Double; for example, 2.5 becomes 2500 and 0.0004 rounds to 0.
      owner.process.snoozeDuration = Math.round(1000 *
                                     ( (Double) spinner.getValue()).
                                     doubleValue());
    }
  }
}
