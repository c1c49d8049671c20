package app.ui;

class ProgressUpdater implements Runnable
{
    final int              max;
    final int              value;
    final ImportThread dialog;

    ProgressUpdater(ImportThread dialog, int max, int value)
    {
        this.dialog = dialog;
        this.max = max;
        this.value = value;
    }

    /**
     * The maximum is set before the value so the value is not clamped to the old range. A value at
     * or above max leaves the bar's value as it is.
     */
    @Override
    public void run()
    {
        dialog.progressBar.setMaximum(max);

        if (value < max)
        {
            dialog.progressBar.setValue(value);
        }
    }
}
