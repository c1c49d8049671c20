package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** Generates the drop script of the selected function into scriptText. */
public class ScriptGenerateAction9 extends AppAction
{
    protected String scriptText = null;

    public ScriptGenerateAction9(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event)
    {
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so that every early return leaves no script from an earlier run.
        scriptText = null;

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

        StringBuilder startQuoteBuf = new StringBuilder();
        StringBuilder endQuoteBuf = new StringBuilder();

        boolean qualifyObjects = false;
        qualifyObjects = DbVendorSettings.isQualifyObjectSupported(identity.profile);
        DbVendorSettings.appendQuoteIdentifier(identity.profile, startQuoteBuf, endQuoteBuf);

        FunctionDefinition func = null;

        // Check for existence; the lookup used depends on the profile.

        if (identity.profile.isDb2Luw()) {
            func = RoutineFinder.findFunctionBySignature(identity.profile, identity.connection, identity._database, identity._schema, identity.parentName, identity.objectName);
        }
        else {
            func = RoutineFinder.findFunctionByName(identity.profile, identity.connection, identity._database, identity._schema, identity.parentName, identity.objectName);
        }

        // When no function is found, scriptText stays null.
        if (func == null) {
            return;
        }

        // The parameters are loaded because some servers name a function with its signature.
        FunctionDefinition functionInfo = (FunctionDefinition)RoutineParamLoader.loadParameters(identity.profile, identity.connection, func);

        String script = RoutineScripts.dropFunctionScript(identity.profile, functionInfo, indentString,
                startQuoteBuf.toString(), endQuoteBuf.toString(), qualifyObjects, conditionalDrop);

        // The profile's statement separator ends the script, and the whole is wrapped in line
        // breaks.
        scriptText = "\n" + script + "\n" + separator + "\n";

    }
}
