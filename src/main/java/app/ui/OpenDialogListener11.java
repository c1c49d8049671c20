package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener11 implements ActionListener {
  final OraUserPropertiesPanel owner;

  OpenDialogListener11(OraUserPropertiesPanel owner) {
    this.owner = owner;
  }

  @Override
public void actionPerformed(ActionEvent event) {
    // Builds a new legend dialog for the owner's server on every action.
    new LegendDialog(owner.server, false).setVisible(true);
  }
}
