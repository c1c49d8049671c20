package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener13 implements ActionListener {

  ForwardingActionListener13(ExportDialog co) {
    target = co;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {

    target.chooseFile();
  }

  final ExportDialog target;
}
