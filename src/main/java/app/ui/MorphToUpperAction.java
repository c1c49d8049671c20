/*
 * When the active document is a QueryPanel, forwards this action's name to its handleMenuAction,
 * showing a wait cursor during the call; otherwise nothing happens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class MorphToUpperAction extends AppAction {

  public MorphToUpperAction() {
    super("MENU_AUTOMATE_MORPHTOUPPER"); //$NON-NLS-1$
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent e) {
    CPanelView view = cp.getActiveDocument();
    if (view != null && view instanceof QueryPanel) {
      QueryPanel qw = (QueryPanel) cp.getActiveDocument();
      cp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      qw.handleMenuAction(getName());
      cp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }
}
