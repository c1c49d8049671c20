/*
 * Opens a new image viewer panel as a workspace document, attached to the frame's toolbar at index
 * 1, and schedules a follow-up step to run after it is added.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class ImageViewerAction extends AppAction {

    public ImageViewerAction()
    {
        super("TOOLS_IMAGE_VIEWER");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        ImagePanel2 panel = new ImagePanel2(owner);
        panel.setToolbarItems(new ButtonToolBar[] {
            frame.getToolBar(1)
        });
        frame.addDocument(panel);
        // invokeLater runs ImageViewerActionFocusRequester on the Swing event thread after the
        // events already pending there.
        SwingUtilities.invokeLater(new ImageViewerActionFocusRequester(this, panel));
    }
}
