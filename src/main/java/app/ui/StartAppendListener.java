/*
 * Action listener that forwards every action event to the owning FindDialog's startAppend method
 * and ignores the event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartAppendListener implements ActionListener
{
  final FindDialog target;

  StartAppendListener(FindDialog dialog)
  {
    this.target = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.target.startAppend();
  }
}
