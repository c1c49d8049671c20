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
            QueryPanel queryPanel = (QueryPanel) frame.getActiveDocument();
            // Cursor 3 is the AWT wait cursor and 0 the default one; the default comes back only
            // if handleMenuAction returns normally.
            frame.setCursor(new Cursor(3));
            queryPanel.handleMenuAction(getName());
            frame.setCursor(new Cursor(0));
        }
    }
}
