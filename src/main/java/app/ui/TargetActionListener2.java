package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetActionListener2 implements ActionListener {

  final CheckAllPanel target;

  TargetActionListener2(CheckAllPanel target) {
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any action event selects all, whatever its source.
    target.selectAll();
  }

}
