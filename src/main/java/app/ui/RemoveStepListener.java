package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveStepListener implements ActionListener {

  RemoveStepListener(DialogController2 owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.removeStep();
  }
  final DialogController2 owner;

}
