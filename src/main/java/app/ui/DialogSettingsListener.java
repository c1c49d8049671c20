/*
 * On any action event, enables the owning ExportDialog's source controls and disables its
 * selection controls.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogSettingsListener implements ActionListener
{
  final ExportDialog dialog;

  DialogSettingsListener(ExportDialog parentDialog)
  {
    dialog = parentDialog;
  }

  public void actionPerformed(ActionEvent ev)
  {
    dialog.setSourceEnabled(true);
    dialog.setSelectEnabled(false);
  }
}
