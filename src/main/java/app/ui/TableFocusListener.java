/*
 * Window listener that moves keyboard focus to the owner dialog's table once the window opens.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TableFocusListener extends WindowAdapter
{
    final ParamDialog owner;

    TableFocusListener(ParamDialog x) {
        super();
        this.owner = x;
    }

    public void windowOpened(WindowEvent e) {
        owner.table.requestFocus();
    }

}
