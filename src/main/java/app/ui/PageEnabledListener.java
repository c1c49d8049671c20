/*
 * Forwards each action event to the owning JobDialog, enabling or disabling its page according to
 * whether the owner's pageCheck is currently selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageEnabledListener implements ActionListener
{
  final JobDialog owner;

  /**
   * Constructor for PageEnabledListener.
   * 
   * @param owner
   */
  PageEnabledListener(JobDialog owner)
  {
    this.owner = owner;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.setPageEnabled(owner.pageCheck.isSelected());
  }
}
