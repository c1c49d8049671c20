package app.ui;

class RevertNodeAction extends FilesystemNodeAction {
    final FileDialogHost target;

    RevertNodeAction(FileDialogHost target, FileTreeController ctrl) {
        super(ctrl);
        this.target = target;
    }

    /**
     * Reverting reloads the whole tree through target.
     */
    @Override
    public void perform() {
        target.reloadTree();
    }
}
