/*
 * A Swing action that calls doStepInto on the panel given at construction each time it fires,
 * whatever its text or icon.
 */
package app.ui;

import java.awt.event.ActionEvent;

class HostAction extends javax.swing.AbstractAction
{
   final ProcedureDebugPanel host;
   HostAction(ProcedureDebugPanel h, String text, javax.swing.Icon icon)
   {
      super(text,icon);
      host = h;
   }
   @Override
   public void actionPerformed(ActionEvent e)
   {
      host.doStepInto();
   }
}
