package app.ui;

import javax.swing.JComponent;

/**
 * Wraps a focus request as a Runnable so it can be queued. owner is stored but not read here.
 */
class FocusRequester11 implements Runnable {
  final JComponent component;

  final SgaTraceAction owner;

  FocusRequester11(SgaTraceAction _owner, JComponent _component) {
    this.owner = _owner;
    this.component = _component;
  }

  @Override
  public void run() {
    component.requestFocus();
  }
}
