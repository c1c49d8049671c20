/*
 * Runnable bound to a QueryThread. Its run writes that thread's props, queryStatus, resultTabs,
 * title and icon fields, which stay on the QueryThread for the rest of the run. The steps keep an
 * order: actions are locked first, then the executor is built, then the status thread is started
 * and the tab icon changes.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.ImageIcon;

import app.ui.Messages;

/**
 * Starts a query run on the event thread: locks the window's actions (EditorStateApplier unlocks
 * them when the run ends), builds the executor, starts the status thread and gives the window's
 * tab the running icon, keeping its own icon to restore.
 */
class QueryStartTask implements Runnable {
    final QueryThread owner;

    QueryStartTask(QueryThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QueryPanel panel = owner.queryPanel;
        panel.setActionEnabled(-1, false);
        panel.setActionEnabled(QueryPanel.ACTION_EXECUTE, false);
        panel.setActionEnabled(QueryPanel.ACTION_EXECUTE_CURRENT, false);
        panel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EDIT, false);
        panel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EXPLAIN, false);
        panel.setActionEnabled(QueryPanel.ACTION_CANCEL, false);
        // Stop is the only action enabled here, so a run can be halted while everything else is
        // locked.
        panel.setActionEnabled(QueryPanel.ACTION_STOP, true);
        panel.setActionEnabled(QueryPanel.ACTION_AUTOCOMMIT, false);
        panel.setActionEnabled(QueryPanel.ACTION_COMMIT, false);
        panel.setActionEnabled(QueryPanel.ACTION_ROLLBACK, false);
        panel.setActionEnabled(QueryPanel.ACTION_RECONNECT, false);
        panel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE, false);
        panel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_ALL_SCHEMAS, false);
        panel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_REFRESH, false);

        // initExecutor comes before getProperties because, per the note below, getProperties fills
        // the executor's store.
        owner.initExecutor();
        // The result options go into the executor's store; the history limits are read from props.
        owner.props = owner.getProperties();

        // The status thread gets the start time in milliseconds, the SQL text, a module label and
        // the run settings.
        owner.queryStatus = new QueryStatusThread(owner, System.currentTimeMillis(), owner.sqlText,
            Messages.get("QueryThread.moduleName", "Query Analyzer"), owner.settings);
        owner.queryStatus.start();

        owner.resultTabs = panel.getParentFrame().getDocumentTabs();
        // The title is taken from whichever document is active at this moment and then used with
        // the tabs in setTabIcon.
        owner.title = owner.resultTabs.getActiveDocumentName();
        owner.activeIcon = panel.getIcon();
        // Loaded through the class loader, so the path is relative to the classpath root and has
        // no leading slash.
        owner.inactiveIcon = new ImageIcon(QueryStartTask.class.getClassLoader().getResource(
            "com/common/ui/resource/elegant/toolbar/toolbar_query_running.gif"));
        owner.setTabIcon(owner.inactiveIcon, owner.title, owner.resultTabs);
    }
}
