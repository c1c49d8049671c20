/*
 * Builds a clusters script for the schema context resolved from the workspace frame. The text is
 * left in the protected script field for callers or subclasses to read after performAction
 * returns. Generation needs a context with both a connection and a profile; without them the field
 * stays null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ClustersScriptAction extends AppAction {

  protected String script = null;

  public ClustersScriptAction(String cmdName) {
    super(cmdName);
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    // Cleared first so an early return below leaves null rather than the previous run's script.
    this.script = null;
    ObjectIdentity2 qctx = SchemaContextFactory.resolveContext(frame);
    Properties props = ProductSettings.getInstance2().readProperties();
    if (qctx == null) {
      return;
    }

    if (qctx.connection == null || qctx.profile == null) {
      return;
    }

    String terminator = qctx.profile.getStatementSeparator();
    String indent = props.getProperty("scripts.spaceindent", "4");
    String lead = "\n\t";
    int width = 4;
    try {
      width = Integer.parseInt(indent);
      lead = "\n" + ProductSettings.repeatChar(' ', width);
    } catch (Exception ex) {}

    StringBuilder lq = new StringBuilder();
    StringBuilder rq = new StringBuilder();

    // The qualify flag and the quote strings filled into lq and rq both come from the profile and
    // are handed to the generator.
    boolean qualify = DbVendorSettings.isQualifyObjectSupported(qctx.profile);
    DbVendorSettings.appendQuoteIdentifier(qctx.profile, lq, rq);

    StringBuilder script = new StringBuilder();
    script.append(ScriptUtils.generateScript(null, qctx,
                                             lq, rq,
                                             qualify, terminator, "Clusters", true));
    this.script = script.toString();
  }

}
