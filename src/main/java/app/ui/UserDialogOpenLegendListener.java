/*
 * Each event builds a LegendDialog with the user dialog as its owner and true as its second
 * argument, then shows it; the listener keeps no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for opening the legend dialog
 */
class UserDialogOpenLegendListener implements ActionListener {

  /**
   * Parent form
   */
  final UserDialog owner;

  /**
   * Constructor for passing in the parent form
   *
   * @param owner The User Dialog
   */
  UserDialogOpenLegendListener(UserDialog owner) {
    // The owner is fixed here and becomes the parent of every legend dialog this listener opens.
    this.owner = owner;
  }


  /**
   * Opens the legend dialog as a modal dialog
   *
   * @param e The action Event
   */
  public void actionPerformed(ActionEvent e) {

    // A new LegendDialog is created for every action, so no dialog state carries over between
    // openings.
    new LegendDialog(owner, true).setVisible(true);
  }

}
