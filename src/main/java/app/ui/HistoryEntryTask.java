package app.ui;

class HistoryEntryTask implements Runnable {
    final Long requestId;
    final NamedProperty statsParam;
    final int count;
    final ResultsRefreshTask owner;
    
    HistoryEntryTask(ResultsRefreshTask owner, 
            Long id, NamedProperty statsParam, int count) {
        this.owner = owner;
        this.requestId = id;
        this.statsParam = statsParam;
        this.count = count;
    }
    
    @Override
    public void run() {
        // The row count, query text, connection and elapsed time are read when run executes. The
        // id, stats and count were fixed at construction.
        SqlHistory.addHistoryEntry(owner.window.connectionInfo.getId(),
                owner.window.resultsQuery.getModel().getRows().size(),
                owner.window.queryText,
                requestId, owner.window.connectionInfo
                .getName(), SqlHistory.CALLER_DEBUGGER, statsParam, count,
                owner.window.queryTimer.getElapsedTime());
    }
}
