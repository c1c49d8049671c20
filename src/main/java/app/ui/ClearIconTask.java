/*
 * A one-shot EdtTask that removes the icon from the compare dialog's metrics component; building
 * the task schedules it.
 */
package app.ui;

/**
 * Runs when the file compare has finished and clears the busy icon from the dialog's status line.
 */
class ClearIconTask extends EdtTask
{
  final FileCompareDialog dialog;

  ClearIconTask(FileCompareDialog dialog)
  {
    super();
    this.dialog = dialog;
    // Called last, so dialog is already set by the time process runs.
    runOnEventThread();
  }

  @Override
  public void process()
  {
    dialog.metrics.setIcon(null);
  }
}
