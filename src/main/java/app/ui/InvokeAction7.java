/*
 * Swing action labelled with the given name. Its only effect is to call handleClose on the owning
 * LicenseKeyDialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeAction7 extends AbstractAction {

  /** parent dialog */
  final LicenseKeyDialog  owner;

  InvokeAction7(LicenseKeyDialog dialog, String name) {
    super(name);
    owner = dialog;
  }

  // **************************************************************
  // * ActionListener Interface
  // **************************************************************

  public void actionPerformed(ActionEvent event) {
    owner.handleClose();
  }
}
