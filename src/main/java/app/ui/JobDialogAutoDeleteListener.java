/*
 * Action listener that enables or disables JobDialog's auto-delete setting from its check box.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobDialogAutoDeleteListener implements ActionListener
{
    final JobDialog owner;

    JobDialogAutoDeleteListener (JobDialog owner)
    {
        this.owner = owner;
    }


    @Override
    public void actionPerformed (ActionEvent e)
    {
        // Every click copies the checkbox state to the auto-delete setting.
        owner.setAutoDeleteEnabled (owner.autoDeleteCheck.isSelected ());
    }
}
