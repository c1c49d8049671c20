package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate4
    implements ActionListener
{
    final FilterDialog owner;

    ActionDelegate4(FilterDialog filterdialog)
    {
        owner = filterdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.onCancel();
    }
}
