package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener16 implements ActionListener
{
    final DiffCopyDialog owner;

    DelegatingActionListener16(DiffCopyDialog _owner)
    {
        owner = _owner;
    }

    /**
     * Each event clears everything in the owning dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        owner.clearAll();
    }
}
