/*
 * Hands focus straight on: whenever this listener's component gains focus, it asks the owning
 * results view to focus its designated inner component.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRequestListener
    implements FocusListener
{

    FocusRequestListener(ResultsTextView editorpanel)
    {
        super();
        owner = editorpanel;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        // Focus is redirected on every gain; focusLost does nothing.
        owner.getFocusComponent().requestFocus();
    }

    @Override
    public void focusLost(FocusEvent focusevent)
    {
    }

    final ResultsTextView owner;
}
