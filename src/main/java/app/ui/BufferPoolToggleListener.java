/*
 * Reacts to each action on the buffer pool dialog by locking the pages field, and on version 9.0
 * or later connections the self-tuning box, whenever the default-size box is both enabled and
 * ticked.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Provide buffer pool size sync between default and edit pool size.
 *
 */
class BufferPoolToggleListener implements ActionListener {

  final BufferPoolDialog dialog;
  BufferPoolToggleListener(BufferPoolDialog x) { dialog = x; }

  @Override
  public void actionPerformed(ActionEvent x) {

    if (dialog.schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
      // A disabled default-size box counts as unticked, so the other controls stay usable.
      if (dialog.defaultSizeBox.isEnabled() && dialog.defaultSizeBox.isSelected()) {
        dialog.selfTuningBox.setEnabled(false);
      } else {
        dialog.selfTuningBox.setEnabled(true);
      }
    }

    if (dialog.defaultSizeBox.isEnabled() && dialog.defaultSizeBox.isSelected()) {
      dialog.pagesField.setEditable(false);
    } else {
      dialog.pagesField.setEditable(true);
    }
  }

}
