package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxToggleListener
  implements ItemListener
{
  final LoginEditorPanel target;
  
  CheckBoxToggleListener(LoginEditorPanel target)
  {
    this.target = target;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e) {
    // 1 is ItemEvent.SELECTED, so only checking the box updates the user name. Unchecking does
    // nothing.
    if (e.getStateChange() == 1) {
      target.updateUserName(true);
    }
  }
}
