/*
 * Swing action shown under the given name that, when fired, calls the owner node's confirmDelete
 * with the DiagramEditor passed in.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OwnerDelegateAction extends AbstractAction {
  final DiagramEditor target;
  final ERConstraintNode owner;

  OwnerDelegateAction(ERConstraintNode owner, String name, DiagramEditor target) {
    super(name);
    this.target = target;
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.confirmDelete(target);
  }
}
