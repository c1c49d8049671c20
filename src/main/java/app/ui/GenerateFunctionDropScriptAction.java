/*
 * Reuses the replace action's lookup, parameter loading and wrapping and overrides only the
 * statement step. The selected function's drop statement lands in the inherited generatedScript.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

/** Generates the drop script of the selected function into generatedScript. */
public class GenerateFunctionDropScriptAction extends GenerateFunctionReplaceScriptAction
{
    public GenerateFunctionDropScriptAction(String name) {
        super(name);
    }

    @Override
    protected String buildScript(ConnectionProfile profile, FunctionDefinition function, String indent,
            String quoteStart, String quoteEnd, boolean qualify)
    {
        // Read on each call, so the conditional-drop option takes effect without rebuilding the
        // action.
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        return RoutineScripts.dropFunctionScript(profile, function, indent, quoteStart, quoteEnd, qualify, conditionalDrop);
    }
}
