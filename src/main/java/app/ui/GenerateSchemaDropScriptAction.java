/*
 * Builds a drop script for the tables listed in the frame's current schema and leaves it in the
 * script field. performAction clears script first, so it stays null when the frame yields no
 * connection info, no connection or profile, or no table listing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateSchemaDropScriptAction extends AppAction
{
  protected String script = null;

  public GenerateSchemaDropScriptAction( String name )
  {
    super( name );
  }

  @Override
  public void performAction( WorkspaceFrame docframe, ActionEvent actionevent )
  {
    boolean conditionalDrop = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false );
    script = null;
    ObjectIdentity2 info = ConnectionInfos.buildConnectionInfo( docframe );
    if ( info == null )
      return;
    if ( info.connection == null || info.profile == null )
      return;
    Properties properties = ProductSettings.getInstance2().getProperties();
    String statementSeparator = info.profile.getStatementSeparator();
    String indentSetting = properties.getProperty( "scripts.spaceindent", "4" );
    // Indent starts as a newline plus a tab. When scripts.spaceindent parses as an integer it
    // becomes a newline and that many spaces; a missing setting gives the default "4" and so four
    // spaces. A non-numeric setting keeps the tab.
    String indent = "\n\t";
    int i = 4;
    try
    {
      i = Integer.parseInt( indentSetting );
      indent = (new StringBuilder()).append( "\n" ).append( ProductSettings.repeatChar( ' ', i ) ).toString();
    }
    catch ( Exception exception )
    {
    }
    StringBuilder openQuote = new StringBuilder();
    StringBuilder closeQuote = new StringBuilder();
    boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported( info.profile );
    DbVendorSettings.appendQuoteIdentifier( info.profile, openQuote, closeQuote );
    SchemaGroup schemaGroup = SchemaTableLister.listTables( info.profile, info.connection, info._database, info._schema, true, false );
    if ( schemaGroup == null )
      return;
    String dropScript = SchemaScriptBuilder.dropSchemaSql( info.profile, schemaGroup, indent, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported, conditionalDrop );
    // Wraps the script with a leading newline and ends it with a newline, the profile's statement
    // separator and another newline.
    dropScript = (new StringBuilder()).append( "\n" ).append( dropScript ).toString();
    dropScript = (new StringBuilder()).append( dropScript ).append( "\n" ).append( statementSeparator ).append( "\n" ).toString();
    script = dropScript;
  }
}
