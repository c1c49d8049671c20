/*
 * Menu or toolbar action that opens another main application window, each with its own action
 * handler, shortcut toolbar and fresh system initialisation object.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.mainframe.ShortcutToolBar;
import com.torsalor.datastudio.mainframe.SystemInit;

import java.awt.event.ActionEvent;

public class AnotherInstanceAction extends AppAction
{
  public AnotherInstanceAction()
  {
    super("ANOTHER_INSTANCE");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
        openNewInstance();
  }

  private void openNewInstance()
  {
      // One handler instance is shared by the toolbar and the frame, so both dispatch through the
      // same object; a new set is built on every call.
      ActionHandler handler = new ActionHandler();
      ShortcutToolBar toolBar = new ShortcutToolBar(handler);
    MainFrame mainFrame = new MainFrame(new SystemInit(), handler, toolBar, true);
    mainFrame.open();
  }
}
