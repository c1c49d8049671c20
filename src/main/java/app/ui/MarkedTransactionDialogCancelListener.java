/*
 * Action listener that calls hideDialog on the MarkedTransactionDialog it was built with. It
 * ignores the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarkedTransactionDialogCancelListener
  implements ActionListener {
  final MarkedTransactionDialog target;

  MarkedTransactionDialogCancelListener(MarkedTransactionDialog dlg) {
    target = dlg;
  }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        target.hideDialog();
    }
}
