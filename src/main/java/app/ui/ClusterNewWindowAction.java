/*
 * Runs the base action to build the script, then opens scriptText in a new query window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the cluster create script in a new query window.
 */
public class ClusterNewWindowAction extends ClusterCreateScriptAction {
    public ClusterNewWindowAction() {
        super("SCRIPT_CLUSTER_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Must come first: scriptText is filled only by the base run, and is null when that run
        // stops early.
        super.performAction(frame, e);
        openInNewWindow(frame, scriptText);
    }
}
