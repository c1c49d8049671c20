package app.ui;

/**
 * The plain file delete of the Subversion manager, which offers its version-controlled delete
 * instead: always disabled, and does nothing if it is performed anyway.
 */
class EditorResources2 extends RevertNodeAction {
    final FileDialogHost owner;

    EditorResources2(final FileDialogHost owner, FileTreeController controller) {
        super(controller);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return false;
    }

    public void perform() {
    }
}
