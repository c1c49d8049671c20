/*
 * Runnable that calls onSuccess on the ScriptGenerator2 it was built with.
 */
package app.ui;

class ExplorerRefreshTask
  implements Runnable
{
  final ScriptGenerator2 explorer;
  
  ExplorerRefreshTask(ScriptGenerator2 explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void run()
  {
    this.explorer.onSuccess();
  }
}
