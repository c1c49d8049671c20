/*
 * Action listener that hands every event to the program dialog's addArgument; it keeps no state
 * besides that dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's addArgument and ignores the event itself.
 */
class ProgramDialogAddArgumentListener implements ActionListener {
  final ProgramDialog owner;

  ProgramDialogAddArgumentListener(ProgramDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.addArgument();
  }

};
