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
        // With no active document, or any other document type, nothing happens.
        CPanelView activeDoc = abstractFrame.getActiveDocument();
        if (activeDoc != null) {
            if (activeDoc instanceof QueryPanel) {
                QueryPanel queryPanel = (QueryPanel) abstractFrame.getActiveDocument();
                // Cursor 3 is WAIT_CURSOR and 0 DEFAULT_CURSOR; the action runs on this thread
                // between the two changes.
                abstractFrame.setCursor(new Cursor(3));
                queryPanel.handleMenuAction(getName());
                abstractFrame.setCursor(new Cursor(0));
            } else if (activeDoc instanceof ProcedureEditorPanel) {
                ProcedureEditorPanel procedureeditorpanel = (ProcedureEditorPanel) abstractFrame.getActiveDocument();
                abstractFrame.setCursor(new Cursor(3));
                abstractFrame.setCursor(new Cursor(0));
            }
        }
    }
}
