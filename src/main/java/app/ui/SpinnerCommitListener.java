/*
 * Commits the snooze spinner's typed value when an action fires, then updates the process row and
 * refreshes the panel. It does nothing while the snooze button is disabled.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;

class SpinnerCommitListener implements ActionListener
{
    final QueryTaskPanel panel;

    SpinnerCommitListener(QueryTaskPanel panel)
    {
        this.panel = panel;
    }

   @Override
   public void actionPerformed( ActionEvent e )
   {
       if ( panel.snoozeButton.isEnabled() )
       {
           try
           {
               // Pushes typed text into the spinner model so ExecMonitor sees the new value.
               panel.snoozeSpinner.commitEdit();
           }
           catch ( ParseException pe )
           {
               // Edited value is invalid, revert the editor to the last valid value
               JComponent editor = panel.snoozeSpinner.getEditor();
               // A value that fails to parse is replaced in the editor by the model's last valid
               // value, so the update below still runs with that value.
               if ( editor instanceof JSpinner.DefaultEditor )
               {
                   ( (JSpinner.DefaultEditor) editor ).getTextField().setValue(
                       panel.snoozeSpinner.getValue() );
               }
           }

           // Runs after the commit or revert so the row reflects the spinner's current value.
           ExecMonitor.updateRow( panel.getProcess());

           // refresh the display
           panel.refresh();
       }
   }
}
