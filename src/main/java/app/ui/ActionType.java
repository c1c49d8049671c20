/*
 * Enumerates the action states that a change can be reported in, from added and deleting through
 * conflicted, locked, merged and reverted. Each constant stores a label fetched from Messages when
 * the enum class initialises, and toString returns that label.
 */
package app.ui;

public enum ActionType {

    ADDED(Messages.get("ActionType.added", "Added")),
    ADDING(Messages.get("ActionType.adding", "Adding")),
    CONFLICTED(Messages.get("ActionType.conflicted", "Conflicted")),
    DELETED(Messages.get("ActionType.deleted", "Deleted")),
    DELETING(Messages.get("ActionType.deleting", "Deleting")),
    FAILED_TO_LOCK(Messages.get("ActionType.failedToLock", "Failed to lock")),
    LOCKED(Messages.get("ActionType.locked", "Locked")),
    MERGED(Messages.get("ActionType.merged", "Merged")),
    MODIFIED(Messages.get("ActionType.modified", "Modified")),
    REMOVED(Messages.get("ActionType.removed", "Removed")),
    REPLACED(Messages.get("ActionType.replaced", "Replaced")),
    RESTORED(Messages.get("ActionType.restored", "Restored")),
    REVERTED(Messages.get("ActionType.reverted", "Reverted")),
    UPDATED(Messages.get("ActionType.updated", "Updated"));
    
    public static ActionType[] copyValues() {
        return values().clone();
    }
    
    /**
     * Resolves by constant name through Enum.valueOf, so "FAILED_TO_LOCK" works but the label
     * "Failed to lock" throws IllegalArgumentException; a null name throws NullPointerException.
     */
    public static ActionType fromName(String inName) {
        return ActionType.valueOf(ActionType.class, inName);
    }
    
    private String label;

    private ActionType(String inLabel) {
        label = inLabel;
    }

    /**
     * Lists and combo boxes therefore show the label, while name() still gives the constant.
     */
    @Override
    public String toString() {
        return label;
    }
}
