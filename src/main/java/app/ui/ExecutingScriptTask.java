package app.ui;

/**
 * Swaps the session's result set for a new script run and shows the executing message.
 */
class ExecutingScriptTask implements Runnable {
    final QueryExecutionThread owner;

    ExecutingScriptTask(QueryExecutionThread queryExecutionThread) {
        this.owner = queryExecutionThread;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The old tabs and engine are released before packageBrowser is overwritten; once
        // replaced, they can no longer be released.
        this.owner.session.removeAllTabs();
        if (null != this.owner.session.resultsTabs) {
            this.owner.session.resultsTabs.clearResults();
        }
        if (null != this.owner.session.packageBrowser) {
            this.owner.session.packageBrowser.releaseResults();
        }
        this.owner.session.packageBrowser = this.owner.executor;
        MemoryException.isLowMemory();
        // false is passed along with the executing message.
        this.owner.setResult(Messages.get("PackageQueryThread.Msg-ExecutingScript", " Executing script ..."), false);
    }
}
