/*
 * An action named with the given string that sends each trigger to the config dialog's onOk, the
 * same handler the OK action and listener reach.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to OK; it runs the owning dialog's onOk.
 */
class LookupServiceConfigDialogTableEnterAction extends AbstractAction {
  final LookupServiceConfigDialog owner;

  LookupServiceConfigDialogTableEnterAction(LookupServiceConfigDialog dialog, String str) {
    super(str);
    this.owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.onOk();
  }
}
