/*
 * Action listener bound to one program dialog; all of the removal work happens in its
 * removeArgument.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action removes an argument through the program dialog.
 */
class ProgramDialogRemoveArgumentListener
    implements ActionListener
{

    ProgramDialogRemoveArgumentListener(ProgramDialog programdialog)
    {
        target = programdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        target.removeArgument();
    }

    final ProgramDialog target;
}
