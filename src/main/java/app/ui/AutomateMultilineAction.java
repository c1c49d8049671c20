/*
 * Menu action that passes its own name to the active QueryPanel's handleMenuAction and shows a
 * wait cursor on the frame while it runs. Other document types, or no document, are ignored.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class AutomateMultilineAction extends AppAction {

    public AutomateMultilineAction() {
        super("MENU_AUTOMATE_MORPHMULTILINE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        CPanelView activeDocument = frame.getActiveDocument();
        if ((activeDocument != null) && (activeDocument instanceof QueryPanel)) {
            // The active document is fetched again here. It is the same object the instanceof test
            // checked.
            QueryPanel queryPanel = (QueryPanel) frame.getActiveDocument();
            // The default cursor comes back only if handleMenuAction returns normally.
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            queryPanel.handleMenuAction(getName());
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
