package app.ui;

class RebuildTask extends BackgroundTask {

  final SvnRepositoryNode node;
  
  final SvnRepositoryBrowser table;
    
  RebuildTask(SvnRepositoryBrowser table, String browser, SvnRepositoryNode node) {
    super(browser);
    this.table = table;
    this.node = node;
  }
  
  /**
   * success() gives the tree model the rebuilt node as its root, on the event thread, and selects
   * row 0. Failures are only logged.
   */
  @Override
  public void process() {
    node.rebuild();
  }
  
  @Override
  public void success() {
    ((ContainerTreeModel)table.getModel()).setRootNode(node);
    ((ContainerTreeModel)table.getModel()).fireNodeChanged(node);
    table.setSelectionRow(0);
  }
  
  @Override
  public void error(Throwable cause) {
    SvnBrowserFrame.log.error(cause);
  }

}
