package app.ui;

class RefreshTaskRunnable implements Runnable {
    final SecurityUsersPanelUserTreeSelectionListener owner;

    RefreshTaskRunnable(SecurityUsersPanelUserTreeSelectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the selected user's card in the listener's users panel each time it runs.
        this.owner.panel.updateDetailPanel();
    }
}
