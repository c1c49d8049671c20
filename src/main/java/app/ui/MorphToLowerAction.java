/*
 * Forwards this action's name to handleMenuAction on the active QueryPanel, showing a wait cursor
 * on the frame during that call.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class MorphToLowerAction extends AppAction {
    public MorphToLowerAction() {
        super("MENU_AUTOMATE_MORPHTOLOWER");
    }

    /**
     * The operation that occurs when this action is performed.
     */
    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent evt) {
        CPanelView panelView = workspaceFrame.getActiveDocument();
        // Only a QueryPanel document is handled; with any other active document, or none, the
        // action does nothing.
        if (panelView != null && panelView instanceof QueryPanel) {
            QueryPanel currentTab = (QueryPanel) workspaceFrame.getActiveDocument();
            // The wait cursor is restored to the default as soon as handleMenuAction returns.
            workspaceFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            currentTab.handleMenuAction(this.getName());
            workspaceFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
