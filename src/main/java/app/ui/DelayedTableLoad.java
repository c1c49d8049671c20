/*
 * Reports progress to the owning compare thread's compare object, passing the stored delay
 * together with the owner's current refresh delay.
 */
package app.ui;

class DelayedTableLoad implements Runnable
{
    final long delay;
    final ResultSetCompareThread owner;
    
    DelayedTableLoad(final ResultSetCompareThread owner, final long delay) {
        this.owner = owner;
        this.delay = delay;
    }
    
    @Override
    public void run() {
        this.owner.compare.updateProgress(this.delay, this.owner.refreshDelay);
    }
}
