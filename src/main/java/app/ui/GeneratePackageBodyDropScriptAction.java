/*
 * Builds a drop script for the package body selected in the workspace and stores it in script.
 * SelectionResolver supplies the target, and settings supply the indent and the conditional-drop
 * option. The profile supplies the statement separator, quoting and qualification.
 * PackageBodyQueries fetches the body, PackageSqlWriter renders the drop, and the result is framed
 * with the separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GeneratePackageBodyDropScriptAction extends AppAction {
    protected String script = null;

    public GeneratePackageBodyDropScriptAction(String name) {
        super(name);
    }

    /**
     * script is cleared first, so each early return leaves it null rather than holding an earlier
     * result. Nothing is produced without a selection, connection, profile or package body.
     */
    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        // The conditional-drop option is read before the reset and is passed only to
        // dropPackageBodySql.
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        this.script = null;
        ObjectIdentity2 io = SelectionResolver.resolveSelection(wf);
        if(io == null) {
            return;
        }
        if(io.connection == null || io.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String stmtSeparator = io.profile.getStatementSeparator();
        String strIndentSize = properties.getProperty("scripts.spaceindent", "4");
        int indentSize = 4;
        // If scripts.spaceindent does not parse, the indent stays a tab rather than four spaces.
        // "2" gives a newline plus two spaces, and "abc" gives a newline plus a tab.
        String indentStr = "\n\t";
        try {
            indentSize = Integer.parseInt(strIndentSize);
            // A char added to a String gives string concatenation, so '\n' plus two spaces gives
            // "\n  ".
            indentStr = '\n' + ProductSettings.repeatChar(' ', indentSize);
        }
        catch(Exception ex) {}
        StringBuilder qualifierStart = new StringBuilder();
        StringBuilder qualifierEnd = new StringBuilder();
        boolean useSchema = DbVendorSettings.isQualifyObjectSupported(io.profile);
        DbVendorSettings.appendQuoteIdentifier(io.profile, qualifierStart, qualifierEnd);
        // Both quote strings are taken once here and reused unchanged in the drop call.
        String qualifierStartStr = qualifierStart.toString();
        String qualifierEndStr = qualifierEnd.toString();

        // The body is fetched with the database, schema and object name from the selection; null
        // ends the run with script still null.
        PackageBody pb = PackageBodyQueries.getPackageBodySource(io.profile, io.connection, io._database, io._schema, io.objectName);
        if(pb == null) {
            return;
        }

        String script = PackageSqlWriter.dropPackageBodySql(io.profile, pb, indentStr, qualifierStartStr, qualifierEndStr, useSchema,
                conditionalDrop);
        // The script is framed by newlines, with the profile's statement separator on its own
        // line.
        this.script = '\n' + script + '\n' + stmtSeparator + '\n';
    }
}
