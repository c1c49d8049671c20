/*
 * Holds a ListOwner and opens a legend dialog for it on each action; the event itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListOwnerOpenLegendListener implements ActionListener {

  ListOwnerOpenLegendListener(ListOwner owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Each click builds a new LegendDialog for the owner's context.
    new LegendDialog(owner.context, true).setVisible(true);
  }

  final ListOwner owner;

}
