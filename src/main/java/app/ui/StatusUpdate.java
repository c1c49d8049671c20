/*
 * Runnable that stores text as the owner's script prefix when not primary, or as its suffix when
 * primary, and then shows both, joined by a space, as the window's status text.
 */
package app.ui;

class StatusUpdate implements Runnable
{
  final boolean primary;
  final String text;

  final ScriptRunThread owner;

  StatusUpdate(ScriptRunThread owner, boolean primary, String text)
  {
    this.owner = owner;
    this.primary = primary;
    this.text = text;
  }

  @Override
  public void run()
  {
    if (!primary)
    {
      owner.scriptPrefix = text;
    }
    else
    {
      owner.scriptSuffix = text;
    }

    owner.window.setStatusText(owner.scriptPrefix + " " + owner.scriptSuffix);
  }
}
