/*
 * Runnable that hands the dispatcher's owner and that owner's current state to
 * DiffColorProvider.access$1800.
 */
package app.ui;

class RefreshRunnable4 implements Runnable {
    final PropertyChangeDispatcher owner;

    RefreshRunnable4(PropertyChangeDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DiffColorProvider.access$1800(owner.owner, owner.owner.currentState);
    }
}
