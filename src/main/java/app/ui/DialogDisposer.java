package app.ui;

class DialogDisposer
  implements Runnable
{
  final TableDataEditorThread editorThread;

  /**
   * Holds the editor thread so its window can be disposed later.
   */
  DialogDisposer(TableDataEditorThread thread)
  {
    editorThread = thread;
  }

  @Override
  public void run()
  {
    // Nothing happens if the editor window was never created.
    if (this.editorThread.editorWindow != null)
      this.editorThread.editorWindow.dispose();
  }
}
