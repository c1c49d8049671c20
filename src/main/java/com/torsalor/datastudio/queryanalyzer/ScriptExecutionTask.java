package com.torsalor.datastudio.queryanalyzer;

import java.util.Date;

import app.ui.MemoryException;
import app.ui.Messages;

/**
 * Prepares the query window for a new script run. It clears the previous result views and releases
 * the previous executor (the panel's resultsQuery), then installs this thread's executor.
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

        if (owner.queryPanel.resultsList != null) {
            owner.queryPanel.resultsList.clearResults();
        }

        if (owner.queryPanel.explainViewer != null) {
            owner.queryPanel.explainViewer.clearResults();
        }

        if (owner.queryPanel.historyList != null) {
            owner.queryPanel.historyList.clearResults();
        }

        if (owner.queryPanel.scriptList != null) {
            owner.queryPanel.scriptList.clearResults();
        }

        // Read before the result tabs are removed, since the selected one is gone afterwards.
        owner._title = owner.queryPanel.getSelectedTabTitle();
        owner.queryPanel.removeResultTabs();
        // The old views are disposed before the results are cleared.
        owner.queryPanel.clearResults();

        if (owner.queryPanel.resultsQuery != null) {
            owner.queryPanel.resultsQuery.releaseResults();
        }

        owner.queryPanel.resultsQuery = owner.executor;
        MemoryException.isLowMemory();

        owner.setResult(Messages.get("QueryThread.statusExecutingScript", " Executing script ..."), 
                        false);
    }
}
