/*
 * Swing action that copies the panel's username and password into its connection info, then opens
 * a BranchTagDialog built from the panel's project, CVS root text, module text and tag field.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenConnectionAction extends AbstractAction {
  final CvsConfigPanel panel;

  OpenConnectionAction(CvsConfigPanel panel, String name) {
    super(name);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // The credentials are copied first, so the connection info holds the current field values by
    // the time the dialog is created.
    this.panel.getConnectionInfo().setUsername(this.panel.getUsername());
    this.panel.getConnectionInfo().setPassword(this.panel.getPassword());
    new BranchTagDialog(this.panel.project, this.panel.cvsRootField.getText(), this.panel.moduleField.getText(), this.panel.tagField).open();
  }
}
