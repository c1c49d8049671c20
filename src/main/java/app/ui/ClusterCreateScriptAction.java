/*
 * Builds the CREATE CLUSTER script for the object selected in the workspace and leaves it in
 * scriptText. It resolves the selected object, reads the indent and script options, and loads the
 * cluster through OracleClusterReader. It then joins the optional drop, the create and the
 * optional permission statements with the profile's statement separator. Nothing is shown here; a
 * subclass calls performAction and then reads scriptText.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ClusterCreateScriptAction extends AppAction {
    /**
     * Null until a run gets through, and reset at the start of each run, so readers must allow for
     * null.
     */
    protected String scriptText = null;

    public ClusterCreateScriptAction(String desc) {
        super(desc);
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent e) {
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so any early return leaves no script from an earlier run.
        scriptText = null;
        ObjectIdentity2 target = SchemaContextFactory.resolveContext(context);


        if (target == null)
            return;

        // Both are needed below: the connection to read the cluster, the profile for quoting and
        // separators.
        if (target.connection == null || target.profile == null)
            return;

        Properties props = ProductSettings.getInstance2().readProperties();
        String statementSeparator = target.profile.getStatementSeparator();
        String spaceIndentCount = props.getProperty("scripts.spaceindent", "4");
        int si = 4;
        // These defaults hold when the setting is not a number: a newline plus a tab, not four
        // spaces. A setting of "2" gives a newline plus two spaces.
        String spaceIndent = "\n\t";

        try {
            si = Integer.parseInt(spaceIndentCount);
            spaceIndent = "\n" + ProductSettings.repeatChar(' ', si);
        } catch (Exception exc) {
            //use default
        }

        StringBuilder stringBuilder2 = new StringBuilder();
        StringBuilder stringBuilder3 = new StringBuilder();
        boolean useQualifiedName = DbVendorSettings.isQualifyObjectSupported(target.profile);
        // The two builders receive the profile's opening and closing identifier quotes, which
        // every DDL call below takes as strings.
        DbVendorSettings.appendQuoteIdentifier(target.profile, stringBuilder2, stringBuilder3);
        ClusterInfo clusterNode = OracleClusterReader.loadCluster(target.profile, target.connection, target._database, target._schema, target.objectName);

        // Without a cluster definition no script is produced.
        if (clusterNode == null)
            return;

        // The script starts with a line separator. The drop part comes first and only when
        // "scripts.dropncreate" is set. Each statement is followed by the separator on its own
        // line.
        String dropScript = ClusterCreateScriptAction.lineSeparator;

        if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
            dropScript = dropScript + ClusterDdlBuilder.dropCluster(target.profile, clusterNode, spaceIndent, stringBuilder2.toString(), stringBuilder3.toString(), useQualifiedName, conditionalDrop) + ClusterCreateScriptAction.lineSeparator + statementSeparator + ClusterCreateScriptAction.lineSeparator;
        }

        dropScript = dropScript + ClusterDdlBuilder.createCluster(target.profile, clusterNode, spaceIndent, stringBuilder2.toString(), stringBuilder3.toString(), useQualifiedName);


        // Example with a line separator of \n and a separator of ;, and drop-and-create on: \n,
        // drop, \n;\n, create, \n;\n, then any permission statements.
        dropScript = dropScript + ClusterCreateScriptAction.lineSeparator + statementSeparator + ClusterCreateScriptAction.lineSeparator;

        // Permission statements for the "Clusters" type come after the create statement.
        if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
            dropScript = dropScript + ScriptUtils.generateScript(null, target, stringBuilder2, stringBuilder3, useQualifiedName, statementSeparator, "Clusters");
        }

        scriptText = dropScript;
    }
}
