/*
 * Runnable that shows the timeout thread's dialog while that thread is running and disposes it
 * once it stops.
 */
package app.ui;

class ShowOrHideDialogTask implements Runnable {

  ShowOrHideDialogTask(TimeoutThread owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.running)
      owner.owner.setVisible(true);
    else
      owner.owner.dispose();
  }

  final TimeoutThread owner;

}
