/*
 * Runnable that moves keyboard focus to the editor pane of the ProcedureEditorPanel it was built
 * with, each time it runs.
 */
package app.ui;

class FocusRequestRunnable implements Runnable
{
    final ProcedureEditorPanel panel;

    FocusRequestRunnable(ProcedureEditorPanel editorPanel)
    {
        this.panel = editorPanel;
    }

    /**
     * Requests focus for the editor pane.
     */
    @Override
    public void run()
    {
        panel.getEditorPane().requestFocus();
    }
}
