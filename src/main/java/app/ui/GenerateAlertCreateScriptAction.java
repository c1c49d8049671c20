/*
 * Produces a create script for the selected alert and stores it in generatedScript. It needs a
 * resolved context that has both a connection and a profile. It then takes the profile's quoting
 * and qualifying rules, loads the alert by object name, and wraps the generator's text with the
 * statement separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a create script for the alert named by the selected node. generatedScript stays null if
 * context, connection, profile or alert is missing.
 */
public class GenerateAlertCreateScriptAction extends AppAction {
   protected String generatedScript;

   public GenerateAlertCreateScriptAction(String name) {
      super(name);
      this.generatedScript = null;
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // Cleared first so an aborted run leaves no earlier script behind.
      this.generatedScript = null;
      ObjectIdentity2 info = NodeContextResolver.resolveContext(frame);
      // No context, no connection and no profile each end the run here with generatedScript null.
      if (info == null || info.connection == null || info.profile == null) {
         return;
      }
      // Read before the alert lookup but used only in the final wrapping.
      String separator = info.profile.getStatementSeparator();
      StringBuilder quoteStart = new StringBuilder();
      StringBuilder quoteEnd = new StringBuilder();
      boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
      DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
      JobDefinition alert = AlertLoader.getAlert(info.profile, info.connection, info.objectName);
      if (alert == null) {
         return;
      }
      String createScript = AlertScriptGenerator.createAlertScript(info.profile, alert, quoteStart.toString(), quoteEnd.toString(), qualify);
      // With separator "GO" the stored text is a newline, the create text, a newline, GO and a
      // final newline.
      this.generatedScript = "\n" + createScript + "\n" + separator + "\n";
   }
}
