/*
 * Menu action that, when the active document is a query panel, passes this action's name to that
 * panel's menu handler and shows a wait cursor on the frame while the call runs.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class MorphToCommaQuoteListAction extends AppAction {

    public MorphToCommaQuoteListAction() {
        super("MENU_AUTOMATE_MORPHTOCOMMAQUOTELIST");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        CPanelView cpView = workspaceFrame.getActiveDocument();
        if ((cpView != null) && (cpView instanceof QueryPanel)) {
            QueryPanel queryPanel = (QueryPanel) workspaceFrame.getActiveDocument();
            // The handler runs synchronously, so the wait cursor stays up until it returns and the
            // default cursor is then restored.
            workspaceFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            queryPanel.handleMenuAction(getName());
            workspaceFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
