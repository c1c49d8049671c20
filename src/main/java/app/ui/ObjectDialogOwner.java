/*
 * A single callback through which an implementer shows its object dialog.
 */
package app.ui;

/**
 * Owner of an object dialog that a CommandAction opens.
 */
public interface ObjectDialogOwner {
    void showObjectDialog();
}
