/*
 * Opens a LegendDialog for the owning user panel's server on every action, passing false as its
 * second argument; the listener keeps nothing but the owner reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraUserPropertiesPanelOpenLegendListener implements ActionListener {
  final OraUserPropertiesPanel owner;

  OraUserPropertiesPanelOpenLegendListener(OraUserPropertiesPanel owner) {
    this.owner = owner;
  }

  @Override
public void actionPerformed(ActionEvent event) {
    // Builds a new legend dialog for the owner's server on every action.
    new LegendDialog(owner.server, false).setVisible(true);
  }
}
