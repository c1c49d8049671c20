package app.ui;

import java.awt.event.ActionEvent;

/**
 * <p>Previous Tab Action</p>
 * <p>Switches the workspace to the previous document tab.</p>
 */
public final class PreviousTabAction extends AppAction
{
    public PreviousTabAction()
    {
        super("WINDOW_PREVIOUS_TAB");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Argument 1 is passed to navigateDocuments, which decides which tab it selects.
        frame.navigateDocuments(1);
    }
}
