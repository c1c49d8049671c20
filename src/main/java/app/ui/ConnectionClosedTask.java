/*
 * Runnable that shows a localized connection-closed message in the owner's results pane, selects
 * tab index 3, then records the message on the editor as a failed result.
 */
package app.ui;

/**
 * Process a Connection Closed error.
 */
class ConnectionClosedTask implements Runnable {

  final TableEditorThread editor;

  ConnectionClosedTask(TableEditorThread editorThread) {
    this.editor = editorThread;
  }

  @Override
  public void run() {

    String msg = Messages.get(
        "TableEditorThread.Msg-ConnectionClosed", "The connection has been closed");
    this.editor.owner.getResultsPane().setText(msg);
    this.editor.owner.getTabbedPane().setSelectedIndex(3);

    this.editor.setResult(msg, false);
  }
}
