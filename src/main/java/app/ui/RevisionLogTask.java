/*
 * Background task that fetches the revision log for one path into its history panel. process
 * stores the log on the panel. success shows the revision list, or shows the buffered log text
 * when no log came back. error passes the failure to the panel.
 */
package app.ui;

class RevisionLogTask extends BackgroundTask
{
  final String path;
  final BufferedLog target;
  final CvsHistoryPanel owner;

  RevisionLogTask(CvsHistoryPanel panel, String label, String path, BufferedLog target)
  {
    super(label);
    this.owner = panel;
    this.path = path;
    this.target = target;
  }

  @Override
  public void process() throws Exception {
    this.owner.logInfo = this.owner.cvsRoot.getLogByName(this.path, this.target);
  }

  @Override
  public void success() {
    if (this.owner.logInfo == null)
      this.owner.commentArea.setText(this.target.getContent());
    else
      this.owner.model.setList(this.owner.logInfo.getRevisionList());
    this.owner.setTitle(null, " ");
  }

  @Override
  public void error(Throwable err) {
    this.owner.handleFailure(this, err, this.target.toString());
  }
}
