package app.ui;

class StopWorkerTask implements Runnable {
  final PackageCompileThread owner;

  StopWorkerTask(PackageCompileThread owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Restores the editor's menu items after compiling. Cancel is turned off, and connect is enabled
    // only when the connection is not shared.
    owner.dbObject.setMenuItemEnabled(-1, true);
    owner.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EDIT, true);
    owner.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EXECUTE, true);
    owner.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CANCEL, false);
    owner.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CONNECT, !owner.dbObject
      .isSharedConnection());
    owner.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, true);
    owner.dbObject
      .setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
    owner.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_COMPILE, true);
    // The query thread is interrupted only after the flags are restored.
    owner.queryHandle.interrupt();
  }
}
