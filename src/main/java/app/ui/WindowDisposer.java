/*
 * Runnable that detaches the owner's close listener before disposing the dialog, so that listener
 * misses the windowClosed event that dispose fires.
 */
package app.ui;

 class WindowDisposer implements Runnable
{
  final PrintJobRunner owner;

  WindowDisposer(PrintJobRunner aowner)
  {
    owner = aowner;
  }

  @Override
  public void run()
  {
    owner.dialog.removeWindowListener( owner.closeListener );
    owner.dialog.dispose();
  }
}
