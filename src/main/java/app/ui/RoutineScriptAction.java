/*
 * Builds the create-or-replace script of the stored routine selected in the frame and leaves it in
 * generatedScript. Db2 LUW looks the routine up by signature and other vendors use the default
 * lookup, both with the target's signature. Parameters are then loaded onto the routine before
 * RoutineScripter renders it, with indentation taken from the scripts.spaceindent setting. A
 * missing target, connection, profile or routine returns early with generatedScript null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Base class for generating the create script of a stored routine.
 */
public class RoutineScriptAction extends AppAction {

    protected String generatedScript = null;

    public RoutineScriptAction(String id) {
        super(id);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        generatedScript = null;

        ObjectIdentity2 tgt = ProcedureContextFinder.findProcedureContext(frame);
        if (tgt == null) {
            return;
        }
        if (tgt.connection == null || tgt.profile == null) {
            return;
        }

        Properties props = ProductSettings.getInstance().readProperties();
        String sep = tgt.profile.getStatementSeparator();
        // The default is a tab. A scripts.spaceindent of "2" gives "\n" plus two spaces, and a
        // non-numeric setting keeps "\n\t".
        String newline = "\n\t";
        String space = props.getProperty("scripts.spaceindent", "4");
        int spaceSize = 4;
        try {
            spaceSize = Integer.parseInt(space);
            newline = "\n" + ProductSettings.repeatChar(' ', spaceSize);
        }
        catch (Exception ex) {}

        StringBuilder qmarkBegin = new StringBuilder();
        StringBuilder qmarkEnd = new StringBuilder();
        String owner = null;
        boolean qualified = false;
        if (DbVendorSettings.isQualifyObjectSupported(tgt.profile)) {
            qualified = true;
        }
        DbVendorSettings.appendQuoteIdentifier(tgt.profile, qmarkBegin, qmarkEnd);

        StoredProcedure rp = null;
        if (tgt.profile.isDb2Luw()) {
            rp = ProcedureQueries.findProcedureBySignature(tgt.profile, tgt.connection,
            tgt._database, tgt._schema, tgt.objectName, tgt.signature);
        }
        else {
            rp = ProcedureQueries.findProcedureDefault(tgt.profile, tgt.connection, tgt._database,
            tgt._schema, tgt.objectName, tgt.signature);
        }

        if (rp == null) {
            return;
        }

        // Get the parameters
        rp = RoutineParamLoader.loadParameters(tgt.profile, tgt.connection, rp);

        // Uses the routine returned by the parameter loader, not the one from the lookup.
        String script = RoutineScripter.createOrReplaceRoutineScript(tgt.profile, rp, newline, qmarkBegin.toString(),
            qmarkEnd.toString(), qualified);

        // Framed as newline, script, newline, separator, newline.
        generatedScript = "\n" + script + "\n" + sep + "\n";
    }

}
