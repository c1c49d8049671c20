package app.ui;

import javax.swing.JComponent;

/**
 * When run, asks the stored component for keyboard focus.
 */
class DbaToolsRollbackSegmentManagerActionFocusRequestTask
  implements Runnable
{
  final JComponent component;
  final DbaToolsRollbackSegmentManagerAction owner;
  
  /**
   * DbaToolsRollbackSegmentManagerAction posts this task with invokeLater after adding its panel,
   * so the focus request runs on the event thread once the add has been processed.
   */
  DbaToolsRollbackSegmentManagerActionFocusRequestTask(DbaToolsRollbackSegmentManagerAction owner, JComponent component) {
    this.owner = owner;
    this.component = component;
  }
  
  @Override
  public void run()
  {
    component.requestFocus();
  }
}
