/*
 * Builds the creation script for the server profile selected in the workspace and stores it in
 * scriptText. It resolves the selection, loads the definition with ProfileLoader.findProfile, and
 * has ProfileSqlBuilder produce SQL using an indent-based line separator and the vendor's quoting
 * prefix and suffix.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class FullScriptAction extends AppAction {
    protected String scriptText = null;

    public FullScriptAction(final String name) {
        super( name );
    }

    @Override
    public void performAction( final WorkspaceFrame cp, final ActionEvent ev )
    {
        // Cleared first, so each early return leaves scriptText null.
        this.scriptText = null;
        ObjectIdentity2 id = ProfileNodeInfoFactory.createConnectionInfo(cp);

        if(id==null) {
            return;
        }

        if(id.connection==null  || id.profile==null) {
            return;
        }

        ProductSettings settings = ProductSettings.getInstance2();
        Properties _props = settings.readProperties();
        String messageTerminator = id.profile.getStatementSeparator();

        String spaceIndentStr = _props.getProperty("scripts.spaceindent", "4");
        String lineSeparator = "\n\t";

        // The indent option "2" gives a newline plus two spaces between lines; a non-numeric value
        // keeps a newline and tab.
        int spaceCount = 4;
        try {
            spaceCount = Integer.parseInt(spaceIndentStr);
            lineSeparator = "\n" + ProductSettings.repeatChar(' ', spaceCount);
        }
        catch (Exception ex1) {
        }

        StringBuilder prefixOfObjectName = new StringBuilder();
        StringBuilder suffixOfObjectName = new StringBuilder();
        boolean fullyQualifyObject = DbVendorSettings.isQualifyObjectSupported(id.profile);

        // Determine whether object names are to be qualified and autoquoted.
        DbVendorSettings.appendQuoteIdentifier(id.profile, prefixOfObjectName, suffixOfObjectName);

        ServerProfile tableDef = ProfileLoader.findProfile( id.profile, id.connection, id.objectName );
        if(tableDef==null) {
            return;
        }

        String sqlText =
            ProfileSqlBuilder.createProfileSql(id.profile, tableDef, lineSeparator,
                                       prefixOfObjectName.toString(), suffixOfObjectName.toString(), fullyQualifyObject);

        // The result is the SQL framed by newlines, followed by the statement separator and a
        // final newline.
        scriptText =
            "\n" +
            sqlText +
            "\n" +
            messageTerminator +
            "\n";
    }
}
