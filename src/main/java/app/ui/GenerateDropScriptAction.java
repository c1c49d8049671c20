/*
 * Resolves the selected database object, reads script formatting settings, looks up the server
 * object and stores its generated drop DDL in the protected script field for callers. script stays
 * null whenever the object, its connection or profile, or the server lookup is missing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** generate a script to drop the selected database object.
 */
public class GenerateDropScriptAction extends AppAction {

    public GenerateDropScriptAction( String parseKey ) {
        super( parseKey );
    }

    @Override
    public void performAction(WorkspaceFrame owner, ActionEvent evt) {
    	boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
    	
        // Reset first so every early return leaves script null.
        script = null;
        ObjectIdentity2 object = DatabaseLinkResolver.resolveLinkContext( owner );
        if (object == null)
            return;
        if (object.connection == null || object.profile == null)
            return;
        Properties bgprops = ProductSettings.getInstance2().readProperties();
        String separator = object.profile.getStatementSeparator();
        String indentValue = bgprops.getProperty( "scripts.spaceindent", "4" );
        String indent = "\n\t";
        try {
            int indentSpaces = Integer.parseInt( indentValue );
            // A setting of "4" gives a newline followed by four spaces; an unparsable value keeps
            // the newline-plus-tab default.
            indent = "\n" + ProductSettings.repeatChar( ' ', indentSpaces );
        } catch ( Exception exc ) {
        }
        String defaultRole = object.profile.getRole();
        // A null role becomes "" before it is passed to the server lookup.
        if( defaultRole == null )
            defaultRole = "";

        StringBuilder prefix = new StringBuilder();
        StringBuilder postfix = new StringBuilder();
        boolean useQualifiedName = DbVendorSettings.isQualifyObjectSupported( object.profile );
        // Fills prefix and postfix with the profile's identifier quoting strings, which are passed
        // to the DDL builder.
        DbVendorSettings.appendQuoteIdentifier(object.profile, prefix, postfix);

        ServerConnection2 server = DatabaseLinkLoader.findServer( object.profile, object.connection,
                object._database, object._schema, object.objectName, defaultRole );

        if ( server == null )
            return;

        String ddl = ServerScriptBuilder.generateDropScript(object.profile, server, false, indent, prefix.toString(), postfix.toString(), useQualifiedName, useConditionalDrop);

        // With separator ";" the result is "\n" + ddl + "\n;\n".
        script = "\n" + ddl + "\n" + separator + "\n";
    }

    protected String script = null;
}
