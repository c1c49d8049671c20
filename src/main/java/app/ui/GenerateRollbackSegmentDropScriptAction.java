/*
 * Builds a DROP script for the rollback segment selected in the workspace and keeps it in script.
 * It follows the same sequence as the create action for rollback segments: it resolves the node,
 * derives the indent and quotes, and reads the segment by name. It also reads the conditional-drop
 * option and hands it to dropRollbackSegmentSql.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateRollbackSegmentDropScriptAction extends AppAction {
  protected String script = null;

  public GenerateRollbackSegmentDropScriptAction(String name) {
    super(name);
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    // Read before the node lookup, so it is taken on every run even when no script results.
    boolean useConditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
    // Cleared first so every early return leaves script null rather than a previous result.
    script = null;
    ObjectIdentity2 ocs = SelectedNodeInfos.getNodeInfo(owner);
    if (ocs == null)
      return;

    if ((ocs.connection == null) || (ocs.profile == null))
      return;

    Properties props = ProductSettings.getInstance2().getProperties();
    String statementTerminator = ocs.profile.getStatementSeparator();

    // Despite its name, this holds the indent width. For example, 4 gives a newline plus four
    // spaces. A non-numeric value keeps the newline-tab fallback.
    String lineSeparator = props.getProperty("scripts.spaceindent", "4");
    String sep = "\n\t";
    try {
      int len = Integer.parseInt(lineSeparator);
      sep = "\n" + ProductSettings.repeatChar(' ', len);
    } catch (Exception ee) {
    }

    StringBuilder safePrefix = new StringBuilder();
    StringBuilder safeSuffix = new StringBuilder();
    // True when the profile allows qualifying object names, despite the variable's name; passed as
    // the qualify argument.
    boolean supportsSetDefault = DbVendorSettings.isQualifyObjectSupported(ocs.profile);
    DbVendorSettings.appendQuoteIdentifier(ocs.profile, safePrefix, safeSuffix);

    ObjectRecord dsm = RollbackSegmentQuery.findRollbackSegment(ocs.profile, ocs.connection, ocs.objectName);
    // A missing segment returns here with script still null.
    if (dsm == null)
      return;

    String sDropRema = RollbackSegmentSql.dropRollbackSegmentSql(ocs.profile, dsm, sep, safePrefix.toString(), safeSuffix.toString(), supportsSetDefault, useConditional);

    // Puts the statement between newlines, with the terminator on its own line.
    script = "\n" + sDropRema + "\n" + statementTerminator + "\n";
  }
}
