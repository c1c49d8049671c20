/*
 * Runnable that stores the target window's selected result title in _title, then passes that
 * window to addWindow; any exception, including one before addWindow, is swallowed.
 */
package app.ui;

class TitleLoadTask implements Runnable 
{
  final ScriptRunThread target;

  TitleLoadTask(ScriptRunThread targetx)
  {
    this.target = targetx;
  }

  public void run()
  {
    try {
      this.target._title = this.target.window.getSelectedResultTitle();
      this.target.addWindow(this.target.window);
    }
    catch (Exception e)
    {
    }
  }
}
