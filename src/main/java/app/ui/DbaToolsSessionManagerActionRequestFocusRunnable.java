/*
 * Carries a component and its DbaToolsSessionManagerAction from the constructor to run, so that
 * performAction can queue the focus request with SwingUtilities.invokeLater.
 */
package app.ui;

import javax.swing.JComponent;

class DbaToolsSessionManagerActionRequestFocusRunnable implements Runnable {

  DbaToolsSessionManagerActionRequestFocusRunnable(DbaToolsSessionManagerAction sma, JComponent focusTarget) {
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

  final DbaToolsSessionManagerAction sma;
  final JComponent focusTarget;

}
