/*
 * Builds the grant script for the permissions on the user selected in the tree and stores it in
 * script. performAction resolves the node, then computes quote text and the qualification flag
 * from its profile. It hands them, with the profile's statement separator, to
 * ScriptUtils.generateScript under the "Users" category.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateUserPermissionsGrantScriptAction extends AppAction {
   /**
    * Null unless the last run had a node with both a connection and a profile.
    */
   protected String script = null;

   public GenerateUserPermissionsGrantScriptAction(String id) {
      super(id);
   }

   @Override
   public void performAction(WorkspaceFrame ui, ActionEvent event) {
      // Cleared first so an early return leaves no script from an earlier run.
      script = null;
      ObjectIdentity2 pt = UserNodeInfoFactory.connectionInfoOf(ui);
      // Read before the null check, so the settings load even when nothing is built.
      Properties logProps = ProductSettings.getInstance2().readProperties();
      // The indent defaults to "\n\t", which stays if the method returns early.
      byte indentSize = 4;
      String indentSpace = "\n\t";
      if(pt == null) {
         return;
      } else if(pt.connection != null && pt.profile != null) {
         String stmtTerm = pt.profile.getStatementSeparator();

         try {
            // A missing setting falls back to "4", giving a newline plus four spaces. A
            // non-numeric value is ignored and keeps "\n\t". For example, "2" gives a newline plus
            // two spaces.
            String e = logProps.getProperty("scripts.spaceindent", String.valueOf(indentSize));
            int spaceCount = Integer.parseInt(e);
            indentSpace = "\n" + ProductSettings.repeatChar(' ', spaceCount);
         } catch (Exception ignored) {
            ;
         }

         StringBuilder path = new StringBuilder();
         StringBuilder name = new StringBuilder();
         // addOnline holds the profile's support for qualified names and is given to
         // generateScript as its qualification flag.
         boolean addOnline = DbVendorSettings.isQualifyObjectSupported(pt.profile);
         StringBuilder create = new StringBuilder();
         // path and name receive the opening and closing identifier quote text; generateScript
         // then gets the builders themselves.
         DbVendorSettings.appendQuoteIdentifier(pt.profile, path, name);
         create.append(ScriptUtils.generateScript(null, pt, path, name, addOnline, stmtTerm, "Users"));
         // script stays null when there is no target, connection or profile.
         this.script = create.toString();
      }
   }
}
