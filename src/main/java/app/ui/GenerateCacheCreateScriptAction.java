/*
 * Builds a configuration script for the selected cache node into generatedScript. The action
 * resolves the node through CacheNodeInfoFactory, works out the line prefix from
 * scripts.spaceindent and the quoting rules from the profile. It loads the first matching
 * CacheSettings for the object name and passes everything to
 * CacheScriptBuilder.generateConfigScript. Its flow matches the cache alter action except for that
 * final builder call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateCacheCreateScriptAction extends AppAction {
   protected String generatedScript = null;

   public GenerateCacheCreateScriptAction(String id) {
      super(id);
   }

   @Override
   public void performAction(WorkspaceFrame cp, ActionEvent ev) {
      // Cleared first so any early return leaves null rather than the previous script.
      this.generatedScript = null;
      ObjectIdentity2 info = CacheNodeInfoFactory.resolveSelection(cp);
      if (info != null) {
         // Nothing is generated unless the selection resolves with both a connection and a
         // profile.
         if (info.connection != null && info.profile != null) {
            // Settings are read only after both checks pass, so a selection that does not resolve
            // never reaches ProductSettings.
            Properties settings = ProductSettings.getInstance2().readProperties();
            String delim = info.profile.getStatementSeparator();
            String spaceIndent = settings.getProperty("scripts.spaceindent", "4");
            // The indent defaults to 4. A setting of "2" gives the prefix "\n  ", while a
            // non-numeric setting keeps the tab prefix "\n\t".
            int indent = 4;
            String linePrefix = "\n\t";

            try {
               indent = Integer.parseInt(spaceIndent);
               linePrefix = "\n" + ProductSettings.repeatChar(' ', indent);
            } catch (Exception e) {
            }

            StringBuilder scPrefix = new StringBuilder();
            StringBuilder scSuffix = new StringBuilder();
            boolean isQualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
            DbVendorSettings.appendQuoteIdentifier(info.profile, scPrefix, scSuffix);
            CacheSettings obj = SqlServerMetadataLoader.loadFirstMatching(info.profile, info.connection,
               info.objectName, true);
            // No matching object leaves generatedScript null.
            if (obj == null) {
               return;
            }

            String prefix = scPrefix.toString();
            String suffix = scSuffix.toString();
            // prefix and suffix are the profile's two quote strings taken from the builders filled
            // above, and isQualify decides whether names may be qualified; linePrefix is the only
            // value taken from the settings.
            String body = CacheScriptBuilder.generateConfigScript(info.profile, obj, linePrefix, delim, prefix, suffix, isQualify);
            // With delimiter ";" the result is "\n" + body + "\n;\n", so the delimiter sits on its
            // own last line.
            this.generatedScript = "\n" + body + "\n" + delim + "\n";
         }

      }
   }
}
