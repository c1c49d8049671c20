/*
 * While holding the source model's lock, marks the model as loaded and, when a table exists,
 * installs the model on that table and refreshes it.
 */
package app.ui;

class TableModelUpdater implements Runnable
{
    final AsyncWorkerThread owner;
    TableModelUpdater(AsyncWorkerThread owner)
    {
        super();
        this.owner = owner;
    }

    public void run()
    {
        synchronized (owner.source.model)
        {
            owner.source.modelLoaded = true;

            if (owner.source.table != null)
            {
                owner.source.table.setModel(owner.source.model);
                owner.source.refreshTable();
            }
        }
    }
}
