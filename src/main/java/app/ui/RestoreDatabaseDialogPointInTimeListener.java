/*
 * Holds one restore dialog, set at construction, and ignores the event; the radio listener of the
 * same name calls the same updatePointInTimeState.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the dialog's point-in-time state update.
 */
class RestoreDatabaseDialogPointInTimeListener
  implements ActionListener
{
  final RestoreDatabaseDialog target;

  RestoreDatabaseDialogPointInTimeListener(RestoreDatabaseDialog rdd)
  {
    target = rdd;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    target.updatePointInTimeState();
  }

}
