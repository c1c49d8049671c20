/*
 * Action that lets the base class generate the server profile drop script and then, when a script
 * was produced and a query window could be opened, puts the script text into that window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * <p>Opens the generated server profile drop script in a query window.</p>
 */
public class ServerProfileDropAction extends GenerateServerProfileDropScriptAction 
{
   public ServerProfileDropAction() 
   {
      super("SCRIPT_SERVERPROFILE_DROP");
   }

   @Override
   public void performAction(WorkspaceFrame owner, ActionEvent ae) {

      super.performAction(owner, ae);

      if(script != null) 
      {
         QueryPanel qe = ScriptUtils.openQueryWindow(owner, this.owner, false);

         if(qe != null)
         {
            qe.setText(script);
            Object c = null;
         }
      }
   }
}
