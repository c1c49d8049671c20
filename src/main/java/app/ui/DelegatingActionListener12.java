package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener12
  implements ActionListener {
  final MarkedTransactionDialog target;

  DelegatingActionListener12(MarkedTransactionDialog dlg) {
    target = dlg;
  }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        target.hideDialog();
    }
}
