/*
 * A Runnable that pairs a TextEditorAction with a JComponent. run touches only the component and
 * calls requestFocus on it each time the runnable is executed.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the given component when run.
 */
class TextEditorActionRequestFocusRunnable
    implements Runnable
{

    TextEditorActionRequestFocusRunnable(TextEditorAction texteditoraction, JComponent jcomponent)
    {
        owner = texteditoraction;
        comp = jcomponent;
    }

    @Override
    public void run()
    {
        comp.requestFocus();
    }

    final TextEditorAction owner;
    final JComponent comp;
}
