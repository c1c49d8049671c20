/*
 * Generates a drop script for the alert behind the selected node and keeps it in script. The
 * conditional-drop option is read first and passed through to
 * AlertScriptGenerator.dropAlertScript. The connection, profile, quoting style, qualifying support
 * and loaded alert are gathered in turn. The separator-wrapped result is stored only when all of
 * them are present.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a drop script for the alert named by the selected node. script stays null if context,
 * connection, profile or alert is missing.
 */
public class GenerateAlertDropScriptAction extends AppAction {
   protected String script;

   public GenerateAlertDropScriptAction(String name) {
      super(name);
      this.script = null;
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // Read on every run, and false when the option is absent.
      boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
      // Cleared first so an aborted run leaves no earlier script behind.
      this.script = null;
      ObjectIdentity2 info = NodeContextResolver.resolveContext(frame);
      if (info != null) {
         // The lookup needs both values, so if either is null the method ends with script null.
         if (info.connection != null && info.profile != null) {
            Properties properties = ProductSettings.getInstance2().readProperties();
            // The profile's statement separator, which goes on its own line after the drop text.
            String separator = info.profile.getStatementSeparator();
            String indentSetting = properties.getProperty("scripts.spaceindent", "4");
            String indent = "\n\t";
            int indentSize = 4;

            try {
               indentSize = Integer.parseInt(indentSetting);
               String indentText = "\n" + ProductSettings.repeatChar(' ', indentSize);
            } catch (Exception ignored) {
            }

            StringBuilder quoteStart = new StringBuilder();
            StringBuilder quoteEnd = new StringBuilder();
            // Whether object names may be qualified; passed to the generator along with the quote
            // strings.
            boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
            // Fills quoteStart and quoteEnd with the profile's identifier quotes.
            DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
            // Loads the alert through the connection by the node's object name.
            JobDefinition alert = AlertLoader.getAlert(info.profile, info.connection, info.objectName);
            // A missing alert aborts the action with script still null.
            if (alert == null) {
               return;
            }

            String dropScript = AlertScriptGenerator.dropAlertScript(info.profile, alert, quoteStart.toString(), quoteEnd.toString(), qualify, conditionalDrop);
            // With separator "GO", the result is "\n" + drop statement + "\nGO\n".
            String text = "\n" + dropScript + "\n" + separator + "\n";
            this.script = text;
         }

      }
   }
}
