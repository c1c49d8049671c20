package app.ui;

import java.awt.event.ActionEvent;

/**
 * Converts text in the active file editor to lower case.
 */
public final class ToLowerAction extends AppAction {

    public ToLowerAction() {
        super("TOLOWER");
    }

    @Override
    public void performAction(WorkspaceFrame container, ActionEvent e) {
        CPanelView cp = container.getActiveDocument();
        // Other document types are ignored, and instanceof is already false for null.
        if (cp != null && (cp instanceof FileEditorPanel))
            ((FileEditorPanel) container.getActiveDocument()).toLowerCase();
    }
}
