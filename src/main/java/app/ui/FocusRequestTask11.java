package app.ui;

import javax.swing.JComponent;

/**
 * When run, asks the stored component for keyboard focus.
 */
class FocusRequestTask11
  implements Runnable
{
  final JComponent component;
  final DbaToolsRollbackSegmentManagerAction owner;
  
  FocusRequestTask11(DbaToolsRollbackSegmentManagerAction owner, JComponent component) {
    this.owner = owner;
    this.component = component;
  }
  
  @Override
  public void run()
  {
    component.requestFocus();
  }
}
