/*
 * Action listener that closes its AddTableDialog on any action event, whatever the event's source
 * or command.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener
{
  final AddTableDialog  owner;

  ForwardingActionListener(AddTableDialog dialog)
  {
    owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    owner.closeDialog();
  }
}
