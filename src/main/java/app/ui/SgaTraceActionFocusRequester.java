/*
 * Focus helper for SgaTraceAction: each time run is called, the component given at construction
 * asks for focus, so one instance can be run repeatedly.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Wraps a focus request as a Runnable so it can be queued. owner is stored but not read here.
 */
class SgaTraceActionFocusRequester implements Runnable {
  final JComponent component;

  final SgaTraceAction owner;

  SgaTraceActionFocusRequester(SgaTraceAction _owner, JComponent _component) {
    this.owner = _owner;
    this.component = _component;
  }

  @Override
  public void run() {
    component.requestFocus();
  }
}
