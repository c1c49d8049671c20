/*
 * Overrides the user script builder so that the result comes from UserSqlBuilder.buildDrop, with
 * the separator, quoting and qualify options passed through.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * Builds the drop script of the selected server user into script.
 */
public class ScriptActionBase extends GenerateServerUserAlterScriptAction {

   public ScriptActionBase(String name) {
      super(name);
   }

   @Override
   protected String buildScript(ConnectionProfile profile, ServerUser user, String separator, String openQuote,
         String closeQuote, boolean qualify) {
      // Read from the global options on each call; when the setting is absent the drop is
      // unconditional.
      boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
      return UserSqlBuilder.buildDrop(profile, user, separator, openQuote, closeQuote, qualify, conditionalDrop);
   }
}
