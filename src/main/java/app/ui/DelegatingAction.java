/*
 * Swing action with a given label and icon; when fired, it asks the held log view frame to copy
 * its console text.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DelegatingAction extends AbstractAction
{

    final LogViewFrame reference;

    DelegatingAction(LogViewFrame logviewframe, String s, Icon icon)
    {
        super(s, icon);
        reference = logviewframe;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        reference.copyConsoleText();
    }
}
