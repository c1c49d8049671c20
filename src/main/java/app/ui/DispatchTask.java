/*
 * Event-thread task, started as soon as it is built, that refreshes the selected tree nodes and
 * then the file dialog's view.
 */
package app.ui;

class DispatchTask extends EdtTask {

  final ObjectSelection mn;
  final FileDialogHost fc;

  DispatchTask(FileDialogHost fc, ObjectSelection mn) {
    this.fc = fc;
    this.mn = mn;
    runOnEventThread();
  }

  @Override
  public void process() {
    TreeRefresher.refreshNodes(this.mn, true, true);
    this.fc.refreshView();
  }

}
