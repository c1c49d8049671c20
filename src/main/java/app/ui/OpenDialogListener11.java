package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener11 implements ActionListener {
  final UserPropertiesPanel2 owner;

  OpenDialogListener11(UserPropertiesPanel2 owner) {
    this.owner = owner;
  }

  @Override
public void actionPerformed(ActionEvent event) {
    // Builds a new legend dialog for the owner's server on every action.
    new LegendDialog(owner.server, false).setVisible(true);
  }
}
