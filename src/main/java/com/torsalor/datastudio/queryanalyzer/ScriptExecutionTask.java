package com.torsalor.datastudio.queryanalyzer;

import java.util.Date;

import app.ui.MemoryException;
import app.ui.Messages;

/**
 * Prepares the query window for a new script run. It disposes the previous views and executor,
 * then installs this thread's executor.
 */
class ScriptExecutionTask implements Runnable {
    final QueryThread owner;
    
    ScriptExecutionTask(QueryThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Date dt = new Date();
        // At this point elapsedMillis holds the start timestamp, not a duration.
        owner.elapsedMillis = dt.getTime();

        if (owner.queryPanel.resultsView != null) {
            owner.queryPanel.resultsView.dispose();
        }

        if (owner.queryPanel.textView != null) {
            owner.queryPanel.textView.dispose();
        }

        if (owner.queryPanel.gridView != null) {
            owner.queryPanel.gridView.dispose();
        }

        if (owner.queryPanel.pivotView != null) {
            owner.queryPanel.pivotView.dispose();
        }

        // The old views are disposed before the results are cleared.
        owner.queryPanel.clearResults();

        if (owner.queryPanel.executor != null) {
            owner.queryPanel.executor.dispose();
        }

        owner.queryPanel.executor = owner.executor;
        MemoryException.isLowMemory();

        owner.setResult(Messages.get("QueryThread.statusExecutingScript", " Executing script ..."), 
                        false);
    }
}
