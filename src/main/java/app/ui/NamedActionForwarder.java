/*
 * Lets a key binding drive the table data editor's actionPerformed. Each event is sent on with its
 * own source and id, but with the stored command string in place of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Relays a key-bound action to the table data editor under the command name it was made with.
 */
class NamedActionForwarder extends AbstractAction
{
  final TableDataEditor target;
  private final String command;

  NamedActionForwarder(TableDataEditor target, String command)
  {
    super();
    this.target = target;
    this.command = command;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    target.actionPerformed(new ActionEvent(e.getSource(), e.getID(), command));
  }
}
