/*
 * Resets the history dialog when fired: all state is saved first, then initialize runs, so nothing
 * is lost to the reset.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener
{
  final HistoryDialog owner;
  
  ResetActionListener(HistoryDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.saveAllState();
    owner.initialize();
  }
}
