package app.ui;

class RefreshTask2 implements Runnable {

  final ActionIconListener presenter;

  RefreshTask2(final ActionIconListener presenter) {
    this.presenter = presenter;
  }

  /**
   * Has no null check; the presenter's button must be set before this runs.
   */
  public void run() {
    this.presenter.comboButton.refreshSelection();
  }
}
