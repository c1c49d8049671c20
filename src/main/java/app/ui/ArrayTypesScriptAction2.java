package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * This action generates array type script for particular target item in the
 * tree.
 */
public class ArrayTypesScriptAction2  extends AppAction
{
    protected String script = null;

    /**
     * This action generates array type script for particular target item in the
     * tree.
     * 
     * @param name
     *            - action's short name.
     */
    public ArrayTypesScriptAction2( String name )
    {
        super( name );
    }

    @Override
    public void performAction( WorkspaceFrame cp, ActionEvent ev )
    {
        ObjectIdentity2 context = SchemaNodeDescriber.describeNode( cp );
        Properties settings = ProductSettings.getInstance2()
                .readProperties();
        // With no described node, perform returns and this.script stays null.
        this.script = null;
        if( context == null )
            return;
        // The script is generated only when both connection and profile exist. Otherwise
        // this.script stays null.
        if( context.connection != null
                && context.profile != null )
        {
            String vendorName = context.profile.getStatementSeparator();
            String indent = settings
                    .getProperty( "scripts.spaceindent", "4" ); //$NON-NLS-1$ //$NON-NLS-2$
            String NEWLINE_TABB = "\n\t"; //$NON-NLS-1$
            int spaceIndent = 4;
            // If the setting does not parse, NEWLINE_TABB stays "\n\t". For example, "2" gives
            // "\n" followed by two spaces.
            try
            {
                spaceIndent = Integer.parseInt( indent );
                String spaces = ProductSettings.repeatChar( ' ',
                        spaceIndent );
                NEWLINE_TABB = "\n" + spaces; //$NON-NLS-1$
            }
            catch( Exception e )
            {
                ;
            }

            StringBuilder rdelim = new StringBuilder();
            StringBuilder ldelim = new StringBuilder();

            boolean qualObjects = DbVendorSettings.isQualifyObjectSupported(context.profile);

            // This fills both delimiter builders for the profile, and it must run before
            // generateScript receives them.
            DbVendorSettings
                    .appendQuoteIdentifier(context.profile, ldelim, rdelim);

            StringBuilder script = new StringBuilder();
            script
                    .append( ScriptUtils.generateScript( null, context,
                            ldelim, rdelim, qualObjects, vendorName,
                            "Array Types", true ) ); //$NON-NLS-1$

            // Callers read the generated text from this field after perform returns.
            this.script = script.toString();
        }
    }
}
