/*
 * When the job step dialog opens, focus goes to the chosen component. If that component is a text
 * field, its whole text is selected, so typing replaces it.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

class JobStepFocusListener extends WindowAdapter
{
    final JobStepDialog dialog;
    final JComponent component;

    JobStepFocusListener(JobStepDialog jobstepdialog, JComponent jcomponent)
    {
        dialog = jobstepdialog;
        component = jcomponent;
    }

    @Override
    public void windowOpened(WindowEvent windowevent)
    {
        component.requestFocus();
        if(component instanceof JTextField)
            ((JTextField)component).selectAll();
    }
}
