package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owning panel's addStep.
 */
class DelegatingActionListener21 implements ActionListener {
   final ChainEditorPanel owner;

   DelegatingActionListener21(ChainEditorPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.addStep();
   }
}
