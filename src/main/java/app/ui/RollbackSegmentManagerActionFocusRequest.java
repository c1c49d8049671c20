/*
 * Carries the component that should get focus, and run calls requestFocus on it. A null component
 * fails only when the task runs, not at construction.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Wraps a focus request as a Runnable so it can be queued; host is stored, but run() never reads
 * it.
 */
class RollbackSegmentManagerActionFocusRequest implements Runnable
{
  final JComponent component;

  final RollbackSegmentManagerAction host;

  RollbackSegmentManagerActionFocusRequest(RollbackSegmentManagerAction host, JComponent component)
  {
    this.host = host;
    this.component = component;
  }

  @Override
  public void run()
  {
    component.requestFocus();
  }
}
