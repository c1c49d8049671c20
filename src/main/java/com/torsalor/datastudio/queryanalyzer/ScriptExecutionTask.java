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

        if (owner.queryWindow.resultsView != null) {
            owner.queryWindow.resultsView.dispose();
        }

        if (owner.queryWindow.textView != null) {
            owner.queryWindow.textView.dispose();
        }

        if (owner.queryWindow.gridView != null) {
            owner.queryWindow.gridView.dispose();
        }

        if (owner.queryWindow.pivotView != null) {
            owner.queryWindow.pivotView.dispose();
        }

        // The old views are disposed before the results are cleared.
        owner.queryWindow.clearResults();

        if (owner.queryWindow.executor != null) {
            owner.queryWindow.executor.dispose();
        }

        owner.queryWindow.executor = owner.executor;
        MemoryException.isLowMemory();

        owner.setResult(Messages.get("QueryThread.statusExecutingScript", " Executing script ..."), 
                        false);
    }
}
