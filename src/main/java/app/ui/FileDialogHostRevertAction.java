/*
 * Passes the controller to RevertNodeAction and overrides perform to call the host's revertFile
 * with the file the host returns at the moment of the call.
 */
package app.ui;

/**
 * The Subversion manager's Revert, in the place of the plain file delete: reverts the selected
 * files to their base revision.
 */
class FileDialogHostRevertAction extends RevertNodeAction {
    final FileDialogHost owner;

    FileDialogHostRevertAction(final FileDialogHost owner, FileTreeController controller) {
        super(controller);
        this.owner = owner;
    }

    public void perform() {
        owner.revertFile(owner.getFile());
    }
}
