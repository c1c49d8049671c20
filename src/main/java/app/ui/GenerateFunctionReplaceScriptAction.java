/*
 * Builds a script for the function selected in the tree and leaves it in generatedScript.
 * performAction resolves the node identity and reads the indent and quoting settings. It finds the
 * function by signature on DB2 LUW profiles and by name elsewhere, loads its parameters and wraps
 * the statement from buildScript in newlines and the statement separator. Here buildScript gives
 * the CREATE OR REPLACE statement; subclasses override it to script another statement from the
 * same prepared inputs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** This class is a useful command that allows you to generate the script of an object. */
public class GenerateFunctionReplaceScriptAction extends AppAction
{
    protected String generatedScript = null;

    public GenerateFunctionReplaceScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event)
    {
        // Cleared first so that every early return leaves no script from an earlier run.
        generatedScript = null;

        ObjectIdentity2 identity = FunctionInfoBuilder.fromContext(workspaceFrame);
        if (identity == null) {
            return;
        }
        // Both the connection and the profile are needed for the lookup and quoting. Without
        // either, nothing is generated.
        if (identity.connection == null || identity.profile == null) {
            return;
        }

        // get options

        Properties opts = ProductSettings.getInstance2().getProperties();

        String separator = identity.profile.getStatementSeparator();
        String sSpaceIndent = opts.getProperty("scripts.spaceindent", "4");
        String indentString = "\n\t";

        // If the setting is not a number, the indent stays a newline plus a tab. For "2" it is a
        // newline and two spaces.
        int spaceIndent = 4;
        try {
            spaceIndent = Integer.parseInt(sSpaceIndent);
            indentString = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
        }
        catch (Exception e) {
        }

        // Filled by appendQuoteIdentifier, then passed to buildScript as quoteStart and quoteEnd.
        StringBuilder startQuoteBuf = new StringBuilder();
        StringBuilder endQuoteBuf = new StringBuilder();

        // The false default is overwritten at once by the profile's answer.
        boolean qualifyObjects = false;
        qualifyObjects = DbVendorSettings.isQualifyObjectSupported(identity.profile);
        DbVendorSettings.appendQuoteIdentifier(identity.profile, startQuoteBuf, endQuoteBuf);

        FunctionDefinition func = null;

        // Check for existence; the lookup used depends on the profile.

        if (identity.profile.isDb2Luw()) {
            func = RoutineFinder.findFunctionBySignature(identity.profile, identity.connection, identity._database, identity._schema, identity.objectName, identity.paramTypes);
        }
        else {
            func = RoutineFinder.findFunctionByName(identity.profile, identity.connection, identity._database, identity._schema, identity.objectName, identity.paramTypes);
        }

        // When no function is found, generatedScript stays null.
        if (func == null) {
            return;
        }

        // get implementation, parameters, etc

        FunctionDefinition functionInfo = (FunctionDefinition)RoutineParamLoader.loadParameters(identity.profile, identity.connection, func);

        // produce script

        String script = buildScript(identity.profile, functionInfo, indentString, startQuoteBuf.toString(),
                endQuoteBuf.toString(), qualifyObjects);

        // The profile's statement separator ends the script, and the whole is wrapped in line
        // breaks.
        generatedScript = "\n" + script + "\n" + separator + "\n";

    }

    /** The CREATE OR REPLACE script of the function; subclasses script another statement. */
    protected String buildScript(ConnectionProfile profile, FunctionDefinition function, String indent,
            String quoteStart, String quoteEnd, boolean qualify)
    {
        return RoutineScripts.createOrReplaceFunctionScript(profile, function, indent, quoteStart, quoteEnd, qualify);
    }
}
