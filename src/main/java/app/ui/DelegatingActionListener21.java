package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owning panel's addStep.
 */
class DelegatingActionListener21 implements ActionListener {
   final DialogController2 owner;

   DelegatingActionListener21(DialogController2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.addStep();
   }
}
