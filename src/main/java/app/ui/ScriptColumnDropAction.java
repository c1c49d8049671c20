/*
 * Runs the inherited table-script action, then passes its script, the current product properties
 * and the key "document.scripts" to ScriptUtils.saveScriptAs, and saves the settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** Handle "DROP table column" scripts */

public class ScriptColumnDropAction extends TableScriptAction3 {

   //-----------------------------------------------------------------

   public ScriptColumnDropAction ()
    {
      super ("SCRIPT_TABLE_COLUMN_DROP_FILEAS");
    }

   //-----------------------------------------------------------------

   @Override
   public void performAction (WorkspaceFrame ctx, ActionEvent event)
    {
      // The super call runs first, so script is read only after it returns.
      super.performAction (ctx, event);

      Properties options = ProductSettings.getInstance().readProperties();

      ScriptUtils.saveScriptAs (ctx, script, options, "document.scripts");
      
      // Save the most recent values
      
      ProductSettings.getInstance().saveSettings();
   }

   //-----------------------------------------------------------------
}
