/*
 * Builds a drop-cluster SQL script for the object selected in the workspace and stores it in the
 * script field for subclasses or callers to use. performAction resolves the selected object's
 * connection and profile, then reads the indentation and identifier-quote settings. It loads the
 * cluster definition and joins the generated drop statement with the profile's statement
 * separator. A missing context, connection, profile or cluster ends the method early, and script
 * stays null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateScriptAction extends AppAction {
    /**
     * Holds the result of the last performAction call. It is reset to null at the start of each
     * call, so an early return never leaves an earlier script behind.
     */
    protected String script = null;

    public CreateScriptAction(String menuName) {
        super(menuName);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        boolean useCondDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        script = null;

        ObjectIdentity2 ref = SchemaContextFactory.resolveContext(frame);
        if (ref == null) {
            return;
        }

        if (ref.connection == null || ref.profile == null) {
            return;
        }

        Properties prop = ProductSettings.getInstance2().readProperties();
        String batchTerm = ref.profile.getStatementSeparator();
        String spaceIndent = prop.getProperty("scripts.spaceindent", "4");
        // The default indent is a newline plus a tab. When "scripts.spaceindent" parses, it
        // becomes a newline plus that many spaces: "4" gives "\n" followed by four spaces. A value
        // that does not parse keeps the tab default.
        String tab = "\n\t";
        try {
            int spaceCount = Integer.parseInt(spaceIndent);
            tab = "\n" + ProductSettings.repeatChar(' ', spaceCount);
        } catch (Exception e2) {
        }

        StringBuilder idSep0 = new StringBuilder();
        StringBuilder idSep1 = new StringBuilder();
        boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported(ref.profile);
        // Both builders are filled for this profile and passed to the script builder as the
        // identifier separators.
        DbVendorSettings.appendQuoteIdentifier(ref.profile, idSep0, idSep1);

        ClusterInfo cluster = OracleClusterReader.loadCluster(ref.profile, ref.connection, ref._database, ref._schema, ref.objectName);
        if (cluster == null) {
            return;
        }

        String dropCluster = ClusterDdlBuilder.dropCluster(ref.profile, cluster, tab, idSep0.toString(), idSep1.toString(), qualifyObjects, useCondDrop);

        // The separator from the profile goes on its own line after the drop statement, and the
        // whole script is wrapped in newlines.
        script = "\n" + dropCluster + "\n" + batchTerm + "\n";
    }
}
