/*
 * Runnable that removes the result tabs from the run thread's window, then reports the
 * executing-script message through setResult.
 */
package app.ui;

/**
 * Clears the debugger window's result tabs before its parsed script executes; ResultsRefreshTask
 * fills them again when the run ends.
 */
class ResultsUpdateTask implements Runnable {
    final ScriptRunThread owner;

    ResultsUpdateTask(ScriptRunThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.window.removeResultTabs();
        owner.setResult(Messages.get("DebuggeeThread.statusExecutingScript", " Executing script ..."), false);
    }
}
