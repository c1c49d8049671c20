/*
 * Runs the version control update from the workspace. It takes its label and icon from
 * VCUpdateAction and holds the FrameActionListener given at construction, which each activation
 * uses to build the menu whose update action is run.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class VersionControlUpdateAction
    extends VCUpdateAction
{

  private FrameActionListener manager;

  public VersionControlUpdateAction(FrameActionListener actionListener)
  {
    manager = actionListener;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Builds a fresh version control menu for manager and hands its update action to runIfEnabled.
    VersionControlMenu.runIfEnabled(VersionControlMenu.
                                             buildVersionMenu(manager).
                                             getUpdateAction());
  }
}
