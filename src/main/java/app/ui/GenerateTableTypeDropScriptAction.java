/*
 * Builds the drop statement for the collection type selected in the workspace and stores it in
 * generatedScript. performAction reads the conditional-drop option and resolves the selection. It
 * derives the indent from settings and the identifier quoting from the profile, then looks the
 * type up by database, schema and name. The type goes to SqlTypeScripts.dropTypeSql.
 * generatedScript stays null when the selection, connection, profile or type is missing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTableTypeDropScriptAction extends AppAction
{
  /**
   * Result of the latest run, or null when it ended early.
   */
  protected String generatedScript = null;

  public GenerateTableTypeDropScriptAction( String name )
  {
    super( name );
  }

  @Override
  public void performAction( WorkspaceFrame frame, ActionEvent e )
  {
    boolean useConditionDrop = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false );
    // Cleared first, so any early return leaves no script from an earlier run.
    generatedScript = null;

    ObjectIdentity2 i = TreeNodeInfoFactory.create( frame );

    if( i == null )
    {
      return;
    }
    if( (i.connection == null) || (i.profile == null) )
    {
      return;
    }

    Properties props = ProductSettings.getInstance2().readProperties();
    String des = i.profile.getStatementSeparator();
    String en = props.getProperty( "scripts.spaceindent", "4" );
    String tab = "\n\t";
    int c2 = 4;

    // An unparseable indent setting keeps the tab default; a setting of "2" gives a newline and
    // two spaces.
    try {
      c2 = Integer.parseInt( en );
      tab = "\n" + ProductSettings.repeatChar( ' ', c2 );
    }
    catch( Exception ex ) {}

    StringBuilder buf = new StringBuilder();
    StringBuilder semi = new StringBuilder();
    boolean renamespace = DbVendorSettings.isQualifyObjectSupported( i.profile );
    // buf and semi receive the profile's identifier quoting and are later passed to the drop
    // builder as strings.
    DbVendorSettings.appendQuoteIdentifier( i.profile, buf, semi );

    // A null result means no matching type was found, and the run ends with generatedScript still
    // null.
    UserDefinedType t = CollectionTypeQuery.findCollectionType(i.profile, i.connection, i._database, i._schema, i.objectName);

    if( t == null )
    {
      return;
    }
    String gen = SqlTypeScripts.dropTypeSql(i.profile, t, tab,
      buf.toString(), semi.toString(), renamespace, useConditionDrop);


    // The drop script is framed by newlines, with the profile's terminator on its own line after
    // it.
    generatedScript = "\n" + gen + "\n" + des + "\n";
  }
}
