package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Passthrough action that simply invokes the identical action in the active editor.
 */
public final class AutomateIntroInsertAction extends AppAction {

    public AutomateIntroInsertAction() {
        // The action name is passed on to the editor, which dispatches on it.
        super("MENU_AUTOMATE_INTROINSERT");
    }

    /**
     * @param comp  the workspace window whose active document handles the action.
     * @param event the event that triggered this action.
     */
    @Override
    public void performAction(WorkspaceFrame comp, ActionEvent event) {
        // need access to the current editor
        CPanelView editor = comp.getActiveDocument();
        // Only query, procedure and package editors handle this. With any other editor, or none,
        // nothing happens.
        if (editor != null) {
            if (editor instanceof QueryPanel) {
                QueryPanel panel = (QueryPanel) comp.getActiveDocument();
                // tell it to execute the correct action
                comp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                panel.handleMenuAction(this.getName());
                comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } else if (editor instanceof ProcedureEditorPanel) {
                ProcedureEditorPanel panel = (ProcedureEditorPanel) comp.getActiveDocument();
                // tell it to execute the correct action
                comp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // The procedure editor takes the name through handleAutomateMenu instead of
                // handleMenuAction.
                panel.handleAutomateMenu(this.getName());
                comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } else if (editor instanceof PackageEditorPanel) {
                PackageEditorPanel panel = (PackageEditorPanel) comp.getActiveDocument();
                // tell it to execute the correct action
                comp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                panel.handleMenuAction(this.getName());
                comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
}
