package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled with the cancel string. It keeps no state besides its owning panel.
 */
class RefreshAction3 extends AbstractAction {
  final DirDiffResultsPanel _owner;

  RefreshAction3(DirDiffResultsPanel owner) {
    super(ButtonStrings.CANCEL);
    _owner = owner;
  }

  public void actionPerformed(ActionEvent param1ActionEvent) {
    this._owner.queryState(false, false, false);
  }
}
