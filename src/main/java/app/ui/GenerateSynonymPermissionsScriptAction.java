/*
 * Generates a script for the selected synonym node by delegating to ScriptUtils.generateScript
 * with the object type "Synonyms", and stores it in generatedScript. performAction resolves the
 * node into connection and profile, then gets the profile's statement separator and identifier
 * quoting. generatedScript stays null when the node, connection or profile is missing.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateSynonymPermissionsScriptAction extends AppAction
{

    //
    // Instance Fields
    //
    
    protected String generatedScript = null;
    

    //
    // Constructors
    //
    
    public GenerateSynonymPermissionsScriptAction(String id)
    {
        super(id);
    }

    
    //
    // Internal Methods
    //
    
    
    /**
     * Generates the synonym script for the selected node and keeps it in
     * <code>generatedScript</code>.
     */
    @Override
    public void performAction(WorkspaceFrame host, ActionEvent e)
    {
        ObjectIdentity2 context = NodeContextUtil.createNodeContext(host);
        // Settings are read before the null checks, so they are loaded even when the run ends
        // early.
        Properties props = ProductSettings.getInstance2().readProperties();
        
        // Early returns leave generatedScript null.
        this.generatedScript = null;
        if (context == null)
            return;

        if (context.connection == null || context.profile == null)
            return;

        String statementSeparator = context.profile.getStatementSeparator();

        // Indent width defaults to 4 when the setting is absent.
        String spaceIndent = props.getProperty("scripts.spaceindent", "4");
        String tabIndent = "\n\t";

        int spaces = 4;
        try
        {
            // A value like "2" gives "\n" plus two spaces. A non-numeric value keeps "\n\t" and 4
            // spaces.
            spaces = Integer.parseInt(spaceIndent);
            tabIndent = "\n" + ProductSettings.repeatChar(' ', spaces);    
        }
        catch(Exception ex)
        {
            // just use default
        }

        
        // These two builders receive the profile's identifier quoting. They are passed to
        // generateScript as builders, not as strings.
        StringBuilder dropScript   = new StringBuilder();
        StringBuilder createScript = new StringBuilder();
        boolean qualify = DbVendorSettings.isQualifyObjectSupported(context.profile);
        
        // Quoting is set up in both builders before the script is generated from them.
        DbVendorSettings.appendQuoteIdentifier(context.profile, dropScript, createScript);
        
        StringBuilder code = new StringBuilder();
        
        // The returned text is the whole script. Unlike the drop actions, nothing here frames it
        // with newlines or separators.
        code.append(ScriptUtils.generateScript(null, context, dropScript, createScript, qualify, statementSeparator, "Synonyms", true));
        this.generatedScript = code.toString();
    }
}
