/*
 * On each change event, reads the index dialog's fill factor spinner and enables or disables its
 * Pad Index box.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pad Index applies only with a fill factor, so the box is enabled while the fill factor is above
 * zero.
 */
class FillFactorChangeListener implements ChangeListener {
   final IndexDialog dialog;

   FillFactorChangeListener(IndexDialog dlg) {
      this.dialog = dlg;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // The value is read as a Number, so any numeric spinner model works. For example, 0 disables
      // the box and 80 enables it.
      int fillFactor = ((Number) this.dialog.fillFactorSpinner.getValue()).intValue();
      this.dialog.padIndexCheck.setEnabled(fillFactor > 0);
   }
}
