/*
 * Action listener that ignores its event and reads host.context only when it fires, so a context
 * set after construction is still used.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListOwnerShowLegendListener
  implements ActionListener
{
  final ListOwner host;
  
  ListOwnerShowLegendListener(ListOwner ugp)
  {
    this.host = ugp;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // A new legend dialog is created every time, using the panel's context.
    new LegendDialog(host.context, true).setVisible(true);
  }
}
