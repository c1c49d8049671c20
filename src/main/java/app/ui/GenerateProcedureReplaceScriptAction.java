/*
 * Overrides only routineScript, so context lookup, parameter loading, indentation and framing all
 * come from GenerateProcedureDropScriptAction.
 */
package app.ui;

/**
 * Builds the CREATE OR REPLACE script of the procedure in context into pendingScript, looked up as
 * for its drop script.
 */
public class GenerateProcedureReplaceScriptAction extends GenerateProcedureDropScriptAction {

    public GenerateProcedureReplaceScriptAction(String actionKey) {
        super(actionKey);
    }

    @Override
    protected String routineScript(ConnectionProfile profile, StoredProcedure sp, String indent, String beginDelim,
            String endDelim, boolean qualify, boolean conditionalDrop) {
        // Receives the same indent, quote strings and qualify flag that the parent's performAction
        // derived.
        return RoutineScripter.createOrReplaceRoutineScript(profile, sp, indent, beginDelim, endDelim, qualify);
    }
}
