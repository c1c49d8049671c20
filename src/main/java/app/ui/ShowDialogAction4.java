package app.ui;

import java.awt.event.ActionEvent;

public class ShowDialogAction4
    extends BaseAction2
{

  private FrameActionListener manager;

  public ShowDialogAction4(FrameActionListener actionListener)
  {
    manager = actionListener;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Builds a fresh version control menu for manager and hands its paste action to runIfEnabled.
    VersionControlMenu.runIfEnabled(VersionControlMenu.
                                             buildVersionMenu(manager).
                                             getPasteAction());
  }
}
