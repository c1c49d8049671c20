/*
 * Builds a drop script for the materialized view selected in the workspace and stores it in
 * generatedScript. Node info from MatViewNodeInfoFactory supplies the profile, connection,
 * database, schema and object name. Settings supply the indent and the conditional-drop option,
 * and the profile supplies quoting, qualification and the statement separator. CatalogQuery then
 * fetches the view and MaterializedViewScripts renders the drop.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateMatViewDropScriptAction extends AppAction
{

  /**
   * Stays null unless a drop script was built. It is reset at the start of every run.
   */
  protected String generatedScript = null;

  public GenerateMatViewDropScriptAction(String name)
  {
    super(name);
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent e)
  {
    // The conditional-drop flag is read before the field is reset and is used only as the last
    // argument of dropScript.
    boolean generateConditionaldrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
    generatedScript = null;
    Properties props;
    ObjectIdentity2 nd = MatViewNodeInfoFactory.createNodeInfo(cp);
    if ( nd == null )
      return;
    else if ( nd.connection == null || nd.profile == null )
      return;
    props = ProductSettings.getInstance2().readProperties();

    String stateComp = nd.profile.getStatementSeparator();

    // Indent width comes from settings, default 4. "2" gives a newline plus two spaces. A
    // non-numeric value keeps a newline and a tab.
    String spaceman = props.getProperty("scripts.spaceindent", "4");
    // spaceInt keeps 4 when parsing fails, but only space is used after this block.
    int spaceInt = 4;
    String space = "\n\t";
    try
    {
      spaceInt = Integer.parseInt(spaceman);
      space = "\n" + ProductSettings.repeatChar(' ', spaceInt);
    }
    catch ( Exception exc )
    {
    }

    StringBuilder prefix = new StringBuilder();
    StringBuilder suffix = new StringBuilder();

    boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported(nd.profile);
    DbVendorSettings.appendQuoteIdentifier(nd.profile, prefix, suffix);
    // Only the prefix is turned into a string here; the suffix is converted at the call that
    // builds the script.
    String qualifyingObjectName = prefix.toString();

    // The lookup takes the database and schema from the node info, as well as the object name.
    MaterializedView mqt = CatalogQuery.findTableInfo(nd.profile, nd.connection, nd._database, nd._schema, nd.objectName);
    // No table info means no script, and generatedScript stays null.
    if ( mqt == null )
      return;


    String script = MaterializedViewScripts.dropScript(nd.profile, mqt, space, qualifyingObjectName, suffix.toString(), qualifyObject, generateConditionaldrop);
    // The script is wrapped in newlines and followed by the profile's statement separator.
    generatedScript = "\n" + script + "\n" + stateComp + "\n";
  }
}
