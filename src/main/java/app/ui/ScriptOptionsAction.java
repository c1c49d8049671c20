/*
 * Action registered as SCRIPT_OPTIONS that opens the options dialog on its scripts page for the
 * given frame.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionDialog;

import java.awt.event.ActionEvent;

public final class ScriptOptionsAction extends AppAction {
  public ScriptOptionsAction() {
    super("SCRIPT_OPTIONS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    OptionDialog.open(frame, OptionDialog.PAGE_SCRIPTS);
  }
}
