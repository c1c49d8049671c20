package app.ui;

/**
 * Disposes the owner's editor window, if one exists when this runs.
 */
class DisposeTask2 implements Runnable {

  final TableDataEditorThread owner;

  DisposeTask2(TableDataEditorThread new_owner) {
    owner = new_owner;
  }

  @Override
  public void run() {
    if (owner.editorWindow != null) {
      owner.editorWindow.dispose();
    }
  }
}
