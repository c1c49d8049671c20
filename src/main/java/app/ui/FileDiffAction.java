/*
 * Menu action registered under the TOOLS_FILE_DIFF key that, when performed, opens the file and
 * directory selection dialog over the given frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FileDiffAction extends AppAction {


    public FileDiffAction() {
        super ("TOOLS_FILE_DIFF");
    }


    @Override
    public void performAction (
        WorkspaceFrame frame,
        ActionEvent    evt
    ) {
        /*
         * Show the file/directory selection dialog.
         */
        DirDiffDialog.showFileSelection (frame);
    } }
