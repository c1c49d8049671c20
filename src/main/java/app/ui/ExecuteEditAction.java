/*
 * Runs the active document in the workspace frame according to its panel type: a query panel
 * starts its refresh thread, procedure and script editors execute, a package editor opens its run
 * dialog, an HTML tab refreshes, and a debug panel receives the triggering event.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ExecuteEditAction extends AppAction {

    public ExecuteEditAction() {
        super("EXECUTEEDIT"); //$NON-NLS-1$
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent ae) {
        CPanelView panel =  frame.getActiveDocument();
        if (panel != null) {
	        // The first matching type wins; a document of any other type, or no document, is left
	        // untouched.
	        if (panel instanceof QueryPanel) {
	            ((QueryPanel) panel).startRefreshThread();
	        } else if (panel instanceof ProcedureEditorPanel) {
	            ((ProcedureEditorPanel) panel).executeProcedure();
	        } else if (panel instanceof PackageEditorPanel) {
	        	  ((PackageEditorPanel) panel).showRunDialog();
	        } else if (panel instanceof HtmlFileTab) {
	            panel.refresh();
	        } else if (panel instanceof ProcedureDebugPanel) {
	            ((ProcedureDebugPanel) panel).actionPerformed(ae);
	        } else if (panel instanceof ScriptorPanel) {
	            ((ScriptorPanel) panel).runScript();
	        }
        }
    }
}
