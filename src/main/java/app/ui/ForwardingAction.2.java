package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Relays every event to the HistoryDialog, tagged with this action's own name.
 */
class ForwardingAction extends AbstractAction
{
  final HistoryDialog target;
  private String _name;

  /**
   * Constructor for ForwardingAction.
   * 
   * @param target
   * @param name
   */
  public ForwardingAction(HistoryDialog target, String name)
  {
    super();
    this.target = target;
    this._name = name;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Source and id are kept, but the action command is replaced by _name so the target can tell
    // the actions apart. Modifiers are not carried over.
    ActionEvent copy = new ActionEvent(e.getSource(), e.getID(), _name);
    target.actionPerformed(copy);
  }
}
