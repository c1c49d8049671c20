/*
 * Lets the base script action produce scriptText, then opens a query window for owner and inserts
 * the script into it. When no script text was produced, no window is opened.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * <p/>
 * Opens a query window holding the script that creates a server profile.
 */
public class ServerProfileCreateScriptAction extends FullScriptAction {

    public ServerProfileCreateScriptAction() {
        super("SCRIPT_SERVERPROFILE_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        if (scriptText != null) {
            QueryPanel query = ScriptUtils.openQueryWindow(frame, owner, false);
            // If no query window could be opened, the script is not shown anywhere.
            if (query != null) {
                query.insertText(scriptText);
                query = null;
            }
        }
    }
}
