package app.ui;

/**
 * Fits the owner's diagram pane to its width when run.
 */
class FitWidthTask implements Runnable
{
    final ModelChangeListener4 owner;
    
    FitWidthTask(ModelChangeListener4 owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.diagramPane.fitWidth();
    }
}
