package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * parsiranje skripte u aktivnom prozoru upita
 */
public final class ParseAction extends AppAction {
    /**
     * ctor
     */
    public ParseAction() {
        super("PARSE");
    }

    /**
     * Izvrsenje akcije
     *
     * @param frame Aplikativni okvir
     * @param event akcioni dogadjaj
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        CPanelView view = frame.getActiveDocument();
        // Only a query panel can be parsed; with no document or another kind this does nothing.
        if (view != null && view instanceof QueryPanel) {
            QueryPanel queryPanel = (QueryPanel) frame.getActiveDocument();
            // The wait cursor covers only the parse call.
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            queryPanel.showTextOutput();
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
