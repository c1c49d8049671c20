/*
 * Runs the inherited trigger script action and offers its script for saving through
 * ScriptUtils.saveScriptAs, passing the product properties and the document.scripts key. The
 * product settings are saved afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTriggerPermissionsAction extends TriggerScriptAction 
{
   public ScriptTriggerPermissionsAction()
   {
      super("SCRIPT_TRIGGER_PERMISSIONS_FILEAS"); // NOI18N
   }//ScriptTriggerPermissionsAction

   @Override
   public void performAction(WorkspaceFrame sourceWindow, 
                          ActionEvent event)
   {
      super.performAction(sourceWindow, event);
      Properties props = ProductSettings.getInstance2().readProperties();

      ScriptUtils.saveScriptAs(sourceWindow, script, 
                                            props, 
                                            "document.scripts"); // NOI18N
      ProductSettings.getInstance2().saveSettings();
   }//performAction
}
