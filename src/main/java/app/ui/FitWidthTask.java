package app.ui;

/**
 * Fits the owner's print preview to its width when run.
 */
class FitWidthTask implements Runnable
{
    final PrintPreviewDialogHorizontalPagesListener owner;
    
    FitWidthTask(PrintPreviewDialogHorizontalPagesListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.dialog.fitWidth();
    }
}
