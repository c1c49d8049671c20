/*
 * Empties the profile panel's table model when run; ProfilePanel.clear hands it to
 * GuiUtils.runOnEdt.
 */
package app.ui;

class ClearTaskRunnable implements Runnable
{

	final ProfilePanel panel;

  ClearTaskRunnable(ProfilePanel panel)
  {
  	this.panel = panel;
  }

  @Override
  public void run()
  {
    panel.tableModel.clear();
  }

}
