/*
 * Action registered under SHIFT_HELP that hands the search to whichever editor is active.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Help: Search Engine Help. Searches the web for the text selected in the active SQL, procedure
 * or package editor.
 */
public final class ShiftHelpAction extends AppAction {

    public ShiftHelpAction() {
        super("SHIFT_HELP");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        // Only the three editor panel types respond. Any other active document, or a null one,
        // fails every instanceof test, so the action does nothing.
        Object document = context.getActiveDocument();
        if (document instanceof QueryPanel)
            ((QueryPanel) document).searchSelectedText();
        else if (document instanceof ProcedureEditorPanel)
            ((ProcedureEditorPanel) document).searchSelectedText();
        else if (document instanceof PackageEditorPanel)
            ((PackageEditorPanel) document).searchSelectedText();
    }
}
