/*
 * Passes the owner panel's main table to ResultsetTableActions.selectAll on every action event,
 * whatever the event carries.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainTableListener implements ActionListener
{
    final DataTablePanel owner;
    MainTableListener(DataTablePanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt)
    {
        com.torsalor.datastudio.queryanalyzer.ResultsetTableActions.selectAll(owner._mainTable);
    }
}
