package app.ui;

/** This class refreshes the owner's target. */
class RefreshTask implements Runnable
{
    final SGAManagerPanelSqlAreaTableSelectionListener owner;

    RefreshTask(SGAManagerPanelSqlAreaTableSelectionListener x) {
        this.owner = x;
    }

    /**
     * Reads owner.target when run, not when constructed.
     */
    public void run() {
        owner.target.refresh();
    }

}
