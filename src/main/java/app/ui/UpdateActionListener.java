/*
 * When fired, calls update on the FileDialogHost given at construction; the event itself is not
 * used.
 */
package app.ui;

import java.awt.event.ActionEvent;

class UpdateActionListener extends VCUpdateAction {

  final FileDialogHost updater;

  UpdateActionListener(FileDialogHost updater) {
    this.updater = updater;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    updater.update();
  }

}
