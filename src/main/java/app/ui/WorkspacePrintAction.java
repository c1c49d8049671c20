/*
 * Sends the PRINT command to the active workspace document's print method, choosing the cast by
 * panel type. It also exposes a menu label and a toolbar icon as static fields for building the
 * menu and toolbar.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class WorkspacePrintAction extends AppAction {
    /**
     * Set once in the static block when the class loads and never updated afterwards, since the
     * field is final.
     */
    public static final String MENU;
    public static final ImageIcon printIcon;

    static {
        // The label is looked up by key, with "Print" as the fallback text.
        MENU = Messages.get("PrintAction.menu item", "Print");
        // Looked up by resource key at class load, before any instance of the action exists.
        printIcon = EditorResources.getIcon("TOOLBAR_PRINT");
    }

    public WorkspacePrintAction() {
        super("PRINT");
    }

    @Override
    public void performAction(final WorkspaceFrame workspaceFrame, final ActionEvent actionEvent) {
        final CPanelView activeDocument = workspaceFrame.getActiveDocument();
        // Only these four panel types print. No active document, or any other type, does nothing.
        // Each branch fetches the active document again and assumes it has not changed since the
        // check.
        if (activeDocument != null) {
            if (activeDocument instanceof QueryPanel) {
                ((QueryPanel) workspaceFrame.getActiveDocument()).print();
            } else if (activeDocument instanceof ProcedureEditorPanel) {
                ((ProcedureEditorPanel) workspaceFrame.getActiveDocument()).print();
            } else if (activeDocument instanceof PackageEditorPanel) {
                ((PackageEditorPanel) workspaceFrame.getActiveDocument()).print();
            } else if (activeDocument instanceof ResultsTextView) {
                ((ResultsTextView) workspaceFrame.getActiveDocument()).print();
            }
        }
    }
}
