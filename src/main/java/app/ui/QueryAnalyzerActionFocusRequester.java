/*
 * A Runnable, so a focus request can be handed off and run later; the owner action is stored, but
 * run reads only the component.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests keyboard focus for the given component when run.
 */
class QueryAnalyzerActionFocusRequester
  implements Runnable
{
  final JComponent component;
  final QueryAnalyzerAction owner;

  QueryAnalyzerActionFocusRequester(QueryAnalyzerAction owner, JComponent component)
  {
    this.owner = owner;
    this.component = component;
  }

  @Override
  public void run() {
    this.component.requestFocus();
  }
}
