/*
 * Column panel that forwards each changed column to the given property panel's handleEvent.
 */
package app.ui;

class CallbackAdapter extends ColumnListPanel {
  final ViewPropertyPanel target;

  CallbackAdapter(ViewPropertyPanel target, boolean autoCommit) {
    super(autoCommit);
    this.target = target;
  }

  @Override
  protected void onColumnChanged(ColumnSpec3 column) {
    target.handleEvent(column);
  }
}
