package app.ui;

/**
 * Shows the completed icon and message in the summary report.
 */
class CompletedStatusTask extends EdtTask
{
  final OutputDialog report;

  CompletedStatusTask(OutputDialog summaryReport)
  {
    super();
    report = summaryReport;
    runOnEventThread();
  }

  @Override
  public void process()
  {
    this.report.showSummary(IconLoader.loadElegantIcon("vc/completed.png"), Messages.get("VCOutputDialog.Msg-Completed", "Completed."));
  }
}
