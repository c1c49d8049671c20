/*
 * Renames the workspace's active document tab, or shows an error message when there is none.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 *  Renames a document tab
 *
 */

public final class RenameTabAction extends AppAction {
    public RenameTabAction() {
        super( "WINDOW_RENAME_TAB" );
    }

    @Override
    public void performAction( WorkspaceFrame wsf, ActionEvent evt ) {
        CloseModeDocumentPane dt = wsf.getDocumentTabs();

        // A null tab pane and a pane without an active document get the same error, so rename runs
        // only with an active document.
        if (!(dt != null && dt.getActiveDocument() != null)) {
          DialogUtils.showMessageWithTitle(wsf,
              Messages.get("RenameTab.Msg-NoTabSelected", "No Tab has been selected"),
              Messages.get("RenameTab.OptionPaneTitle-RenameTab", "Rename Tab"),
              JOptionPane.ERROR_MESSAGE);
        }else {
          dt.rename();
        }
    }
}
