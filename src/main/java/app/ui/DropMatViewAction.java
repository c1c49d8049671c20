/*
 * Runs the inherited GenerateMatViewDropScriptAction behaviour under the
 * SCRIPT_MATVIEW_DROP_NEWWIN key, then opens generatedScript in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropMatViewAction extends GenerateMatViewDropScriptAction
{
        public DropMatViewAction()
        {
                super("SCRIPT_MATVIEW_DROP_NEWWIN");
        }

        @Override
        public void performAction(WorkspaceFrame window, ActionEvent e)
        {
                super.performAction(window, e);
                openInNewWindow(window, generatedScript);
        }
}
