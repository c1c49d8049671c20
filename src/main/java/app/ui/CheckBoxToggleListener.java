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
    // Only checking the box updates the user name. Unchecking does nothing.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      target.updateUserName(true);
    }
  }
}
