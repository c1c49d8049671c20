package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to updateAnyFileControls on the properties dialog.
 */
class DelegatingActionListener26 implements ActionListener {

  final DatabasePropertiesDialog owner;

  DelegatingActionListener26(DatabasePropertiesDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.updateAnyFileControls();
  }

}
