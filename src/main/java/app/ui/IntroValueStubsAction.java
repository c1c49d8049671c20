/*
 * Acts only when the active document is a QueryPanel or a ProcedureEditorPanel. A query panel
 * receives this action's getName() through handleMenuAction while the frame shows a wait cursor,
 * which is set back to the default afterwards. For a procedure editor the cursor is only switched
 * to wait and back, and no command is passed on.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Action for "MENU_AUTOMATE_INTROVALUESTUBS": runs the menu command on the active
 * query panel, showing a wait cursor meanwhile.
 */
public final class IntroValueStubsAction extends AppAction {

    public IntroValueStubsAction() {
        super("MENU_AUTOMATE_INTROVALUESTUBS");
    }

    @Override
    public void performAction(WorkspaceFrame parent,
        ActionEvent event) {
        // With no active document, or one of another type, nothing happens and no message is
        // shown.
        CPanelView window = parent.getActiveDocument();
        if (window != null) {
            if (window instanceof QueryPanel) {
                QueryPanel panel = (QueryPanel)parent.getActiveDocument();
                parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                panel.handleMenuAction(this.getName());
                parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            else if (window instanceof ProcedureEditorPanel) {
                ProcedureEditorPanel panel = (ProcedureEditorPanel)parent.getActiveDocument();
                parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
}
