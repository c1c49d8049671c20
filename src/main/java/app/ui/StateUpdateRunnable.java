package app.ui;

/**
 * This runnable applies a compiled script's text and name to its owner's view.
 */
class StateUpdateRunnable implements Runnable {
    final boolean noErrors;
    final ScriptInfo info;
    final PackageCompileThread owner;

    StateUpdateRunnable(PackageCompileThread owner, boolean noErrors, ScriptInfo info) {
        this.owner = owner;
        this.noErrors = noErrors;
        this.info = info;
    }

    @Override
    public void run() {
        // It acts only when noErrors is set and the option is still 1. Setting the option to 2 means a
        // repeated run changes nothing.
        if (noErrors && owner.compileOption == 1) {
            owner.compileOption = 2;
            owner.objectInfo.setSchemaName(info.text);
            owner.objectInfo.setObjectName(info.parentName);
            owner.dbObject.syncFromEditors();
            owner.dbObject.updateTitles();
        }
    }
}
