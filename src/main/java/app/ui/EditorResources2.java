package app.ui;

/**
 * The Subversion manager's Revert, in the place of the plain file delete: reverts the selected
 * files to their base revision.
 */
class EditorResources2 extends RevertNodeAction {
    final FileDialogHost owner;

    EditorResources2(final FileDialogHost owner, FileTreeController controller) {
        super(controller);
        this.owner = owner;
    }

    public void perform() {
        owner.revertFile(owner.getFile());
    }
}
