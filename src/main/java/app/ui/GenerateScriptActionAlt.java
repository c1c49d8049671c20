/*
 * Overrides only buildScript of GenerateFunctionReplaceScriptAction, swapping its statement for
 * RoutineScripter.buildExecuteScript with a trailing null argument; everything else is inherited.
 */
package app.ui;

/** Generates the EXECUTE script of the function selected in the tree into generatedScript. */
public class GenerateScriptActionAlt extends GenerateFunctionReplaceScriptAction
{
    public GenerateScriptActionAlt(String name) {
        super(name);
    }

    @Override
    protected String buildScript(ConnectionProfile profile, FunctionDefinition function, String indent,
            String quoteStart, String quoteEnd, boolean qualify)
    {
        return RoutineScripter.buildExecuteScript(profile, function, indent, quoteStart, quoteEnd, qualify, null);
    }
}
