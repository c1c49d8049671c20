package app.ui;

import java.awt.event.ActionEvent;

/**
 * The superclass call fills generatedScript, which is then opened in a new window.
 */
public class ScriptServerProfileAlterNewWindowAction extends ScriptInsertAction {

	public ScriptServerProfileAlterNewWindowAction() {
		super("SCRIPT_SERVERPROFILE_ALTER_NEWWIN");
	}

	@Override
	public void execute(ActionContext ctx, ActionEvent ev) {
		super.execute(ctx, ev);
		openInNewWindow(ctx, generatedScript);
	}

}
