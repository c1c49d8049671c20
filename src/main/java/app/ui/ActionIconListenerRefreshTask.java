/*
 * Wraps the presenter's combo button refreshSelection call in a Runnable, so the call can be
 * handed to an executor or the event queue.
 */
package app.ui;

class ActionIconListenerRefreshTask implements Runnable {

  final ActionIconListener presenter;

  ActionIconListenerRefreshTask(final ActionIconListener presenter) {
    this.presenter = presenter;
  }

  /**
   * Has no null check; the presenter's button must be set before this runs.
   */
  public void run() {
    this.presenter.comboButton.refreshSelection();
  }
}
