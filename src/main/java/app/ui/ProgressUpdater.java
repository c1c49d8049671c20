package app.ui;

class ProgressUpdater implements Runnable
{
    final int              max;
    final int              value;
    final ImportThread dialog;
    /** Set instead of dialog when the update goes to a refresh context's task. */
    final ProcessWorker context;
    /** Set instead of dialog for an archive search: percent done and the status text. */
    final ArchiveSearchThread owner;
    final int percent;
    final String status;

    ProgressUpdater(ImportThread dialog, int max, int value)
    {
        this(dialog, max, value, null, null, 0, null);
    }

    ProgressUpdater(ProcessWorker refreshcontext)
    {
        this(null, 0, 0, refreshcontext, null, 0, null);
    }

    ProgressUpdater(ArchiveSearchThread owner, int percent, String status)
    {
        this(null, 0, 0, null, owner, percent, status);
    }

    private ProgressUpdater(ImportThread dialog, int max, int value, ProcessWorker context, ArchiveSearchThread owner, int percent, String status)
    {
        this.dialog = dialog;
        this.max = max;
        this.value = value;
        this.context = context;
        this.owner = owner;
        this.percent = percent;
        this.status = status;
    }

    /**
     * The maximum is set before the value so the value is not clamped to the old range. A value at
     * or above max leaves the bar's value as it is.
     */
    @Override
    public void run()
    {
        if (context != null)
        {
            context.task.updateProgress(context.progress, context.total);
            return;
        }
        // A value of exactly 100 also closes the search's progress dialog.
        if (owner != null)
        {
            owner.progressItem.setProgress(percent);
            owner.progressItem.setProgressStatus(status);
            if (percent == 100)
                owner.progressDialog.close();
            return;
        }
        dialog.progressBar.setMaximum(max);

        if (value < max)
        {
            dialog.progressBar.setValue(value);
        }
    }
}
