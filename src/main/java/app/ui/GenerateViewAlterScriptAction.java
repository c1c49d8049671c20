/*
 * Turns the view chosen in the tree into an alter statement. performAction resolves the node and
 * reads the indent setting. It gets quote text and qualification support from the profile, loads
 * the view with MetadataLoader.getViewDefinition and passes it to ViewSqlBuilder.alterViewSql.
 * Because the checks are nested, script is set only when the node, connection, profile and
 * definition all exist.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds an alter-view script for the selected view and leaves it in script.
 */
public class GenerateViewAlterScriptAction extends AppAction  {

    /**
     * Null unless the last run found the view definition.
     */
    protected String script = null;

    public GenerateViewAlterScriptAction(String key) {
        super(key);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        // Cleared first so an early exit leaves null, not the previous run's script.
        script = null;
        final ObjectIdentity2 viewInfo = ViewInfoFactory.buildViewInfo(frame);
        if (viewInfo != null && viewInfo.connection != null) {
            if (viewInfo.profile != null) {
                final Properties properties = ProductSettings.getInstance2().readProperties();
                final String batchSeparator = viewInfo.profile.getStatementSeparator();
                final String property = properties.getProperty("scripts.spaceindent", "4");
                // A newline plus tab is used when the indent setting is not a number. "2" gives a
                // newline plus two spaces.
                String s = "\n\t";
                int i = 4;
                try {
                    i = Integer.parseInt(property);
                    s = "\n" + ProductSettings.repeatChar(' ', i);
                } catch(Exception ex) {}
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                final boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(viewInfo.profile);
                // Fills sb and sb2, which are passed to alterViewSql after the line prefix.
                DbVendorSettings.appendQuoteIdentifier(viewInfo.profile, sb, sb2);
                // Loaded by database, schema and the node's object name; a null result leaves
                // script unset.
                final ViewEntry viewDefinition = MetadataLoader.getViewDefinition(viewInfo.profile, viewInfo.connection, viewInfo._database, viewInfo._schema, viewInfo.objectName);
                if (viewDefinition != null) {
                    // alterViewSql receives the indent string s but not the batch separator, which
                    // is only appended afterwards.
                    final String viewAlterSQL = ViewSqlBuilder.alterViewSql(viewInfo.profile, viewDefinition, s, sb.toString(), sb2.toString(), qualifyObjectSupported);
                    // The statement is followed by the profile's batch separator on its own line.
                    script = "\n" + viewAlterSQL + "\n" + batchSeparator + "\n";
                    // Returns right after setting script; every other path falls out of the nested
                    // ifs with script still null.
                    return;
                }
            }
        }
    }
}
