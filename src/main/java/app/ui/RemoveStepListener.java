/*
 * Action listener that forwards every event to the owning OraChainDialog's removeStep and ignores
 * the event's details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveStepListener implements ActionListener {

  RemoveStepListener(OraChainDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.removeStep();
  }
  final OraChainDialog owner;

}
