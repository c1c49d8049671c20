package app.ui;

import javax.swing.JComponent;

/**
 * Requests keyboard focus for the given component when run.
 */
class FocusRunnable2
  implements Runnable
{
  final JComponent component;
  final QueryAnalyzerAction2 owner;

  FocusRunnable2(QueryAnalyzerAction2 owner, JComponent component)
  {
    this.owner = owner;
    this.component = component;
  }

  @Override
  public void run() {
    this.component.requestFocus();
  }
}
