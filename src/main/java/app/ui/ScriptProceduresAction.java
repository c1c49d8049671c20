/*
 * Builds a procedures script for the procedure context found in the current workspace frame and
 * leaves it in scriptOutput, which callers read after performAction returns. DB2 and PostgreSQL
 * profiles that match the version checks get a localized SQL comment instead of a script.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptProceduresAction extends AppAction {

    /** Result value of this action */
    protected String scriptOutput = null;

    public ScriptProceduresAction(String menuInit) {
        super(menuInit);
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent event) {

        ObjectIdentity2 oe = ProcedureContextFinder.findProcedureContext(cp);
        Properties props = ProductSettings.getInstance2().readProperties();

        // On these early returns scriptOutput stays null.
        this.scriptOutput = null;
        if (oe == null) {
            return;
        }

        if (oe.connection == null || oe.profile == null) {
            return;
        }

        // The profile's statement separator is handed to generateScript below.
        String procTermString = oe.profile.getStatementSeparator();

        String ss = props.getProperty("scripts.spaceindent", "4");
        String spaceIndent = "\n\t";
        try {
            spaceIndent = "\n" + ProductSettings.repeatChar(' ', Integer.parseInt(ss));
        } catch (Exception ex) { }

        // Both version checks run before any script is generated; a match returns with the message
        // text as scriptOutput.
        if (oe.profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_DB2_LUW_7_2)) {
            this.scriptOutput = Messages.get("ScriptProcedurePermissionsREVOKE.Msg-DB272PermNotSupported", "/* DB2 7.2 and below: procedure permissions not supported */\n");
            return;
        }

        if (oe.profile.isPostgresVersion(5, ConnectionProfile.VERSION_POSTGRES_7_3)) {
            this.scriptOutput = Messages.get("ScriptProcedurePermissionsREVOKE.Msg-PG73PermNotSupported", "/* PostgreSQL 7.3 and below: procedure permissions not supported */\n");
            return;
        }

        StringBuilder preamble = new StringBuilder();
        StringBuilder postamble = new StringBuilder();

        boolean qualify = DbVendorSettings.isQualifyObjectSupported(oe.profile);
        // Both builders start empty and are passed to appendQuoteIdentifier with the profile, then
        // to generateScript along with the qualify flag.
        DbVendorSettings.appendQuoteIdentifier(oe.profile, preamble, postamble);

        StringBuilder result = new StringBuilder();

        // generateScript gets a null first argument, the "Procedures" label and true; its text
        // becomes the whole output.
        result.append(ScriptUtils.generateScript(null, oe, preamble, postamble,
                                        qualify, procTermString, "Procedures", true));
        
        this.scriptOutput = result.toString();
    }

}
