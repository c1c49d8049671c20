/*
 * Action listener that builds a new TagDialog around the stored CvsManager and opens it every time
 * it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new tag dialog for the owning manager on each action.
 */
class CvsManagerOpenTagListener
  implements ActionListener
{
  final CvsManager owner;

  CvsManagerOpenTagListener(CvsManager cvsm)
  {
    owner = cvsm;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    (new TagDialog(owner)).open();
  }

}
