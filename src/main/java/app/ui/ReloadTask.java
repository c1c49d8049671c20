/*
 * Runnable that clears the result tabs of the debugger panel it holds when run, on whatever thread
 * executes it.
 */
package app.ui;

/**
 * Clears the debugger window's result tabs when its script run starts, once the run has read
 * the title of the tab to select again afterwards.
 */
class ReloadTask implements Runnable {
    final ScriptRunThread owner;
    final ProcedureDebugPanel window;

    ReloadTask(ScriptRunThread owner, ProcedureDebugPanel window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void run() {
        window.removeResultTabs();
    }
}
