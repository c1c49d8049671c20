/*
 * Runnable that appends one fixed message to the listener owner's output when run.
 */
package app.ui;

class MessageRunner implements Runnable
{
  final String message;
  final EdtOutputListener listener;

  MessageRunner(EdtOutputListener listener, String message)
  {
    this.listener = listener;
    this.message = message;
  }

  public void run()
  {
    this.listener.owner.appendOutput(this.message);
  }
}
