/*
 * Runnable that, when run, refreshes the panel held by the given tree selection listener.
 */
package app.ui;

class ConnectionRefreshTask implements Runnable
{
    final ChangePanelDatabaseTreeSelectionListener model;

    ConnectionRefreshTask(ChangePanelDatabaseTreeSelectionListener model1) {
        model = model1;
    }

    @Override
    public void run() {
        model.panel.refresh();
    }
}
