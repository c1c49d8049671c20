/*
 * When run, passes its splash window to AppLauncher.initMainWindow.
 */
package app.ui;

final class RefreshRunner implements Runnable {

  final SplashWindow target;

  RefreshRunner(SplashWindow target) {
    this.target = target;
  }

  @Override
  public void run() {
    AppLauncher.initMainWindow(target);
  }
}
