/*
 * Builds a script for the views chosen in the workspace window and stores it in scriptText for
 * subclasses to use. The view node comes from ViewInfoFactory. An indent is derived from the
 * scripts.spaceindent setting. Quote identifiers from DbVendorSettings are appended into two
 * builders, and ScriptUtils.generateScript produces the text under the Views label.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

public class ViewsScriptAction extends AppAction
{
    protected String scriptText = null;

    public ViewsScriptAction(String key)
    {
        super(key);
    }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent e)
    {
        // Reset first, so that any early return leaves scriptText null.
        scriptText = null;
        ObjectIdentity2 dbNode = ViewInfoFactory.buildViewInfo(window);

        ProductSettings settings = ProductSettings.getInstance2();
        Properties prop = settings.readProperties();

        if (dbNode == null) return;

        Connection conn = dbNode.connection;
        ConnectionProfile profile = dbNode.profile;

        // Without both a connection and a profile no script is generated.
        if (conn == null || profile == null)
        {
            return;
        }

        String separator = profile.getStatementSeparator();

        String indent = "\n\t";
        int indentSpaces = -1;
        String space = "4";
        int indentSize = 4;

        // A parsable value gives a newline followed by that many spaces, so the default "4" gives
        // a newline plus four spaces. A value that fails to parse leaves the newline and tab
        // default in place.
        space = prop.getProperty("scripts.spaceindent", space);
        try
        {
            indentSpaces = Integer.parseInt(space);
            indent = "\n" + ProductSettings.repeatChar(' ', indentSpaces);
        }
        catch (Exception xe)
        {
            // invalid setting: keep the default indent
        }

        StringBuilder outputBuffer = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        boolean isFullyQualify = DbVendorSettings.isQualifyObjectSupported(profile);
        // The two builders receive the quoting strings that generateScript then receives with
        // them.
        DbVendorSettings.appendQuoteIdentifier(profile, sb, sb2);

        outputBuffer.append(ScriptUtils.generateScript(null, dbNode, sb, sb2, isFullyQualify, separator, "Views", true));

        scriptText = outputBuffer.toString();
    }
}
