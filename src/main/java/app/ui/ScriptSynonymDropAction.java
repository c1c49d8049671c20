/*
 * Runs the inherited synonym-drop script generation, then opens the generatedScript it produced in
 * a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptSynonymDropAction extends SynonymDropBaseAction
{
    public ScriptSynonymDropAction() {
        super("SCRIPT_SYNONYM_DROP_NEWWIN");
    }
    
    @Override
    public void performAction(final WorkspaceFrame cp, final ActionEvent actionEvent) {
        super.performAction(cp, actionEvent);
        this.openInNewWindow(cp, super.generatedScript);
    }
}
