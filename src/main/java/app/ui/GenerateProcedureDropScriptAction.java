/*
 * Generates a script for the procedure found in the workspace's current context and leaves it in
 * pendingScript for the caller to read after performAction returns. performAction resolves the
 * context and reads the indent and identifier-quote settings for the connection profile. It then
 * looks up the stored procedure, loads its parameters and hands everything to routineScript.
 * Subclasses override routineScript to produce another statement while reusing the same lookup and
 * framing. Each run starts by clearing pendingScript, so a null value after the call means nothing
 * was found.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateProcedureDropScriptAction extends AppAction {

    /**
     * Result of the most recent performAction; it is null until a run succeeds and is reset to
     * null at the start of each run.
     */
    protected String pendingScript = null;

    public GenerateProcedureDropScriptAction(String pcstrActionKey) {
        super(pcstrActionKey);
    }

    /**
     * Builds a drop script for the procedure in context; pendingScript stays null when no context,
     * connection, profile or procedure is found.
     */
    @Override
    public void performAction(WorkspaceFrame _workspaceFrame, ActionEvent actionevent) {
        // Generate the procedure script and keep it in pendingScript
        final boolean optionConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

        // Reset after the option read and before the first lookup, so a stale script from an
        // earlier run is never left behind by an early return.
        pendingScript = null;

        ObjectIdentity2 ic = ProcedureContextFinder.findProcedureContext(_workspaceFrame);

        if (ic == null || ic.connection == null || ic.profile == null) {
            return;
        }

        Properties ps = ProductSettings.getInstance2().getProperties();

        // Read before the procedure lookup, but only used for the trailing separator line.
        String colEndChar = ic.profile.getStatementSeparator();

        // A non-numeric setting keeps the tab indent; a number gives a newline plus that many
        // spaces, so "2" yields "\n  ".
        String spaceIndent = ps.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        int indentCount = 4;
        try {
            indentCount = Integer.parseInt(spaceIndent);
            // The indent is replaced only after parseInt succeeds; a value with surrounding spaces
            // such as " 4" throws and keeps the tab.
            indent = "\n" + ProductSettings.repeatChar(' ', indentCount);
        } catch (Exception e) {
        }

        StringBuilder beginDelim = new StringBuilder();
        StringBuilder endDelim = new StringBuilder();
        // Both builders start empty; appendQuoteIdentifier fills them with this profile's opening
        // and closing quotes, which are then passed on as strings.
        boolean supportSchemaPrefix = DbVendorSettings.isQualifyObjectSupported(ic.profile);
        DbVendorSettings.appendQuoteIdentifier(ic.profile, beginDelim, endDelim);
        // Delimits field and table names

        StoredProcedure sp = null;
        // Profiles with overloading look the routine up by signature, so the matching overload is
        // scripted.
        if (ic.profile.isDb2Luw()) {
            sp = ProcedureQueries.findProcedureBySignature(
                    ic.profile, ic.connection, ic._database, ic._schema,
                    ic.objectName, ic.signature);
        } else {
            sp = ProcedureQueries.findProcedureDefault(
                    ic.profile, ic.connection, ic._database, ic._schema,
                    ic.objectName, ic.signature);
        }

        if (sp == null) {
            return;
        }

        // The value returned by loadParameters replaces sp, so routineScript works from the
        // procedure after its parameters are loaded.
        sp = RoutineParamLoader.loadParameters(ic.profile, ic.connection, sp);
        // routineScript is the override point: this class yields the DROP statement and
        // GenerateProcedureReplaceScriptAction the CREATE OR REPLACE one, with the same arguments.
        String uris = routineScript(ic.profile, sp, indent, beginDelim.toString(), endDelim.toString(), supportSchemaPrefix, optionConditionalDrop);
        // The script is framed by newlines and ends with the profile's statement separator on its
        // own line.
        pendingScript = "\n" + uris + "\n"
                + colEndChar + "\n";
    }

    /** The DROP script of the procedure; subclasses script another statement. */
    protected String routineScript(ConnectionProfile profile, StoredProcedure sp, String indent, String beginDelim,
            String endDelim, boolean qualify, boolean conditionalDrop) {
        return RoutineScripter.dropRoutineScript(profile, sp, indent, beginDelim, endDelim, qualify, conditionalDrop);
    }
}
