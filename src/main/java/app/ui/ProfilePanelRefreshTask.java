/*
 * Runnable that hands one line range to the profiler panel's table model, whose refreshRange adds
 * it as a new last row.
 */
package app.ui;

/**
 * Refreshes only the rows in item on the owner's table model.
 */
class ProfilePanelRefreshTask implements Runnable {
    final LineRange item;
    final ProfilePanel owner;

    ProfilePanelRefreshTask(ProfilePanel owner, LineRange item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.tableModel.refreshRange(item);
    }
}
