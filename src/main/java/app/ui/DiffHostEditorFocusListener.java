/*
 * Tracks which of DiffHost's editor panes has keyboard focus. One listener is made for each pane,
 * and it reports focus gained and focus lost for that pane to the host.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JEditorPane;

class DiffHostEditorFocusListener implements FocusListener
{
    /**
     * Fixed for each listener, so a listener must be added only to the pane it was built with; on
     * any other pane the host would be told about the wrong editor.
     */
    final JEditorPane pane;         // editor pane for this listener
    final DiffHost handler;

    DiffHostEditorFocusListener(DiffHost handler, JEditorPane pane)
    {
        this.handler = handler;
        this.pane = pane;
    }

    /**
     * The handler records this pane as the focused editor.
     */
    @Override
    public void focusGained(FocusEvent fe)
    {
        // identify the newly focused editor
        handler.setFocusedEditor(pane);
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        // The same pane is passed on focus loss, so the handler knows which editor lost focus.
        handler.resetEditor(pane);
    }
}
