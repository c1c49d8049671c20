package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener3 implements ActionListener {
   final OraChainDialog panel;

   ForwardingActionListener3(OraChainDialog mi) {
      panel = mi;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Every action from the source goes to editRule; the event's details are ignored.
      panel.editRule();
   }

}
