/*
 * Holds the generator thread and one message. run reads the thread's context field at the moment
 * it runs, not when the runnable is built.
 */
package app.ui;

/**
 * Shows a status message of an ER script generation in its dialog; posted to the Swing thread.
 */
final class MessageRunnable implements Runnable {
  final ErScriptGeneratorThread thread;
  final String text;

  MessageRunnable(ErScriptGeneratorThread thread, String text) {
    this.thread = thread;
    this.text = text;
  }

  public void run() {
    thread.context.message(text);
  }
}
