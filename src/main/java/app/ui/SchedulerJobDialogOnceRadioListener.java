/*
 * Item listener on the scheduler job dialog's run-once radio button: while run once is selected,
 * the repeat interval, repeat count and indefinite controls are disabled, and otherwise they are
 * enabled.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SchedulerJobDialogOnceRadioListener implements ItemListener {
  final SchedulerJobDialog owner;

  SchedulerJobDialogOnceRadioListener(SchedulerJobDialog owner) {
    this.owner = owner;
  }

  /**
   * The current radio state is read rather than the event, so select and deselect events both
   * leave the repeat controls consistent.
   */
  public void itemStateChanged(ItemEvent e) {
    // Despite the name, this flag sets enabled and editable states, not visibility.
    boolean visible = !owner.onceRadio.isSelected();
    owner.repeatIntervalCombo.setEnabled(visible);
    owner.repeatCountField.setEditable(visible);
    owner.indefiniteCheckBox.setEnabled(visible);
  }
}
