/*
 * Cancel action of the directory diff results panel. Firing it calls queryState on the panel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled with the cancel string. It keeps no state besides its owning panel.
 */
class DirDiffResultsPanelCancelAction extends AbstractAction {
  final DirDiffResultsPanel _owner;

  DirDiffResultsPanelCancelAction(DirDiffResultsPanel owner) {
    super(ButtonStrings.CANCEL);
    _owner = owner;
  }

  public void actionPerformed(ActionEvent param1ActionEvent) {
    // Passes false for all three flags of queryState; what each flag means is decided by the
    // panel.
    this._owner.queryState(false, false, false);
  }
}
