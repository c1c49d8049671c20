/*
 * Application action registered under EXECUTEPARAM that switches on a query window's
 * parameterized-script state for a single execution.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ExecuteParamAction extends AppAction {
    public ExecuteParamAction() {
        super("EXECUTEPARAM");
    }

    /**
     * Runs the active query window as a parameterized script, so its variables are asked for
     * first, and leaves the window's parameterized-script toggle as it was; any other document
     * does nothing.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ae) {
        CPanelView panel = frame.getActiveDocument();
        if (panel instanceof QueryPanel) {
            QueryPanel query = (QueryPanel) panel;
            // Example: with the toggle off, it is set on for executeQuery and then set off again;
            // with it already on, both calls leave it on.
            boolean paramQuery = query.isActionSet(QueryPanel.ACTION_PARAM_QUERY);
            query.setActionState(QueryPanel.ACTION_PARAM_QUERY, true);
            query.executeQuery();
            query.setActionState(QueryPanel.ACTION_PARAM_QUERY, paramQuery);
        }
    }
}
