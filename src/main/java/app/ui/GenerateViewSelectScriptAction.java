/*
 * Builds a SELECT statement over the view chosen in the workspace and stores it in script.
 * performAction resolves the node, reads the indent setting and takes quoting from the profile,
 * then loads the view definition. It asks SqlStatements.select for the statement and wraps it with
 * newlines and the statement separator. When scripts.autoformat is on, the whole text then passes
 * through ScriptUtils.formatScript.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a SELECT script for the view chosen in the frame. The result is left in script, which
 * stays null when nothing is generated.
 */
public class GenerateViewSelectScriptAction extends AppAction {

    protected String script = null;
    public GenerateViewSelectScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        // Cleared first so a caller never reads the script from an earlier run after an early
        // return.
        this.script = null;
        ObjectIdentity2 identity = ViewInfoFactory.buildViewInfo(frame);
        if (identity != null) {
            if (identity.connection != null && identity.profile != null) {
                Properties properties = ProductSettings.getInstance2().readProperties();
                String separator = identity.profile.getStatementSeparator();
                String indentProperty = properties.getProperty("scripts.spaceindent", "4");
                int indent = 4;

                String indentText;
                // A value such as "2" gives a newline plus two spaces. A value that fails to parse
                // falls back to a newline plus a tab.
                try {
                    indent = Integer.parseInt(indentProperty);
                    indentText = "\n" + ProductSettings.repeatChar(' ', indent);
                } catch (Exception e) {
                    indentText = "\n\t";
                }

                StringBuilder quoteStart = new StringBuilder();
                StringBuilder quoteEnd = new StringBuilder();
                // Passed to SqlStatements.select so it knows whether to qualify the view's name.
                boolean qualify = DbVendorSettings.isQualifyObjectSupported(identity.profile);
                DbVendorSettings.appendQuoteIdentifier(identity.profile, quoteStart, quoteEnd);
                ViewEntry view = MetadataLoader.getViewDefinition(identity.profile, identity.connection, identity._database, identity._schema, identity.objectName);
                // No definition means no script, so script stays null.
                if (view == null) {
                    return;
                }

                // Unlike selectAll in the select-star action, select receives no statement
                // separator.
                String body = SqlStatements.select(identity.profile, view, indentText, quoteStart.toString(), quoteEnd.toString(), qualify);
                // Example with separator ";": "\n" + body + "\n;\n".
                String text = "\n" + body + "\n" + separator + "\n";
                boolean autoFormat = OptionSettings.getPropertyBool("scripts.autoformat", false);
                if (autoFormat) {
                    // Formatting runs after the wrapping, so it sees the leading newline and the
                    // trailing separator as well.
                    text = ScriptUtils.formatScript(text, separator, identity.profile);
                }

                this.script = text;
            }
        }
    }
}
