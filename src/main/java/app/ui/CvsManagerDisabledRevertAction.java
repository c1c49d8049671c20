/*
 * Revert action that keeps the controller set up by RevertNodeAction but reports itself as never
 * enabled and gives perform an empty body.
 */
package app.ui;

/**
 * Revert action that is always disabled and does nothing if it is performed anyway.
 */
class CvsManagerDisabledRevertAction extends RevertNodeAction {

    final CvsManager owner;

    CvsManagerDisabledRevertAction(final CvsManager owner, FileTreeController controller) {
        super(controller);
        this.owner = owner;
    }

    public boolean isEnabled() {
        return false;
    }

    public void perform() {
    }

}
