/*
 * Window listener that puts keyboard focus on the diagram frame's columns table when the frame
 * opens.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ErDiagramFrameFocusOnOpenListener extends WindowAdapter
{
    final ErDiagramFrame dialog;

    ErDiagramFrameFocusOnOpenListener(ErDiagramFrame dialog) {
        this.dialog = dialog;
    }

    /**
     * Swing fires windowOpened only the first time the window is shown, so focus moves to the
     * columns table only then.
     */
    public void windowOpened(WindowEvent e) {
        // columnsTable must exist before the window is first shown.
        dialog.columnsTable.requestFocus();
    }
}
