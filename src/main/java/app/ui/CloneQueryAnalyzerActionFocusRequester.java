/*
 * Holds one component and moves keyboard focus to it each time run is called, so the focus request
 * can be handed off as a Runnable.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the component when run. owner is kept but not used by run.
 */
class CloneQueryAnalyzerActionFocusRequester implements Runnable {
  final JComponent component;
  final CloneQueryAnalyzerAction owner;


  CloneQueryAnalyzerActionFocusRequester(CloneQueryAnalyzerAction owner, JComponent component) {
    this.owner = owner;
    this.component = component;
  }

  @Override
  public void run() {
    component.requestFocus();
  }
}
