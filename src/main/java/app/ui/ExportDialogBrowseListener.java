/*
 * Calls the export dialog's chooseFile on every action and ignores the event; the dialog is fixed
 * at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialogBrowseListener implements ActionListener {

  ExportDialogBrowseListener(ExportDialog co) {
    target = co;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {

    target.chooseFile();
  }

  final ExportDialog target;
}
