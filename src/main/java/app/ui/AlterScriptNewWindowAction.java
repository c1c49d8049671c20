package app.ui;

import java.awt.event.ActionEvent;

public class AlterScriptNewWindowAction extends ScriptGenerateAction14 {

    public AlterScriptNewWindowAction() {
        super("SCRIPT_OPERATOR_ALTER_NEWWIN");
    }

    @Override
    public void execute(WorkspaceFrame owner, ActionEvent event) {
        super.execute(owner, event);
        setStatusText(owner, scriptText);
    }
}
