package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The index editor's table combo: the database, schema and columns follow the chosen table.
 */
class DelegatingActionListener20 implements ActionListener
{
    final ActionUtil owner;

    DelegatingActionListener20(ActionUtil owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.loadConnectionDefaults(owner.getSelectedConnection());
    }
}
