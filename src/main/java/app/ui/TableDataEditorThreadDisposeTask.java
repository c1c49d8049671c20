/*
 * editorWindow is read when run executes, not when the task is built, so the task disposes
 * whatever window exists at that moment.
 */
package app.ui;

/**
 * Disposes the owner's editor window, if one exists when this runs.
 */
class TableDataEditorThreadDisposeTask implements Runnable {

  final TableDataEditorThread owner;

  TableDataEditorThreadDisposeTask(TableDataEditorThread new_owner) {
    owner = new_owner;
  }

  @Override
  public void run() {
    if (owner.editorWindow != null) {
      owner.editorWindow.dispose();
    }
  }
}
