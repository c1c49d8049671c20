/*
 * After the parent action runs, a non-null script is shown in a query window opened for owner; if
 * openQueryWindow returns null the text is dropped.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class NicknameCreateScriptAction extends GenerateNicknameCreateScriptAction {
  public NicknameCreateScriptAction() {
    super("SCRIPT_NICKNAME_CREATE");
  }

  public void performAction(WorkspaceFrame context, ActionEvent ae) {
    super.performAction(context, ae);

    if (this.script != null) {
      QueryPanel p = ScriptUtils.openQueryWindow(context, this.owner, false);

      if (p != null) {
        p.setText(this.script);
        p = null;
      }
    }
  }
}
