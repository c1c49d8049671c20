/*
 * Acts only when the frame's active document is a QueryPanel, inverting its detached flag; any
 * other document, or none, is left unchanged.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Toggles attached/detached state for multi-tab documents.
 */

public final class WindowMultiTabToggleAction extends AppAction {

    public WindowMultiTabToggleAction() {
        super("WINDOW_MULTITAB_TOGGLE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {

        CPanelView view = frame.getActiveDocument();

        // The instanceof test also rejects null; the panel is then fetched from the frame again
        // for the cast.
        if (view != null && view instanceof QueryPanel) {

            QueryPanel queryPanel = (QueryPanel) frame.getActiveDocument();
            queryPanel.setDetached(!queryPanel.isDetached());
        }
    }
}
