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
        // The statement count, script, server type and database are read when run executes. The
        // id, stats and count were fixed at construction.
        SqlHistory.addHistoryEntry(owner.window.session.getRdbms(),
                owner.window.scriptExecutor.getDataModel().getColumns().size(),
                owner.window.script,
                requestId, owner.window.session
                .getName(), SqlHistory.CALLER_DEBUGGER, statsParam, count,
                owner.window.window.getDatabaseName());
    }
}
