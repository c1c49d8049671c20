package app.ui;

import javax.swing.JComponent;

class RequestFocusRunnable3 implements Runnable {

  RequestFocusRunnable3(SessionManagerAction2 sma, JComponent focusTarget) {
    this.sma = sma;
    this.focusTarget = focusTarget;
  }

  /**
   * Each call asks focusTarget for keyboard focus.
   */
  @Override
  public void run() {

    this.focusTarget.requestFocus();
  }

  final SessionManagerAction2 sma;
  final JComponent focusTarget;

}
