/*
 * Routes the open-schema command to the active document: a PackageEditorPanel gets
 * openObjectDialog and a ProcedureEditorPanel gets openOwnerDialog. An active document of any
 * other type is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for "OPEN_SCHEMA": forwards to the active editor, or asks the user
 * to open an editor window first.
 */
public final class OpenSchemaAction extends AppAction {

    public OpenSchemaAction() {
        super("OPEN_SCHEMA");
    }

    @Override
    public void performAction(WorkspaceFrame parent,
        ActionEvent event) {
        CPanelView window = parent.getActiveDocument();
        if (window != null) {
            if (window instanceof PackageEditorPanel)
                ((PackageEditorPanel)window).openObjectDialog();
            else if (window instanceof ProcedureEditorPanel)
                ((ProcedureEditorPanel)window).openOwnerDialog();
        }
        else {
            // Shown only when no document is active at all, not when the active one has an
            // unhandled type.
            String message = Messages.get("OpenFromDb.Msg-OpenEditorWindow", "You must first open a Editor window.");
            String title = Messages.get("OpenFromDb.OptionPaneTitle-OpenFromDatabase", "Open From Database");
            DialogUtils.showMessageWithTitle(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
