/*
 * Window action for the active document: drop panels suspend their updates, image panels toggle
 * focus, and any other kind of view is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FocusTopAction extends AppAction
{
  public FocusTopAction()
  {
    super("WINDOW_FOCUS_TOP");
  }

  @Override
  public void performAction(WorkspaceFrame window, ActionEvent event)
  {
    CPanelView view = window.getActiveDocument();

    if (view instanceof AbstractDropPanel)
    {
      ((AbstractDropPanel)view).suspendUpdates();
    }
    else if (view instanceof ImagePanel2)
    {
      ImagePanel2 image = (ImagePanel2)view;
      image.toggleFocus();
    }
  }
}
