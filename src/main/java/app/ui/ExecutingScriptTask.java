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
        // The old list and query are closed before resultsQuery is overwritten; once replaced,
        // they can no longer be closed.
        this.owner.session.clearResults();
        if (null != this.owner.session.resultsList) {
            this.owner.session.resultsList.close();
        }
        if (null != this.owner.session.resultsQuery) {
            this.owner.session.resultsQuery.close();
        }
        this.owner.session.resultsQuery = this.owner.query;
        MemoryException.isLowMemory();
        // false is passed along with the executing message.
        this.owner.setResult(Messages.get("PackageQueryThread.Msg-ExecutingScript", " Executing script ..."), false);
    }
}
