/*
 * Action listener that keeps the backup dialog's two option groups in step: while afterRadio is
 * selected the days control is enabled and the date control disabled, and otherwise the reverse.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleOptionsListener implements ActionListener {
   final BackupToDeviceDialog owner;

   ToggleOptionsListener(BackupToDeviceDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      boolean selected = this.owner.afterRadio.isSelected();
      this.owner.setDateEnabled(!selected);
      this.owner.setDaysEnabled(selected);
   }
}
