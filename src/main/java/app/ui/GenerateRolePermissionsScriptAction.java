/*
 * Builds the permissions script of the role selected in the workspace and stores it in script.
 * performAction resolves the role and derives the indent and identifier quotes for the connection
 * profile. It then delegates to ScriptUtils.generateScript with the "Roles" category and a final
 * true flag.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

public class GenerateRolePermissionsScriptAction extends AppAction {
  /**
   * Null after any early return; otherwise it holds the last generated permissions script.
   */
  protected String script = null;

  public GenerateRolePermissionsScriptAction(String id) {
    super(id);
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent event) {
    this.script = null;
    ObjectIdentity2 oid = RoleNodeInfoFactory.resolveTarget(owner);
    // Settings are read before the target check.
    Properties props = ProductSettings.getInstance2().readProperties();

    if (oid == null)
      return;

    ConnectionProfile profile = oid.profile;
    Connection conn = oid.connection;

    if ((conn == null) || (profile == null)) {
      return;
    }

    String stmtSeparator = profile.getStatementSeparator();

    // Defaults to a tab indent; a numeric scripts.spaceindent replaces it with that many spaces,
    // so "2" gives a newline plus two spaces.
    String indent = "\n\t";
    int cnt = 4;
    String columnIndent = props.getProperty("scripts.spaceindent", "4");

    // A non-numeric setting keeps the tab indent.
    try {
      cnt = Integer.parseInt(columnIndent);
      indent = "\n" + ProductSettings.repeatChar(' ', cnt);
    }
    catch (Exception ex)
    {
    }

    StringBuilder startQuote = new StringBuilder();
    StringBuilder endQuote = new StringBuilder();
    // True when the profile allows qualifying object names; passed on as the qualify argument.
    boolean supportsTableName = DbVendorSettings.isQualifyObjectSupported(profile);
    // The quote builders start empty and are filled for this profile before the script is
    // generated.
    DbVendorSettings.appendQuoteIdentifier(profile, startQuote, endQuote);

    StringBuilder fullScript = new StringBuilder();
    // generateScript receives the quote builders and the qualify flag as they stand; the
    // StringBuilder wrapper adds nothing to its result.
    fullScript.append(ScriptUtils.generateScript(null, oid, startQuote, endQuote, supportsTableName, stmtSeparator, "Roles", true));

    // Cleared at the top, so an early return leaves it null.
    this.script = fullScript.toString();
  }
}
