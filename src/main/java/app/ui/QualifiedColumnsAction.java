/*
 * Menu action that, when the active document is a query panel, passes its own action name to that
 * panel's menu handler while the frame shows a wait cursor. With no active document, nothing
 * happens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class QualifiedColumnsAction extends AppAction {
    public QualifiedColumnsAction() {
        super("MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS");
    }

    @Override
    public void performAction(WorkspaceFrame abstractFrame, ActionEvent actionevent) {
        CPanelView activeDoc = abstractFrame.getActiveDocument();
        if (activeDoc != null) {
            if (activeDoc instanceof QueryPanel) {
                QueryPanel queryPanel = (QueryPanel) abstractFrame.getActiveDocument();
                // The action runs on this thread between the two cursor changes.
                abstractFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // The panel's handler is told what to do only through this action's name, so that
                // name must match what the panel handles.
                queryPanel.handleMenuAction(getName());
                abstractFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } else if (activeDoc instanceof ProcedureEditorPanel) {
                ProcedureEditorPanel procedureeditorpanel = (ProcedureEditorPanel) abstractFrame.getActiveDocument();
                abstractFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                abstractFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
}
