/*
 * Button listener that calls onOk on its ManualActivationDialog for each action event, ignoring
 * the event's details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener7 implements ActionListener
{
  final ManualActivationDialog owner;

  OkActionListener7( final ManualActivationDialog owner1 )
  {
    this.owner = owner1;
  }

  @Override
  public void actionPerformed( final ActionEvent e )
  {
    owner.onOk();
  }
}
