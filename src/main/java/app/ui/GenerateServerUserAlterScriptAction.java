/*
 * Generates the ALTER statement for the server user selected in the workspace and keeps it in
 * script. performAction resolves the selection and gets the profile's identifier quoting and
 * statement separator. It looks the user up through the connection, then calls buildScript, which
 * a subclass can override to produce a different statement from the same inputs. The result is
 * null whenever the selection, connection, profile or user is missing.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateServerUserAlterScriptAction extends AppAction {
   /**
    * Result of the latest run. It is null if no user was found or the selection was incomplete.
    */
   protected String script = null;

   public GenerateServerUserAlterScriptAction(String name) {
      super(name);
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // Cleared first so an early return leaves script null instead of holding the previous
      // result.
      this.script = null;
      ObjectIdentity2 info = ServerUserNodeInfoFactory.connectionInfoOf(frame);
      if (info != null) {
         if (info.connection != null && info.profile != null) {
            Properties properties = ProductSettings.getInstance2().readProperties();
            String separator = info.profile.getStatementSeparator();
            String indentProperty = properties.getProperty("scripts.spaceindent", "4");
            String newlineIndent = "\n\t";
            int indent = 4;

            try {
               int parsedIndent = Integer.parseInt(indentProperty);
               String spacedIndent = "\n" + ProductSettings.repeatChar(' ', parsedIndent);
            } catch (Exception e) {
               ;
            }

            StringBuilder openQuote = new StringBuilder();
            StringBuilder closeQuote = new StringBuilder();
            boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported(info.profile);
            DbVendorSettings.appendQuoteIdentifier(info.profile, openQuote, closeQuote);
            Object parent = null;
            ServerUser user;
            // MySQL accounts are looked up by object name and schema joined with '@'.
            if (info.profile.isMySql()) {
               // For example, object name app with schema x gives the lookup key app@x.
               user = UserListLoader.findUser(info.profile, info.connection, info.objectName + "@" + info._schema);
            } else {
               user = UserListLoader.findUser(info.profile, info.connection, info.objectName);
            }

            if (user == null) {
               // No user found means script stays null.
               return;
            }

            // separator is passed into the builder and also appended after its output.
            String sql = buildScript(info.profile, user, separator, openQuote.toString(), closeQuote.toString(), qualifyObject);
            // The statement is framed by newlines and followed by the separator, e.g. with ";" the
            // result is "\n<sql>\n;\n".
            this.script = "\n" + sql + "\n" + separator + "\n";
         }
      }
   }

   /** The ALTER script of the user; subclasses script another statement. */
   protected String buildScript(ConnectionProfile profile, ServerUser user, String separator, String openQuote,
         String closeQuote, boolean qualify) {
      // The second argument is passed as null. The separator and quote strings are the ones
      // computed in performAction.
      return UserSqlBuilder.buildAlter(profile, null, user, separator, openQuote, closeQuote, qualify);
   }
}
